package com.velvatra.fileclean.zen.function.clean.result

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.velvatra.fileclean.zen.function.ads.compose.BigNativeExpressView
import com.velvatra.fileclean.zen.function.ads.compose.ExpressAdsResultImpl

/** The kinds of row in the result page's list. */
const val CLEAN_HEADER = 0
const val RECOMMEND = 1
const val RESULT_AD = 2

/** A row of the result page's list: its key in the list, its kind and what it shows. */
class ResultItem<T>(val key: Any, val type: Int, val data: T)

/** A header row, which draws itself. */
class HeaderInfo(val content: @Composable () -> Unit)

/** The result page's native ad, in its row when the ad may show. */
@Composable
fun ResultAd(isShowAd: Boolean, ads: ExpressAdsResultImpl, index: Int, items: List<ResultItem<*>>) {
    if (!isShowAd) return
    // Below the row before it, as the recommendations stand apart.
    val top = if (index > 0 && index < items.size) 14.dp else 0.dp
    BigNativeExpressView(ads, Modifier.padding(start = 16.dp, end = 16.dp, top = top))
}
