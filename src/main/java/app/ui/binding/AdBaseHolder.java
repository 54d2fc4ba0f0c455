/*
 * A ViewBinding holder for a layout whose root ConstraintLayout holds a title bar and a content
 * area; it keeps all three views as non-null fields so callers reach them without view lookups.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvatra.fileclean.zen.function.widget.CommonTitleLayout;

public final class AdBaseHolder implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final CommonTitleLayout titleLayout;

    public AdBaseHolder(@NonNull ConstraintLayout rootView,
            @NonNull CommonTitleLayout titleLayout,
            @NonNull ConstraintLayout contentLayout) {
        this.rootLayout = rootView;
        this.titleLayout = titleLayout;
        this.contentLayout = contentLayout;
    }

    /**
     * Returns the rootView passed to the constructor, not contentLayout.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootLayout;
    }
}
