/*
 * Factory that ignores the given Context and returns the same adView instance on every call.
 */
package com.velvatra.fileclean.zen.function.ads.compose

import android.content.Context
import android.view.View

internal class AdContentViewFactory(private val adView: View) : (Context) -> View {
    override fun invoke(context: Context): View {
        return adView
    }
}
