/*
 * Abstract data-binding base keeping one content view. Unlike the other bases, its constructor
 * takes the root before the binding component.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SingleViewBindingBase extends ViewDataBinding {


    public final View contentView;

    public SingleViewBindingBase(View root, View contentView, Object bindingComponent) {
        super(bindingComponent, root, 0);
        this.contentView = contentView;
    }

}
