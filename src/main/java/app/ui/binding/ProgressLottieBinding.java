/*
 * View-binding holder that pairs a Lottie animation with a CircleProgressBar and two text views,
 * placed with two FrameLayout containers under a ConstraintLayout root. Each reference is supplied
 * once by the constructor and never reassigned. getRoot exposes the root for attaching to a
 * parent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.velvatra.fileclean.zen.function.widget.CircleProgressBar;

public final class ProgressLottieBinding implements ViewBinding {
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final FrameLayout bottomContainer;
    @NonNull
    public final TextView labelView;
    @NonNull
    public final TextView percentView;
    @NonNull
    public final CircleProgressBar progressBar;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final FrameLayout topContainer;

    /**
     * topContainer and bottomContainer share the FrameLayout type, and percentView and labelView
     * share TextView, so passing either pair in swapped order compiles without error.
     */
    public ProgressLottieBinding(@NonNull ConstraintLayout rootLayout2, @NonNull FrameLayout topContainer2, @NonNull FrameLayout bottomContainer2, @NonNull LottieAnimationView animationView2, @NonNull CircleProgressBar progressBar2, @NonNull TextView percentView2, @NonNull TextView labelView2) {
        this.rootLayout = rootLayout2;
        this.topContainer = topContainer2;
        this.bottomContainer = bottomContainer2;
        this.animationView = animationView2;
        this.progressBar = progressBar2;
        this.percentView = percentView2;
        this.labelView = labelView2;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
