/*
 * View-binding holder for a card built around a CircleProgressBar under a ConstraintLayout root.
 * It has text views for percent, title, size, count and an action, plus two divider Views. The
 * constructor stores all nine references, and getRoot returns the root so the card can be added to
 * a parent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvatra.fileclean.zen.function.widget.CircleProgressBar;

public final class ProgressCardBinding implements ViewBinding {
    @NonNull
    public final AppCompatTextView actionView;
    @NonNull
    public final TextView countView;
    @NonNull
    public final View dividerBottom;
    @NonNull
    public final View dividerTop;
    @NonNull
    public final TextView percentView;
    @NonNull
    public final CircleProgressBar progressBar;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView sizeView;
    @NonNull
    public final AppCompatTextView titleView;

    /**
     * Arguments follow the order root, progress bar, percent, title, size, count, action, top
     * divider, bottom divider, not field declaration order. sizeView and countView are both
     * TextView, so swapping them still compiles but binds the wrong views.
     */
    public ProgressCardBinding(@NonNull ConstraintLayout rootLayout, @NonNull CircleProgressBar progressBar2, @NonNull TextView percentView2, @NonNull AppCompatTextView titleView2, @NonNull TextView sizeView2, @NonNull TextView countView2, @NonNull AppCompatTextView actionView, @NonNull View dividerTop2, @NonNull View dividerBottom2) {
        this.rootLayout = rootLayout;
        this.progressBar = progressBar2;
        this.percentView = percentView2;
        this.titleView = titleView2;
        this.sizeView = sizeView2;
        this.countView = countView2;
        this.actionView = actionView;
        this.dividerTop = dividerTop2;
        this.dividerBottom = dividerBottom2;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
