/*
 * A composable callable that renders a date header by passing its stored date string to the
 * activity's ImageItemTitle.
 */
package com.velvatra.fileclean.zen.function.photoprivacy

import androidx.compose.runtime.Composable

internal class ImageItemTitleContent(
  private val activity: ZFPhotoPrivacyActivity,
  private val date: String,
) {
  @Composable
  operator fun invoke() {
    activity.ImageItemTitle(date)
  }
}
