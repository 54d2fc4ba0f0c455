/*
 * Abstract data-binding holder for a LinearLayout with two TextViews, all filled in by a concrete
 * subclass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LinearTextBinding extends ViewDataBinding {
    /**
     * Public constant 0; nothing in this class reads it.
     */
    public static final int defaultIndex = 0;
    public final LinearLayout rootLayout;
    public final TextView titleView;
    public final TextView valueView;

    public LinearTextBinding(Object obj, View view, LinearLayout linearLayout, TextView textView, TextView textView2) {
        super(obj, view, 0);
        this.rootLayout = linearLayout;
        this.titleView = textView;
        this.valueView = textView2;
    }
}
