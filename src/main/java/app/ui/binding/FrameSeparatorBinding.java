package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Plain view binding holding references only; rootLayout is what getRoot returns.
 */
public final class FrameSeparatorBinding implements ViewBinding {

    public final FrameLayout frameContainer;
    public final View separator;
    public final ConstraintLayout rootLayout;

    /**
     * Arguments are stored as given, and none is null-checked.
     */
    public FrameSeparatorBinding(ConstraintLayout rootView, FrameLayout frameContainer, View separatorHorizontal) {
        this.rootLayout = rootView;
        this.frameContainer = frameContainer;
        this.separator = separatorHorizontal;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
