/*
 * Rebuilds the owner's page loaders when the "config" preference changes, by posting reloadPages
 * to the owner's handler instead of running it inline.
 */
package com.velvatra.fileclean.zen.function.ads

import android.content.SharedPreferences
import android.text.TextUtils

class PreferenceChangeListener(val owner: AdsLoaderControl) :
    SharedPreferences.OnSharedPreferenceChangeListener {
    override fun onSharedPreferenceChanged(sharedPreferences: SharedPreferences, key: String?) {
        if (TextUtils.equals(key, "config")) {
            owner.handler.post(owner::reloadPages)
        }
    }
}
