/*
 * Routes each click from the views it is attached to into one screen action, chosen by the integer
 * given at construction and applied to the object stored with it. The when block casts that object
 * to the class the chosen action expects. It then closes a screen, logs a result click and either
 * cleans or leaves, opens system settings or the store page, or turns off the toolbar service.
 * Several branches first log event_scan_result_click with source, from_recall and from_finish read
 * from the host activity. No state is kept between clicks beyond the two constructor values.
 */
package com.applovin.mediation.nativeAds

import ActivityHelper.AnalyticsTracker
// import app.media.ThumbnailFetcher
import com.velvatra.fileclean.zen.MApp
// import inputfield.ClearTextFieldHolder
// import inputfield.IconActionHolder
// import inputfield.PasswordFieldHolder
import navigation.FragmentNavigator
import app.cytavik.prefs.AnalyticsEvent
import app.cytavik.prefs.MpspPreferences
import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.base.BaseTaskActivity
import com.velvatra.fileclean.zen.function.base.FunctionType
import com.velvatra.fileclean.zen.function.clean.ZFCleanActivity
import com.velvatra.fileclean.zen.function.clean.garbage.ZFGarbageDisplayFragment
import com.velvatra.fileclean.zen.function.clean.notification.ZFNotificationCleanActivity
import com.velvatra.fileclean.zen.function.clean.notification.ZFNotificationDetailsFragment
import com.velvatra.fileclean.zen.function.clean.notification.ZFNotificationGuideFragment
import com.velvatra.fileclean.zen.function.clean.notification.viewmodel.NotificationViewModel
import com.velvatra.fileclean.zen.function.clean.tiktok.ZFTikTokCleanDisplayFragment
import com.velvatra.fileclean.zen.function.clean.whatsapp.ZFWhatsAppDisplayFragment
import com.velvatra.fileclean.zen.function.dialog.BaseDialog
import com.velvatra.fileclean.zen.function.dialog.ZFNotificationPermissionDialog
import com.velvatra.fileclean.zen.function.main.ZFOpenNotificationActivity
import com.velvatra.fileclean.zen.function.notificationbar.ZFNotificationToolbarActivity
// import com.velvatra.fileclean.zen.function.photoprivacy.ZFPhotoPrivacyActivity
import com.velvatra.fileclean.zen.function.rateus.RateUsDialogFragment
import com.velvatra.fileclean.zen.function.service.ZenFileService
import com.velvatra.fileclean.zen.function.util.NotificationSpHolder
import com.velvatra.fileclean.zen.function.util.FileSizeFormatter
import com.velvatra.fileclean.zen.function.web.ZFCommonWebActivity
import com.inmobi.media.O6
import com.inmobi.media.k2
import com.inmobi.media.o8
import java.util.HashMap

/**
 * Shared click listener; [actionId] selects which action runs on [target].
 */
