/*
 * Runs the photo privacy delete flow. When invoked with a non-empty selection, it logs two
 * tracking events, inflates a non-cancelable dialog whose texts include the selected count, and
 * wires two of its views through DialogClickHandler together with the dialog. The confirm path
 * logs an event, opens the clean result screen with the count as header, sends PhotoPrivacyOption
 * to the view model and finishes the activity. The count is read from state twice: once when the
 * dialog is built and again on confirm.
 */
package com.velvatra.fileclean.zen.function.photoprivacy

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.State
import androidx.databinding.DataBindingUtil
import appcontext.AppContextHolder
import com.bumptech.glide.AppHelpers
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.base.FunctionType
import com.velvatra.fileclean.zen.function.clean.result.CleanCountHeader
import com.velvatra.fileclean.zen.function.clean.result.CleanResultLauncher
import com.velvatra.fileclean.zen.function.dialog.DialogClickHandler
import app.ui.binding.InfoRowsBinding
import kotlinx.coroutines.ScreenHelpers
import kotlinx.reflect.full.EventFacade
import java.util.Locale

/** Delete action of the photo privacy screen: asks for confirmation, then opens the clean result screen. */
internal class DeleteClickAction(
    private val activity: ZFPhotoPrivacyActivity,
    private val state: State<PhotoPrivacyState>,
) : () -> Unit {
    override fun invoke() {
        // With nothing selected, no event is tracked and no dialog appears.
        if (state.value.selectImageState.isEmpty()) return

        EventFacade.trackEvent("event_file_delete_click", "file_type", FunctionType.PHOTO_PRIVACY.trackSource)
        EventFacade.trackEvent("event_file_delete_dialog_show", "file_type", FunctionType.PHOTO_PRIVACY.trackSource)

        // Snapshot for the label only; for example, with 3 paths selected, thirdText shows "(3)".
        val count = state.value.selectImageState.size
        val cancelAction = View.OnClickListener { onCancelClick(it) }
        val confirmAction = View.OnClickListener { onConfirmClick(activity, state, it) }

        val dialogBinding = DataBindingUtil.inflate<InfoRowsBinding>(
            LayoutInflater.from(activity), R.layout.bl, null, false
        ).apply {
            secondText.text = AppContextHolder.localizedContext.getString(R.string.m9)
            thirdText.text = "($count)"
            // Uppercasing uses the device default locale, not the locale of the localized context
            // the string came from.
            val promptText = AppContextHolder.localizedContext.getString(R.string.eb).uppercase(Locale.getDefault())
            firstText.text = promptText
            fifthText.setText(R.string.d4)
            fourthText.setText(R.string.p_)
        }

        val dialogBuilder = AlertDialog.Builder(activity, R.style.d)
            .setView(dialogBinding.root)
            .setCancelable(false)
        val dialog = dialogBuilder.create()

        // A failure to set the hardware layer is only printed, and the dialog is still built and
        // shown.
        try {
            dialogBinding.root.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // The view held in firstText, which shows the uppercased prompt, gets the cancel listener.
        val deleteButton = dialogBinding.firstText
        ScreenHelpers.addPressFeedback(deleteButton)
        deleteButton.setOnClickListener(DialogClickHandler(cancelAction, dialog, 2))

        val background = dialogBinding.rootLayout
        ScreenHelpers.addPressFeedback(background)
        // The root layout gets the confirm listener; both listeners are wrapped with the dialog.
        background.setOnClickListener(DialogClickHandler(dialog, confirmAction, 3))

        dialog.show()

        // Runs after show(), and the cast assumes the root already has MarginLayoutParams from its
        // parent.
        val dialogContainer = dialogBinding.root.layoutParams as ViewGroup.MarginLayoutParams
        // The same 16 dp inset is applied to the left and right only; the top and bottom stay 0.
        val inset = AppHelpers.dpToPx(16, activity)
        dialogContainer.setMargins(inset, 0, inset, 0)
        dialogBinding.root.layoutParams = dialogContainer
    }

    companion object {
        /**
         * Only logs the cancel event; it does nothing to the dialog itself.
         */
        @JvmStatic fun onCancelClick(view: View) { trackCancelClick(view) }

        private fun trackCancelClick(view: View) {
            EventFacade.trackEvent("event_file_delete_dialog_cancel", "file_type", FunctionType.PHOTO_PRIVACY.trackSource)
        }

        private fun onConfirmClick(activity: ZFPhotoPrivacyActivity, state: State<PhotoPrivacyState>, view: View) {
            EventFacade.trackEvent("event_file_delete_dialog_confirm", "file_type", FunctionType.PHOTO_PRIVACY.trackSource)

            // The count is read again here, so the header reflects the selection at confirm time.
            val headerMsg = CleanCountHeader(state.value.selectImageState.size.toString())
            CleanResultLauncher.launch(
                context = activity,
                functionType = FunctionType.PHOTO_PRIVACY,
                cleanResultHeader = headerMsg,
                isFromRecall = activity.isFromRecall,
                isFromRecommend = activity.isFromRecommend,
                resultStep = 0,
                launchCallBack = {},
            )
            // After launching the result screen, the view model is notified and this activity is
            // closed.
            activity.viewModel.onEvent(PhotoPrivacyOption.INSTANCE)
            activity.finish()
        }
    }
}
