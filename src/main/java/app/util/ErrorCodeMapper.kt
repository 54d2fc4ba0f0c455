@file:JvmName("ErrorCodeMapper")

package app.util

import com.zenralix.uniads.internal.UniAdsErrorCode

/**
 * Codes not listed fall back to INTERNAL_ERROR. 204 is the only positive code mapped.
 */
fun mapErrorCode(code: Int): UniAdsErrorCode = when (code) {
    -5209 -> UniAdsErrorCode.INTERNAL_ERROR
    -5205 -> UniAdsErrorCode.AD_DATA_ERROR
    -5001, -1009 -> UniAdsErrorCode.NETWORK_ERROR
    204 -> UniAdsErrorCode.NOFILL
    -1001 -> UniAdsErrorCode.TIMEOUT
    -1000 -> UniAdsErrorCode.NETWORK_ERROR
    -24, -23 -> UniAdsErrorCode.AD_DATA_ERROR
    else -> UniAdsErrorCode.INTERNAL_ERROR
}
