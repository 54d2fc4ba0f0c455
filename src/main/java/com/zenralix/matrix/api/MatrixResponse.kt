/*
 * Holds one call's outcome: the HTTP code, the server status, the decoded success message and the
 * error text, with flags derived from status.
 */
package com.zenralix.matrix.api

import com.google.protobuf.nano.MessageNano

open class MatrixResponse<S : MessageNano> {
    companion object {
        const val STATUS_SUCCESS = 0
        const val STATUS_NO_CHANGE = 100
    }

    var errorMsg: String? = null
    var successData: S? = null
    /**
     * Both start at -1 until a response fills them, so an untouched response counts as an error,
     * because -1 is neither 0 nor 100.
     */
    var status = -1
    var httpCode = -1
    val isSuccess: Boolean
        get() = status == STATUS_SUCCESS
    val isError: Boolean
        get() = !(status == STATUS_SUCCESS || status == STATUS_NO_CHANGE)
    val isNoChange: Boolean
        get() = status == STATUS_NO_CHANGE
}
