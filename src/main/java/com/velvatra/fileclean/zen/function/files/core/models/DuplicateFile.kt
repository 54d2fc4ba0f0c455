package com.velvatra.fileclean.zen.function.files.core.models

/** A group of files with the same MD5: the first file's type, name and path, the group's size. */
class DuplicateFile(
    var dicType: Int,
    var name: String,
    var size: Long,
    var checked: Boolean,
    var path: String,
    var mediums: ArrayList<SelectItem>,
    var md5: String
) : java.io.Serializable
