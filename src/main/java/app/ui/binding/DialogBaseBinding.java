/*
 * Data-binding class for a dialog layout with no variables or observable fields.
 * ViewDataBinding.mapBindings fills four slots: slots 1 to 3 go to the superclass, and slot 0 is
 * kept as the root container. The constructor then marks everything dirty. invalidateAll sets the
 * dirty flag and executeBindings clears it, without touching any views.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvatra.fileclean.zen.R;

public final class DialogBaseBinding extends BaseFrameLinearBinding {

    public long dirtyFlags;
    public final FrameLayout rootContainer;

    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.r5, 1);
        viewIdMap.put(R.id.et, 2);
        viewIdMap.put(R.id.es, 3);
    }

    public DialogBaseBinding(View rootView, DataBindingComponent component) {
        // A slot count of 4 covers the root at index 0 plus the three ids that viewIdMap maps to
        // indices 1, 2 and 3.
        this(rootView, component, ViewDataBinding.mapBindings(component, rootView, 4, null, viewIdMap));
    }

    private DialogBaseBinding(View rootView, DataBindingComponent component, Object[] viewsOfInterest) {
        super(component, rootView,
                (FrameLayout) viewsOfInterest[3],
                (LinearLayout) viewsOfInterest[2],
                (View) viewsOfInterest[1]);
        this.dirtyFlags = -1L;

        this.rootContainer = (FrameLayout) viewsOfInterest[0];
        // The root keeps this layout marker string as its plain tag instead of having it cleared.
        this.rootContainer.setTag("layout/c_dialog_base_0");

        this.setRootTag(rootView);
        invalidateAll();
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
