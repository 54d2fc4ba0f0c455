/*
 * Builds the flow monitor screen's two traffic lists, one for mobile data and one for Wi-Fi. On a
 * FlowMonitorAlternate event, handleEvent runs loadFlowList once per mode on the IO dispatcher.
 * loadFlowList puts a HeaderItem of device totals first, gets per-UID byte counts from uidTraffic,
 * and adds the app rows that buildFlowItems makes, with the largest rows first. Both lists go into
 * the state together with status 1, and a later FlowMonitorDefault event passes that state to
 * ShowResultReducer. Every query goes through NetworkTrafficUtil.networkStatsManager; when it is
 * null, totals come back as -1 and the UID map is empty.
 */
package com.velvatra.fileclean.zen.function.flowmonitor

import android.app.usage.NetworkStats
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import androidx.lifecycle.viewModelScope
import com.velvatra.fileclean.zen.MApp
import com.velvatra.fileclean.zen.function.base.BaseContract
import com.velvatra.fileclean.zen.function.base.BaseListener
import com.velvatra.fileclean.zen.function.base.BaseMVIModel
import com.velvatra.fileclean.zen.function.util.FileSizeFormatter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The state is FlowSortState(mobile list, Wi-Fi list, status), where status 0 means not loaded yet
 * and 1 means both lists are loaded.
 */
class FlowSortViewModel : BaseMVIModel() {

