package app.ui.bindingadapter;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

/**
 * The binding adapter that the data-binding layouts apply once to the views a user taps (back
 * buttons, action frames, titles): the view is dimmed while it is pressed.
 */
public final class BindingRegistry {

    private BindingRegistry() {
    }

    @SuppressLint("ClickableViewAccessibility")
    public static void attach(View view) {
        view.setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                v.setAlpha(0.6f);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                v.setAlpha(1f);
            }
            return false;
        });
    }
}
