/*
 * Binds a card layout whose root is a CardView and hands three mapped children, two ImageViews and
 * an AppCompatTextView, to the ImageTextBinding base. The layout has no variables: setVariable
 * accepts every id without storing it, and executeBindings only clears the dirty flag. The
 * constructor maps the views, clears the root tag, registers the binding on the root and then
 * calls invalidateAll to schedule the first pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvatra.fileclean.zen.R;

public final class CardItemBinding2 extends ImageTextBinding {

    /**
     * Maps layout ids to slots in the bindings array. Slot 0 is left for the root, which the
     * constructor reads as the CardView, so mapBindings is asked for 4 slots.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.jb, 1);
        sViewsWithIds.put(R.id.jj, 2);
        sViewsWithIds.put(R.id.uf, 3);
    }

    public long mDirtyFlags;

    public CardItemBinding2(@NonNull View root, @NonNull DataBindingComponent component) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 4, null, sViewsWithIds));
    }

    private CardItemBinding2(
            DataBindingComponent component,
            View root,
            Object[] bindings) {
        super(component, root,
                (ImageView) bindings[1],
                (ImageView) bindings[2],
                (AppCompatTextView) bindings[3]);
        // All bits are set until invalidateAll narrows the flags to the single bit 1.
        this.mDirtyFlags = -1L;
        CardView cv = (CardView) bindings[0];
        cv.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }

        // Called outside the lock so the rebind request does not run while holding this binding's
        // monitor.
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from invalidateAll until executeBindings resets the flags to 0.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // Returns true for any variable id, so callers see every assignment as accepted.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
