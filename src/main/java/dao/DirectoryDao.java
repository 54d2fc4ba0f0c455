package dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import java.util.ArrayList;

import entity.FileItem;

/** The queries of table `directories` (one row a folder that holds indexed files). */
public final class DirectoryDao {
    public final RoomDatabase db;

    public DirectoryDao(RoomDatabase db) {
        this.db = db;
    }

    public void insert(FileItem item) {
        db.getOpenHelper().getWritableDatabase().execSQL("INSERT OR REPLACE INTO directories (path, name, media_count, size, last_modified) VALUES (?,?,?,?,?)",
                new Object[]{item.getPath(), item.getName(), item.getCount(), item.getSize(), item.getModified()});
    }

    public ArrayList<FileItem> getAll() {
        ArrayList<FileItem> result = new ArrayList<>();
        try (Cursor cursor = db.getOpenHelper().getReadableDatabase().query("SELECT path, name, media_count, size, last_modified FROM directories")) {
            while (cursor.moveToNext()) {
                result.add(new FileItem(cursor.getString(0), cursor.getString(1), cursor.getInt(2), cursor.getLong(3), cursor.getLong(4)));
            }
        }
        return result;
    }
}
