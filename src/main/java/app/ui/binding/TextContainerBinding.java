/*
 * Abstract data-binding holder for a TextView and a FrameLayout. The constructor takes the
 * TextView first, then the container, and passes 0 observable fields to super.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextContainerBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final TextView textView;

    public TextContainerBinding(Object obj, View view, TextView textView2, FrameLayout frameLayout) {
        super(obj, view, 0);
        this.textView = textView2;
        this.container = frameLayout;
    }
}
