package dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velvatra.fileclean.zen.function.files.core.models.Medium;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** The queries of table `media` (one row a file, keyed by its full path). */
public final class MediaDao {
    public static final long BIG_FILE_SIZE = 10L * 1024 * 1024;
    private static final String COLUMNS = "filename, full_path, parent_path, last_modified, date_taken, size, type, video_duration, is_favorite, deleted_ts, file_md5";
    public final RoomDatabase db;

    public MediaDao(RoomDatabase db) {
        this.db = db;
    }

    public void insertMedia(Medium medium) {
        List<Medium> list = new ArrayList<>();
        list.add(medium);
        insertMedia(list);
    }

    public void insertMedia(List<Medium> media) {
        SupportSQLiteDatabase database = db.getOpenHelper().getWritableDatabase();
        database.beginTransaction();
        SupportSQLiteStatement statement = null;
        try {
            statement = database.compileStatement("INSERT OR REPLACE INTO media (" + COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?,?,?)");
            for (Medium medium : media) {
                statement.bindString(1, medium.getName());
                statement.bindString(2, medium.getPath());
                statement.bindString(3, medium.getParentPath());
                statement.bindLong(4, medium.getModified());
                statement.bindLong(5, medium.getTaken());
                statement.bindLong(6, medium.getSize());
                statement.bindLong(7, medium.getType());
                statement.bindLong(8, medium.getVideoDuration());
                statement.bindLong(9, medium.isFavorite() ? 1 : 0);
                statement.bindLong(10, medium.getDeletedTS());
                if (medium.getFileMd5() == null) statement.bindNull(11); else statement.bindString(11, medium.getFileMd5());
                statement.executeInsert();
                statement.clearBindings();
            }
            database.setTransactionSuccessful();
        } finally {
            if (statement != null) {
                try {
                    statement.close();
                } catch (IOException ignored) {
                }
            }
            database.endTransaction();
        }
    }

    public ArrayList<Medium> queryFilesByType(int type) {
        return query("WHERE deleted_ts = 0 AND type = ?", type);
    }

    public ArrayList<Medium> queryBigFiles() {
        return query("WHERE deleted_ts = 0 AND size >= ?", BIG_FILE_SIZE);
    }

    public ArrayList<Medium> queryDownloadFiles() {
        return query("WHERE deleted_ts = 0 AND full_path LIKE ?", "%/" + android.os.Environment.DIRECTORY_DOWNLOADS + "/%");
    }

    public ArrayList<Medium> queryScreenshots() {
        return query("WHERE deleted_ts = 0 AND parent_path LIKE ?", "%/Screenshots");
    }

    public ArrayList<Medium> querySameSizeFiles() {
        return query("WHERE deleted_ts = 0 AND size > ? AND size IN (SELECT size FROM media WHERE deleted_ts = 0 GROUP BY size HAVING COUNT(*) > 1)", 0);
    }

    public void deleteMediumPath(String path) {
        db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM media WHERE full_path = ?", new Object[]{path});
    }

    private ArrayList<Medium> query(String where, Object arg) {
        ArrayList<Medium> result = new ArrayList<>();
        try (Cursor cursor = db.getOpenHelper().getReadableDatabase().query("SELECT " + COLUMNS + " FROM media " + where, new Object[]{arg})) {
            while (cursor.moveToNext()) {
                result.add(new Medium(null, cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getLong(3), cursor.getLong(4),
                        cursor.getLong(5), cursor.getInt(6), cursor.getInt(7), cursor.getInt(8) != 0, cursor.getLong(9), cursor.getString(10)));
            }
        }
        return result;
    }
}
