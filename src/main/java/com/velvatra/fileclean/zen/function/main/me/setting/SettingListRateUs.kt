/*
 * Click handler that records an analytics event and then shows the rate-us dialog through
 * RateUsLauncher, passing "settings" as the source tag.
 */
package com.velvatra.fileclean.zen.function.main.me.setting

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.velvatra.fileclean.zen.function.rateus.RateUsDialogFragment
import kotlinx.reflect.full.EventFacade
import rating.RateUsLauncher

class SettingListRateUs(
    private val settingPage: SettingPage,
    private val context: Context,
) : () -> Unit {

    override fun invoke() {
        EventFacade.trackEvent("event_rate_us_click")
        // With a context that is not a FragmentActivity, this is null and nothing is shown after
        // the event.
        val activity = context as? FragmentActivity
        activity?.supportFragmentManager?.let {
            // Ensures the dialog class is initialised before it is shown.
            RateUsDialogFragment.NO_STYLE
            RateUsLauncher.show(it, "settings")
        }
    }
}
