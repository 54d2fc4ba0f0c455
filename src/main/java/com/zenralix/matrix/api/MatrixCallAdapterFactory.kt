/*
 * Claims service methods whose return type is Call<MatrixResponse<T>>, where T extends
 * MessageNano, and passes T's class to MatrixCallAdapter. Any other shape returns null, so
 * Retrofit tries the next factory.
 */
package com.zenralix.matrix.api

import com.google.protobuf.nano.MessageNano

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit

class MatrixCallAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<out Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        if (getRawType(returnType) !== Call::class.java) {
            return null
        }
        if (returnType !is ParameterizedType) {
            return null
        }
        // For Call<MatrixResponse<Foo>>, this yields MatrixResponse<Foo>. A raw MatrixResponse is
        // not a ParameterizedType and is rejected below.
        val respType = getParameterUpperBound(0, returnType)
        if (respType !is ParameterizedType) {
            return null
        }
        if (!MatrixResponse::class.java.isAssignableFrom(getRawType(respType))) {
            return null
        }

        // For MatrixResponse<Foo>, this is Foo's raw class, which must extend MessageNano.
        val sucType = getRawType(getParameterUpperBound(0, respType))
        if (!MessageNano::class.java.isAssignableFrom(sucType)) {
            return null
        }

        return MatrixCallAdapter(sucType)
    }

}
