/*
 * View binding for a ConstraintLayout layout that shows a progress bar, a title, a message and an
 * action text within framed sections. inflate builds the tree without a parent and checks the
 * required child ids in a fixed order. If all are present, it returns a binding over nine views.
 * The first id that is absent ends the checks and is reported by resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.velvatra.fileclean.zen.R;

public final class ProgressItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout iconFrame;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ConstraintLayout emptyLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final AppCompatTextView actionText;

  public ProgressItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull ConstraintLayout contentLayout,
      @NonNull FrameLayout iconFrame, @NonNull ProgressBar progressBar,
      @NonNull ConstraintLayout emptyLayout, @NonNull TextView titleText,
      @NonNull TextView messageText, @NonNull AppCompatTextView actionText) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.contentLayout = contentLayout;
    this.iconFrame = iconFrame;
    this.progressBar = progressBar;
    this.emptyLayout = emptyLayout;
    this.titleText = titleText;
    this.messageText = messageText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attach false gives a detached root whose XML layout params are ignored,
    // so the caller must add it to a parent.
    View rootView = inflater.inflate(R.layout.ae, null, false);
    int id;
    // Each lookup sets id before it searches, so when a break leaves this block, id still names
    // the view that was not found.
    missingId: {
      id = R.id.bj;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.bn;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.he;
      FrameLayout iconFrame = ViewBindings.findChildViewById(rootView, id);
      if (iconFrame == null) {
        break missingId;
      }

      // The image, text and Lottie views must exist for inflate to succeed, but they are not kept
      // in the returned binding.
      id = R.id.ja;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.jp;
      TextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.l_;
      LottieAnimationView lottieView = ViewBindings.findChildViewById(rootView, id);
      if (lottieView == null) {
        break missingId;
      }

      id = R.id.ot;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root itself serves as emptyLayout, so rootView and emptyLayout refer to the same view.
      ConstraintLayout emptyLayout = (ConstraintLayout) rootView;

      id = R.id.vp;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.w6;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.w8;
      AppCompatTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      return new ProgressItemBinding((ConstraintLayout) rootView, frameLayout, contentLayout,
          iconFrame, progressBar, emptyLayout, titleText, messageText, actionText);
    }
    // getResourceName turns the failing id into its full package, type and entry name, so the
    // exception names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
