package com.velvatra.fileclean.zen

import prefs.PrefsUpdateListener

class AppPreferences(val app: MApp) : PrefsUpdateListener {
  // Runs the update action now if the app is ready, otherwise leaves it pending.
  override fun onPrefsUpdated() {
    if (app.adsReady) {
      AppUsageData().run()
    } else {
      // Each update stores a fresh AppUsageData and replaces any earlier pending one.
      app.pendingAction = AppUsageData()
    }
  }
}