    companion object {
        /**
         * Keeps only installed packages whose UID has more than zero bytes in flowMap. Packages
         * that share a UID each get that UID's full total. Mode 1 compares against today's mobile
         * total, and any other mode compares against today's Wi-Fi total.
         */
        fun buildFlowItems(flowMap: HashMap<Int, Long>, mode: Int): ArrayList<FlowItems.AppFlowItem> {
            val items = ArrayList<FlowItems.AppFlowItem>()
            val app = MApp.instance
            val packageManager: PackageManager = app.packageManager
            val packages = packageManager.getInstalledPackages(0)

            packages.toString()

            // With no installed packages, it returns the empty list before any traffic total is
            // queried.
            if (packages.isEmpty()) return items

            val totalTraffic = if (mode == 1) {
                NetworkTrafficUtil.getMobileTraffic(MApp.instance)
            } else {
                NetworkTrafficUtil.getWifiTraffic()
            }

            for (pkg in packages) {
                // Each package has its own try, so one that throws (for example, a null
                // applicationInfo hitting !!) is skipped and the loop goes on.
                try {
                    val uid = pkg.applicationInfo!!.uid
                    val traffic = flowMap[uid] ?: 0L
                    if (traffic > 0) {
                        val icon = pkg.applicationInfo!!.loadIcon(packageManager)
                        val name = pkg.applicationInfo!!.loadLabel(packageManager)
                        // The share of today's total is floored at 8 so that small apps still get
                        // a visible bar. For example, 2 MB of 100 MB gives 2, shown as 8, and 30.7
                        // MB gives 30.7, which toInt truncates to 30.
                        val ratio = ((traffic.toFloat() / totalTraffic) * 100)
                            .let { if (it < 8) 8f else it }
                        val flowText = FileSizeFormatter.formatBytes(traffic, false)
                        items.add(
                            FlowItems.AppFlowItem(
                                status = name.toString(),
                                percent = ratio.toInt(),
                                text = flowText,
                                image = icon,
                                rawSize = traffic
                            )
                        )
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }
            return items
        }

        /**
         * Mode 2 loads Wi-Fi, and any other value loads mobile. The returned list always starts
         * with exactly one HeaderItem.
         */
        fun loadFlowList(vm: FlowSortViewModel, mode: Int): ArrayList<FlowItems> {
            val total: Long
            val today: Long
            val todayUpload: Long
            val monthTotal: Long
            val uidMap: HashMap<Int, Long>

            // total is bytes sent and received since midnight, today is received bytes only,
            // todayUpload is sent bytes only, and monthTotal is both directions since the first of
            // the month. A failed query or a null manager gives -1.
            if (mode == 2) {
                total = NetworkTrafficUtil.getWifiTraffic()
                today = NetworkTrafficUtil.networkStatsManager?.let {
                    try {
                        it.querySummaryForDevice(
                            ConnectivityManager.TYPE_WIFI,
                            "",
                            NetworkTrafficUtil.dayStartMillis(),
                            System.currentTimeMillis()
                        ).rxBytes
                    } catch (e: Exception) { -1L }
                } ?: -1L
                todayUpload = NetworkTrafficUtil.networkStatsManager?.let {
                    try {
                        it.querySummaryForDevice(
                            ConnectivityManager.TYPE_WIFI,
                            "",
                            NetworkTrafficUtil.dayStartMillis(),
                            System.currentTimeMillis()
                        ).txBytes
                    } catch (e: Exception) { -1L }
                } ?: -1L
                monthTotal = NetworkTrafficUtil.networkStatsManager?.let {
                    try {
                        it.querySummaryForDevice(
                            ConnectivityManager.TYPE_WIFI,
                            "",
                            NetworkTrafficUtil.monthStartMillis(),
                            System.currentTimeMillis()
                        ).let { b -> b.rxBytes + b.txBytes }
                    } catch (e: Exception) { -1L }
                } ?: -1L
                // Wi-Fi queries pass an empty subscriber id, while the mobile branch passes the id
                // from getSubscriberId.
                uidMap = uidTraffic(ConnectivityManager.TYPE_WIFI)
            } else {
                total = NetworkTrafficUtil.getMobileTraffic(MApp.instance)
                today = NetworkTrafficUtil.networkStatsManager?.let {
                    try {
                        it.querySummaryForDevice(
                            ConnectivityManager.TYPE_MOBILE,
                            NetworkTrafficUtil.getSubscriberId(
                                ConnectivityManager.TYPE_MOBILE,
                                MApp.instance
                            ),
                            NetworkTrafficUtil.dayStartMillis(),
                            System.currentTimeMillis()
                        ).rxBytes
                    } catch (e: Exception) { -1L }
                } ?: -1L
                todayUpload = NetworkTrafficUtil.networkStatsManager?.let {
                    try {
                        it.querySummaryForDevice(
                            ConnectivityManager.TYPE_MOBILE,
                            NetworkTrafficUtil.getSubscriberId(
                                ConnectivityManager.TYPE_MOBILE,
                                MApp.instance
                            ),
                            NetworkTrafficUtil.dayStartMillis(),
                            System.currentTimeMillis()
                        ).txBytes
                    } catch (e: Exception) { -1L }
                } ?: -1L
                monthTotal = NetworkTrafficUtil.networkStatsManager?.let {
                    try {
                        it.querySummaryForDevice(
                            ConnectivityManager.TYPE_MOBILE,
                            NetworkTrafficUtil.getSubscriberId(
                                ConnectivityManager.TYPE_MOBILE,
                                NetworkTrafficUtil.appContext
                            ),
                            NetworkTrafficUtil.monthStartMillis(),
                            System.currentTimeMillis()
                        ).let { b -> b.rxBytes + b.txBytes }
                    } catch (e: Exception) { -1L }
                } ?: -1L
                uidMap = uidTraffic(ConnectivityManager.TYPE_MOBILE)
            }

            val result = ArrayList<FlowItems>()
            val header = FlowItems.HeaderItem(total, today, todayUpload, monthTotal)
            result.add(header)

            // If building the rows throws, the list holds only the header.
            val appItems = try {
                buildFlowItems(uidMap, mode)
            } catch (e: Throwable) { e.printStackTrace(); ArrayList() }

            if (appItems.isNotEmpty()) {
                // Apps with the most traffic first
                appItems.sortWith { a, b -> compareValues(b.rawSize, a.rawSize) }
            }
            result.addAll(appItems)

            result.size

            return result
        }

        /**
         * Sums today's received and sent bytes per UID for the given network type. With a null
         * manager, the !! throws inside the try, so the result is an empty map.
         */
        fun uidTraffic(type: Int): HashMap<Int, Long> {
            val flowMap = HashMap<Int, Long>()
            val app = MApp.instance
            var networkStats: NetworkStats? = null
            try {
                networkStats = NetworkTrafficUtil.networkStatsManager!!.querySummary(
                    type,
                    NetworkTrafficUtil.getSubscriberId(type, app),
                    NetworkTrafficUtil.dayStartMillis(),
                    System.currentTimeMillis()
                )
            } catch (e: Throwable) {
                e.printStackTrace()
            }

            if (networkStats == null) return flowMap

            // A single Bucket is reused: getNextBucket overwrites it each time, so its fields are
            // read before the next call.
            val bucket = NetworkStats.Bucket()
            while (networkStats.hasNextBucket()) {
                networkStats.getNextBucket(bucket)
                val existing = flowMap[bucket.uid]
                // A UID can appear in several buckets, so later buckets add to the bytes already
                // stored. For example, buckets of 100 and 50 bytes for UID 10050 give 150.
                if (existing == null) {
                    flowMap[bucket.uid] = bucket.rxBytes + bucket.txBytes
                } else {
                    flowMap[bucket.uid] = (bucket.rxBytes + bucket.txBytes) + existing
                }
            }
            // Closing releases the query's stats once every bucket has been read.
            networkStats.close()
            return flowMap
        }
    }

    val timeoutMillis: Long = 3000

    /** The screen's events: FlowMonitorAlternate loads the lists, FlowMonitorDefault shows them. */
    fun dispatch(event: BaseContract) = sendEvent(event)

    override fun createInitialState(): BaseListener {
        // The screen starts with two empty lists and status 0 until the load finishes.
        val stubList = emptyList<FlowItems>()
        return FlowSortState(stubList, stubList, 0)
    }

    override fun handleEvent(event: BaseContract) {
        // The cast means only BaseFlowMonitor events can be handled, and any other BaseContract
        // fails here.
        when (event as BaseFlowMonitor) {
            is FlowMonitorDefault -> {
                // The scan-finish step (after its ad): the result shows.
                setState { ShowResultReducer(this as FlowSortState) }
            }

            is FlowMonitorAlternate -> {
                // Loads the mobile and Wi-Fi lists in the background
                viewModelScope.launch(Dispatchers.IO) {
                    // Mobile loads before Wi-Fi. The state is replaced only once both lists are
                    // ready, with status 1: loaded, the scan-finish ad comes next.
                    val mobileList = loadFlowList(this@FlowSortViewModel, 1)
                    // Both calls run one after the other on the same IO coroutine, so the Wi-Fi
                    // list waits for the mobile list.
                    val wifiList = loadFlowList(this@FlowSortViewModel, 2)
                    setState { FlowSortState(mobileList, wifiList, 1) }
                }
            }
        }
    }
}
