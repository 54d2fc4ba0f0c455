/*
 * Runs a one-time update step that reads policy settings and applies them across the app. It
 * registers a listener for policy-change events and pushes two stored event block lists into the
 * trackers. It may stop the foreground file service, then refreshes config and starts analytics
 * tracking.
 */
package com.velvatra.fileclean.zen

import activityhelper.AnalyticsTracker
import android.content.Intent
import bindingregistry.AttributionInitializer
import com.velvatra.fileclean.zen.function.service.ZenFileService
import com.velvatra.fileclean.zen.function.util.NotificationSpHolder
import eventreport.EventReporter
import policy.PolicyManager
import app.media.ThumbnailFetcher
import app.util.AppUtils
import com.velvatra.fileclean.zen.function.track.FirebaseTracker

class AppUsageData : Runnable {
  override fun run() {
    // This time is read once per run and handed to the listener's constructor.
    val ac = AttributionInitializer.getInstance().getLastUpdateTime()
    EventReporter.getInstance(ThumbnailFetcher.getApp())
      .registerListener("event_policy_changed", BaseMPSPUpdateActionRun1(ac))
    var set = PolicyManager.getInstance(ThumbnailFetcher.getApp())
      .prefs.getStringSet("key_event_black_list", HashSet())
    // Only a null set skips the update, leaving the tracker's current filter as it was.
    if (set != null) {
      AppUtils.tracker(ThumbnailFetcher.getApp()).setFilterKeys(set)
    }
    set = PolicyManager.getInstance(ThumbnailFetcher.getApp())
      .prefs.getStringSet("firebase_event_black_list", HashSet())
    if (set != null) {
      FirebaseTracker.instance.excludedEvents = set
    }
    // Stops the foreground service unless the user chose a toolbar setting or it is on by default.
    if ((!NotificationSpHolder.sp.value.contains("user_set_notification_toolbar") && !PolicyManager.getInstance(ThumbnailFetcher.getApp())
        .prefs.getBoolean("key_fgs_default_status", true))
    ) {
      // key_fgs_default_status defaults to true, so the service is stopped only when the policy
      // stores false and no user choice is recorded.
      val intent = Intent(ThumbnailFetcher.getApp(), ZenFileService::class.java)
      ThumbnailFetcher.getApp().stopService(intent)
    }
    // Config refresh and analytics start run last, after both block lists have been handed to the
    // trackers.
    ThumbnailFetcher.getApp().refreshConfig()
    AnalyticsTracker.getInstance().initialize()
    ThumbnailFetcher.getApp()
  }
}
