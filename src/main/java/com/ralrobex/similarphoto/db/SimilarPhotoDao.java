package com.ralrobex.similarphoto.db;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import records.SimilarPhoto;

/** The queries of table `image_info` (one row a hashed photo, keyed by its path). */
public final class SimilarPhotoDao {
    private final RoomDatabase db;

    public SimilarPhotoDao(RoomDatabase db) {
        this.db = db;
    }

    public void insert(List<SimilarPhoto> photos) {
        SupportSQLiteDatabase database = db.getOpenHelper().getWritableDatabase();
        database.beginTransaction();
        try {
            for (SimilarPhoto p : photos) {
                database.execSQL("INSERT OR REPLACE INTO image_info (group_id, path, media_id, size, date_modified, date_taken, d_theta, d_phash1, d_phash2) VALUES (?,?,?,?,?,?,?,?,?)",
                        new Object[]{p.getGroupId(), p.getPath(), p.getMediaId(), p.getSize(), p.getDateModified(), p.getDateTaken(), p.getDTheta(), p.getDPhash1(), p.getDPhash2()});
            }
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    public void delete(List<SimilarPhoto> photos) {
        SupportSQLiteDatabase database = db.getOpenHelper().getWritableDatabase();
        for (SimilarPhoto p : photos) {
            database.execSQL("DELETE FROM image_info WHERE path = ?", new Object[]{p.getPath()});
        }
    }

    public List<SimilarPhoto> loadAllImageBaseInfo() {
        ArrayList<SimilarPhoto> result = new ArrayList<>();
        try (Cursor c = db.getOpenHelper().getReadableDatabase().query("SELECT id, group_id, path, media_id, size, date_modified, date_taken, d_theta, d_phash1, d_phash2 FROM image_info")) {
            while (c.moveToNext()) {
                result.add(new SimilarPhoto(c.getInt(0), c.getInt(1), c.getString(2), c.getLong(3), c.getLong(4), c.getLong(5), c.getLong(6), c.getLong(7), c.getLong(8), c.getLong(9)));
            }
        }
        return result;
    }
}
