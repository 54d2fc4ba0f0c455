/*
 * Holds direct references to the views of one data-bound layout (a frame, a Lottie animation view,
 * a container and two text views), so subclasses and callers reach them without view lookups.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class BackInterceptBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  public final FrameLayout frame;

  public final LottieAnimationView animation;

  public final FrameLayout container;

  public final TextView title;

  public final TextView subtitle;

  static {
    DEFAULT_VALUE = 0;
  }

  public BackInterceptBinding(Object _bindingComponent, View _root, FrameLayout frame,
      LottieAnimationView animation, FrameLayout container, TextView title, TextView subtitle) {
    // Passing 0 as the local field count means this binding observes no observable fields of its
    // own.
    super(_bindingComponent, _root, 0);
    this.frame = frame;
    this.animation = animation;
    this.container = container;
    this.title = title;
    this.subtitle = subtitle;
  }
}
