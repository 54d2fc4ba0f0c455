/*
 * Abstract data binding base for a loading overlay. It keeps final references to an overlay
 * FrameLayout, a placeholder view, a Lottie animation and nine TextViews. Subclasses supply the
 * already mapped views through the single constructor, which assigns each one to its field
 * unchanged.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LoadingOverlayBinding extends ViewDataBinding {

    public static final int noFlags = 0;
    @NonNull
    public final TextView cancelText;
    @NonNull
    public final TextView confirmText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final LottieAnimationView loadingAnimation;
    public final FrameLayout loadingOverlayShell;
    @NonNull
    public final TextView percentText;
    @NonNull
    public final View placeholderView;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView titleText;

    public LoadingOverlayBinding(Object component, View view, FrameLayout overlay, View placeholder, LottieAnimationView animationView, TextView title, TextView subtitle, TextView description, TextView cancel, TextView confirm, TextView hint, TextView status, TextView percent) {
        // Passes 0 as the local field count, so this binding tracks no observable fields.
        super(component, view, 0);
        this.loadingOverlayShell = overlay;
        this.placeholderView = placeholder;
        this.loadingAnimation = animationView;
        this.titleText = title;
        this.subtitleText = subtitle;
        this.descriptionText = description;
        this.cancelText = cancel;
        this.confirmText = confirm;
        this.hintText = hint;
        this.statusText = status;
        this.percentText = percent;
    }
}
