/*
 * Abstract data-binding base that keeps a frame, a divider view and a text view for subclasses. It
 * passes zero to the parent as the count of observed local fields, so it sets up no field
 * listeners.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class FrameBindingBase extends ViewDataBinding {

    public FrameBindingBase(Object bindingComponent, View root, FrameLayout frameLayout, View divider, TextView textView) {
        super(bindingComponent, root, 0);
        this.frameLayout = frameLayout;
        this.divider = divider;
        this.textView = textView;
    }

    public final FrameLayout frameLayout;

    public final View divider;

    public final TextView textView;
}
