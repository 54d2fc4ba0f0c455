/*
 * Fills the view model with sample values during composition and then renders the activity's main
 * scaffold. Because the assignments run in the composable body, they are written again each time
 * it recomposes.
 */
package com.velvatra.fileclean.zen.function.main

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import com.velvatra.fileclean.zen.function.util.FileSizeFormatter

internal class PreviewCleanerContent(
    private val activity: ZFMainActivity
) {
    @Composable operator fun invoke() {
        val viewModel: FunctionMainViewModel = viewModel()
        val context = LocalContext.current
        // Fill the view model with sample data for the preview
        viewModel.scanningState.value = true
        // Decimal gigabytes: 64 GB total and 30 GB free, so 34 GB are passed as used.
        val total = (64f * 1_000_000_000f).toLong()
        val free = (30f * 1_000_000_000f).toLong()
        viewModel.totalSizeState.value = FileSizeFormatter.createStorageStats(total, total - free, free)
        viewModel.totalBytes.longValue = 1000L
        PreviewPermissionItemCallback(viewModel)
        val previewItem = PreviewItem2Callback(viewModel, context)
        // The image item gets 2.5 billion bytes. Most later items get 500 million, and the
        // downloaded item gets 500 thousand.
        var t = 2_000_000_000L + 500L * 1_000_000L
        previewItem(viewModel.imageItem, t)
        t = 500L * 1_000_000L
        previewItem(viewModel.similarPhotoItem, t)
        previewItem(viewModel.photoPrivacyItem, t)
        previewItem(viewModel.videoItem, t)
        previewItem(viewModel.audioItem, t)
        previewItem(viewModel.docItem, t)
        previewItem(viewModel.apkItem, t)
        previewItem(viewModel.duplicateItem, t)
        previewItem(viewModel.largeFileItem, t)
        t = 500L * 1_000L
        previewItem(viewModel.downloadedItem, t)

        // Rendering comes after the sample state is set, so the scaffold reads the filled values.
        activity.renderMainScaffold()
    }
}
