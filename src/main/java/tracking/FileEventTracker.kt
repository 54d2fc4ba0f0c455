package tracking

import android.util.Log

/** The file index's debug trace: each step goes to the log under the tag "FileScan". */
object FileEventTracker {
    private const val TAG = "FileScan"

    fun track() = log()
    fun log(vararg values: Any?) { Log.d(TAG, values.joinToString()) }
    fun markStep() = log()
    fun trackProgress(count: Int) = log(count)
    fun trackScanStart() = log()
    fun onItemClick() = log("item click")
    fun trackScanDuration(seconds: Long) = log(seconds)

    object EventTracker {
        fun logEvent(vararg values: Any?) = log(*values)
    }
}
