/*
 * Does the same as ImageItemTitleDateAction: each call sends a DatePathEvent for the stored date
 * to the view model.
 */
package com.velvatra.fileclean.zen.function.photoprivacy

import kotlin.Unit

internal class ImageItemTitleDateAction2(
  private val activity: ZFPhotoPrivacyActivity,
  private val date: String,
) : () -> Unit {
  override fun invoke() {
    activity.viewModel.onEvent(DatePathEvent(date))
  }
}
