package kotlinx.coroutines;

import android.database.Cursor;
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
    public static void addPressFeedback(View view) {
        app.ui.bindingadapter.BindingRegistry.attach(view);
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
