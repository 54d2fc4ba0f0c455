/*
 * Does the same as ImageItemToggleAction: each call sends ToggleSelect with the medium's path to
 * the activity's view model.
 */
package com.velvatra.fileclean.zen.function.photoprivacy

import com.velvatra.fileclean.zen.function.files.core.models.Medium
import kotlin.Unit

internal class ImageItemToggleAction2(
  private val activity: ZFPhotoPrivacyActivity,
  private val medium: Medium,
) : () -> Unit {
  override fun invoke() {
    activity.viewModel.onEvent(ToggleSelect(medium.path))
  }
}
