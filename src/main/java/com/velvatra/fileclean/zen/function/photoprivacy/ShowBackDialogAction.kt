/*
 * A callback that asks the activity to show its back dialog each time it is invoked.
 */
package com.velvatra.fileclean.zen.function.photoprivacy

import kotlin.Unit

internal class ShowBackDialogAction(
  private val activity: ZFPhotoPrivacyActivity,
) : () -> Unit {
  override fun invoke() {
    activity.showBackDialog()
  }
}
