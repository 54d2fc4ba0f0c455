/*
 * Callback that writes each Boolean it receives into the shared adAddEnableState, so Compose
 * readers of that state recompose.
 */
package com.velvatra.fileclean.zen.function.ads.compose

import androidx.compose.runtime.MutableState

internal class ExpressViewInnerAddEnableSetter(
  private val adAddEnableState: MutableState<Boolean>
) : (Boolean) -> Unit {
  override operator fun invoke(enabled: Boolean) {
    adAddEnableState.value = enabled
  }
}
