/*
 * Handles clicks on the rate-us screen, with the mode chosen at construction deciding what a click
 * does. Mode 0 reads the rating bar, sends a five-star rating to the Play Store listing of this
 * app's package, and shows a toast for anything lower. Any other mode only closes the screen.
 */
package com.velvatra.fileclean.zen.function.rateus

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import com.velvatra.fileclean.zen.MApp
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.clean.notification.viewmodel.NotificationViewModel
import com.velvatra.fileclean.zen.function.util.FileSizeFormatter
import kotlinx.reflect.full.EventFacade

class RateUsClickListener(
    private val activity: ZFRateUsActivity,
    private val mode: Int,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (mode) {
            // Submit: a five-star rating opens the Play Store page, anything lower shows a message.
            0 -> {
                // The comparison is exact, so a half-star bar value such as 4.5 takes the toast
                // branch.
                if (activity.binding.ratingBar.rating == 5f) {
                    NotificationViewModel.updateClickRemindMoment()
                    val applicationContext: Context? = activity.applicationContext
                    if (applicationContext != null) {
                        val uri = Uri.parse("market://details?id=" + applicationContext.packageName)
                        val intent = Intent("android.intent.action.VIEW", uri)
                        // Pinning the package limits the intent to the Play Store app, and the
                        // catch below absorbs the exception thrown when no activity can handle it.
                        intent.setPackage("com.android.vending")
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        try {
                            activity.startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                } else {
                    FileSizeFormatter.showToast(R.string.g3, MApp.instance)
                }
                // This runs after either branch, so every submit logs the star value before the
                // screen closes.
                EventFacade.trackEvent(
                    "event_praise_guide_click",
                    "star",
                    activity.binding.ratingBar.rating
                )
                activity.finish()
            }

            else -> {
                // Non-submit modes close the screen without logging an event.
                activity.finish()
            }
        }
    }
}
