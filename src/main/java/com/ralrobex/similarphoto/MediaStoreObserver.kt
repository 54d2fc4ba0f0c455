/*
 * Reacts to media changes by reading the changed row's add and modify times; for a fresh insert it
 * queues one delayed message 4 on the manager's handler, so bursts collapse into one.
 */
package com.ralrobex.similarphoto

import android.content.Context
import android.database.ContentObserver
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import kotlin.math.abs

class MediaStoreObserver(val mgr: SimilarPhotoMgr, val context: Context) :
    ContentObserver(Handler(Looper.getMainLooper())) {
    override fun onChange(selfChange: Boolean, uri: Uri?) {
        super.onChange(selfChange, uri)
        uri ?: return
        val contentResolver = context.contentResolver
        contentResolver.getType(uri) ?: return
        try {
            val cursor = contentResolver.query(
                uri,
                arrayOf(MediaStore.Images.ImageColumns.DATE_ADDED, MediaStore.Images.ImageColumns.DATE_MODIFIED),
                null,
                null,
                null
            ) ?: return
            if (cursor.moveToFirst()) {
                val ia = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_ADDED)
                val dateAdded = cursor.getLong(ia)
                val ie = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED)
                val dateModified = cursor.getLong(ie)
                // Times are in seconds: added 1000 and modified 1005 differ by 5, counted as a new
                // item; later edits exceed ten.
                if (abs(dateModified - dateAdded) < 10) {
                    /**此次改变是增加合个图片*/
                    mgr.handler.removeMessages(4)
                    val msg = mgr.handler.obtainMessage(4, context)
                    mgr.handler.sendMessageDelayed(msg, 1000)
                }
            }
            cursor.close()
        } catch (e: Exception) {

        }
    }
}
