/*
 * Binding for a text panel with two AppCompatTextView and two TextView children, bound to no
 * variables. mapBindings fills five slots: the ConstraintLayout root at 0 and the four id-mapped
 * texts at 1 to 4. These reach TextPairBinding in reverse order, 4 down to 1. The dirty flag is -1
 * at construction, 1 after invalidateAll and 0 once executeBindings runs.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvatra.fileclean.zen.R;

public final class TextPanelBinding extends TextPairBinding {

    public long dirtyFlags;

    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.wj, 1);
        viewIdMap.put(R.id.uu, 2);
        viewIdMap.put(R.id.uo, 3);
        viewIdMap.put(R.id.uj, 4);
    }

    public TextPanelBinding(View rootView, DataBindingComponent component) {
        this(rootView, component, ViewDataBinding.mapBindings(component, rootView, 5, null, viewIdMap));
    }

    private TextPanelBinding(View rootView, DataBindingComponent component, Object[] viewsOfInterest) {
        // The casts follow slot order, so the views in slots 4 and 3 must be AppCompatTextView
        // instances in the layout, or construction fails with ClassCastException.
        super(component, rootView,
                (AppCompatTextView) viewsOfInterest[4],
                (AppCompatTextView) viewsOfInterest[3],
                (TextView) viewsOfInterest[2],
                (TextView) viewsOfInterest[1]);
        this.dirtyFlags = -1L;

        ((ConstraintLayout) viewsOfInterest[0]).setTag(null);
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
        // Returning false means no observed field change ever marks this binding dirty.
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
