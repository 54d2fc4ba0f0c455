/*
 * Runs a home-screen action only while NotificationViewModel's show condition holds, handing it to
 * a one-argument enterHomeActivityAction inside a GlobalScope coroutine; one instance is created
 * lazily and shared through the companion.
 */
package com.velvatra.fileclean.zen.function.rateus

import android.content.Context
import com.velvatra.fileclean.zen.function.clean.notification.viewmodel.NotificationViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class FiveStarPraiseManager {
    var enterHomeJob: Job? = null

    fun enterHomeActivityAction(context: Context, action: () -> Unit) {
        if (!NotificationViewModel.checkShowConditionNow()) {
            return
        }

        // add job
        enterHomeJob?.cancel()
        enterHomeJob = null
        enterHomeJob = GlobalScope.launch {
            enterHomeActivityAction(action)
        }
    }

    companion object {
        val instance = lazy { FiveStarPraiseManager() }
    }

}
