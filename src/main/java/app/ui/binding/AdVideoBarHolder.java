/*
 * Abstract data binding for a bar row with an icon, arrow, dot, left and right containers, three
 * text views and a selected flag. Subclasses such as MainHeaderBinding pass the mapped views to
 * the constructor and implement setSelected to store the flag and redraw from it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AdVideoBarHolder extends ViewDataBinding {

    /**
     * Written through setSelected and read by the subclass when it binds.
     */
    public boolean selected;
    @NonNull
    public final ImageView arrowView;
    @NonNull
    public final ImageView dotView;
    @NonNull
    public final LinearLayout leftLayout;
    @NonNull
    public final LinearLayout rightLayout;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView summaryView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ImageView iconView;

    public AdVideoBarHolder(@NonNull Object _bindingComponent, @NonNull View _root,
            @NonNull ImageView iconView, @NonNull ImageView arrowView, @NonNull ImageView dotView,
            @NonNull LinearLayout leftLayout, @NonNull LinearLayout rightLayout, @NonNull TextView subtitleView,
            @NonNull TextView summaryView, @NonNull TextView titleView) {
        // A local field count of 0 means no observable fields are tracked.
        super(_bindingComponent, _root, 0);
        this.iconView = iconView;
        this.arrowView = arrowView;
        this.dotView = dotView;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.subtitleView = subtitleView;
        this.summaryView = summaryView;
        this.titleView = titleView;
    }

    public abstract void setSelected(boolean isSelected);

    public static final int defaultViewId = 0;
}
