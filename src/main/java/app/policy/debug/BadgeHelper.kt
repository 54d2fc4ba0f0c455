package app.policy.debug

import android.app.Notification
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

/**
 * The launcher badge of the recall's heads-up loop (RecallHeadsUpLoopHandler), for the launchers
 * that keep a badge count of their own. Each send answers whether the launcher took it.
 */
object BadgeHelper {
    /** The QQ launchers, told through their shortcut broadcast. */
    val qlauncherPackages = arrayOf(
        "com.tencent.qlauncher", "com.tencent.qlauncher.lite", "com.tencent.launcher", "com.tencent.qqlauncher"
    )

    private fun callProvider(context: Context, uri: String, method: String, extras: Bundle): Boolean = try {
        context.contentResolver.call(Uri.parse(uri), method, null, extras)
        true
    } catch (_: Exception) {
        false
    }

    private fun badgeExtras(context: Context, count: Int, className: String?) = Bundle().apply {
        putString("package", context.packageName)
        putString("class", className)
        putInt("badgenumber", count)
    }

    fun sendHuaweiBadge(context: Context, count: Int, className: String?): Boolean =
        callProvider(context, "content://com.huawei.android.launcher.settings/badge/", "change_badge", badgeExtras(context, count, className))

    fun sendLenovoBadge(context: Context, count: Int, className: String?): Boolean =
        callProvider(context, "content://com.android.badge/badge", "setAppBadgeCount", badgeExtras(context, count, className))

    /** MIUI reads the count from the notification itself (its extraNotification). */
    fun sendXiaomiBadge(context: Context, count: Int, className: String?, notification: Notification) {
        try {
            val extra = notification.javaClass.getDeclaredField("extraNotification").get(notification)
            extra.javaClass.getDeclaredMethod("setMessageCount", Int::class.javaPrimitiveType).invoke(extra, count)
        } catch (_: Exception) {
        }
    }

    fun sendHtcBadge(count: Int, context: Context): Boolean = try {
        val intent = Intent("com.htc.launcher.action.UPDATE_SHORTCUT")
        intent.putExtra("packagename", context.packageName)
        intent.putExtra("count", count)
        context.sendBroadcast(intent)
        true
    } catch (_: Exception) {
        false
    }

    fun sendSonyBadge(context: Context, count: Int, className: String?): Boolean = try {
        val values = ContentValues()
        values.put("badge_count", count)
        values.put("package_name", context.packageName)
        values.put("activity_name", className)
        context.contentResolver.insert(Uri.parse("content://com.sonymobile.home.resourceprovider/badge"), values) != null
    } catch (_: Exception) {
        false
    }
}
