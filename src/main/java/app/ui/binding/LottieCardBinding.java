/*
 * View-binding holder for a card whose ConstraintLayout root holds a Lottie animation inside a
 * FrameLayout, along with three text views. All six references arrive through the constructor
 * marked non-null, and getRoot hands back the ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class LottieCardBinding implements ViewBinding {
    @NonNull
    public final TextView actionView;
    @NonNull
    public final FrameLayout animContainer;
    @NonNull
    public final LottieAnimationView animationView;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final TextView summaryView;
    @NonNull
    public final AppCompatTextView titleView;

    /**
     * Parameter order differs from field declaration order: actionView comes last, after
     * titleView, so callers must pass the views in exactly this sequence.
     */
    public LottieCardBinding(@NonNull ConstraintLayout rootLayout, @NonNull FrameLayout animContainer2, @NonNull LottieAnimationView animationView2, @NonNull TextView summaryView2, @NonNull AppCompatTextView titleView2, @NonNull TextView actionView) {
        this.rootLayout = rootLayout;
        this.animContainer = animContainer2;
        this.animationView = animationView2;
        this.summaryView = summaryView2;
        this.titleView = titleView2;
        this.actionView = actionView;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootLayout;
    }
}
