/*
 * Click handler that records an analytics event and then shows the UMP privacy options form. The
 * form is shown only when the context is a FragmentActivity; for any other context the call ends
 * after the event is tracked.
 */
package com.velvatra.fileclean.zen.function.main.me.setting

import android.content.Context
import androidx.compose.ui.text.input.b4AeJMLsxfO
import androidx.fragment.app.FragmentActivity
import com.google.android.ump.UserMessagingPlatform
import consent.ConsentHelper
import consent.ConsentResultHandler
import consent.PrivacyFormDismissedListener
import kotlinx.reflect.full.EventFacade

class SettingListConsent(
    private val settingPage: SettingPage,
    private val context: Context,
) : () -> Unit {

    override fun invoke() {
        EventFacade.trackEvent("event_setting_ump_click")
        (context as? FragmentActivity)?.let {
            val consentHelper = ConsentHelper.getInstance(it)
            val callback = b4AeJMLsxfO()
            // Taken before the form opens, so the dismissed listener receives the time at which
            // the request started.
            val requestTime = System.currentTimeMillis()
            val resultHandler = ConsentResultHandler(consentHelper, callback)
            UserMessagingPlatform.showPrivacyOptionsForm(
                it,
                PrivacyFormDismissedListener(consentHelper, requestTime, resultHandler)
            )
        }
    }
}
