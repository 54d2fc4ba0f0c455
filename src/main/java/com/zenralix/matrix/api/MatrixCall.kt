/*
 * Wraps a Retrofit call so that its result arrives as a MatrixResponse filled in by
 * MatrixCallback. Only asynchronous enqueue is supported, and every other Call method forwards to
 * the delegate.
 */
package com.zenralix.matrix.api

import com.google.protobuf.nano.MessageNano

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.Request

import okio.Timeout

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MatrixCall(private val delegate: Call<Any>,
                 private val successClass: Class<*>
): Call<Any> {

    override fun cancel() {
        delegate.cancel()
    }

    override fun enqueue(callback: Callback<Any>) {
        val matrixResponse = MatrixResponse<MessageNano>()
        // Each enqueue creates a fresh success message through the class's no-arg constructor.
        // MatrixCallback merges the response data into that instance.
        val successInstance = successClass.newInstance() as MessageNano
        // The delegate's enqueue is started from a coroutine on the Main dispatcher.
        CoroutineScope(Dispatchers.Main).launch {
            delegate.enqueue(MatrixCallback(matrixResponse, callback, this@MatrixCall, successInstance))
        }
    }

    override fun execute(): Response<Any> {
        throw UnsupportedOperationException("MatrixResponse not support execute")
    }

    override fun isCanceled(): Boolean {
        return delegate.isCanceled
    }

    override fun isExecuted(): Boolean {
        return delegate.isExecuted
    }

    override fun request(): Request {
        return delegate.request()
    }

    override fun timeout(): Timeout {
        return delegate.timeout()
    }

    override fun clone(): Call<Any> {
        // The clone wraps a clone of the delegate with the same success class, so the copy can be
        // enqueued on its own.
        return MatrixCall(delegate.clone(), successClass)
    }

}
