package com.velvatra.fileclean.zen.function.fcm

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

// import requests.PendingRequest

import java.util.concurrent.ScheduledFuture

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

// type 0 sends the token, 1 (in a comment below) completes a pending request, anything else cancels a scheduled future
class TaskCompleteListener<T>(
    val target: Any,
    val type: Int
) :
    OnCompleteListener<T> {
    /**
     * Runs on success and failure alike. Target must match the cast for its type, or a
     * ClassCastException is thrown.
     */
    override fun onComplete(task: Task<T>) {
        when (type) {
            0 -> {
                val token = target as String
                GlobalScope.launch(Dispatchers.IO) {
                    @Suppress("UNCHECKED_CAST")
                    ZFFcmMessagingService.sendTokenToServer(token, task as Task<String>)
                }
            }

            // Kind 1 is Firebase Messaging's own (its service bind request), which the served library holds.
            // trySetResult does nothing if the source has already completed.
            // 1 -> (target as PendingRequest).taskCompletionSource.trySetResult(null)
            else -> (target as ScheduledFuture<*>).cancel(false)
        }
    }
}
