package com.ralrobex.similarphoto.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.provider.MediaStore
import java.io.File
import records.SimilarPhoto

object ImageUtils {
    /** Every image of MediaStore with its id, size and dates (seconds), not yet hashed. */
    fun queryImageInfoList(context: Context): ArrayList<SimilarPhoto> {
        val list = ArrayList<SimilarPhoto>()
        val projection = arrayOf(
            MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA, MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.DATE_MODIFIED, MediaStore.Images.Media.DATE_TAKEN
        )
        context.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                val path = cursor.getString(1) ?: continue
                list.add(SimilarPhoto(0, 0, path, cursor.getLong(0), cursor.getLong(2), cursor.getLong(3), cursor.getLong(4), -1L, -1L, -1L))
            }
        }
        return list
    }

    /** Photos are the camera's pictures: screenshots are left out of the comparison. */
    fun isPhoto(info: SimilarPhoto) = !info.path.contains("screenshot", ignoreCase = true)

    /** The image decoded at about size pixels on its shorter side; null when it can't be read. */
    fun getCompressedImage(context: Context, path: String, size: Int): Bitmap? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        decode(path, bounds)
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        var sample = 1
        while (minOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= size) sample *= 2
        return decode(path, BitmapFactory.Options().apply { inSampleSize = sample })
    }

    private fun decode(path: String, options: BitmapFactory.Options): Bitmap? =
        try {
            File(path).inputStream().use { BitmapFactory.decodeStream(it, null, options) }
        } catch (e: Exception) {
            null
        }
}
