/*
 * Binds a card layout rooted at a ConstraintLayout to the RootLayoutBinding base, which receives
 * only that root. Seven child views, two Groups, two ImageViews and three TextViews, are mapped by
 * id and cast, but none are kept in fields. Nothing is bound from data: setVariable accepts any id
 * and executeBindings only clears the dirty flag. The constructor clears the root tag, registers
 * the binding with setRootTag and then invalidates to queue the first pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvatra.fileclean.zen.R;

public final class GroupedCardBinding extends RootLayoutBinding {

    /**
     * Seven ids fill slots 1 to 7 and slot 0 holds the root, so mapBindings is called with a count
     * of 8.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.l7, 1);
        sViewsWithIds.put(R.id.vp, 2);
        sViewsWithIds.put(R.id.hx, 3);
        sViewsWithIds.put(R.id.je, 4);
        sViewsWithIds.put(R.id.vs, 5);
        sViewsWithIds.put(R.id.wa, 6);
        sViewsWithIds.put(R.id.nz, 7);
    }

    public long mDirtyFlags;

    public GroupedCardBinding(@NonNull View root,
            @NonNull DataBindingComponent component) {
        this(component, root, ViewDataBinding.mapBindings(component, root, 8, null,
                sViewsWithIds));
    }

    private GroupedCardBinding(DataBindingComponent component,
            View root,
            Object[] bindings) {
        // Slot 0 is the root ConstraintLayout, and it is the only view the base constructor
        // receives.
        super(component, root,
                (ConstraintLayout) bindings[0]);
        // The mapped child views are only type-checked; the base binding keeps just the root layout.
        Group group = (Group) bindings[3];
        ImageView iconView = (ImageView) bindings[4];
        ImageView imageView = (ImageView) bindings[1];
        Group secondGroup = (Group) bindings[7];
        TextView titleView = (TextView) bindings[2];
        TextView subtitleView = (TextView) bindings[5];
        TextView summaryView = (TextView) bindings[6];
        // Starts with every bit set. The invalidateAll call at the end of the constructor replaces
        // this with 1.
        this.mDirtyFlags = -1L;
        ConstraintLayout layout = (ConstraintLayout) bindings[0];
        // Clears the root's plain tag before setRootTag attaches this binding to the root view.
        layout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // A single bit is enough because the layout has no variables or observed fields to
            // track separately.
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
        // Reports success for any id even though nothing is stored or bound.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a change callback never causes a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
