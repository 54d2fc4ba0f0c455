/*
 * Reports whether a click lands within 400 ms of the last accepted click from the same view,
 * keying by the view's hash code, or by the shared key "Common" when no view is given.
 */
package com.velvatra.fileclean.zen.function.files.core.utils

import android.view.View
import java.util.HashMap

class ClickDebouncer {

    val lastClickTimes: MutableMap<String, Long> = HashMap()

    fun isRepeatClick(view: View?): Boolean {
        val key = if (view == null) {
            "Common"
        } else {
            view.hashCode().toString()
        }
        if (!lastClickTimes.containsKey(key)) {
            lastClickTimes[key] = System.currentTimeMillis()
            return false
        }
        // Only accepted clicks refresh the stored time: first at 1000, at 1300 the gap is 300 so
        // it is a repeat and 1000 stays, at 1450 the gap is 450 so it is accepted and 1450 is
        // stored.
        return if (kotlin.math.abs(System.currentTimeMillis() - lastClickTimes[key]!!) > 400) {
            lastClickTimes[key] = System.currentTimeMillis()
            false
        } else {
            true
        }
    }

    companion object {
        var instance: ClickDebouncer? = null

        /** The shared debouncer, made on first use. */
        fun cached(): ClickDebouncer = instance ?: ClickDebouncer().also { instance = it }
    }
}
