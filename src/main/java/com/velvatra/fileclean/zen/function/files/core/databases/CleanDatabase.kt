/*
 * Room database holding the Medium and FileItem tables at schema version 1, with one DAO for each
 * table.
 */
package com.velvatra.fileclean.zen.function.files.core.databases

import androidx.room.Database
import androidx.room.RoomDatabase
import com.velvatra.fileclean.zen.function.files.core.models.Medium
import dao.DirectoryDao
import dao.MediaDao
import entity.FileItem

@Database(entities = [Medium::class, FileItem::class], version = 1, exportSchema = false)
abstract class CleanDatabase : RoomDatabase() {
    abstract fun mediaDao(): MediaDao

    abstract fun directoryDao(): DirectoryDao

    companion object {
        @JvmField
        @Volatile
        var instance: CleanDatabase? = null
    }
}
