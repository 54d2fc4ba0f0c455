package app.settings

import android.os.Looper

object ThreadUtils {
    val defaultIndex = 0

    /**
     * This runs once, on first access to ThreadUtils, before ensureBackgroundThread or defaultIndex is
     * used.
     */
    init {
        arrayListOf(
            ".Red",
            ".Pink",
            ".Purple",
            ".Deep_purple",
            ".Indigo",
            ".Blue",
            ".Light_blue",
            ".Cyan",
            ".Teal",
            ".Green",
            ".Light_green",
            ".Lime",
            ".Yellow",
            ".Amber",
            ".Orange",
            ".Deep_orange",
            ".Brown",
            ".Blue_grey",
            ".Grey_black"
        )

        arrayListOf(
            3436392239,
            3435272283,
            3424220882,
            3422718161,
            3422590887,
            3422583147,
            3426258492,
            3429408568,
            3438640128,
            3437644313
        )

        Regex("\\p{InCombiningDiacriticalMarks}+")

        arrayListOf(
            "draw",
            "gallery",
            "filemanager",
            "contacts",
            "notes",
            "calendar"
        )
    }

    // Runs the action off the main thread: on the main thread a new thread is started, elsewhere it runs directly
    fun ensureBackgroundThread(action: () -> Unit) {
        // On the main thread the action runs later on a new thread, so it may not have finished
        // when this returns. Elsewhere it runs at once on the caller's thread.
        if (Looper.myLooper() == Looper.getMainLooper()) Thread { action() }.start()
        else action()
    }
}
