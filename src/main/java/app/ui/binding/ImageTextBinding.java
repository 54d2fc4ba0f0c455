/*
 * Holds the views of a data-bound layout with an icon, a thumbnail and a label, and observes no
 * fields of its own, as the 0 given to super shows.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ImageTextBinding extends ViewDataBinding {

  public final ImageView icon;

  public final ImageView thumbnail;

  public final AppCompatTextView label;

  public ImageTextBinding(Object _bindingComponent, View _root, ImageView icon,
      ImageView thumbnail, AppCompatTextView label) {
    super(_bindingComponent, _root, 0);
    this.icon = icon;
    this.thumbnail = thumbnail;
    this.label = label;
  }
}
