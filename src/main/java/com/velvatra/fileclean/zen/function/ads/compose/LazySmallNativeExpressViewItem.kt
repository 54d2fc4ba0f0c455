/*
 * Renders a small express ad inside a lazy list: casts the state, applies smallAdModifier, and
 * passes ExpressViewInner an empty loading slot and an AdContent slot.
 */
package com.velvatra.fileclean.zen.function.ads.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
internal fun LazyItemScope.lazySmallNativeExpressViewItem(
  expressAds: AdsState,
  modifier: Modifier,
) {
  ExpressViewInner(
    expressAds as ExpressAdsResultImpl,
    modifier.smallAdModifier(),
    {},
    { AdContent(it) },
  )
}
