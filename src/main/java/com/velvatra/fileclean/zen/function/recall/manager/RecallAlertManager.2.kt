package com.velvatra.fileclean.zen.function.recall.manager

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import appcontext.AppContextHolder
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RecallAlertManager(private val context: Context) {

    companion object {
        private val sInstance by lazy { RecallAlertManager(AppContextHolder.app.applicationContext) }

        /**
         * 15 seconds, that is 15000 ms.
         */
        private val ALERT_TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(15)
        fun getInstance() = sInstance
    }

    private val alertCount = AtomicInteger(0)

    fun alert(dayCode: String?, needCheckFolderSize: Int, bundle: Bundle?, context: ContextWrapper) {
        if (dayCode.isNullOrEmpty()) {
            return
        }
        val scene = RecallUtil.normalizeScene(dayCode) ?: return
        // Incremented only after both checks pass, so rejected calls use no number. Each accepted
        // call gets a distinct count that is fixed before its coroutine starts.
        val countNow = alertCount.addAndGet(1)
        GlobalScope.launch(Dispatchers.IO) {
            alertCoroutine(scene, bundle, this@RecallAlertManager, dayCode, countNow, needCheckFolderSize)
        }
    }
}
