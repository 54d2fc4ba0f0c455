/*
 * Pairs a Bitmap with an extras map so that equality follows both fields, and the hash is
 * bitmap.hashCode() * 31 + extras.hashCode().
 */
package app.parcel.model

import android.graphics.Bitmap

class BitmapValue(
    val bitmap: Bitmap,
    val extras: Map<*, *>,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is BitmapValue && bitmap == other.bitmap && extras == other.extras
    }

    override fun hashCode(): Int {
        return bitmap.hashCode() * 31 + extras.hashCode()
    }

    override fun toString(): String {
        return "Value(bitmap=$bitmap, extras=$extras)"
    }
}
