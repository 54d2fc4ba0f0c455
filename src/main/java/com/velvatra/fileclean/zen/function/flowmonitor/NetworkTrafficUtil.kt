/*
 * Turns NetworkStatsManager summary queries into device byte totals and supplies the local time
 * bounds they use. networkStatsManager starts null, and until it holds a manager the traffic
 * totals return -1. Every window runs from local midnight, or from the start of the month, up to
 * the current time.
 */
package com.velvatra.fileclean.zen.function.flowmonitor

import android.app.usage.NetworkStatsManager
import android.content.Context
import android.net.ConnectivityManager
import android.telephony.TelephonyManager
import com.velvatra.fileclean.zen.MApp
import java.util.Calendar

object NetworkTrafficUtil {

    @JvmField
    val appContext: MApp = MApp.instance

    @JvmField
    var networkStatsManager: NetworkStatsManager? = null

    /**
     * The six-argument set keeps the date and clears hour, minute and second, and then the day
     * moves to the first of the month. For example, the 15th at 14:30:20 becomes the 1st at
     * 00:00:00 of the same month.
     */
    fun monthStartMillis(): Long {
        val cal = Calendar.getInstance()
        cal[cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), 0, 0] = 0
        cal[Calendar.DAY_OF_MONTH] = cal.getActualMinimum(Calendar.DAY_OF_MONTH)
        return cal.timeInMillis
    }

    fun dayStartMillis(): Long {
        val cal = Calendar.getInstance()
        cal[Calendar.HOUR_OF_DAY] = 0
        cal[Calendar.SECOND] = 0
        cal[Calendar.MINUTE] = 0
        cal[Calendar.MILLISECOND] = 0
        return cal.timeInMillis
    }

    /**
     * Wi-Fi bytes in both directions since midnight. It returns -1 when there is no manager or the
     * query throws.
     */
    fun getWifiTraffic(): Long {
        if (networkStatsManager == null) {
            return -1
        }
        return try {
            val bucket = networkStatsManager?.querySummaryForDevice(
                ConnectivityManager.TYPE_WIFI,
                "",
                dayStartMillis(),
                System.currentTimeMillis()
            )
            (bucket!!.rxBytes + bucket.txBytes)
        } catch (e: Exception) {
            -1
        }
    }

    /**
     * Works the same way as getWifiTraffic, but for mobile data, scoped by the subscriber id.
     */
    fun getMobileTraffic(context: Context): Long {
        if (networkStatsManager == null) {
            return -1
        }
        return try {
            val bucket = networkStatsManager?.querySummaryForDevice(
                ConnectivityManager.TYPE_MOBILE,
                getSubscriberId(ConnectivityManager.TYPE_MOBILE, context),
                dayStartMillis(),
                System.currentTimeMillis()
            )
            (bucket!!.rxBytes + bucket.txBytes)
        } catch (e: Exception) {
            -1
        }
    }

    // Only mobile networks are queried with a subscriber id
    fun getSubscriberId(type: Int, context: Context): String? {
        // Any other type returns null without touching telephony. A throw from reading the id,
        // such as a missing permission, also yields null.
        if (type == ConnectivityManager.TYPE_MOBILE) {
            try {
                val tmgr = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                return tmgr.subscriberId
            } catch (e: Throwable) {
                e.printStackTrace()
            }
            return null
        }
        return null
    }
}
