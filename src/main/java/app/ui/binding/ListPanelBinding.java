/*
 * Holds a LinearLayout root with a title text, a RecyclerView and an animated confirm text, so
 * callers use them directly. getRoot returns the layout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.velvatra.fileclean.zen.function.widget.AnimConfirmTextView;

public final class ListPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AnimConfirmTextView confirmText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Parameters run title, recycler, confirm text, which differs from the field order. Each has a
   * distinct type, so a wrong order does not compile.
   */
  public ListPanelBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView titleText, @NonNull RecyclerView recyclerView,
      @NonNull AnimConfirmTextView confirmText) {
    this.rootView = rootView;
    this.confirmText = confirmText;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // Returns the LinearLayout passed to the constructor.
    return rootView;
  }

}
