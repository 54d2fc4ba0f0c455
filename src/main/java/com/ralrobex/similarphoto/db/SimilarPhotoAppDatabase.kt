package com.ralrobex.similarphoto.db

import androidx.room.Database
import androidx.room.RoomDatabase
import records.SimilarPhoto

/** similar_photo.db: the hashed photos and their groups. */
@Database(entities = [SimilarPhoto::class], version = 1, exportSchema = false)
abstract class SimilarPhotoAppDatabase : RoomDatabase() {
    abstract fun similarPhotoDao(): SimilarPhotoDao
}
