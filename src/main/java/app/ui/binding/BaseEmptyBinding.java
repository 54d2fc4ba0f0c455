/*
 * Abstract data binding over a bare root view that exposes no child views and tracks no observable
 * fields.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class BaseEmptyBinding extends ViewDataBinding {

    public BaseEmptyBinding(@NonNull Object _bindingComponent, @NonNull View _root) {
        super(_bindingComponent, _root, 0);
    }
}
