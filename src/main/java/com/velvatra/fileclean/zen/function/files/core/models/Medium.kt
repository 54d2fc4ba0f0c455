package com.velvatra.fileclean.zen.function.files.core.models

/**
 * One file of the media index (table `media` of CleanDatabase). type: 1 image, 2 video, 8 audio,
 * 16 document, 256 APK, 512 archive, 32 other.
 */
data class Medium(
    var id: Long?,
    var name: String,
    var path: String,
    var parentPath: String,
    var modified: Long,
    var taken: Long,
    var size: Long,
    var type: Int,
    var videoDuration: Int,
    var isFavorite: Boolean,
    var deletedTS: Long,
    var fileMd5: String?
) : java.io.Serializable {
    val isImage get() = type == 1
    val isVideo get() = type == 2
    val isAudio get() = type == 8
    val isDoc get() = type == 16
    val isApk get() = type == 256
    val isCompressed get() = type == 512
}
