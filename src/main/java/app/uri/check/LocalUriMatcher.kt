package app.uri.check

import android.net.Uri

class LocalUriMatcher(
    @JvmField val mode2: Int
) : UriMatcher {

    fun matches(uri: Uri): Boolean =
        when (mode2) {
            1 -> uri.isFileUri()
            else -> uri.isResourceUri()
        }

    // A "file" (or scheme-less) URI that does not point into android_asset.
    private fun Uri.isFileUri(): Boolean {
        if (scheme == "file" &&
            pathSegments.firstOrNull() == "android_asset"
        ) return false

        if (scheme != null && scheme != "file") return false
        return path.orEmpty().startsWith('/') && pathSegments.firstOrNull() != null
    }

    // An "android.resource" URI with an authority and exactly two path segments.
    private fun Uri.isResourceUri(): Boolean =
        scheme == "android.resource" &&
                !authority.isNullOrBlank() &&
                pathSegments.size == 2
}
