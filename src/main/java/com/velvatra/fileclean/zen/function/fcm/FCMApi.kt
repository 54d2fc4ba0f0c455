/*
 * Retrofit interface with two suspending POST calls whose protobuf bodies go out as given and
 * whose replies come back wrapped in MatrixResponse. The paths are relative, so they resolve
 * against the base URL of the Retrofit instance.
 */
package com.velvatra.fileclean.zen.function.fcm

import com.zenralix.fcm.nano.FcmProto.FcmTokenRequest
import com.zenralix.fcm.nano.FcmProto.FcmTokenResponse
import com.zenralix.matrix.api.MatrixResponse
import com.zenralix.matrix.nano.MatrixProto.HttpProtoResponse

import fcm.nano.Fcm.UpdateClientInfoRequest

import retrofit2.http.Body
import retrofit2.http.POST

interface FCMApi {
    @POST("tool-api/update-client-info")
    suspend fun sendNewTokenToServer(@Body updateClientInfoRequest: UpdateClientInfoRequest): MatrixResponse<HttpProtoResponse>

    @POST("tool-api/fcm/fcm-token")
    suspend fun requestFCMHighPriority(@Body fcmTokenMatrixRequest: FcmTokenRequest): MatrixResponse<FcmTokenResponse>
}
