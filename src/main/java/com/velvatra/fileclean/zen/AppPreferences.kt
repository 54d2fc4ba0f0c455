package com.velvatra.fileclean.zen

import app.cytavik.listener.StoreChangeListener

class AppPreferences(val app: MApp) : StoreChangeListener {
  // Runs the update action now if the app is ready, otherwise leaves it pending.
  override fun onChanged() {
    if (app.adsReady) {
      AppUsageData().run()
    } else {
      // Each update stores a fresh AppUsageData and replaces any earlier pending one.
      app.pendingAction = AppUsageData()
    }
  }
}
