/*
 * Holds direct references to the five views of a card item so callers can reach them without
 * lookups. The caller supplies every view through the constructor, and getRoot hands back the
 * ConstraintLayout that contains the rest.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class CardItemBinding implements ViewBinding {

    public final ImageView iconView;
    public final TextView descriptionText;
    public final TextView titleText;
    public final ConstraintLayout rootLayout;
    public final TextView actionText;

    /**
     * Views are stored exactly as passed, with no null checks, so a missing view only shows up
     * when a caller touches its field.
     */
    public CardItemBinding(ConstraintLayout rootLayout, TextView actionText, ImageView iconView, TextView titleText, TextView descriptionText) {
        this.rootLayout = rootLayout;
        this.actionText = actionText;
        this.iconView = iconView;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
    }

    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
