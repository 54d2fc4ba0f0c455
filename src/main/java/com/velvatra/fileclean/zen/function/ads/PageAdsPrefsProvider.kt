package com.velvatra.fileclean.zen.function.ads

import appcontext.AppContextHolder
import prefs.AppPreferences
import prefs.PolicyManager

internal object PageAdsPrefsProvider : Function0<AppPreferences> {

    override fun invoke(): AppPreferences {
        val application = AppContextHolder.app
        val app = PolicyManager.getPreferences(application)
        // All page ad settings share the "page_ads_control" preferences file.
        val prefs = app.getPrefs("page_ads_control")
        return prefs
    }
}
