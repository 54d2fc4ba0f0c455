/*
 * Holds the page name used for the bottom native ad.
 */
package com.velvatra.fileclean.zen.function.appusage

data class InnerAdConfig(
    val bottomNativePageName: String
) {
    override fun toString(): String = "AdInner(bottomNativePageName=$bottomNativePageName)"
}
