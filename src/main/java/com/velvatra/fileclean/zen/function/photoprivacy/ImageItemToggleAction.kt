/*
 * A click handler that asks the activity's view model to toggle selection of one medium,
 * identified only by its path.
 */
package com.velvatra.fileclean.zen.function.photoprivacy

import com.velvatra.fileclean.zen.function.files.core.models.Medium
import kotlin.Unit

internal class ImageItemToggleAction(
  private val activity: ZFPhotoPrivacyActivity,
  private val medium: Medium,
) : () -> Unit {
  override fun invoke() {
    activity.viewModel.onEvent(ToggleSelect(medium.path))
  }
}
