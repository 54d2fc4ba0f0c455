/*
 * Binds a layout with a root ConstraintLayout, an optional included linear layout, an image view,
 * frames, a RecyclerView, text views and a lazily inflated ViewStub, all handed to
 * MainContentBinding. On a rebind after invalidateAll the image view goes to
 * BindingRegistry.attach, and each executeBindings pass also runs the pending bindings of the
 * stub's own binding once the stub has been inflated.
 */
package app.ui.binding;

import app.ui.bindingadapter.BindingRegistry;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

import com.velvatra.fileclean.zen.R;

public final class LottieListBinding extends MainContentBinding {

    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.gi, 2);
        sViewsWithIds.put(R.id.si, 3);
        sViewsWithIds.put(R.id.kw, 4);
        sViewsWithIds.put(R.id.wj, 5);
        sViewsWithIds.put(R.id.wl, 6);
        sViewsWithIds.put(R.id.hc, 7);
        sViewsWithIds.put(R.id.xn, 8);
        sViewsWithIds.put(R.id.pc, 9);
        sViewsWithIds.put(R.id.kh, 10);
        sViewsWithIds.put(R.id.h_, 11);
        sViewsWithIds.put(R.id.ug, 12);
        sViewsWithIds.put(R.id.b5, 13);
    }

    public LottieListBinding(@NonNull View view, @NonNull DataBindingComponent bindingComponent) {
        // Fourteen slots: 0 is the root, slot 1, cast to ImageView, is not in the id table, and
        // slots 2 to 13 come from the ids above.
        this(view, bindingComponent, mapBindings(bindingComponent, view, 14, null, sViewsWithIds));
    }

    private LottieListBinding(View view, DataBindingComponent bindingComponent, Object[] binds) {
        // The included layout at binds[2] is optional; it is only wrapped when present.
        super(bindingComponent, view,
                binds[2] != null ? new LinearRootBinding((LinearLayout) binds[2]) : null,
                (FrameLayout) binds[11], (FrameLayout) binds[7], (ImageView) binds[1], (FrameLayout) binds[10],
                (RecyclerView) binds[9], (TextView) binds[12], (TextView) binds[5], (TextView) binds[6],
                new ViewStubProxy((ViewStub) binds[8]));
        // Clearing these tags removes the markers mapBindings used to locate the views.
        this.imageView.setTag(null);
        ((ConstraintLayout) binds[0]).setTag(null);
        // Gives the stub proxy this binding so that, when the stub inflates, its new binding is
        // created with this binding's component and returned by getBinding.
        viewStub.setContainingBinding(this);
        setRootTag(view);
        // Sets bit 1 and requests a rebind, so the first pass attaches the image view.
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
        // Only invalidateAll sets bit 1, so the attach runs once per full invalidation.
        if ((dirtyFlags & 1L) != 0) {

                BindingRegistry.attach(this.imageView);
        }
        // getBinding stays null until the stub is inflated, so nothing is forwarded before that;
        // afterwards each pass here also flushes the stub's bindings.
        if (viewStub.getBinding() != null) {
            executeBindingsOn(viewStub.getBinding());
        }
    }

}
