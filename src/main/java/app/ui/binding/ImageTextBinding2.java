/*
 * Binds an item layout rooted at a ConstraintLayout to the BaseItemBinding base, passing two
 * ImageViews and three TextViews looked up by id. The layout has no variables: setVariable accepts
 * every id, and executeBindings just resets the dirty flag. Construction maps the views, clears
 * the root tag, registers the binding on the root and invalidates it, so hasPendingBindings stays
 * true until the first executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvatra.fileclean.zen.R;

public final class ImageTextBinding2 extends BaseItemBinding {

    public static final SparseIntArray sViewsWithIds;
    /**
     * Each set bit means a rebind is pending. It is read and written only under this object's
     * lock.
     */
    public long mDirtyFlags;

    static {
        // Slot numbers follow this insertion order, not the order the base constructor takes its
        // views, so changing either side means checking the casts below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ja, 1);
        sViewsWithIds.put(R.id.w2, 2);
        sViewsWithIds.put(R.id.vo, 3);
        sViewsWithIds.put(R.id.w_, 4);
        sViewsWithIds.put(R.id.j6, 5);
    }

    public ImageTextBinding2(@NonNull View root, @NonNull DataBindingComponent component) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, null, sViewsWithIds));
    }

    private ImageTextBinding2(
            DataBindingComponent component,
            View root,
            Object[] bindings) {
        // The base takes the views in slot order 5, 1, 3, 2, 4. For example, the view mapped from
        // R.id.j6 in slot 5 becomes the first ImageView argument.
        super(component, root,
                (ImageView) bindings[5],
                (ImageView) bindings[1],
                (TextView) bindings[3],
                (TextView) bindings[2],
                (TextView) bindings[4]);
        this.mDirtyFlags = -1L;
        ConstraintLayout cl = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag before setRootTag stores this binding on it.
        cl.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Marks the single dirty bit and then schedules a rebind after the lock is released.
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // Every id is accepted but ignored.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flags is the whole binding pass.
            this.mDirtyFlags = 0L;
        }
    }
}
