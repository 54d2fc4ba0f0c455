/*
 * Keeps the sets of presenters and placeholders and walks directories recursively for .mp4 files.
 * Each new video is added to a list the caller supplies and is announced to the presenters as soon
 * as it is found. The companion provides a lazily created shared instance, the fixed list of
 * storage paths to scan, and a helper that sends a whole list to the presenters. Both presenter
 * loops lock on the same "scan" string literal.
 */
package com.velvatra.fileclean.zen.function.clean.tiktok

import clean.tiktok.TikTokCleanItem
import java.io.File

class TikTokCleanManager {

    val presenters = mutableSetOf<TikTokCleanPresenter>()
    val placeholders = mutableSetOf<TikTokCleanPlaceholder>()

    /**
     * The walk is depth-first. When listFiles returns null, as it does for an unreadable
     * directory, that directory is skipped without error.
     */
    fun scanDirectory(file: File, cleanList: ArrayList<TikTokCleanItem>) {
        if (file.isDirectory) {
            val files = file.listFiles()
            if (files != null) for (item in files) {
                scanDirectory(item, cleanList)
            }
        } else {
            // This check is case-sensitive, so only names ending exactly in ".mp4" count. The files
            // folder holds localvideos, so a video found through both paths is listed once.
            if (file.name.endsWith(".mp4") && cleanList.none { it.file == file }) {
                cleanList.add(TikTokCleanItem(TikTokType.VIDEO, file.absolutePath, file, file.length()))
                synchronized("scan") {
                    for (presenter in presenters) {
                        presenter.addFile(TikTokType.VIDEO, file.absolutePath)
                    }
                }
            }
        }
    }

    companion object {
        val sInstance by lazy { TikTokCleanManager() }
        val paths = ArrayList<CleanPath>().apply {
            clear()
            add(CleanPath("com.ss.android.ugc.trill", "android/data/com.ss.android.ugc.trill/cache"))
            add(CleanPath("com.zhiliaoapp.musically", "android/data/com.zhiliaoapp.musically/files/localvideos"))
            add(CleanPath("com.zhiliaoapp.musically", "android/data/com.zhiliaoapp.musically/cache"))
            add(CleanPath("com.zhiliaoapp.musically", "android/data/com.zhiliaoapp.musically/files"))
            add(CleanPath("com.zhiliaoapp.musically", "/DCIM/Camera"))
        }

        /**
         * A scan calls this once with an empty list for each missing directory and once with the
         * full list, so presenters can get several updates per scan.
         */
        fun notifyPresenters(manager: TikTokCleanManager, cleanList: ArrayList<TikTokCleanItem>) {
            synchronized("scan") { for (presenter in manager.presenters) presenter.updateCleanSize(cleanList) }
        }
    }
}
