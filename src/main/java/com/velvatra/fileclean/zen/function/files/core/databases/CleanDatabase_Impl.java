/*
 * Room database implementation over two tables, media and directories, with one lazily built DAO
 * for each. Room calls createOpenHelper to open the file through the configured SQLite factory,
 * with CleanDatabaseOpenCallback as the open delegate, and calls createInvalidationTracker to
 * watch both tables. Both DAO getters lock this object, so their lazy builds run one at a time.
 * clearAllTables empties both tables in one transaction and then compacts the file.
 */
package com.velvatra.fileclean.zen.function.files.core.databases;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import db.CleanDatabaseOpenCallback;
import dao.DirectoryDao;
import dao.MediaDao;

public final class CleanDatabase_Impl extends CleanDatabase {
    /**
     * Cached DAOs, null until the first getter call. They are volatile so that a DAO stored inside
     * the lock is seen fully built by threads that read it outside the lock.
     */
    public volatile MediaDao mediaDao;
    public volatile DirectoryDao directoryDao;

    // Static accessors to the inherited callback list and database fields.
    public static List getCallbacks(CleanDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List callbacks(CleanDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List callbackList(CleanDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List registeredCallbacks(CleanDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List databaseCallbacks(CleanDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List roomCallbacks(CleanDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List callbacksOf(CleanDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List listCallbacks(CleanDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    public static List allCallbacks(CleanDatabase_Impl impl) {
        return impl.mCallbacks;
    }

    /**
     * Replaces the inherited database reference from outside the class, so later Room operations
     * on impl use the given database.
     */
    public static void setDatabase(CleanDatabase_Impl impl, SupportSQLiteDatabase mDatabase) {
        impl.mDatabase = mDatabase;
    }

    @Override
    public final DirectoryDao directoryDao() {
        DirectoryDao dao;
        // The volatile field lets later calls skip the lock. The re-check inside the lock stops
        // two threads from each building a DAO.
        if (this.directoryDao != null) {
            return this.directoryDao;
        }
        synchronized (this) {
            try {
                if (this.directoryDao == null) {
                    this.directoryDao = new DirectoryDao(this);
                }
                dao = this.directoryDao;
            } catch (Throwable th) {
                throw th;
            }
        }
        return dao;
    }

    @Override // androidx.room.RoomDatabase
    public final void clearAllTables() {
        // Room's assertNotMainThread throws on the main thread, because the deletes and VACUUM
        // below block on disk I/O.
        super.assertNotMainThread();
        SupportSQLiteDatabase writableDatabase = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes share one transaction, so a failure part way leaves both tables
            // unchanged.
            super.beginTransaction();
            writableDatabase.execSQL("DELETE FROM `media`");
            writableDatabase.execSQL("DELETE FROM `directories`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // This runs in finally, so it also runs after a failure. The checkpoint copies the
            // write-ahead log into the main file, and VACUUM runs only when no outer transaction
            // is still open, because SQLite rejects VACUUM inside a transaction.
            writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!writableDatabase.inTransaction()) {
                writableDatabase.execSQL("VACUUM");
            }
        }
    }

    @Override // androidx.room.RoomDatabase
    public final InvalidationTracker createInvalidationTracker() {
        // The empty maps mean no shadow tables and no views, so only changes to media or
        // directories reach observers.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "media", "directories");
    }

    @Override // androidx.room.RoomDatabase
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration databaseConfiguration) {
        // The two strings are the schema identity hashes that RoomOpenHelper checks against the
        // opened database.
        RoomOpenHelper roomOpenHelper = new RoomOpenHelper(databaseConfiguration, new CleanDatabaseOpenCallback(this), "7497e4283040154dd393bd6245fad0a7", "640754fdeb390951d1912b98610d273e");
        SupportSQLiteOpenHelper.Configuration configuration = SupportSQLiteOpenHelper.Configuration.builder(databaseConfiguration.context)
                .name(databaseConfiguration.name).callback(roomOpenHelper).build();
        // The helper comes from the factory inside the configuration, so whoever built
        // databaseConfiguration chooses the SQLite backend.
        return databaseConfiguration.sqliteOpenHelperFactory.create(configuration);
    }

    @Override
    public final MediaDao mediaDao() {
        MediaDao directoryDao;
        // Same double-checked lazy creation as directoryDao().
        if (this.mediaDao != null) {
            return this.mediaDao;
        }
        synchronized (this) {
            try {
                if (this.mediaDao == null) {
                    this.mediaDao = new MediaDao(this);
                }
                directoryDao = this.mediaDao;
            } catch (Throwable th) {
                throw th;
            }
        }
        return directoryDao;
    }

    @Override // androidx.room.RoomDatabase
    public final List getAutoMigrations(Map map) {
        // An empty list, so Room applies no automatic migrations to this database.
        return Arrays.asList(new Migration[0]);
    }

    @Override // androidx.room.RoomDatabase
    public final Set getRequiredAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override // androidx.room.RoomDatabase
    public final Map getRequiredTypeConverters() {
        HashMap map = new HashMap();
        // Each DAO maps to an empty list, so neither gets a type converter injected.
        map.put(MediaDao.class, Collections.emptyList());
        map.put(DirectoryDao.class, Collections.emptyList());
        return map;
    }
}
