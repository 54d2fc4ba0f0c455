package com.awesome.boost.junkcleaner.tracker

import android.content.Context

/**
 * What MApp hands the ad analytics for the run: the app context, the ad-report endpoint with its
 * token, and the channel reporters.
 */
object TrackerContext {
    @JvmField
    var context: Context? = null

    @JvmField
    var endpoint: String = ""

    @JvmField
    var token: String = ""

    @JvmField
    val providers = ArrayList<Any>()
}
