package com.velvatra.fileclean.zen.function.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Tells [onScreenChange] true on SCREEN_ON and false on SCREEN_OFF; other actions are ignored. */
class ScreenStateReceiver(private val onScreenChange: (Boolean) -> Unit) : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        when (intent?.action) {
            Intent.ACTION_SCREEN_ON -> onScreenChange(true)
            Intent.ACTION_SCREEN_OFF -> onScreenChange(false)
        }
    }
}
