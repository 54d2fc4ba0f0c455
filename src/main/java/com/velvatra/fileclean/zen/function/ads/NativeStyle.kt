/*
 * Picks the native ad layout variant handed to NativeLayoutResolver in showNativeAd.
 */
package com.velvatra.fileclean.zen.function.ads

enum class NativeStyle {
    CUSTOM_WHITE_SMALL, CUSTOM_WHITE_BIG, CUSTOM_MAIN
}
