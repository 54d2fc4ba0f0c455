/*
 * Renders one pager page: the activity's function type picks a video, image or generic preview for
 * item i of the shared list, and each preview gets the same image resource.
 */
package com.velvatra.fileclean.zen.function.files.ui

import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.velvatra.fileclean.zen.function.base.FunctionType
import com.velvatra.fileclean.zen.function.files.core.models.SelectItem

@Composable
fun PagerScope.ContentPagePagerItem(
    activity: ZFFileManagerPreviewActivity,
    imgRes: Int,
    list: MutableState<List<SelectItem>>,
    i: Int
) {
    // Every branch reads list.value[i], so i must be below the list size that the pager count
    // reports.
    when (activity.functionType) {
        FunctionType.FILE_MANAGER_VIDEO -> {
            activity.PreviewVideoItem(imgRes, list.value[i]);
        }
        FunctionType.FILE_MANAGER_IMAGE -> {
            ZFFileManagerPreviewActivity.PreviewImgItem(activity, imgRes, list.value[i]);
        }
        else -> {
            ZFFileManagerPreviewActivity.PreviewOtherItem(activity, imgRes, list.value[i]);
        }
    }
}
