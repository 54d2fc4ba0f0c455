/*
 * Stand-in for the scene-trigger SDK's home-key watch (com.global.ads): it keeps the last home-key
 * press that the app's receivers report; the SDK's scenes that would follow it are not rebuilt.
 */
package com.global.ads.internal

object HomeKeyHandler {
    @JvmField
    var lastKey: HomeKeyReceiver.HomeKeyType? = null

    fun onHomeKey(type: HomeKeyReceiver.HomeKeyType) {
        lastKey = type
    }
}

class HomeKeyReceiver {
    enum class HomeKeyType { HOME }
}