class c1be4xt04OPwGrSUP(@JvmField val target: Any, @JvmField val actionId: Int) :
    View.OnClickListener {
    /**
     * The clicked view is used only for its context in branches 2, 6 and 7, and is passed on
     * unchanged in branches 18 and 19 and the default branch.
     */
    override fun onClick(view: View) {
        val allMediaBtn = target
        val retryForGif = actionId
        // Each branch casts target to one fixed type, so a listener must be built with the
        // actionId that matches its target's class; a mismatched pair throws ClassCastException on
        // the first click.
        // Kinds that wait in comments: 0 (AppLovin's own click handling of its native ad view, which
        // the stand-in doesn't have), 8 (BaseDialog.canProceed and proceed, which no dialog
        // declares), 12 (ZFPhotoPrivacyActivity), 15 to 17
        // (inputfield.*).
        when (retryForGif) {
            // 0 -> MaxNativeAdView.da21XNSEkg5c(allMediaBtn as MaxNativeAd, view)
            1 -> (allMediaBtn as ZFCleanActivity).onBackPressed()
            // Garbage result page: a null context from a detached fragment, or a host that is not
            // a BaseTaskActivity, both make taskActivity null, which skips logging, but the
            // clean-or-leave choice below still runs.
            2 -> {
                val professionalActivity = allMediaBtn as ZFGarbageDisplayFragment
                val hostContext = professionalActivity.context
                val taskActivity = if (hostContext is BaseTaskActivity) hostContext
                else null

                if (taskActivity != null) {
                    // linkedMapOf keeps insertion order, so this map iterates as source,
                    // from_recall, from_finish, unlike the plain HashMaps built in the later
                    // branches.
                    val allMedia = linkedMapOf<String, Any?>(
                        "source" to taskActivity.currentFunctionType().trackSource,
                        "from_recall" to taskActivity.isFromRecall,
                        "from_finish" to taskActivity.isFromRecommend,

                        )
                    // Unlike branches 4, 6 and 7, which pass null, this call passes the fragment's
                    // context as the first argument.
                    kotlinx.reflect.full.EventFacade.track(
                        professionalActivity.context,
                        "event_scan_result_click",
                        allMedia
                    )
                }

                // When shouldShowTip is false the view model cleans and the click ends. When it is
                // true, AnalyticsTracker.handleResultClick runs with the view's context before
                // FragmentNavigator.leave is called on the fragment.
                if (!professionalActivity.shouldShowTip()) {
                    professionalActivity.viewModel.clean()
                    return
                } else {
                    AnalyticsTracker.handleResultClick(view.context)

                    FragmentNavigator.leave(professionalActivity)

                }
                return

            }
            3 -> (allMediaBtn as ZFNotificationCleanActivity).onBackPressed()
            4 -> {
                // Notification details: the event is logged only when the host activity is
                // ZFNotificationCleanActivity, and its source is the fixed NOTIFY_CLEAN value
                // rather than a value read from the activity.
                val zFNotificationDetailsFragment = allMediaBtn as ZFNotificationDetailsFragment
                if (zFNotificationDetailsFragment.activity is ZFNotificationCleanActivity) {
                    // The cast to Map<String, Any> further down is unchecked at runtime, so it
                    // does not test the stored values for null.
                    val hashMap = HashMap<String, Any?>()
                    hashMap.put(
                        "source", FunctionType.NOTIFY_CLEAN.trackSource
                    )
                    hashMap.put(
                        "from_recall", (zFNotificationDetailsFragment.activity as
                                ZFNotificationCleanActivity).isFromRecall
                    )
                    hashMap.put(
                        "from_finish", (zFNotificationDetailsFragment.activity as
                                ZFNotificationCleanActivity).isFromRecommend
                    )
                    kotlinx.reflect.full.EventFacade.track(
                        null,
                        "event_scan_result_click", hashMap as
                                Map<String, Any>
                    )
                }
                // Cleaning runs whether or not the event was logged; with a null activity the is
                // check simply fails and execution continues here.
                zFNotificationDetailsFragment.viewModel.cleanAllCleanableNotification()

                // The finish flag is set after the view model call on every click, whatever the
                // host activity.
                zFNotificationDetailsFragment.viewModel.notificationLiveData.setValue(true)
                return
            }
            5 -> ZFNotificationGuideFragment.openNotificationSettings(allMediaBtn as ZFNotificationGuideFragment)
            6 -> {
                // TikTok page: logging needs a ZFCleanActivity host, and the source comes from
                // that activity's currentFunctionType, so it follows whichever function the
                // activity is currently running.
                val zFTikTokCleanDisplayFragment = allMediaBtn as ZFTikTokCleanDisplayFragment
                if (zFTikTokCleanDisplayFragment.activity is ZFCleanActivity) {
                    val hashMap2 = HashMap<String, Any?>()
                    hashMap2.put(
                        "source", (zFTikTokCleanDisplayFragment.activity as
                                ZFCleanActivity).currentFunctionType().trackSource
                    )
                    hashMap2.put(
                        "from_recall", (zFTikTokCleanDisplayFragment.activity as
                                ZFCleanActivity).isFromRecall
                    )
                    hashMap2.put(
                        "from_finish", (zFTikTokCleanDisplayFragment.activity as
                                ZFCleanActivity).isFromRecommend
                    )
                    kotlinx.reflect.full.EventFacade.track(
                        null,
                        "event_scan_result_click", hashMap2 as
                                Map<String, Any>
                    )
                }

                // Example: totalSize 0 with a verified MApp gives true and leaves the page;
                // totalSize 0 while unverified, or any positive size such as 2048, gives false and
                // cleans.
                var shouldShowTip: Boolean
                // The prompt is shown only when the scan found nothing and the user is verified,
                // as on the WhatsApp page; otherwise the view model cleans.
                if (zFTikTokCleanDisplayFragment.viewModel.totalSize <= 0L && MApp.instance.isVerified) {
                    shouldShowTip = true
                } else shouldShowTip = false
                if (shouldShowTip) {
                    AnalyticsTracker.handleResultClick(view.context)

                    FragmentNavigator.leave(zFTikTokCleanDisplayFragment)

                } else zFTikTokCleanDisplayFragment.viewModel.clean()

                return

            }
            7 -> {
                // WhatsApp page: it uses the same logging and clean-or-leave flow as the TikTok
                // branch, but the choice comes from the fragment's own shouldShowPrompt.
                val zFWhatsAppDisplayFragment = allMediaBtn as ZFWhatsAppDisplayFragment
                if (zFWhatsAppDisplayFragment.activity is ZFCleanActivity) {
                    val hashMap3 = HashMap<String, Any?>()
                    hashMap3.put(
                        "source", (zFWhatsAppDisplayFragment.activity as
                                ZFCleanActivity).currentFunctionType().trackSource
                    )
                    hashMap3.put(
                        "from_recall", (zFWhatsAppDisplayFragment.activity as
                                ZFCleanActivity).isFromRecall
                    )
                    hashMap3.put(
                        "from_finish", (zFWhatsAppDisplayFragment.activity as ZFCleanActivity)
                            .isFromRecommend
                    )
                    kotlinx.reflect.full.EventFacade.track(
                        null,
                        "event_scan_result_click",
                        hashMap3 as Map<String, Any>
                    )
                }
                if (zFWhatsAppDisplayFragment.shouldShowPrompt()) {
                    AnalyticsTracker.handleResultClick(view.context)

                    FragmentNavigator.leave(zFWhatsAppDisplayFragment)

                } else zFWhatsAppDisplayFragment.viewModel.clean()

                return

            }
            // 8 -> {
            //     val baseDialog = allMediaBtn as BaseDialog
            //     // proceed runs only when canProceed allows it; otherwise the click does nothing.
            //     if (baseDialog.canProceed()) {
            //         baseDialog.proceed()
            //     }
            //     return
            // }
            9 -> {
                // The allow-click event is logged first, so it is counted even when the activity
                // is gone or the settings intent cannot be started.
                val zFNotificationPermissionDialog = allMediaBtn as ZFNotificationPermissionDialog
                kotlinx.reflect.full.EventFacade.trackEvent(
                    "event_notifications_guide_allow_click"
                )
                // The application info is taken from the dialog's activity and handed to
                // buildNotificationSettingsIntent below to build the settings intent.
                val applicationInfo =
                    zFNotificationPermissionDialog.requireActivity().applicationInfo
                val activity = zFNotificationPermissionDialog.activity
                // With no activity, or when buildNotificationSettingsIntent returns null, nothing
                // is started, but the dialog is still dismissed after this block.
                if (activity != null) {
                    try {
                        val settingsIntent =
                            zFNotificationPermissionDialog.buildNotificationSettingsIntent(applicationInfo)
                        if (settingsIntent != null) {
                            // startActivities stacks the intents in array order, so
                            // ZFOpenNotificationActivity is placed above the settings screen. Its
                            // click in branch 10 finishes it and reveals the settings screen
                            // beneath.
                            activity.startActivities(
                                arrayOf(
                                    settingsIntent,
                                    Intent(activity, ZFOpenNotificationActivity::class.java)
                                )
                            )
                        }

                    } catch (ex: Exception) {
                    }
                }

                // dismissAllowingStateLoss does not throw if the fragment state has already been
                // saved, which can happen right after another activity was started. Any exception
                // from building or starting the intents is caught above, so the dismiss still
                // runs.
                zFNotificationPermissionDialog.dismissAllowingStateLoss()
                return
            }
            10 -> {
                val zFOpenNotificationActivity = allMediaBtn as ZFOpenNotificationActivity
                zFOpenNotificationActivity.finish()
                return
            }
            11 -> {
                // Turning the toolbar off happens in a fixed order: stop ZenFileService, store
                // user_set_notification_toolbar as false through the AnalyticsEvent wrapper and
                // commit, and finally set the activity's toolbarEnabled value to false.
                val zFNotificationToolbarActivity = allMediaBtn as ZFNotificationToolbarActivity
                val app = MApp.instance
                val serviceIntent = Intent(app, ZenFileService::class.java)
                MApp.instance.stopService(serviceIntent)
                // The store is read from NotificationSpHolder.sp each time this branch runs, not
                // cached in the listener.
                val store = NotificationSpHolder.sp.value
                val editor = AnalyticsEvent(store)
                editor.putBoolean("user_set_notification_toolbar", false)
                editor.commit()
                zFNotificationToolbarActivity.toolbarEnabled.value = false
                return
            }
            // 12 -> {
            //     ZFPhotoPrivacyActivity.bindAlbumData((allMediaBtn as ZFPhotoPrivacyActivity?)!!)
            //     return
            // }
            13 -> {
                // Only an exact 5.0 rating opens the store. Any other value, for example 4.5 or
                // 0.0, shows the R.string.g3 toast instead. In both cases the rating is logged and
                // the dialog is dismissed.
                val set_default_user_first_language = allMediaBtn as RateUsDialogFragment
                if (set_default_user_first_language.binding.ratingBar.getRating() == 5.0f) {
                    // updateClickRemindMoment is called on the class before the context check, so
                    // it runs even when the dialog has no context.
                    NotificationViewModel.updateClickRemindMoment()
                    val hostContext = set_default_user_first_language.context
                    val context = if (hostContext != null) hostContext.applicationContext
                    else null

                    if (context != null) {
                        // The market URI carries this app's own package name, and the intent is
                        // limited to the com.android.vending package. If no activity can handle
                        // it, startActivity throws and the exception is only printed, so the flow
                        // continues to logging and dismissal.
                        val uri = Uri.parse(
                            "market://details?id=" + context.packageName
                        )
                        val intent = Intent(
                            "android.intent.action.VIEW", uri
                        )
                        intent.`package` = "com.android.vending"
                        intent.addFlags(268435456)
                        try {
                            set_default_user_first_language.startActivity(intent)
                        } catch (exception: Exception) {
                            exception.printStackTrace()
                        }
                    }

                } else FileSizeFormatter.showToast(
                    R.string.g3, MApp.instance
                )


                // The star value is read from the rating bar again for the event, so both the 5.0
                // case and the toast case report the rating.
                val loc2 = set_default_user_first_language.binding
                kotlinx.reflect.full.EventFacade.trackEvent(
                    "event_praise_guide_click", "star", loc2.ratingBar.getRating()
                )
                set_default_user_first_language.dismissAllowingStateLoss()
                return
            }
            14 -> (allMediaBtn as ZFCommonWebActivity).finish()
            // 15 -> {
            //     val passwordFieldHolder = allMediaBtn as ClearTextFieldHolder
            //     val etPassword: EditText? = passwordFieldHolder.etPassword
            //     // With no password field, nothing is cleared and invalidateSize is not called.
            //     if (etPassword != null) {
            //         val text: Editable? = etPassword.text
            //         if (text != null) text.clear()
            //         passwordFieldHolder.invalidateSize()
            //     }
            //     return
            // }
            // 16 -> {
            //     (allMediaBtn as IconActionHolder).performAction()
            //     return
            // }
            // 17 -> {
            //     val passwordFieldHolder2 = allMediaBtn as PasswordFieldHolder
            //     val tvNumPassword: TextView? = passwordFieldHolder2.tvNumPassword
            //     if (tvNumPassword != null) {
            //         // The selection end is read before the transformation method changes, so the
            //         // cursor can be put back afterwards; with the cursor after 4 characters it
            //         // stays after 4. A negative value means no selection, so nothing is restored.
            //         val selectionEnd = tvNumPassword.getSelectionEnd()
            //         // Masked text becomes plain, and any other state, including plain, becomes
            //         // masked, so each click flips the field.
            //         if (passwordFieldHolder2.tvNumPassword != null && passwordFieldHolder2.tvNumPassword!!
            //                 .transformationMethod is PasswordTransformationMethod
            //         ) passwordFieldHolder2.tvNumPassword!!
            //             .transformationMethod = null
            //         else passwordFieldHolder2.tvNumPassword!!.transformationMethod =
            //             PasswordTransformationMethod.getInstance()
            //         if (selectionEnd >= 0) passwordFieldHolder2.tvNumPassword!!
            //             .setSelection(selectionEnd)
            //         passwordFieldHolder2.invalidateSize()
            //     }
            //     return
            // }
            18 -> O6.a(target as O6, view)
            // Ids 18 and 19, and every id not matched above, including negative ones, pass the
            // target and the view to the static a function of O6, k2 or o8. Any unmatched id
            // therefore requires an o8 target, or the cast throws.
            19 -> k2.a(target as k2, view)
            else -> o8.a(target as o8, view)
        }
        return
    }
}
