package com.velvatra.fileclean.zen.function.recall.manager

import android.content.Context
import appcontext.AppContextHolder
import com.velvatra.fileclean.zen.function.api.RecallRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class RecallPolicyParser(private val context: Context) {

    /**
     * Built on first use, which happens inside the IO coroutine.
     */
    private val contentRepository by lazy { RecallRepository(AppContextHolder.app.applicationContext) }

    companion object {
        val sInstance: RecallPolicyParser by lazy { RecallPolicyParser(AppContextHolder.app.applicationContext) }
    }

    /**
     * Returns before the fetch ends. Nothing cancels or serializes these launches, so overlapping
     * calls may run freshRecallData concurrently.
     */
    fun init() {
        GlobalScope.launch(Dispatchers.IO) {
            contentRepository.freshRecallData()
        }
    }

    fun refresh() {
        GlobalScope.launch(Dispatchers.IO) {
            contentRepository.freshRecallData()
        }
    }

}
