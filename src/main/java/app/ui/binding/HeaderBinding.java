/*
 * Data binding for a header layout with one image and four texts and no variables. The public
 * constructor maps the view tree once into a seven-slot array, and the private one casts slots 2
 * to 6 into the parent's fields. The dirty flags go from -1 to 1 during construction, and
 * executeBindings only clears them, so nothing is ever written to the views.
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

public final class HeaderBinding extends InfoItemBinding {
    public static final SparseIntArray viewsWithIds;
    public long mDirtyFlags;

    static {
        // Maps each view id to its slot in the bindings array; slot 0, the root, has no entry
        // here.
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.ja, 1);
        sparseIntArray.put(R.id.j8, 2);
        sparseIntArray.put(R.id.wj, 3);
        sparseIntArray.put(R.id.v1, 4);
        sparseIntArray.put(R.id.wc, 5);
        sparseIntArray.put(R.id.ul, 6);
    }

    public HeaderBinding(View view, DataBindingComponent dataBindingComponent) {
        // The count 7 is one more than the highest slot, 6.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, (ViewDataBinding.IncludedLayouts) null, viewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private HeaderBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, (ImageView) bindings[2], (TextView) bindings[6], (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[3]);
        this.mDirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        return true;
    }
}
