package tracking

import android.app.Activity
import kotlinx.reflect.full.EventFacade

/** Reports that a page is left (back, cancel, refused permission) just before it finishes. */
object AnalyticsTracker {
    @JvmStatic
    fun recordBackCall(activity: Activity) {
        EventFacade.trackEvent("event_page_exit", "page", activity.javaClass.simpleName)
    }
}
