/*
 * Binding for a single image inside a frame, with no variables to bind. mapBindings fills two
 * slots: the FrameLayout root at 0, kept as container, and the id-mapped image at 1, passed to
 * ImageBinding. The constructor clears the root's plain tag and attaches this binding to the root.
 * It then requests a first rebind, whose executeBindings only clears the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.velvatra.fileclean.zen.R;

public final class ImageOverlayBinding extends ImageBinding {

    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;
    public final FrameLayout container;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.l4, 1);
    }

    public ImageOverlayBinding(View root, DataBindingComponent component) {
        this(root, component, ViewDataBinding.mapBindings(component, root, 2, null, viewIdMap));
    }

    private ImageOverlayBinding(View root, DataBindingComponent component, Object[] views) {
        super(component, root, (ImageView) views[1]);
        this.dirtyFlags = -1L;
        this.container = (FrameLayout) views[0];
        this.container.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true for any variable id without storing it, so every set call is reported as
        // accepted.
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }
}
