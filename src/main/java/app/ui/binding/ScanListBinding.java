/*
 * Concrete data binding that finds the layout's views with mapBindings and passes a Lottie view, a
 * FrameLayout, the ImageView, a RecyclerView and three TextViews to the parent. On rebind, it
 * attaches imageView through BindingRegistry. The constructor clears lookup tags, registers itself
 * on the root with setRootTag and calls invalidateAll, which sets dirtyFlags to 1 and schedules
 * executeBindings.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.bindingadapter.BindingRegistry;

import com.airbnb.lottie.LottieAnimationView;
import com.velvatra.fileclean.zen.R;

/**
 * Data-binding class for a layout whose views are collected by mapBindings into a 10-slot array.
 * Slot 0 is the root LinearLayout and slot 1 is imageView.
 */
public final class ScanListBinding extends InterstitialAdLoader {
    /**
     * Id-to-slot table for slots 2 to 9, filled once in the static block, which mapBindings uses
     * to place views it finds by id.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags = -1;

    public ScanListBinding(View view, DataBindingComponent component) {
        this(component, view, mapBindings(component, view, 10, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private ScanListBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Each cast must match the view type at that slot in the inflated layout; a mismatch
        // throws ClassCastException at construction.
        super(component, view, (LottieAnimationView) bindings[9], (FrameLayout) bindings[7], (ImageView) bindings[1], (RecyclerView) bindings[6], (TextView) bindings[8], (TextView) bindings[5], (TextView) bindings[3]);
        this.dirtyFlags = -1;
        this.imageView.setTag((Object) null);
        ((LinearLayout) bindings[0]).setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.wj, 2);
        sViewsWithIds.put(R.id.wl, 3);
        sViewsWithIds.put(R.id.v1, 4);
        sViewsWithIds.put(R.id.vm, 5);
        sViewsWithIds.put(R.id.q0, 6);
        sViewsWithIds.put(R.id.h_, 7);
        sViewsWithIds.put(R.id.ug, 8);
        sViewsWithIds.put(R.id.b5, 9);
    }

    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The flags were swapped to 0 under the lock first, so a concurrent invalidateAll during
        // this method schedules a fresh pass instead of being lost.
        if ((dirtyFlags & 1) != 0) {
            BindingRegistry.attach(this.imageView);
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Returns true for any id without storing the value. onFieldChange returns false because no
     * observable fields are watched.
     */
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
