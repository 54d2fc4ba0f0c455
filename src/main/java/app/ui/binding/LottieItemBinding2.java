/*
 * Plain view binding over a ConstraintLayout root holding a Lottie animation and a text view. It
 * has no inflate or bind factory, so a caller must find the three views itself and pass them to
 * the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieItemBinding2 implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final AppCompatTextView textView;

  public LottieItemBinding2(@NonNull ConstraintLayout rootView,
      @NonNull LottieAnimationView lottieView, @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.lottieView = lottieView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }
}
