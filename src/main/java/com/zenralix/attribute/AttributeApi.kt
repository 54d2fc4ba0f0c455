/*
 * Declares the Retrofit call that posts a protobuf attribute request and gets back a protobuf
 * attribute response wrapped in MatrixResponse.
 */
package com.zenralix.attribute

import com.zenralix.attribute.nano.AttributeProto
import com.zenralix.matrix.api.MatrixResponse
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface AttributeApi {
    @POST("/tool-api/attribute")
    @Headers("Accept: application/x-protobuf")
    suspend fun getAttribute(@Body request: AttributeProto.AttributeRequest): MatrixResponse<AttributeProto.AttributeResponse>
}
