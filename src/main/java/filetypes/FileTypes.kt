package filetypes

// A file's kind by its name's ending (dot included, any case), as the file index sorts files.

fun isImageFile(path: String) = path.endsWithAny(".jpg", ".png", ".jpeg", ".bmp", ".webp", ".heic", ".heif", ".gif", ".svg")

fun isVideoFile(path: String) = path.endsWithAny(".mp4", ".mkv", ".webm", ".avi", ".3gp", ".mov", ".m4v", ".3gpp")

fun isAudioFile(path: String) = path.endsWithAny(".mp3", ".wav", ".wma", ".ogg", ".m4a", ".opus", ".flac", ".aac")

fun isDocumentFile(path: String) = path.endsWithAny(".pdf", ".xml", ".md", ".doc", ".xls", ".ppt", ".txt")

fun isArchiveFile(path: String) = path.endsWithAny(".zip", ".apk", ".rar", ".tar", ".jar", ".7z", ".bz2")

private fun String.endsWithAny(vararg endings: String) = endings.any { endsWith(it, ignoreCase = true) }
