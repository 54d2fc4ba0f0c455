/*
 * Opens the SQLite database "uniads_analytics.db" at version 1, holding one adsRecord table whose
 * uuid, adsType, event and timeStamp columns are what AdTracker's limit queries filter and count.
 * onUpgrade does nothing, so raising the version keeps the existing schema.
 */
package ads.tracking;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class AnalyticsDbHelper extends SQLiteOpenHelper {

    public AnalyticsDbHelper(Context context) {
        super(context, "uniads_analytics.db", null, 1);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE adsRecord (_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL UNIQUE, uuid TEXT NOT NULL, adsType INTEGER NOT NULL, price INTEGER NOT NULL, event INTEGER NOT NULL, adsProvider INTEGER NOT NULL, timeStamp INTEGER NOT NULL)");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
