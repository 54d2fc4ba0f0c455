/*
 * Holds the views of a confirmation dialog as final fields: a LinearLayout root, a title TextView
 * and an AnimConfirmTextView button. getRoot returns the LinearLayout, and the class does no
 * inflation or lookup of its own.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.velvatra.fileclean.zen.function.widget.AnimConfirmTextView;

public final class ConfirmDialogBinding implements ViewBinding {
    @NonNull
    public final AnimConfirmTextView confirmButton;

    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView titleText;

    public ConfirmDialogBinding(@NonNull LinearLayout root, @NonNull TextView titleText,
            @NonNull AnimConfirmTextView confirmButton) {
        this.root = root;
        this.titleText = titleText;
        this.confirmButton = confirmButton;
    }

    @NonNull
    @Override
    public final View getRoot() {
        return root;
    }
}
