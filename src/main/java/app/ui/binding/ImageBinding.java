/*
 * Holds the single image view of a data-bound layout; the 0 passed to super means no observable
 * fields are watched.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageBinding extends ViewDataBinding {

  public final ImageView image;

  public ImageBinding(Object _bindingComponent, View _root, ImageView image) {
    super(_bindingComponent, _root, 0);
    this.image = image;
  }
}
