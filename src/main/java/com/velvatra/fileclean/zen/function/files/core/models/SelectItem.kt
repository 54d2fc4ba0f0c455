package com.velvatra.fileclean.zen.function.files.core.models

/** A file of a list screen with its check state; file_md5 names its duplicate group. */
data class SelectItem(val item: Medium, var checked: Boolean = false, var file_md5: String = "") : java.io.Serializable
