/*
 * Abstract binding base for a main content screen. It holds three frames, an image, a list, three
 * texts, a nested binding for an included layout and a proxy for a view stub. Subclasses pass
 * every view to the constructor, which only stores them; no variables or logic live here.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.recyclerview.widget.RecyclerView;

public abstract class MainContentBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;
    public final ImageView imageView;
    public final LinearRootBinding includedLayout;
    public final FrameLayout topFrame;
    public final FrameLayout emptyFrame;
    public final RecyclerView recyclerView;
    public final TextView subtitleText;
    public final TextView titleText;
    public final FrameLayout bottomFrame;
    public final ViewStubProxy viewStub;
    public final TextView emptyText;

    static {
        DEFAULT_VALUE = 0;
    }

    public MainContentBinding(Object _bindingComponent, View root, LinearRootBinding includedLayout, FrameLayout topFrame, FrameLayout bottomFrame, ImageView imageView, FrameLayout emptyFrame, RecyclerView recyclerView, TextView titleText, TextView subtitleText, TextView emptyText, ViewStubProxy viewStub) {
        // The final 0 tells ViewDataBinding that no observable local fields are tracked, so field
        // changes never trigger rebinds through this base.
        super(_bindingComponent, root, 0);
        this.includedLayout = includedLayout;
        this.topFrame = topFrame;
        this.bottomFrame = bottomFrame;
        this.imageView = imageView;
        this.emptyFrame = emptyFrame;
        this.recyclerView = recyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.emptyText = emptyText;
        this.viewStub = viewStub;
    }
}
