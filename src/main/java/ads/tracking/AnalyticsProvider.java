package ads.tracking;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * The "&lt;package&gt;.uniads_analytics" provider over AnalyticsDbHelper's adsRecord table:
 * AdAnalytics inserts one row per ad event and counts them through call("query_raw"), which runs
 * the given SQL with the "selection_args" of the extras and answers its rows under "rows".
 */
public final class AnalyticsProvider extends ContentProvider {
    public AnalyticsDbHelper dbHelper;

    @Override
    public boolean onCreate() {
        this.dbHelper = new AnalyticsDbHelper(getContext());
        return true;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = this.dbHelper.getWritableDatabase().insert("adsRecord", null, values);
        // Observers of the authority (AdAnalytics' LTV watch) hear every new row.
        getContext().getContentResolver().notifyChange(uri, null);
        return id < 0 ? null : Uri.withAppendedPath(uri, String.valueOf(id));
    }

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        if (!"query_raw".equals(method)) {
            return super.call(method, arg, extras);
        }
        String[] selectionArgs = extras == null ? null : extras.getStringArray("selection_args");
        SQLiteDatabase db = this.dbHelper.getReadableDatabase();
        ArrayList<Parcelable> rows = new ArrayList<>();
        try (Cursor cursor = db.rawQuery(arg, selectionArgs)) {
            while (cursor.moveToNext()) {
                rows.add(new CursorSnapshot(cursor));
            }
        }
        Bundle result = new Bundle();
        result.putParcelableArray("rows", rows.toArray(new Parcelable[0]));
        return result;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return this.dbHelper.getReadableDatabase().query("adsRecord", projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
