package com.velvatra.fileclean.zen.function.recall

import android.content.SharedPreferences
import appcontext.AppContextHolder
import com.velvatra.fileclean.zen.MApp
import com.velvatra.fileclean.zen.function.recall.manager.RecallPolicyParser
import appsession.AppSession
import policy.PolicyManager

public class PrefChangeListener : SharedPreferences.OnSharedPreferenceChangeListener {

	public override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {
		when (kind) {
            0 -> { 
                if ("key_fsi_app_env_filter" == key) {
                    // Only loads the holder class; the value is not read
                    MApp.baseUrl
                    val prefs = PolicyManager.getInstance(AppContextHolder.getApp()).getPage("page_recall")
                    val value = prefs.getInt("key_fsi_app_env_filter", 0)
                    AppSession.envFilterEnabled = value != 0
                }
            }

			else -> { 
                // The scenes of the GlobalAds page changed: the shared parser reloads its contents.
                if ("scenes" == key) RecallPolicyParser.sInstance.init()
            }
		}
	}

	constructor(kind: Int) {
		this.kind = kind
	}

	val kind: Int
}
