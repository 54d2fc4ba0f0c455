/*
 * Abstract data binding for a layout with a FrameLayout root, a RecyclerView list, an
 * AnimConfirmTextView and two text views. Subclasses supply these views, and the binding observes
 * none of them, since LOCAL_FIELD_COUNT and the count passed to the superclass are both zero.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.velvatra.fileclean.zen.function.widget.AnimConfirmTextView;

public abstract class ViewDataBindingBase extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final AnimConfirmTextView confirmText;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView okText;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public ViewDataBindingBase(Object _bindingComponent, View _root,
      FrameLayout rootFrame, RecyclerView listView, AnimConfirmTextView confirmText,
      TextView cancelText, TextView okText) {
    super(_bindingComponent, _root, 0);
    this.rootFrame = rootFrame;
    this.listView = listView;
    this.confirmText = confirmText;
    this.cancelText = cancelText;
    this.okText = okText;
  }
}
