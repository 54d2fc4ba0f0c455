/*
 * Abstract data binding exposing a frame container, a linear container and a tips view from one
 * layout, with no observable fields tracked.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseFrameLinearBinding extends ViewDataBinding {

    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final LinearLayout linearLayout;
    /**
     * Typed as a plain View, so any widget class can fill this slot.
     */
    @NonNull
    public final View tipsView;

    public BaseFrameLinearBinding(@NonNull Object _bindingComponent, @NonNull View _root,
            @NonNull FrameLayout frameLayout, @NonNull LinearLayout linearLayout, @NonNull View tipsView) {
        super(_bindingComponent, _root, 0);
        this.frameLayout = frameLayout;
        this.linearLayout = linearLayout;
        this.tipsView = tipsView;
    }
}
