/*
 * Looks up the page_ads_control preferences page from the PolicyManager for the application held
 * by AppContextHolder, fetching it on every invocation.
 */
package com.velvatra.fileclean.zen.function.ads

import appcontext.AppContextHolder
import app.cytavik.prefs.MpspPreferences
import policy.PolicyManager

internal object PageAdsPrefsProvider : Function0<MpspPreferences> {

    override fun invoke(): MpspPreferences {
        val application = AppContextHolder.app
        val app = PolicyManager.getInstance(application)
        val prefs = app.getPage("page_ads_control")
        return prefs
    }
}
