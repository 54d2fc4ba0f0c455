package com.velvatra.fileclean.zen.function.recall

import android.content.SharedPreferences
import app.media.ThumbnailFetcher
import com.velvatra.fileclean.zen.MApp
import com.velvatra.fileclean.zen.function.recall.manager.RecallPolicyParser
import session.AppSession
import policy.PolicyManager

public class PrefChangeListener : SharedPreferences.OnSharedPreferenceChangeListener {

	public override fun onSharedPreferenceChanged(preferences: SharedPreferences?, key: String?) {
		when (kind) {
            0 -> { 
                if ("key_fsi_app_env_filter" == key) {
                    // Only loads the holder class; the value is not read
                    MApp.baseUrl
                    val prefs = PolicyManager.getInstance(ThumbnailFetcher.getApp()).getPage("page_recall")
                    val value = prefs.getInt("key_fsi_app_env_filter", 0)
                    AppSession.envFilterEnabled = (value and 0) == 0
                }
            }

			else -> { 
                // Only loads the holder class; the key check has no effect
                RecallPolicyParser.instance
                "scenes" == key
            }
		}
	}

	constructor(kind: Int) {
		this.kind = kind
	}

	val kind: Int
}
