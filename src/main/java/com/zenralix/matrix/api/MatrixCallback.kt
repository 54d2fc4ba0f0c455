/*
 * Fills the shared MatrixResponse from the raw HTTP result and always reports it to the caller's
 * callback as a success. Failures show up only through the response's fields. On a successful
 * body, the payload is unwrapped from an HttpProtoResponse envelope into the success message;
 * otherwise the error text comes from the error body or the exception.
 */
package com.zenralix.matrix.api

import com.google.protobuf.nano.InvalidProtocolBufferNanoException
import com.google.protobuf.nano.MessageNano
import com.zenralix.matrix.nano.MatrixProto

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MatrixCallback(val response: MatrixResponse<MessageNano>,
                     val callback: Callback<Any>,
                     val call: MatrixCall,
                     val successInstance: MessageNano
) : Callback<Any> {

    override fun onResponse(call: Call<Any>, response: Response<Any>) {
        // The HTTP message and code are set first, so they remain when the body is null or cannot
        // be decoded.
        this.response.errorMsg = response.message()
        this.response.httpCode = response.code()
        if (response.isSuccessful) {
            val body = response.body()
            if (body != null) {
                val httpProtoResponse = body as MatrixProto.HttpProtoResponse

                try {
                    this.response.status = httpProtoResponse.status
                    // The envelope's data bytes are merged into successInstance. If decoding
                    // throws, status is already set but successData stays null.
                    this.response.successData = MessageNano.mergeFrom(successInstance, httpProtoResponse.data)
                    this.response.errorMsg = httpProtoResponse.error;
                } catch (e: InvalidProtocolBufferNanoException) {
                    this.response.errorMsg = "InvalidProtocolBufferNanoException"
                }

            }

        } else {
            response.errorBody()?.let {
                try {
                    // A failure while reading the error body keeps the HTTP message as errorMsg.
                    this.response.errorMsg = it.string()
                } catch (ignored: Exception) {
                }
            }
        }
        // Wrapping the result in Response.success means the caller's onFailure is never called, so
        // callers must check status, httpCode and errorMsg.
        this.callback.onResponse(this.call, Response.success(this.response))
    }

    override fun onFailure(call: Call<Any>, t: Throwable) {
        this.response.errorMsg = t.message
        // On a network failure, status and httpCode stay at -1, so isError is true.
        this.callback.onResponse(this.call, Response.success(this.response))
    }

}
