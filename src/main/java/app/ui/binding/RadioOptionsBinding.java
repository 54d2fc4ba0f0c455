/*
 * Binding for a ConstraintLayout with four id-mapped views; it exposes none of them and has no
 * variables. The constructor calls the superclass first, then runs mapBindings for five slots. It
 * uses the result only to clear the root's plain tag at index 0, then attaches itself to the root
 * and requests the first rebind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvatra.fileclean.zen.R;

public final class RadioOptionsBinding extends BaseEmptyBinding {

    public long dirtyFlags;

    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.wj, 1);
        viewIdMap.put(R.id.pl, 2);
        viewIdMap.put(R.id.p_, 3);
        viewIdMap.put(R.id.p9, 4);
    }

    public RadioOptionsBinding(View rootView, DataBindingComponent component) {
        super(component, rootView);

        // mapBindings runs in the constructor body after super, because the superclass call here
        // takes no views.
        Object[] viewsOfInterest = ViewDataBinding.mapBindings(component, rootView, 5, null, viewIdMap);
        this.dirtyFlags = -1L;

        ((ConstraintLayout) viewsOfInterest[0]).setTag(null);
        this.setRootTag(rootView);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }
}
