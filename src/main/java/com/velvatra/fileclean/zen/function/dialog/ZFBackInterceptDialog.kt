/*
 * Shows a dialog that the user cannot cancel, with two tappable areas. Each area dismisses the
 * dialog and then runs its caller-supplied callback, if one is set. onCreate reads a source and
 * two flags from the fragment arguments and logs a show event that carries them. initView
 * uppercases the texts and wires the taps. When the host is an Activity and isAdsAllowed approves
 * the key, it also requests a native ad for the frame; otherwise it passes the frame to
 * EventFacade.hide.
 */
package com.velvatra.fileclean.zen.function.dialog

import adsapi.AdHolder
import adsapi.AdProvider
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.bumptech.glide.isAdsAllowed
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.ads.AdsLoaderControl
import com.velvatra.fileclean.zen.function.ads.NativeStyle
import com.velvatra.fileclean.zen.function.base.BaseDialogFragment
import com.velvatra.fileclean.zen.function.base.BaseViewModel
import app.ui.binding.BackInterceptBinding
import java.util.Locale
import kotlinx.reflect.full.EventFacade

class ZFBackInterceptDialog : BaseDialogFragment<BaseViewModel>() {
    val binding: BackInterceptBinding by lazy {
        DataBindingUtil.inflate<BackInterceptBinding>(
            layoutInflater, R.layout.bk, null, false
        )
    }
    /**
     * Runs after dismiss when the container is tapped; if it is null, the tap only closes the
     * dialog.
     */
    var exitButton: (() -> Unit)? = null
    /**
     * Runs after dismiss when the subtitle is tapped; if it is null, the tap only closes the
     * dialog.
     */
    var secondaryAction: (() -> Unit)? = null
    var source: String = ""
    var isFromRecall: Boolean = false
    var isFromRecommend: Boolean = false

    /**
     * Sends the current field values, so calls made before onCreate reads the arguments carry the
     * defaults: an empty source and false flags.
     */
    fun logEvent(eventName: String) {
        EventFacade.track(
            null, eventName, mapOf<String, Any>(
                "source" to source,
                "from_recall" to isFromRecall,
                "from_finish" to isFromRecommend,
            )
        )
    }

    override fun initView() {
        // Uppercasing uses the device's default locale, so the same string can uppercase
        // differently from one locale to another.
        binding.subtitle.text = getString(R.string.q3).uppercase(Locale.getDefault())
        binding.title.text = getString(R.string.n6).uppercase(Locale.getDefault())

        binding.container.setOnClickListener {
            dismiss()
            exitButton?.invoke()
        }

        binding.subtitle.setOnClickListener {
            dismiss()
            secondaryAction?.invoke()
        }

        (context as? Activity)?.let { ctx ->
            if (isAdsAllowed(ctx, "main_quit_function_native_express")) {
                EventFacade.show(binding.frame)
                // The callback gets the loaded result. The ad view is added to the frame only when
                // the taken holder's view is non-null; otherwise the frame is hidden.
                AdsLoaderControl.instance.showNativeAd(ctx,
                    "main_quit_function_native_express",
                    NativeStyle.CUSTOM_WHITE_BIG) { ad ->
                    val holder = (ad as AdProvider?)?.takeAd() as AdHolder?
                    if (holder?.view != null) {
                        binding.frame.addView(((ad as AdProvider).takeAd() as AdHolder).view)
                        EventFacade.hide(binding.animation)
                    } else {
                        EventFacade.hide(binding.frame)
                    }
                }
            } else {
                EventFacade.hide(binding.frame)
            }
        }
    }

    override fun configureDialog(dialog: Dialog) {
        // Together with isCancelable = false in onCreate, this leaves the two tap handlers as the
        // only way to close the dialog.
        dialog.setCanceledOnTouchOutside(false)
    }

    override fun createContentView(): View = binding.root

    override fun initData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments, no show event is logged and the fields keep their defaults.
        arguments?.let { bundle ->
            isFromRecall = bundle.getBoolean("key_is_from_recall", false)
            isFromRecommend = bundle.getBoolean("key_is_from_recommend", false)
            source = bundle.getString("key_source", "")
            logEvent("event_clean_cancel_dialog_show")
        }
        isCancelable = false
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The flag is only written into outState here; nothing in this class reads it back.
        outState.putBoolean("key_activity_is_from_restore", true)
        super.onSaveInstanceState(outState)
    }
}
