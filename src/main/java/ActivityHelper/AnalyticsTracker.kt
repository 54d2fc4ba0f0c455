package ActivityHelper

import android.content.Context
import android.content.Intent
import kotlinx.reflect.full.EventFacade

/**
 * Opens the clean page (junk, WhatsApp or TikTok, told apart by clean_type: 1, 3, 2) for the
 * feature router. The page is named by class, so this opener does not wait for it to compile.
 */
object AnalyticsTracker {
    /**
     * The merged opener is named with a kind, as AnalyticsTracker(9, 0) (kind 9 opens the
     * permission manager, whose companion holds it); every kind is this one object.
     */
    operator fun invoke(kind: Int, unused: Int): AnalyticsTracker = this

    fun openCleanPage(ctx: Context, cleanType: Int, isFromRecall: Boolean, isFromRecommend: Boolean) {
        val intent = Intent().setClassName(ctx, "com.velvatra.fileclean.zen.function.clean.ZFCleanActivity")
        intent.putExtra("clean_type", cleanType)
        intent.putExtra("key_is_from_recall", isFromRecall)
        intent.putExtra("key_is_from_recommend", isFromRecommend)
        ctx.startActivity(intent)
    }

    /** Reports a tap on a clean page's button when it has nothing to clean. */
    fun handleResultClick(ctx: Context) {
        EventFacade.track(ctx, "event_scan_result_empty_click", emptyMap<String, Any>())
    }
}
