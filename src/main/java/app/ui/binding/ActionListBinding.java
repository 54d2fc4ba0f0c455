/*
 * Abstract data-binding holder for a layout with a RecyclerView and two TextViews, each passed in
 * once by a concrete subclass. The 0 given to super means no observable fields are tracked, and
 * how the Boolean state is applied is left abstract.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActionListBinding extends ViewDataBinding {
    public final TextView emptyView;
    public final TextView footerView;
    public final RecyclerView listView;
    public Boolean pendingValue;

    public abstract void applyState(Boolean bool);

    public ActionListBinding(Object obj, View view, RecyclerView recyclerView, TextView textView, TextView textView2) {
        super(obj, view, 0);
        this.listView = recyclerView;
        this.emptyView = textView;
        this.footerView = textView2;
    }
}
