/*
 * Holds a size and two formatted forms of it, named format1000 and format1024.
 */
package com.velvatra.fileclean.zen.function.util

data class StorageItem(val size: Long, val format1000: StringPair, val format1024: StringPair)
