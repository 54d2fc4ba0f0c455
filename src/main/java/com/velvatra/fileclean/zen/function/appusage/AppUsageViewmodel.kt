/*
 * Reads per-app usage statistics from UsageStatsManager for one of four day ranges and publishes
 * the results as Compose state for lists, totals and a chart. refreshData picks the time window
 * from selectedRange, queries on the IO dispatcher and passes the raw stats to mapUsageStats.
 * mapUsageStats merges entries per package, resolves labels and icons and writes the overall
 * totals. refreshData then reorders the top four apps, adds a combined bucket for the rest and
 * posts everything on the main dispatcher. hasUsageAccess probes access with a 24-hour query, and
 * the companion formats durations and opens an app's system details screen.
 */
package com.velvatra.fileclean.zen.function.appusage

import android.app.usage.UsageStats
import android.app.usage.UsageStatsManager
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import foreground.ScanStateHolder
import com.velvatra.fileclean.zen.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.LinkedList
import java.util.TimeZone
import java.util.concurrent.TimeUnit

class AppUsageViewmodel : ViewModel() {

    companion object {
        /**
         * Splits the milliseconds into whole hours, leftover minutes and leftover seconds, then
         * picks a string. For example, 3,780,000 ms is 1 h 3 m and uses R.string.ad with (1, 3).
         * 7,200,000 ms is 2 h 0 m and uses R.string.qa with 2. 45,000 ms has no whole minute but
         * some seconds, so it is rounded up to R.string.qb with 1. Zero or negative input falls
         * through to R.string.qb with 0.
         */
        fun formatDuration(context: Context, usageMills: Long): String {
            val hours = TimeUnit.MILLISECONDS.toHours(usageMills)
            var minutes = TimeUnit.MILLISECONDS.toMinutes(usageMills)
            minutes = (minutes % 60).toLong()
            var secondes = (TimeUnit.MILLISECONDS.toSeconds(usageMills) % 60).toLong()
            if (hours > 0) {
                return if (minutes > 0) {
                    context.getString(R.string.ad, hours, minutes)
                } else {
                    context.getString(R.string.qa, hours)
                }
            } else {
                if (minutes > 0) {
                    return context.getString(R.string.qb, minutes)
                } else if (secondes > 0) {
                    return context.getString(R.string.qb, 1)
                }
            }
            return context.getString(R.string.qb, 0)
        }
        fun openAppSettings(context: Context, packageName: String?) {
            // The flag is set before the activity starts; if ScanStateHolder.instance is null the
            // call skips it.
            ScanStateHolder.instance?.openedSettings = true
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            // A "package" scheme URI makes the details screen target that specific app.
            intent.setData(Uri.fromParts("package", packageName, null))
            intent.setFlags(Intent.FLAG_ACTIVITY_LAUNCHED_FROM_HISTORY)
            context.startActivity(intent)
        }
    }

    /**
     * There are four label ids, matching the four selectedRange branches 0 to 3 handled in
     * refreshData.
     */
    val rangeLabelIds = listOf(
        R.string.pw,
        R.string.qk,
        R.string.gr,
        R.string.gq
    )

    /**
     * refreshData reads this as the range index. Any value outside 0..3 matches no branch, so
     * empty results are published.
     */
    val selectedRange = mutableIntStateOf(0)
    val selectedTab = mutableIntStateOf(0)
    val isLoading = mutableStateOf(false)
    val showPermissionHint = mutableStateOf(false)
    val isFirstLoad = mutableStateOf(true)

    // 排序过后的列表
    val usageSortList = mutableStateOf(listOf<UsageMsg>())

    // topUsageApp 数据
    val topUsageList = mutableStateOf(listOf<UsageMsg>())

