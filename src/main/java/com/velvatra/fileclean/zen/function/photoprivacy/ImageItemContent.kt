/*
 * A composable callable that renders one medium through the activity's ImageItem, along with
 * whether that medium is shown as selected.
 */
package com.velvatra.fileclean.zen.function.photoprivacy

import androidx.compose.runtime.Composable
import com.velvatra.fileclean.zen.function.files.core.models.Medium

internal class ImageItemContent(
  private val activity: ZFPhotoPrivacyActivity,
  private val medium: Medium,
  private val hasSelect: Boolean,
) {
  @Composable
  operator fun invoke() {
    // The selected flag is a val fixed at construction, so showing a different selection state
    // requires a new instance.
    activity.ImageItem(
      medium = medium,
      selected = hasSelect,
    )
  }
}
