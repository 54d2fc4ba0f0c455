/*
 * Abstract data binding holding the seven views of a layout that combines a Lottie animation, a
 * frame, an image, a list and three text views. A concrete subclass casts these from its mapped
 * bindings array and passes them here, and they stay fixed for the binding's lifetime.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public abstract class InterstitialAdLoader extends ViewDataBinding {
  /**
   * Number of observable fields this binding tracks; it is zero, matching the 0 passed to the
   * superclass constructor.
   */
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView footerText;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public InterstitialAdLoader(Object _bindingComponent, View _root,
      LottieAnimationView lottieView, FrameLayout frameContainer, ImageView imageView,
      RecyclerView recyclerView, TextView titleText, TextView subtitleText, TextView footerText) {
    super(_bindingComponent, _root, 0);
    this.lottieView = lottieView;
    this.frameContainer = frameContainer;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
  }
}
