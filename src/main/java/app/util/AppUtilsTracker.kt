package app.util

import android.content.Context
import tracker.TrackerImpl

/**
 * The app's accessors that callers reach as AppUtils.x: the one TrackerImpl of the process.
 */
object AppUtils {
    @JvmStatic
    @Volatile
    var instance: TrackerImpl? = null

    /**
     * Only the first call's context is used to build the tracker; contexts passed in later calls are
     * ignored.
     */
    @JvmStatic
    fun getInstance(context: Context?): TrackerImpl? {
        if (instance == null) {
            synchronized(AppUtils::class.java) {
                // Check again inside the lock in case another thread just initialized it.
                if (instance == null) {
                    instance = TrackerImpl(context)
                }
            }
        }
        return instance
    }

    /** The tracker, built from this context on first use. */
    @JvmStatic
    fun tracker(context: Context): TrackerImpl = getInstance(context)!!
}
