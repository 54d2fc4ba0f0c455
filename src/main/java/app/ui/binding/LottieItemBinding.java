/*
 * Keeps typed references to a ConstraintLayout root and its frame, image, Lottie animation and
 * text views, all supplied by whoever inflated the layout. getRoot hands back the ConstraintLayout
 * so the item can be attached to a parent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieItemBinding implements ViewBinding {

  public final ConstraintLayout rootLayout;

  public final FrameLayout frame;

  public final ImageView image;

  public final LottieAnimationView animation;

  public final TextView text;

  public LottieItemBinding(ConstraintLayout rootLayout, FrameLayout frame,
      ImageView image, LottieAnimationView animation, TextView text) {
    this.rootLayout = rootLayout;
    this.frame = frame;
    this.image = image;
    this.animation = animation;
    this.text = text;
  }

  @Override
  public final View getRoot() {
    return rootLayout;
  }
}
