/*
 * Connects activity lifecycle events to the Adjust SDK. Each resume and pause is reported to
 * Adjust. While the stored attribution has no media source, each resume also pushes the latest
 * Adjust attribution into a channel so the server can look it up.
 */
package com.zenralix.attribute

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.text.TextUtils
import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAttribution
import kotlinx.coroutines.channels.SendChannel

class AttributionLifecycleCallbacks(
    private val utils: AttributionUtils,
    private val attributionFlow: SendChannel<AdjustAttribution>
) : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        Adjust.onResume()
        // This check runs on every resume, so the same attribution is sent again until a media
        // source is stored; trySend never suspends, and a send the channel refuses is dropped.
        if (Adjust.getAttribution() != null && TextUtils.isEmpty(utils.currentAttribute.mediaSource)) {
            attributionFlow.trySend(Adjust.getAttribution())
        }
    }

    override fun onActivityPaused(activity: Activity) {
        Adjust.onPause()
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        validateActivityState(
            activity,
            outState
        )
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    fun validateActivityState(activit: Activity, bundle: Bundle) {
    }
}
