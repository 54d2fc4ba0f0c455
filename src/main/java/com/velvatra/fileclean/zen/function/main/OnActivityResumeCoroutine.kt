/*
 * Refreshes the main screen's storage figures on resume. It publishes device storage first, loads
 * stats for ten function types in a fixed order, and stores the largest count among them in
 * totalBytes. It then pushes each stat into its matching item state. The position of each type in
 * statList is the only link between a load and its item, so the list order and the indices in the
 * update calls must stay in step.
 */
package com.velvatra.fileclean.zen.function.main

import androidx.fragment.app.FragmentActivity
import com.velvatra.fileclean.zen.function.base.FunctionType
import com.velvatra.fileclean.zen.function.main.FunctionMainViewModel.Companion.loadFileTypeStats
import com.velvatra.fileclean.zen.function.main.FunctionMainViewModel.Companion.updateStateFromStats
import com.velvatra.fileclean.zen.function.util.FileSizeFormatter

/** Invoked from [ActivityResumeObserver.refreshOnResume]. */
internal fun onActivityResumeCoroutine(viewModel: FunctionMainViewModel, activity: FragmentActivity) {
    // The device's storage for the gauge, read before any per-type load starts.
    viewModel.totalSizeState.value = FileSizeFormatter.getStorage()

    // Indices 0 to 9 follow this order, and both the maximum loop and the update calls below reuse
    // them.
    val statList = listOf(
        loadFileTypeStats(viewModel, FunctionType.FILE_MANAGER_IMAGE),
        loadFileTypeStats(viewModel, FunctionType.SIMILAR_PHOTO),
        loadFileTypeStats(viewModel, FunctionType.PHOTO_PRIVACY),
        loadFileTypeStats(viewModel, FunctionType.FILE_MANAGER_VIDEO),
        loadFileTypeStats(viewModel, FunctionType.FILE_MANAGER_AUDIO),
        loadFileTypeStats(viewModel, FunctionType.FILE_MANAGER_DOC),
        loadFileTypeStats(viewModel, FunctionType.FILE_MANAGER_LARGE),
        loadFileTypeStats(viewModel, FunctionType.FILE_MANAGER_DUPLICATE),
        loadFileTypeStats(viewModel, FunctionType.FILE_MANAGER_APK),
        loadFileTypeStats(viewModel, FunctionType.FILE_MANAGER_DOWNLOADED),
    )
    var max = statList[0].count
    // The bound assumes exactly ten entries. For counts 4, 9 and 2, max ends at 9.
    for (i in 1..9) {
        val c = statList[i].count
        if (max < c) max = c
    }
    viewModel.totalBytes.longValue = max

    // Each item receives the stat at its own index, so index 1 is the similar photo load.
    updateStateFromStats(viewModel, viewModel.imageItem, statList[0], activity)
    updateStateFromStats(viewModel, viewModel.similarPhotoItem, statList[1], activity)
    updateStateFromStats(viewModel, viewModel.photoPrivacyItem, statList[2], activity)
    updateStateFromStats(viewModel, viewModel.videoItem, statList[3], activity)
    updateStateFromStats(viewModel, viewModel.audioItem, statList[4], activity)
    updateStateFromStats(viewModel, viewModel.docItem, statList[5], activity)
    updateStateFromStats(viewModel, viewModel.largeFileItem, statList[6], activity)
    updateStateFromStats(viewModel, viewModel.duplicateItem, statList[7], activity)
    updateStateFromStats(viewModel, viewModel.apkItem, statList[8], activity)
    updateStateFromStats(viewModel, viewModel.downloadedItem, statList[9], activity)
}
