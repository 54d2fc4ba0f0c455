/*
 * Immutable pairing of a package name with a path, compared field by field.
 */
package com.velvatra.fileclean.zen.function.clean.tiktok

data class CleanPath(val pkgName: String, val path: String)
