package com.velvatra.fileclean.zen.function.files;

import android.app.AppOpsManager;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;

import androidx.test.core.app.ApplicationProvider;

import com.velvatra.fileclean.zen.function.files.core.databases.CleanDatabase;
import com.velvatra.fileclean.zen.function.files.core.extensions.ContextKt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowContentResolver;

import static org.robolectric.Shadows.shadowOf;

/**
 * The test device's media: files written on its shared storage, with their rows in a MediaStore
 * that answers the external images, video, audio and files tables (one table, split by MIME type).
 */
public final class DeviceMedia extends ContentProvider {
    private final SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(
            ApplicationProvider.getApplicationContext().getDatabasePath("external.db"), null);

    /** Gives the device its id (MApp's trackers need one), installs the MediaStore and grants all-files access. */
    public static DeviceMedia install() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f1c0a2e9b7d4c63");
        DeviceMedia media = new DeviceMedia();
        ShadowContentResolver.registerProviderInternal("media", media);
        Context context = ApplicationProvider.getApplicationContext();
        shadowOf(context.getPackageManager()).setPackagesForUid(Process.myUid(), context.getPackageName());
        shadowOf(context.getPackageManager()).setPackagesForUid(context.getApplicationInfo().uid, context.getPackageName());
        shadowOf(context.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                context.getApplicationInfo().uid, context.getPackageName(), AppOpsManager.MODE_ALLOWED);
        // This test's app gets its own media index.
        CleanDatabase.instance = null;
        ContextKt.getCleanDatabase(context);
        return media;
    }

    public DeviceMedia() {
        db.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY, _data TEXT, mime_type TEXT, _size INTEGER, date_modified INTEGER, date_added INTEGER,"
                + " datetaken INTEGER, _display_name TEXT, title TEXT, width INTEGER, height INTEGER)");
    }

    /** Writes a file under shared storage and registers it; returns it. */
    public File add(String path, String mime, byte[] content) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(content);
        }
        ContentValues row = new ContentValues();
        row.put("_data", file.getAbsolutePath());
        row.put("mime_type", mime);
        row.put("_size", file.length());
        row.put("date_modified", file.lastModified() / 1000);
        row.put("date_added", file.lastModified() / 1000);
        row.put("datetaken", file.lastModified());
        row.put("_display_name", file.getName());
        row.put("title", file.getName().replaceFirst("\\.[^.]*$", ""));
        db.insert("files", null, row);
        return file;
    }

    public boolean hasRow(File file) {
        try (Cursor c = db.query("files", null, "_data = ?", new String[]{file.getAbsolutePath()}, null, null, null)) {
            return c.getCount() > 0;
        }
    }

    /** Runs the main looper until the condition holds, for at most thirty seconds (a busy machine is slow). */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static String kind(Uri uri) {
        String path = uri.getPath();
        if (path.contains("/images/")) return "image/%";
        if (path.contains("/video/")) return "video/%";
        if (path.contains("/audio/")) return "audio/%";
        return "%";
    }

    private static String where(Uri uri, String selection) {
        return "mime_type LIKE '" + kind(uri) + "'" + (selection == null ? "" : " AND (" + selection + ")");
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        return db.query("files", projection, where(uri, selection), args, null, null, sortOrder);
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return db.delete("files", where(uri, selection), args);
    }

    @Override
    public String getType(Uri uri) {
        return kind(uri).replace('%', '*');
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
