/*
 * Holds direct references to the views of one screen: a ConstraintLayout root, an expandable list,
 * a frame, an animated confirm text and two AppCompat text views. Callers reach these views
 * without lookups. Nothing is computed: the constructor stores each view and getRoot hands back
 * the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.velvatra.fileclean.zen.function.widget.AnimConfirmTextView;

public final class ExpandableListBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AnimConfirmTextView confirmText;

  @NonNull
  public final ExpandableListView listView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * The arguments come in a different order from the fields, with the list and frame before the
   * confirm text. Each position has its own type except the subtitle and title. Swapping those two
   * is the one mix-up the compiler will not catch.
   */
  public ExpandableListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ExpandableListView listView, @NonNull FrameLayout frameLayout,
      @NonNull AnimConfirmTextView confirmText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.confirmText = confirmText;
    this.listView = listView;
    this.frameLayout = frameLayout;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  /**
   * Returns the ConstraintLayout given to the constructor, which is the view a caller attaches to
   * a parent.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
