package com.ralrobex.similarphoto

import android.graphics.Bitmap

/**
 * The difference hash of one colour channel (0 red, 1 green, 2 blue): the image scaled to 9×8,
 * one bit a pixel for "brighter than its right neighbour", 64 bits in all; -1 without an image.
 */
object ImageHash {
    fun computeHash(bitmap: Bitmap?, channel: Int): Long {
        bitmap ?: return -1L
        val small = Bitmap.createScaledBitmap(bitmap, 9, 8, true)
        val shift = 16 - channel * 8
        var hash = 0L
        for (y in 0 until 8) {
            for (x in 0 until 8) {
                val left = small.getPixel(x, y) shr shift and 0xff
                val right = small.getPixel(x + 1, y) shr shift and 0xff
                hash = hash shl 1 or if (left > right) 1L else 0L
            }
        }
        if (small !== bitmap) small.recycle()
        return hash
    }
}
