/*
 * Plain view-binding holder for a list screen: a RecyclerView, a confirm text, two divider views,
 * and nested bindings for the empty state and the toolbar card, all under one ConstraintLayout
 * root. It does no rebinding; callers reach the views through the public fields and getRoot.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velvatra.fileclean.zen.function.widget.AnimConfirmTextView;

public final class FragmentListBinding implements ViewBinding {
    public final AnimConfirmTextView confirmText;
    public final View dividerTop;
    public final StatusBinding emptyBinding;

    public final View dividerBottom;
    public final ProgressCardBinding toolbarBinding;
    public final ConstraintLayout rootLayout;
    public final RecyclerView recyclerList;
    public FragmentListBinding(ConstraintLayout constraintLayout, StatusBinding statusBinding, ProgressCardBinding listToolbarBinding, RecyclerView recyclerView, AnimConfirmTextView animConfirmTextView, View view, View view2) {
        this.rootLayout = constraintLayout;
        this.emptyBinding = statusBinding;
        this.toolbarBinding = listToolbarBinding;
        this.recyclerList = recyclerView;
        this.confirmText = animConfirmTextView;
        // The first plain View argument is the top divider, the second the bottom one.
        this.dividerTop = view;
        this.dividerBottom = view2;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
