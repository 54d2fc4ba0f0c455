/*
 * Handles taps in one group's photo list. A tap on a row tracks a preview event and launches the
 * image preview with the group and item position. A tap on a child view flips that photo's checked
 * flag, tracks an event only when it becomes checked, and redraws the row. It then has the
 * activity refresh the group header and the overall selection.
 */
package com.velvatra.fileclean.zen.function.similarphoto.adapter

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.velvatra.fileclean.zen.function.similarphoto.ZFSimilarPhotoActivity
import kotlinx.reflect.full.EventFacade
import com.chad.library.adapter.base.listener.OnItemChildClickListener as ItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener as ItemClickListener

class PhotoItemClickListener(val host: SimilarChildAdapter) : ItemClickListener,
    ItemChildClickListener {

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        EventFacade.trackEvent("event_file_preview_click", "file_type", ZFSimilarPhotoActivity.trackSource)
        // When the launcher's value is null the tap only records the event and nothing opens.
        host.mImageClickLauncher.value?.launch(ImageAnchor(host.groupPosition, position))
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val data = (host.getItem(position)) as PhotoEntity
        // isChecked is a var on the adapter's own entity, so the toggle changes the shown data
        // directly.
        data.isChecked = !data.isChecked
        if (data.isChecked) {
            EventFacade.trackEvent("event_file_selected_click", "file_type", ZFSimilarPhotoActivity.trackSource)
        }
        host.notifyItemChanged(position)

        // let the activity refresh the group and the overall selection
        host.mSelectChangeListener.value?.let {
            // Skipped when the listener value is null, so the header and totals would stay stale.
            it.activity.adapter.refreshGroupHeader(host.groupPosition)
            it.activity.updateSelectionState()
        }
    }
}
