/*
 * A click handler that sends a DatePathEvent for its stored date to the activity's view model.
 */
package com.velvatra.fileclean.zen.function.photoprivacy

import kotlin.Unit

internal class ImageItemTitleDateAction(
  private val activity: ZFPhotoPrivacyActivity,
  private val date: String,
) : () -> Unit {
  override fun invoke() {
    activity.viewModel.onEvent(DatePathEvent(date))
  }
}
