/*
 * Holds an image path and an insertion-ordered header map that is created on first access.
 */
package com.velvatra.fileclean.zen.function.recall.manager.entity

data class PreloadImageBean(val path: String) {
    val header by lazy {
        LinkedHashMap<String, String>()
    }
}
