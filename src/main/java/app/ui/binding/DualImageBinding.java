/*
 * Abstract data-binding holder that exposes two ImageViews and two TextViews from one layout. A
 * concrete subclass locates the views and passes them in, and the 0 given to super means no
 * observable fields are tracked.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DualImageBinding extends ViewDataBinding {
    public final ImageView iconEndView;
    public final ImageView iconView;
    public final TextView subtitleView;
    public final TextView titleView;

    public DualImageBinding(Object obj, View view, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2) {
        super(obj, view, 0);
        this.iconView = imageView;
        this.iconEndView = imageView2;
        this.titleView = textView;
        this.subtitleView = textView2;
    }
}
