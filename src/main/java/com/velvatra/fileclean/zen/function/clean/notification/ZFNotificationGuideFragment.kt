/*
 * Shows a guide screen that asks for notification listener access. The view comes from layout c2
 * through a lazy binding that checks its required children. A button opens the system listener
 * settings and then a guide activity. A coroutine tied to the view lifecycle raises a displayed
 * number once per second. The number is held in progress on the fragment, and it only grows.
 */
package com.velvatra.fileclean.zen.function.clean.notification

import android.animation.ValueAnimator
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBindings
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.base.BaseFragment
import com.velvatra.fileclean.zen.function.widget.AnimConfirmTextView
import app.ui.binding.ConfirmDialogBinding
import kotlin.random.Random
import kotlin.random.nextInt
import kotlinx.reflect.full.EventFacade
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import foreground.ScanStateHolder

class ZFNotificationGuideFragment : BaseFragment() {
    companion object {
        /**
         * Records a click event and marks the shared scan state as having opened settings. It then
         * tries to start the listener settings screen. After 200 ms on the fragment's
         * lifecycleScope, it starts the guide activity. The function takes the fragment so it can
         * use that fragment's activity and scope.
         */
        fun openNotificationSettings(fragment: ZFNotificationGuideFragment) {
            EventFacade.track(
                null,
                "event_authority_dialog_click",
                linkedMapOf("authority" to "notification_manage")
            )
            // When instance is null, the flag is not set and the rest still runs.
            ScanStateHolder.instance?.let {
                it.openedSettings = true
            }

            // Failures such as ActivityNotFoundException are caught and printed, so the guide
            // activity is still launched afterward.
            try {
                val intent = Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS)
                fragment.activity?.startActivity(intent)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            fragment.lifecycleScope.launch {
                // The wait puts the guide start after the settings start rather than at the same
                // moment.
                delay(200)
                val intent = Intent(fragment.activity, ZFNotificationAccessGuideActivity::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                }
                fragment.activity?.startActivity(intent)
            }
        }
    }

    /**
     * Built once, on first access, from a view inflated without a parent. The root is cast to
     * LinearLayout and passed, with the count text and confirm button, to ConfirmDialogBinding.
     */
    private val binding: ConfirmDialogBinding by lazy {
        val view = layoutInflater.inflate(R.layout.c2, null, false)
        // Every required child must be present; the id of the first missing one is reported
        var id = R.id.il
        if (ViewBindings.findChildViewById<ImageView>(view, R.id.il) != null) {
            id = R.id.jv
            if (ViewBindings.findChildViewById<TextView>(view, R.id.jv) != null) {
                id = R.id.jw
                if (ViewBindings.findChildViewById<TextView>(view, R.id.jw) != null) {
                    id = R.id.jx
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.jx) != null) {
                        id = R.id.kf
                        if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.kf) != null) {
                            id = R.id.ow
                            val countText = ViewBindings.findChildViewById<TextView>(view, R.id.ow)
                            if (countText != null) {
                                val root = view as LinearLayout
                                id = R.id.sf
                                if (ViewBindings.findChildViewById<TextView>(view, R.id.sf) != null) {
                                    id = R.id.um
                                    val confirmButton =
                                        ViewBindings.findChildViewById<AnimConfirmTextView>(view, R.id.um)
                                    if (confirmButton != null) {
                                        return@lazy ConfirmDialogBinding(root, countText, confirmButton)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // id holds the child checked last. For example, it is R.id.ow when the count text is
        // missing.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Drawn once per fragment instance from 120000 to 130000 inclusive. It lives on the fragment,
     * so it carries over when the view is recreated.
     */
    private var progress = Random.nextInt(120000..130000)
    /**
     * Each tick adds a step between minProgress and maxProgress inclusive. For example, 125000
     * plus 37 gives 125037.
     */
    private val minProgress = 10
    private val maxProgress = 100

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // The inflater and container arguments are ignored. The lazily built root is returned.
        return binding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        (activity as? ZFNotificationCleanActivity)?.binding?.titleLayout?.setTitle(R.string.ks)
        binding.confirmButton.setOnClickListener {
            openNotificationSettings(this)
        }
        // Runs until the view's lifecycleScope is cancelled. Both the isActive check and delay stop the loop
        // on cancellation.
        viewLifecycleOwner.lifecycleScope.launch {
            while (true) {
                if (!isActive) break
                val randomNumberInRange = Random.nextInt(minProgress..maxProgress)
                val from = progress
                progress = from + randomNumberInRange
                // Animates from the old value to the new one over 500 ms, writing each step to
                // titleText. For example, the text counts from 125000 up to 125037.
                ValueAnimator.ofInt(from, progress).apply {
                    duration = 500
                    addUpdateListener {
                        binding.titleText.text = it.animatedValue.toString()
                    }
                    start()
                }
                // The 1000 ms pause is longer than the 500 ms animation, so one count-up finishes
                // before the next starts.
                delay(1000)
            }
        }
    }
}
