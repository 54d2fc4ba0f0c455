/*
 * Category attached to each clean item and to each presenter file report. Only VIDEO exists.
 */
package com.velvatra.fileclean.zen.function.clean.tiktok

enum class TikTokType {
    VIDEO
}
