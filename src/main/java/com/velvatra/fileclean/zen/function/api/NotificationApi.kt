/*
 * Retrofit service with one suspending POST that sends a NotificationRequest as the body and
 * returns a NotificationResponse wrapped in MatrixResponse.
 */
package com.velvatra.fileclean.zen.function.api

import com.zenralix.matrix.api.MatrixResponse
import com.zenralix.notification.nano.RecallProto.NotificationRequest
import com.zenralix.notification.nano.RecallProto.NotificationResponse
import retrofit2.http.Body
import retrofit2.http.POST

interface NotificationApi {

    @POST("/tool-api/get-contents")
    suspend fun getNotification(@Body request: NotificationRequest): MatrixResponse<NotificationResponse>
}
