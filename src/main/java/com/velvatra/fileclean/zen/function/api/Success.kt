/*
 * Wraps a successful result value as an ApiModel variant.
 */
package com.velvatra.fileclean.zen.function.api

/**
 * Covariant T lets a Success<Int> be used where Success<Any> is expected.
 */
data class Success<out T>(val data: T): ApiModel()
