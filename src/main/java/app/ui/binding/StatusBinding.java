/*
 * View holder accepting either of two layouts: a LinearLayout with a text status, or a
 * ConstraintLayout with a Lottie animation status. Both layouts are stored under common types, and
 * rootType records which constructor was used so getRoot can cast back.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;

public final class StatusBinding implements ViewBinding {

    @NonNull
    public final ViewGroup rootView;
    // 0: LinearLayout root, 1: ConstraintLayout root
    public final int rootType;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View statusView;

    /**
     * Title comes before status here, while the ConstraintLayout form takes status first. Here the
     * title and status are both TextViews, so swapping them compiles.
     */
    public StatusBinding(@NonNull LinearLayout rootView,
                          @NonNull ImageView iconView, @NonNull TextView titleText, @NonNull TextView statusView) {
        this.rootView = rootView;
        this.rootType = 0;
        this.iconView = iconView;
        this.titleText = titleText;
        this.statusView = statusView;
    }

    public StatusBinding(@NonNull ConstraintLayout rootView,
                          @NonNull ImageView iconView, @NonNull LottieAnimationView statusView, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.rootType = 1;
        this.iconView = iconView;
        this.statusView = statusView;
        this.titleText = titleText;
    }

  @Override
  @NonNull
  public View getRoot() {
    // The cast follows rootType, and any value other than 0 is treated as the ConstraintLayout
    // form. Both branches return the same stored object.
    switch (rootType) {
        case 0:
            return (LinearLayout) rootView;

            default:
                return (ConstraintLayout) rootView;
    }
  }

}
