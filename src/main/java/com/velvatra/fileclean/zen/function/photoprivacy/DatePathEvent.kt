package com.velvatra.fileclean.zen.function.photoprivacy

/**
 * Toggles the selection of one month's photos; path is the month key ("yyyy-MM").
 */
data class DatePathEvent(val path: String) : PrivacyFunction()
