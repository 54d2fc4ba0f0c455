/*
 * Gives subclasses of this data binding direct access to an edit text, a container frame, a rating
 * bar and a caption. DEFAULT_VALUE is 0, and the 0 passed to super tells ViewDataBinding that no
 * observable fields are tracked.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.ViewDataBinding;

public abstract class RatingEditBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  public final AppCompatEditText input;

  public final FrameLayout container;

  public final RatingBar ratingBar;

  public final TextView caption;

  static {
    DEFAULT_VALUE = 0;
  }

  public RatingEditBinding(Object _bindingComponent, View _root, AppCompatEditText input,
      FrameLayout container, RatingBar ratingBar, TextView caption) {
    super(_bindingComponent, _root, 0);
    this.input = input;
    this.container = container;
    this.ratingBar = ratingBar;
    this.caption = caption;
  }
}
