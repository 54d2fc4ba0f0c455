/*
 * Opens the similar_photo.db Room database just for this call, deletes the given records through
 * its DAO, and closes it even when deletion throws.
 */
package com.ralrobex.similarphoto

import android.content.Context
import androidx.room.Room
import com.ralrobex.similarphoto.db.SimilarPhotoAppDatabase
import records.SimilarPhoto

internal suspend fun delete(context: Context, list: List<SimilarPhoto>) {
    val db =
        Room.databaseBuilder(
            context.applicationContext,
            SimilarPhotoAppDatabase::class.java,
            "similar_photo.db"
        ).build()
    try {
        db.similarPhotoDao().delete(list)
    } finally {
        db.close()
    }
}
