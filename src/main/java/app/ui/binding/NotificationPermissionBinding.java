/*
 * Exposes the one FrameLayout of a data-bound layout, with a DEFAULT_VALUE constant of 0 set in a
 * static block and no observed fields.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class NotificationPermissionBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  public final FrameLayout frame;

  static {
    DEFAULT_VALUE = 0;
  }

  public NotificationPermissionBinding(Object _bindingComponent, View _root,
      FrameLayout frame) {
    super(_bindingComponent, _root, 0);
    this.frame = frame;
  }
}
