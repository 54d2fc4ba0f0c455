/*
 * Wraps the page container layout, which has a frame and a horizontal separator. It is built
 * either from views the caller already has or by inflating the layout through inflate.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvatra.fileclean.zen.R;

public final class FrameSeparatorBinding implements ViewBinding {

    public final FrameLayout frameContainer;
    public final View separator;
    public final ConstraintLayout rootLayout;

    public FrameSeparatorBinding(ConstraintLayout rootView, FrameLayout frameContainer, View separatorHorizontal) {
        this.rootLayout = rootView;
        this.frameContainer = frameContainer;
        this.separator = separatorHorizontal;
    }

    /**
     * Inflates R.layout.aa (the new-user guide's page container).
     */
    public static FrameSeparatorBinding inflate(LayoutInflater inflater) {
        // Inflating with a null parent and attachToRoot false returns a detached root, and the
        // root's layout parameters from the XML are not applied at this point.
        View root = inflater.inflate(R.layout.aa, null, false);
        return new FrameSeparatorBinding((ConstraintLayout) root, root.findViewById(R.id.hf), root.findViewById(R.id.re));
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
