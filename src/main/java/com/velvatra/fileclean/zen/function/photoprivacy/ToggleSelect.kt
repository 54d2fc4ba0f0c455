/*
 * Privacy event carrying one path; equal paths make equal events.
 */
package com.velvatra.fileclean.zen.function.photoprivacy

data class ToggleSelect(val path: String) : PrivacyFunction()
