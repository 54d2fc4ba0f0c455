/*
 * Abstract data-binding holder for a layout that combines two FrameLayouts, an ImageView, a
 * RecyclerView and two TextViews. A concrete subclass builds it from views it has already located,
 * and because every field is final, the references stay fixed for the binding's life.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FrameRecyclerBinding extends ViewDataBinding {
    public final FrameLayout container;
    public final ImageView imageView;
    public final FrameLayout progressContainer;
    public final RecyclerView recyclerView;
    public final TextView summaryView;
    public final TextView titleView;

    public FrameRecyclerBinding(Object obj, View view, FrameLayout frameLayout, ImageView imageView2, FrameLayout frameLayout2, RecyclerView recyclerView2, TextView textView, TextView textView2) {
        // Zero local observable fields, so the base class registers no field listeners for this
        // binding.
        super(obj, view, 0);
        this.container = frameLayout;
        this.imageView = imageView2;
        this.progressContainer = frameLayout2;
        this.recyclerView = recyclerView2;
        this.titleView = textView;
        this.summaryView = textView2;
    }
}
