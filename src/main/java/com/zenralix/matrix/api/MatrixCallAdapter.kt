/*
 * Turns Retrofit calls into MatrixCall and tells Retrofit to convert response bodies as
 * MatrixResponse of the success class.
 */
package com.zenralix.matrix.api

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import retrofit2.Call
import retrofit2.CallAdapter

internal class MatrixCallAdapter(private val successType: Class<*>) : CallAdapter<Any, Any> {
    override fun adapt(call: Call<Any>): Any {
        return MatrixCall(call, successType)
    }

    override fun responseType(): Type {
        // Builds MatrixResponse<successType> by hand, because MatrixConverterFactory's response
        // converter only accepts a parameterized MatrixResponse.
        return object : ParameterizedType {
            override fun getActualTypeArguments(): Array<Type> {
                return arrayOf(successType)
            }

            override fun getOwnerType(): Type? {
                return null
            }

            override fun getRawType(): Type {
                return MatrixResponse::class.java
            }

        }
    }

}
