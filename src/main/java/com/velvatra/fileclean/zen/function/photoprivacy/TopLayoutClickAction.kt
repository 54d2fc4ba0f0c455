/*
 * Click callback that sends the PhotoPrivacyFunction singleton to the view model.
 */
package com.velvatra.fileclean.zen.function.photoprivacy

class TopLayoutClickAction(private val activity: ZFPhotoPrivacyActivity) : () -> Unit {
    override fun invoke() {
        activity.viewModel.onEvent(PhotoPrivacyFunction.INSTANCE)
    }
}
