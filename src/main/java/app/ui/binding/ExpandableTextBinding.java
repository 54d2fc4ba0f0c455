/*
 * Holds the same views as the list binding, but the subtitle and title are plain TextViews rather
 * than AppCompat ones. The constructor stores each view once, and getRoot returns the
 * ConstraintLayout root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvatra.fileclean.zen.function.widget.AnimConfirmTextView;

public final class ExpandableTextBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AnimConfirmTextView confirmText;

  @NonNull
  public final ExpandableListView listView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Arguments run list, frame, confirm text, subtitle, title, which is not the field order. The
   * subtitle and title share a type, so passing them in the wrong order still compiles.
   */
  public ExpandableTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpandableListView listView, @NonNull FrameLayout frameLayout,
      @NonNull AnimConfirmTextView confirmText, @NonNull TextView subtitleText,
      @NonNull TextView titleText) {
    this.rootView = rootView;
    this.confirmText = confirmText;
    this.listView = listView;
    this.frameLayout = frameLayout;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The returned root is the layout whose children the other fields refer to.
    return rootView;
  }

}
