/*
 * Concrete binding for a layout with two images and two text views, none of them driven by
 * variables. mapBindings fills five slots: the root at 0 and the four id-mapped views at 1 to 4.
 * The constructor hands those four to DualImageBinding in the order 4, 1, 2, 3. The dirty flag
 * starts at -1, is set to 1 by invalidateAll and cleared by executeBindings. So hasPendingBindings
 * reports true only between a rebind request and its execution.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvatra.fileclean.zen.R;

public final class DualImageBindingImpl extends DualImageBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slot numbers must stay
     * below the count of 5 passed in the constructor.
     */
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.ja, 1);
        viewIdMap.put(R.id.vq, 2);
        viewIdMap.put(R.id.wh, 3);
        viewIdMap.put(R.id.j6, 4);
    }

    public DualImageBindingImpl(View rootView, DataBindingComponent component) {
        this(rootView, component, ViewDataBinding.mapBindings(component, rootView, 5, null, viewIdMap));
    }

    private DualImageBindingImpl(View rootView, DataBindingComponent component, Object[] viewsOfInterest) {
        super(component, rootView,
                (ImageView) viewsOfInterest[4],
                (ImageView) viewsOfInterest[1],
                (TextView) viewsOfInterest[2],
                (TextView) viewsOfInterest[3]);
        this.dirtyFlags = -1L;

        // Index 0 is the root layout of the bound view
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
