/*
 * Abstract binding base that only stores a ConstraintLayout supplied by its subclass and registers
 * no observable fields with ViewDataBinding.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class RootLayoutBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public RootLayoutBinding(Object _bindingComponent, View root, ConstraintLayout rootLayout) {
        super(_bindingComponent, root, 0);
        this.rootLayout = rootLayout;
    }
}
