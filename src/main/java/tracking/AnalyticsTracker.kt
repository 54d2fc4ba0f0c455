package tracking

import android.app.Activity
import kotlinx.reflect.full.c1be4xt04OPwGrSUP

/** Reports that a page is left (back, cancel, refused permission) just before it finishes. */
object AnalyticsTracker {
    @JvmStatic
    fun recordBackCall(activity: Activity) {
        c1be4xt04OPwGrSUP.Z0KDbdsBvO9("event_page_exit", "page", activity.javaClass.simpleName)
    }
}
