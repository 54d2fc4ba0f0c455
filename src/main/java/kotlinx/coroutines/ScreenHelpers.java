package kotlinx.coroutines;

import android.annotation.SuppressLint;
import android.database.Cursor;
import android.view.MotionEvent;
import android.view.View;

/**
 * View helpers the app's screens share.
 */
public final class ScreenHelpers {
    private ScreenHelpers() {
    }

    /**
     * Press feedback for a clickable view: it dims while a finger is on it. The touch is not
     * consumed, so the view's click listener still runs.
     */
    @SuppressLint("ClickableViewAccessibility")
    public static void addPressFeedback(View view) {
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

    /** The long value of the named column in the cursor's current row. */
    public static long getLongColumn(Cursor cursor, String column) {
        return cursor.getLong(cursor.getColumnIndexOrThrow(column));
    }

    /** The string value of the named column in the cursor's current row. */
    public static String getStringColumn(Cursor cursor, String column) {
        return cursor.getString(cursor.getColumnIndexOrThrow(column));
    }
}
