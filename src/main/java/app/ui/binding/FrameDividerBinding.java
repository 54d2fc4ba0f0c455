/*
 * Abstract data binding exposing a FrameLayout container and a divider view, which subclasses pass
 * in; the 0 given to the superclass means it observes no fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FrameDividerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final View dividerView;

  public FrameDividerBinding(Object _bindingComponent, View _root,
      FrameLayout container, View dividerView) {
    super(_bindingComponent, _root, 0);
    this.container = container;
    this.dividerView = dividerView;
  }
}
