/*
 * Stand-in for the scene-trigger SDK's manager (com.global.ads), which can't be had here. It hands
 * each trigger that the app raises (a trigger bit and its extras) to the app's listener as a scene
 * event; it watches nothing on the device by itself.
 */
package com.global.ads.internal

import android.content.Context
import android.os.Bundle
import com.velvatra.fileclean.zen.FileSizeFormatter

class GlobalAdsManager(val context: Context, val listener: (FileSizeFormatter) -> Unit) {
    init {
        SceneTriggerManager.provider = this
    }

    fun trigger(trigger: Int, extra: Bundle?) {
        listener(FileSizeFormatter(extra?.getString("custom_trigger_action"), trigger, extra))
    }

    companion object {
        @JvmField
        var instance: GlobalAdsManager? = null
    }
}
