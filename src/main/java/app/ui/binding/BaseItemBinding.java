/*
 * Abstract data-binding holder for a row with two icons and three texts; subclasses map the views
 * and pass them in, stored in argument order: first image left, second right, then label, value
 * and hint texts.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class BaseItemBinding extends ViewDataBinding {
    public final TextView hintText;
    public final ImageView leftIcon;
    public final TextView labelText;
    public final ImageView rightIcon;
    public final TextView valueText;
    public BaseItemBinding(Object obj, View view, ImageView imageView, ImageView imageView2, TextView textView, TextView textView2, TextView textView3) {
        // Zero tells ViewDataBinding there are no observable local fields to watch.
        super(obj, view, 0);
        this.leftIcon = imageView;
        this.rightIcon = imageView2;
        this.labelText = textView;
        this.valueText = textView2;
        this.hintText = textView3;
    }
}