    /**
     * Starts with an empty chart list and zero max and timestamp until refreshData replaces it.
     */
    val usageSummary = mutableStateOf(UsageChartMsg(ArrayList(), 0, 0))
    val totalUsageTime = mutableStateOf(0L)
    val totalLaunchCount=mutableStateOf(0L)
    /**
     * Both derived values follow totalUsageTime. For example, 5,400,000 ms gives totalHours 1 and
     * totalMinutes 30, because minutes are taken modulo 60.
     */
    val totalHours: State<Long> = derivedStateOf {
        TimeUnit.MILLISECONDS.toHours(totalUsageTime.value)
    }
    val totalMinutes: State<Int> = derivedStateOf {
        (TimeUnit.MILLISECONDS.toMinutes(totalUsageTime.value).toInt() % 60)
    }
    /**
     * Maps a package name to its (label, icon) pair and is checked in mapUsageStats before asking
     * PackageManager.
     */
    val appInfoCache: MutableMap<String, Pair<String, Drawable?>> = mutableMapOf()
    /**
     * Once hasUsageAccess sees a non-empty query result this becomes true, and later calls return
     * without querying again.
     */
    var usageAccessGranted: Boolean = false

    /**
     * Merges UsageStats by package name. The LinkedHashMap keeps first-seen order. As a side
     * effect, totalUsageTime and totalLaunchCount are written directly, which happens on the IO
     * dispatcher when called from refreshData.
     */
    fun mapUsageStats(context: Context, usageStatsList: List<UsageStats>): ArrayList<UsageMsg> {
        println("mapUseMsg " + usageStatsList.size)
        var useAll: Long = 0
        val usageMap = LinkedHashMap<String, UsageMsg>()
        var totalCount=0L
        for (stats in usageStatsList) {
            var launchCount = 0
            // getAppLaunchCount is not public API, so it is read via reflection
            try {
                // If the method is missing or the call fails, the exception is swallowed and
                // launchCount stays 0 for this entry.
                val getAppLaunchCount = stats.javaClass.getDeclaredMethod("getAppLaunchCount")
                launchCount = getAppLaunchCount.invoke(stats) as Int
            } catch (_: Exception) {
            }
            // The overall totals include every entry, including repeated packages, before merging.
            useAll += stats.totalTimeInForeground
            totalCount+=launchCount
            // The same package can appear in several stats buckets, and those buckets are summed.
            // For example, 30 min plus 45 min gives 75 min, which is reformatted via R.string.ad
            // as 1 h 15 m.
            if (usageMap.containsKey(stats.packageName)) {
                usageMap[stats.packageName]?.apply {
                    useTimes += launchCount
                    usageTime += stats.totalTimeInForeground
                    usageTimeStr = formatDuration(context, usageTime)

                }
            } else {
                //pair(appname,appIcon)
                val appPair: Pair<String, Drawable?> = if (appInfoCache.containsKey(stats.packageName)) {
                    appInfoCache[stats.packageName] as Pair<String, Drawable?>
                } else {
                    // If the package cannot be found, the entry keeps this fallback label and a
                    // null icon.
                    var label = context.getString(R.string.q4)
                    var icon: Drawable? = null
                    val pMg = context.packageManager
                    try {
                        // From Android 13 the flags are passed through the ApplicationInfoFlags
                        // overload instead of a plain int.
                        val ai: ApplicationInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                            pMg.getApplicationInfo(stats.packageName, PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
                            )!!
                        } else {
                            pMg.getApplicationInfo(stats.packageName, PackageManager.GET_META_DATA)
                        }
                        label = pMg.getApplicationLabel(ai).toString()
                        icon = pMg.getApplicationIcon(stats.packageName)
                    } catch (e: PackageManager.NameNotFoundException) {
                        e.printStackTrace()
                        if (icon != null) {
                            appInfoCache[stats.packageName] = Pair(label, icon)
                        }
                    }
                    Pair(label, icon)
                }
                // The last positional argument is the package name.
                usageMap[stats.packageName] = UsageMsg(
                    appName = appPair.first,
                    appIcon = appPair.second,
                    usageTimeStr = formatDuration(context, stats.totalTimeInForeground),
                    usageTime = stats.totalTimeInForeground,
                    useTimes = launchCount,
                    stats.packageName
                )
            }
        }
        totalUsageTime.value = useAll
        totalLaunchCount.value=totalCount
        // Copies the merged entries out in the map's insertion order.
        val useMsgList = ArrayList<UsageMsg>()
        for ((_, uMm) in usageMap) {
            useMsgList.addAll(listOf(uMm))
        }
        return useMsgList
    }

    /**
     * Returns immediately. All work runs in a coroutine, and the state fields change later, on the
     * main dispatcher.
     */
    fun refreshData(context: Context) {
        var usageList = emptyList<UsageMsg>()
        viewModelScope.launch(Dispatchers.IO) {
            when (selectedRange.intValue) {
                0 -> {
                    // "usagestats" is the value of Context.USAGE_STATS_SERVICE.
                    val usageManager = context.getSystemService("usagestats") as UsageStatsManager
                    // Today's window runs from local midnight to 23:59:59.999 of the same day.
                    val t = Calendar.getInstance()
                    val now = System.currentTimeMillis()
                    t.timeZone = TimeZone.getDefault()
                    t.set(Calendar.HOUR_OF_DAY, 0)
                    t.set(Calendar.MINUTE, 0)
                    t.set(Calendar.SECOND, 0)
                    t.set(Calendar.MILLISECOND, 0)
                    val startTime = t.getTimeInMillis()
                    t.set(Calendar.HOUR_OF_DAY, 0x17)
                    t.set(Calendar.MINUTE, 0x3b)
                    t.set(Calendar.SECOND, 0x3b)
                    t.set(Calendar.MILLISECOND, 0x3e7)
                    val currentTime = t.getTimeInMillis()
                    val list = usageManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, startTime, currentTime)
                    usageList = mapUsageStats(context, list)
                }
                1 -> {
                    val usageManager = context.getSystemService("usagestats") as UsageStatsManager
                    val t = Calendar.getInstance()
                    // Moving back one day before setting the fields gives yesterday's midnight to
                    // 23:59:59.999.
                    t.add(Calendar.DAY_OF_YEAR, -1)
                    t.timeZone = TimeZone.getDefault()
                    t.set(Calendar.HOUR_OF_DAY, 0)
                    t.set(Calendar.MINUTE, 0)
                    t.set(Calendar.SECOND, 0)
                    t.set(Calendar.MILLISECOND, 0)
                    val startTime = t.getTimeInMillis()
                    t.set(Calendar.HOUR_OF_DAY, 0x17)
                    t.set(Calendar.MINUTE, 0x3b)
                    t.set(Calendar.SECOND, 0x3b)
                    t.set(Calendar.MILLISECOND, 0x3e7)
                    val currentTime =t.getTimeInMillis()
                    val UsageStatsList = usageManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, startTime, currentTime)
                    usageList = mapUsageStats(context, UsageStatsList)
                }
                2 -> {
                    val usageManager = context.getSystemService("usagestats") as UsageStatsManager
                    val t = Calendar.getInstance()
                    // The start is midnight six days ago and the end, from a fresh Calendar, is
                    // the end of today, so the window covers seven calendar days including today.
                    t.add(Calendar.DAY_OF_YEAR, -6)
                    t.timeZone = TimeZone.getDefault()
                    t.set(Calendar.HOUR_OF_DAY, 0)
                    t.set(Calendar.MINUTE, 0)
                    t.set(Calendar.SECOND, 0)
                    t.set(Calendar.MILLISECOND, 0)
                    val startTime = t.getTimeInMillis()
                    val tLate =Calendar.getInstance()
                    tLate.set(Calendar.HOUR_OF_DAY, 0x17)
                    tLate.set(Calendar.MINUTE, 0x3b)
                    tLate.set(Calendar.SECOND, 0x3b)
                    tLate.set(Calendar.MILLISECOND, 0x3e7)
                    val currentTime = tLate.getTimeInMillis()
                    val UsageStatsList = usageManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, startTime, currentTime)
                    usageList = mapUsageStats(context, UsageStatsList)
                }
                3 -> {
                    val usageManager = context.getSystemService("usagestats") as UsageStatsManager
                    val t = Calendar.getInstance()
                    // The window is 29 days back from the end of today, so it covers thirty
                    // calendar days including today.
                    t.add(Calendar.DAY_OF_YEAR, -29)
                    t.timeZone = TimeZone.getDefault()
                    t.set(Calendar.HOUR_OF_DAY, 0)
                    t.set(Calendar.MINUTE, 0)
                    t.set(Calendar.SECOND, 0)
                    t.set(Calendar.MILLISECOND, 0)
                    val startTime = t.getTimeInMillis()
                    val tLate =Calendar.getInstance()
                    tLate.set(Calendar.HOUR_OF_DAY, 0x17)
                    tLate.set(Calendar.MINUTE, 0x3b)
                    tLate.set(Calendar.SECOND, 0x3b)
                    tLate.set(Calendar.MILLISECOND, 0x3e7)
                    val currentTime = tLate.getTimeInMillis()
                    val UsageStatsList = usageManager.queryUsageStats(UsageStatsManager.INTERVAL_BEST, startTime, currentTime)
                    usageList = mapUsageStats(context, UsageStatsList)
                }
            }

            val linkedList = LinkedList<UsageMsg>()
            // The full list is sorted by foreground time, largest first; this same list becomes
            // usageSortList.
            val mutableStateList = usageList.sortedByDescending { it.usageTime }
            // Of the top four, the first two go to the end and the next two to the front
            var i = 0
            // For sorted apps A, B, C and D, indexes 0 and 1 append and 2 and 3 prepend. The list
            // grows as [A], then [A,B], then [C,A,B], then [D,C,A,B]. Later items are skipped
            // here.
            for (m in mutableStateList) {
                if (i <= 3) {
                    if (i / 2 == 0) {
                        linkedList.addLast(m)
                    } else {
                        linkedList.addFirst(m)
                    }
                }
                i++
            }
            // Everything after the top four is summed into one entry
            if (mutableStateList.size > 4) {
                var otherTime:Long = 0
                // For six sorted apps, the fifth and sixth times are summed into one entry. That
                // entry has a null icon, empty strings and a launch count of 0.
                for (msg in mutableStateList.drop(4)) {
                    otherTime += msg.usageTime
                }
                linkedList.addLast(UsageMsg(context.getString(R.string.ld), null, "", otherTime, 0, ""))
            }
            val rawData = ArrayList<UsageMsg>()
            rawData.addAll(linkedList)

            // The maximum includes the combined bucket, so that bucket can set the chart scale. It
            // is 0L when no data came back.
            val maxDailyUse = linkedList.maxByOrNull { it.usageTime }?.usageTime ?: 0L
            // All Compose state is published together on the main dispatcher. topUsageList is
            // ordered by launch count, not by time.
            withContext(Dispatchers.Main) {
                usageSummary.value= UsageChartMsg(rawData, maxDailyUse, System.currentTimeMillis())
                usageSortList.value = mutableStateList
                topUsageList.value = usageList.sortedByDescending { it.useTimes }
            }
        }
    }

    /**
     * An empty result for the last 24 hours with INTERVAL_DAILY is treated as no access. Any
     * exception is swallowed, and the stored flag is returned instead.
     */
    fun hasUsageAccess(context: Context): Boolean {
        if (usageAccessGranted) return true
        try {
            val usageStatsManager =
                context.getSystemService("usagestats") as? UsageStatsManager
            usageStatsManager?.let {
                val time = System.currentTimeMillis()
                val stats = it.queryUsageStats(
                    UsageStatsManager.INTERVAL_DAILY,
                    time - 1000 * 60 * 60 * 24,
                    time
                )
                usageAccessGranted = stats.isNotEmpty()
                return usageAccessGranted
            }
        } catch (ignored: Exception) {
        }
        return usageAccessGranted
    }
}
