/*
 * Binds a layout whose root is a FrameLayout, plus one view found by id that is handed to the
 * parent class. It holds no variables: invalidateAll marks it dirty and schedules a rebind, and
 * executeBindings only clears the flag, so hasPendingBindings is true from construction until the
 * first bind runs.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.velvatra.fileclean.zen.R;

public final class FrameContainerBinding extends SingleViewBindingBase {

    public static final SparseIntArray sViewsWithIds;

    @NonNull
    public final FrameLayout containerLayout;

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.r5, 1);
    }

    public FrameContainerBinding(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
        // mapBindings fills a two-slot array: slot 0 is the root and slot 1 is the view whose id
        // is listed in sViewsWithIds.
        this(view, bindingComponent, mapBindings(bindingComponent, view, 2, null, sViewsWithIds));
    }

    private FrameContainerBinding(View view, DataBindingComponent bindingComponent, Object[] binds) {
        super(view, (View) binds[1], bindingComponent);
        this.containerLayout = (FrameLayout) binds[0];
        // Clears the tag mapBindings used to find the root.
        this.containerLayout.setTag(null);
        setRootTag(view);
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
        // No variables exist, so any id is accepted and ignored.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
