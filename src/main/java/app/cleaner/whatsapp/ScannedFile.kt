package app.cleaner.whatsapp

import android.net.Uri
import java.net.URLConnection

/** A file found in WhatsApp's folders; [type] is its MIME type ("image/jpeg"), or "" if unknown. */
data class ScannedFile(
    val name: String,
    val size: Long,
    val uri: Uri,
    val path: String,
    val extension: String
) {
    val type: String
        get() = URLConnection.guessContentTypeFromName(name) ?: ""
}
