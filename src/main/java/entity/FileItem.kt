package entity

/** A folder of the media index (table `directories` of CleanDatabase): its files' count and size. */
data class FileItem(var path: String, var name: String, var count: Int, var size: Long, var modified: Long)
