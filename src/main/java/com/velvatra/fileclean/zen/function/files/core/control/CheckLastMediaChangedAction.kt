/*
 * Decides whether the last Android-folder scan is older than two hours. If it is, stores the
 * current time and hands a RescanAndroidDirAction to ThreadUtils.ensureBackgroundThread. If it is
 * not, calls FileEventTracker.track() instead. In both cases it then records the size of each of
 * the provider's seven category lists as a total count under the matching FunctionType. The counts
 * use the lists as they stand when this task reads them.
 */
package com.velvatra.fileclean.zen.function.files.core.control

import com.velvatra.fileclean.zen.function.base.FunctionType
import com.velvatra.fileclean.zen.function.util.FileSizeFormatter
import app.cytavik.prefs.AnalyticsEvent
import com.velvatra.fileclean.zen.function.util.NotificationSpHolder
import app.settings.ThreadUtils
import tracking.FileEventTracker

/**
 *
 * 设置最新媒体ID 超过2小时重新扫描Android目录 并记录各类文件数量
 *
 */
internal class CheckLastMediaChangedAction(private val provider: FileDataProvider) : app.settings.BackgroundTask {
    override fun invoke() {
        // The media-id check waits for FileDataProviderGetDirectories1, the rescan of the stored folders:
        // ThreadUtils.ensureBackgroundThread(SetupLatestMediaIdAction(provider))
//        获取上次的
        val lastScanTime = NotificationSpHolder.sp.value.getLong("last_scan_android_dir", -1)
//        当前时间
        val nowScanTime = System.currentTimeMillis()
//        如果上次的大于2 小时了
        val isTimeout = nowScanTime - lastScanTime > 1000 * 60 * 60 * 2

        // The gap must exceed 7,200,000 ms; for example, a last time of 0 and now 7,200,001
        // rescans, but exactly two hours does not. With no stored time, the -1 default makes the
        // gap larger than two hours.
        if (isTimeout) {
            // The new time is saved before the rescan is queued, so a run within the next two
            // hours takes the else branch.
            val analyticsEvent = AnalyticsEvent(NotificationSpHolder.sp.value)
            analyticsEvent.putLong(nowScanTime, "last_scan_android_dir")
            analyticsEvent.apply()
//            更新了一下数据源
            ThreadUtils.ensureBackgroundThread(RescanAndroidDirAction(provider))
        } else {
            FileEventTracker.track()

        }

        // A null list value records nothing for its type, while an empty list records 0.
        provider.photoFiles.value?.size?.let {
            FileSizeFormatter.recordTotalCount(
                FunctionType.FILE_MANAGER_IMAGE,
                it.toLong()
            )
        }

        provider.videoFiles.value?.size?.let {
            FileSizeFormatter.recordTotalCount(
                FunctionType.FILE_MANAGER_VIDEO,
                it.toLong()
            )
        }


        provider.audioFiles.value?.size?.let {
            FileSizeFormatter.recordTotalCount(
                FunctionType.FILE_MANAGER_AUDIO,
                it.toLong()
            )
        }


        provider.documentFiles.value?.size?.let {
            FileSizeFormatter.recordTotalCount(
                FunctionType.FILE_MANAGER_DOC,
                it.toLong()
            )
        }

        provider.compressedFiles.value?.size?.let {
            FileSizeFormatter.recordTotalCount(
                FunctionType.COMPRESS_FILE,
                it.toLong()
            )
        }


        provider.largeFiles.value?.size?.let {
            FileSizeFormatter.recordTotalCount(
                FunctionType.FILE_MANAGER_LARGE,
                it.toLong()
            )
        }


        provider.apkFiles.value?.size?.let {
            FileSizeFormatter.recordTotalCount(
                FunctionType.FILE_MANAGER_APK,
                it.toLong()
            )
        }


    }
}
