/*
 * Abstract data binding for an info row with an icon and four text views for title, subtitle,
 * value and hint, tracking no observable fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class InfoItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView hintView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView valueView;

    /**
     * Subclasses must pass the text views in title, subtitle, value, hint order, which differs
     * from the field declaration order.
     */
    public InfoItemBinding(@NonNull Object _bindingComponent, @NonNull View _root,
            @NonNull ImageView iconView, @NonNull TextView titleView, @NonNull TextView subtitleView,
            @NonNull TextView valueView, @NonNull TextView hintView) {
        super(_bindingComponent, _root, 0);
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.hintView = hintView;
    }
}
