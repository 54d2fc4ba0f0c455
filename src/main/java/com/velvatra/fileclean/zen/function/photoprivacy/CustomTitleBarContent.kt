/*
 * A composable callable that draws the activity's CustomTitleBar, passing the stored title
 * resource id and back-click handler each time it is invoked.
 */
package com.velvatra.fileclean.zen.function.photoprivacy

import androidx.compose.runtime.Composable
import kotlin.Unit

internal class CustomTitleBarContent(
  private val activity: ZFPhotoPrivacyActivity,
  private val titleResId: Int,
  private val onBackClickListener: () -> Unit,
) {
  @Composable
  operator fun invoke() {
    activity.CustomTitleBar(
      title = titleResId,
      onBack = onBackClickListener,
    )
  }
}
