/*
 * Binding for a settings screen with frames, images, texts and a Lottie animation view. On each
 * full rebind it hands two frames to BindingRegistry.attach. mapBindings fills twelve slots:
 * indices 0 to 2 come from the layout's binding tags and 3 to 11 from the ids in viewIdMap. Eight
 * of these slots go to BaseLottieBinding, and slots 0 and 1 are kept here as topFrame and
 * bottomFrame.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.velvatra.fileclean.zen.R;

import app.ui.bindingadapter.BindingRegistry;

public final class LottieSettingsBinding extends BaseLottieBinding {

    public long dirtyFlags;
    public final FrameLayout topFrame;
    public final FrameLayout bottomFrame;

    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        // Id-mapped views start at index 3 because indices 0 to 2 hold tagged views. The highest
        // index is 11, which is why mapBindings is asked for 12 slots.
        viewIdMap.put(R.id.kk, 3);
        viewIdMap.put(R.id.ja, 4);
        viewIdMap.put(R.id.uq, 5);
        viewIdMap.put(R.id.ki, 6);
        viewIdMap.put(R.id.uz, 7);
        viewIdMap.put(R.id.ur, 8);
        viewIdMap.put(R.id.bj, 9);
        viewIdMap.put(R.id.bp, 10);
        viewIdMap.put(R.id.bo, 11);
    }

    public LottieSettingsBinding(View rootView, DataBindingComponent component) {
        this(rootView, component, ViewDataBinding.mapBindings(component, rootView, 12, null, viewIdMap));
    }

    private LottieSettingsBinding(View rootView, DataBindingComponent component, Object[] viewsOfInterest) {
        super(component, rootView,
                (FrameLayout) viewsOfInterest[9],
                (LottieAnimationView) viewsOfInterest[11],
                (ImageView) viewsOfInterest[10],
                (FrameLayout) viewsOfInterest[2],
                (ImageView) viewsOfInterest[4],
                (TextView) viewsOfInterest[5],
                (TextView) viewsOfInterest[8],
                (TextView) viewsOfInterest[7]
        );
        this.dirtyFlags = -1L;

        // containerFrame is a superclass field already set by the super call, so its tag can be
        // cleared before this class assigns its own frames.
        this.containerFrame.setTag(null);
        this.bottomFrame = (FrameLayout) viewsOfInterest[1];
        this.bottomFrame.setTag(null);
        this.topFrame = (FrameLayout) viewsOfInterest[0];
        this.topFrame.setTag(null);

        this.setRootTag(rootView);
        this.invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized(this) {
            // Copying and clearing the flags under the lock means an invalidateAll that arrives
            // during the attach calls below sets the bit again and schedules another pass instead
            // of being lost.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        // Bit 1 is set both by the constructor's initial -1 and by invalidateAll, so the first
        // pass attaches both frames. When the flags are 0, as after a completed pass, nothing
        // runs.
        if ((dirty & 1L) != 0L) {
            BindingRegistry.attach(this.containerFrame);
            BindingRegistry.attach(this.bottomFrame);
        }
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
        return true;
    }
}
