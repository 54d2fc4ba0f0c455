/*
 * Builds and shows a confirmation dialog that cannot be cancelled, from an inflated data-binding
 * layout, and wires its cancel and confirm views to the caller's listeners. The stored
 * had_prompt_delete flag picks one of two setups: either a main-thread countdown handler starts
 * from 5 and the confirm view is disabled, or no countdown runs and thirdText is hidden. The flag
 * and its preference page are handed to the dismiss listener. Margins are set only after show(),
 * because the root view has layout params only once the dialog has attached it.
 */
package com.velvatra.fileclean.zen.function.files.ui

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import appcontext.AppContextHolder
import com.bumptech.glide.AppHelpers
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.dialog.DialogClickHandler
import app.ui.binding.InfoRowsBinding as BlBinding
import kotlin.jvm.internal.Ref
import kotlinx.reflect.full.EventFacade
import kotlinx.coroutines.ScreenHelpers
import policy.PolicyManager
import com.velvatra.fileclean.zen.MApp
import java.util.Locale

object ConfirmDialogUtil {
    @JvmStatic
    fun showConfirmDialog(
        context: Context,
        title: String,
        content: String,
        confirmClickListener: View.OnClickListener,
        cancelClickListener: View.OnClickListener
    ) {
        val inflater = LayoutInflater.from(context)
        val binding = DataBindingUtil.inflate<BlBinding>(inflater, R.layout.bl, null, false)
        // Reads the "library_app" page of the policy store; a missing flag counts as false, so a
        // user without it gets the countdown path.
        val prefs = PolicyManager.getInstance(MApp.instance).getPage("library_app")
        val acceptDelete = prefs.getBoolean("had_prompt_delete", false)
        // The counter is an IntRef so the handler and this method share one mutable value; it
        // starts at 5.
        val delaySeconds = Ref.IntRef()
        delaySeconds.element = 5
        // Bound to the main looper, so its messages run on the UI thread where the binding's views
        // may be changed; it receives the counter, the binding and two string ids.
        val handler: Handler = CountdownHandler(delaySeconds, binding, R.string.e8, R.string.e9, Looper.getMainLooper())
        binding.firstText.setText(AppContextHolder.localizedContext.getString(R.string.eb).uppercase(Locale.getDefault()))
        binding.secondText.setText(AppContextHolder.localizedContext.getString(R.string.e9).uppercase(Locale.getDefault()))
        if (!acceptDelete) {
            // Until a delete has been confirmed once, the confirm button stays disabled during the countdown
            handler.sendEmptyMessage(0)
            binding.rootLayout.setEnabled(false)
        } else {
            // With the flag already set, the confirm view keeps the enabled state it was inflated
            // with.
            EventFacade.hide(binding.thirdText)
        }
        binding.fifthText.setText(title)
        binding.fourthText.setText(content)
        // setCancelable(false) means back presses and taps outside the dialog do not close it.
        val dialog: androidx.appcompat.app.AlertDialog = androidx.appcompat.app.AlertDialog.Builder(context, R.style.d).setView(binding.root as View?).setCancelable(false).create()
        // If the hardware layer cannot be set, the failure is only logged and the dialog still
        // shows.
        try {
            binding.root.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        dialog.setOnDismissListener(PromptDeleteDismissListener(acceptDelete, prefs))
        ScreenHelpers.addPressFeedback(binding.firstText)
        // The two handlers take their arguments in different orders and with different mode
        // values, 4 here and 5 for confirm; keep each pairing as it is.
        binding.firstText.setOnClickListener(DialogClickHandler(cancelClickListener, dialog, 4)) // cancel click listener

        ScreenHelpers.addPressFeedback(binding.rootLayout)
        binding.rootLayout.setOnClickListener(DialogClickHandler(dialog, confirmClickListener, 5)) // confirm click listener

        dialog.show()
        // This must stay after show(), since the root was inflated with no parent and gets layout
        // params only when added to the window; for example, 16 dp becomes 32 px at density 2.
        val layoutParams = binding.root.getLayoutParams() as ViewGroup.MarginLayoutParams
        val margin = AppHelpers.dpToPx(16, context)
        layoutParams.setMargins(margin, 0, margin, 0)
        binding.root.setLayoutParams(layoutParams)
    }
}
