/*
 * Singleton entry point to NotificationApi that creates the service lazily, so MApp.baseUrl is
 * read only once, at first access.
 */
package com.velvatra.fileclean.zen.function.api

import com.velvatra.fileclean.zen.MApp
import com.zenralix.matrix.api.MatrixResponse
import com.zenralix.notification.nano.RecallProto.NotificationRequest
import com.zenralix.notification.nano.RecallProto.NotificationResponse
import kotlinx.coroutines.CoroutineScope
import retrofit2.http.Body

object NotificationRepo {

    private val notificationApi by lazy {
        com.bumptech.glide.SharedHelpers.serverRetrofit(MApp.baseUrl.value)
            .create(NotificationApi::class.java)
    }

    suspend fun getNotification(@Body request: NotificationRequest): MatrixResponse<NotificationResponse> {
        return notificationApi.getNotification(request)
    }

    /**
     * Returns a block to run in the caller's scope, and each run posts a new default
     * NotificationRequest.
     */
    fun getNotificationBlock(): suspend CoroutineScope.() -> MatrixResponse<NotificationResponse> = {
        notificationApi.getNotification(NotificationRequest())
    }
}
