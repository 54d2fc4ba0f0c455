package app.binder

import android.content.Context
import androidx.exifinterface.media.ExifInterface
import app.media.exif.ExifGpsTags

object BundleHelper {
    /** Clears every GPS tag of an image's EXIF and saves the file. */
    @JvmStatic
    fun removeLocationInfo(context: Context, path: String) {
        val exif = ExifInterface(path)
        for (tag in ExifGpsTags.GPS_TAG_NAMES) {
            exif.setAttribute(tag as String, null)
        }
        exif.saveAttributes()
    }
}
