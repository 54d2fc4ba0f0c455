/*
 * Data holder pairing a TikTokType with a path, File and size; new items start selected because
 * isSelect defaults to true.
 */
package clean.tiktok

import com.velvatra.fileclean.zen.function.clean.tiktok.TikTokType
import java.io.File

data class TikTokCleanItem(
    val type: TikTokType,
    val path: String,
    val file: File,
    @JvmField val size: Long,
    var isSelect: Boolean = true
)
