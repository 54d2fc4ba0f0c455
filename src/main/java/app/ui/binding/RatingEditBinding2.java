/*
 * Concrete data binding that finds its views with mapBindings, hands them to the parent
 * constructor, and attaches the FrameLayout container through BindingRegistry on each rebind.
 * dirtyFlags is the shared state: invalidateAll sets it to 1 and requests a rebind,
 * executeBindings reads and clears it under the object lock, and hasPendingBindings reports
 * whether it is nonzero.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.bindingadapter.BindingRegistry;

import com.velvatra.fileclean.zen.R;

public final class RatingEditBinding2 extends RatingEditBinding {
    /**
     * Maps view ids to binding-array slots 2 to 5. Slot 0 is the root and slot 1 holds the tagged
     * container, so mapBindings is asked for 6 entries.
     */
    public static final SparseIntArray idIndexMap = new SparseIntArray();
    /**
     * Starts at -1 with all bits set, so the binding counts as pending until the first
     * executeBindings clears it.
     */
    public long dirtyFlags = -1;

    static {
        idIndexMap.put(R.id.p7, 2);
        idIndexMap.put(R.id.un, 3);
        idIndexMap.put(R.id.gp, 4);
        idIndexMap.put(R.id.wg, 5);
    }

    public RatingEditBinding2(View view, DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, null, idIndexMap));
    }

    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Bit 0 is set only by invalidateAll or the initial -1, so attach runs once for each
        // invalidation.
        if ((j & 1) != 0) {
            BindingRegistry.attach(this.container);
        }
    }

    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    public final boolean setVariable(int i, Object obj) {
        return true;
    }

    private RatingEditBinding2(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, (AppCompatEditText) objArr[4], (FrameLayout) objArr[1], (RatingBar) objArr[2], (TextView) objArr[3]);
        this.dirtyFlags = -1;
        this.container.setTag(null);
        ((ConstraintLayout) objArr[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }
}
