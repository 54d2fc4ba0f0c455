/*
 * Loads stored images, purges records whose files are gone, publishes groups from the rest, then
 * regroups under the isScanning flag; with nothing stored, publishing waits until after
 * regrouping.
 */
package com.ralrobex.similarphoto

import android.content.Context
import androidx.room.Room
import com.ralrobex.similarphoto.db.SimilarPhotoAppDatabase
import records.SimilarPhoto
import java.io.File

internal suspend fun SimilarPhotoMgr.prepareData(appContext: Context) {
    var images = loadAllImages(appContext)
    val it = images.iterator()
    val needDelete = arrayListOf<SimilarPhoto>()
    while (it.hasNext()) {
        val item = it.next()
        // Removal goes through the iterator so the list can shrink while it is walked.
        if (!File(item.path).exists()) {
            needDelete.add(item)
            it.remove()
        }
    }
    if (needDelete.isNotEmpty()) {
        val db =
            Room.databaseBuilder(
                appContext.applicationContext,
                SimilarPhotoAppDatabase::class.java,
                "similar_photo.db"
            ).build()
        try {
            db.similarPhotoDao().delete(needDelete)
        } finally {
            db.close()
        }
    }
    // An empty list leaves nothing to show, so publishing is deferred until after regrouping and a
    // reload.
    var error = images.isEmpty()
    if (!error) {
        dispatchGroups(images)
        handler.sendEmptyMessage(3)
        dataPrepared.set(false)
    }
    // A scan already in progress owns regrouping, so this call stops after the early publish.
    if (isScanning.get()) {
        return
    }
    isScanning.set(true)
    try {
        regroupAndSave(appContext, images)
    } finally {
        isScanning.set(false)
    }
    if (error) {
        images = loadAllImages(appContext)
        dispatchGroups(images)
        handler.sendEmptyMessage(3)
        dataPrepared.set(false)
    }
}
