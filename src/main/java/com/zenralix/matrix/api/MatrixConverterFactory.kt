/*
 * Supplies ProtoConverter instances to Retrofit. One encodes MessageNano request bodies, and one
 * decodes responses declared as MatrixResponse<T> with T extending MessageNano. Types that don't
 * fit return null, so other factories can handle them.
 */
package com.zenralix.matrix.api

import com.google.protobuf.nano.MessageNano

import converter.ProtoConverter

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.Converter
import retrofit2.Retrofit

class MatrixConverterFactory : Converter.Factory() {
    override fun requestBodyConverter(type: Type, parameterAnnotations: Array<out Annotation>, methodAnnotations: Array<out Annotation>, retrofit: Retrofit): Converter<*, RequestBody>? {
        // getRawType strips generics, so any parameter whose class extends MessageNano qualifies.
        if (!MessageNano::class.java.isAssignableFrom(getRawType(type))) {
            return null
        }
        // mode 0: request body converter
        return ProtoConverter<Any, RequestBody>(getRawType(type), 0)
    }

    override fun responseBodyConverter(type: Type, annotations: Array<out Annotation>, retrofit: Retrofit): Converter<ResponseBody, *>? {
        // This accepts MatrixResponse and its subclasses, but only in parameterized form, as
        // checked next.
        if (!MatrixResponse::class.java.isAssignableFrom(getRawType(type))) {
            return null
        }
        if (type !is ParameterizedType) {
            return null
        }

        // The converter is given T's class, not MatrixResponse.
        val sucType = getRawType(getParameterUpperBound(0, type))
        if (!MessageNano::class.java.isAssignableFrom(sucType)) {
            return null
        }

        // mode 1: response body converter
        return ProtoConverter<ResponseBody, Any>(sucType, 1)
    }

}
