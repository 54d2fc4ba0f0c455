/*
 * Abstract data-binding holder for a card with a Lottie animation, two frames, two images and
 * three texts. The constructor assigns every view field from its arguments, so subclasses must
 * pass views in the declared parameter order. DEFAULT_VALUE is a constant 0 set in the static
 * block.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class BaseLottieBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final ImageView arrowView;
    public final LottieAnimationView animationView;
    public final ImageView iconView;
    public final TextView footerText;
    public final FrameLayout containerFrame;

    public final TextView titleText;
    public final TextView subtitleText;

    static {
        DEFAULT_VALUE = 0;
    }

    public BaseLottieBinding(Object obj, View view, FrameLayout frameLayout, LottieAnimationView lottieAnimationView, ImageView imageView, FrameLayout frameLayout2, ImageView imageView2, TextView textView, TextView textView2, TextView textView3) {
        // Zero tells ViewDataBinding there are no observable local fields to watch.
        super(obj, view, 0);
        this.containerFrame = frameLayout;
        this.animationView = lottieAnimationView;
        this.iconView = imageView;
        // The second FrameLayout argument becomes rootFrame; although it is declared below the
        // constructor, as a final field it must still be assigned here.
        this.rootFrame = frameLayout2;
        this.arrowView = imageView2;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.footerText = textView3;
    }

    public final FrameLayout rootFrame;

}
