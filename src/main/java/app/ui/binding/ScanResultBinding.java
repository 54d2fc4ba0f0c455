/*
 * Data binding for a scan-result layout whose only work is to pass one FrameLayout to
 * BindingRegistry.attach. The public constructor maps the tree into eleven slots; the id table
 * fills slots 2 to 10, while slot 1, the frame, has no id entry. The constructor sets the flags to
 * -1, clears tags, tags the root and then calls invalidateAll, which sets bit 1 and requests a
 * rebind. No other code sets bits, so attach runs on the first executeBindings after each
 * invalidateAll.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.bindingadapter.BindingRegistry;
import com.velvatra.fileclean.zen.R;

public final class ScanResultBinding extends FrameBindingBase {
    public static final SparseIntArray viewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tv, 2);
        sparseIntArray.put(R.id.te, 3);
        sparseIntArray.put(R.id.c9, 4);
        sparseIntArray.put(R.id.jd, 5);
        sparseIntArray.put(R.id.c_, 6);
        sparseIntArray.put(R.id.ka, 7);
        sparseIntArray.put(R.id.cc, 8);
        sparseIntArray.put(R.id.ur, 9);
        sparseIntArray.put(R.id.b5, 10);
    }

    public ScanResultBinding(View view, DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 11, (ViewDataBinding.IncludedLayouts) null, viewsWithIds));
    }

    // Receives the views mapped once by the public constructor.
    private ScanResultBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot 1 is cast to FrameLayout, slot 7 to a plain View and slot 3 to TextView; a layout
        // with other view types in those slots fails with ClassCastException.
        super(dataBindingComponent, view, (FrameLayout) bindings[1], (View) bindings[7], (TextView) bindings[3]);
        this.mDirtyFlags = -1;
        this.frameLayout.setTag((Object) null);
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            // Reading and clearing the flags under the lock means a rebind requested while attach
            // runs is kept for the next pass.
            this.mDirtyFlags = 0;
        }
        if ((j & 1) != 0) {
            BindingRegistry.attach(this.frameLayout);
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
