/*
 * Binds a list item layout whose root is a ConstraintLayout: mapBindings locates sixteen view
 * slots, the constructor hands eleven of them to LoadingOverlayBinding, and a rebind after
 * invalidateAll passes titleText to BindingRegistry.attach. There are no variables; a single dirty
 * bit set by invalidateAll is what makes executeBindings do that attach.
 */
package app.ui.binding;

import app.ui.bindingadapter.BindingRegistry;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;
import com.velvatra.fileclean.zen.R;

public final class ListItemBinding extends LoadingOverlayBinding {

    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts at -1 from the field initializer, but the constructor's invalidateAll call sets it to
     * 1 before any bind.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.wd, 2);
        sViewsWithIds.put(R.id.l9, 3);
        sViewsWithIds.put(R.id.k8, 4);
        sViewsWithIds.put(R.id.ko, 5);
        sViewsWithIds.put(R.id.v7, 6);
        sViewsWithIds.put(R.id.v9, 7);
        sViewsWithIds.put(R.id.v6, 8);
        sViewsWithIds.put(R.id.kx, 9);
        sViewsWithIds.put(R.id.wr, 10);
        sViewsWithIds.put(R.id.wt, 11);
        sViewsWithIds.put(R.id.wq, 12);
        sViewsWithIds.put(R.id.h7, 13);
        sViewsWithIds.put(R.id.uh, 14);
        sViewsWithIds.put(R.id.ui, 15);
    }

    public ListItemBinding(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
        // Sixteen slots: 0 is the root, slot 1 is not in the id table, and slots 2 to 15 come from
        // the ids listed above.
        this(view, bindingComponent, mapBindings(bindingComponent, view, 16, null, sViewsWithIds));
    }

    private ListItemBinding(View view, DataBindingComponent bindingComponent, Object[] binds) {
        // The slot order in this call must match the superclass constructor's parameters, so
        // renumbering an id entry means updating this cast list too.
        super(bindingComponent, view, (FrameLayout) binds[13], (View) binds[4], (LottieAnimationView) binds[3],
                (TextView) binds[1], (TextView) binds[14], (TextView) binds[15], (TextView) binds[6],
                (TextView) binds[7], (TextView) binds[2], (TextView) binds[10], (TextView) binds[11]);
        ((ConstraintLayout) binds[0]).setTag(null);
        this.titleText.setTag(null);
        setRootTag(view);
        // Marks bit 1 dirty and requests a rebind, so the first executeBindings attaches
        // titleText.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Only invalidateAll sets this bit; for example flags 1 lead to the attach and a reset to
        // 0, and a later pass with 0 does nothing.
        if ((dirtyFlags & 1L) != 0) {

                BindingRegistry.attach(this.titleText);
        }
    }

}
