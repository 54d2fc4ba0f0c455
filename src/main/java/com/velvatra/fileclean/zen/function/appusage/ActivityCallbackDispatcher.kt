/*
 * Routes activity results, item clicks and selection toggles for several screens through one class
 * whose branch is chosen by callbackType, casting the host to the activity that branch expects. In
 * onActivityResult, types 0 and 1 go to handleActivityResult, and any other type takes an
 * ImageAnchor and removes that photo from the similar-photo adapter. onEvent opens preview
 * screens, and onResult flips a file's or duplicate group's selection and updates the host's
 * selection state. A host that does not match callbackType fails with a ClassCastException at the
 * cast.
 */
package com.velvatra.fileclean.zen.function.appusage

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.databinding.DataBindingUtil
import com.velvatra.fileclean.zen.function.base.BaseTaskActivity
import com.velvatra.fileclean.zen.function.files.core.control.FileManagerDataProviderHolder
import com.velvatra.fileclean.zen.function.files.core.models.DuplicateFile
import com.velvatra.fileclean.zen.function.files.core.models.SelectItem
import com.velvatra.fileclean.zen.function.files.ui.ValueListener
import com.velvatra.fileclean.zen.function.files.ui.ZFFileManagerActivity
import com.velvatra.fileclean.zen.function.files.ui.ZFFileManagerDuplicateFileActivity
import com.velvatra.fileclean.zen.function.files.ui.ZFFileManagerDuplicatePreActivity
import com.velvatra.fileclean.zen.function.files.ui.ZFFileManagerPreviewActivity
import com.velvatra.fileclean.zen.function.flowmonitor.ZFFlowSortActivity
import com.velvatra.fileclean.zen.function.similarphoto.SimilarPhotoViewModel
import com.velvatra.fileclean.zen.function.similarphoto.ZFSimilarPhotoActivity
import com.velvatra.fileclean.zen.function.similarphoto.adapter.GroupPhotoEntity
import com.velvatra.fileclean.zen.function.similarphoto.adapter.ImageAnchor
import com.velvatra.fileclean.zen.function.similarphoto.adapter.PhotoEntity
import app.ui.binding.ActionListBinding
import kotlinx.reflect.full.EventFacade
import java.io.Serializable

/**
 * The same callbackType means a different host in different methods: 0 is ZFAppUsageActivity in
 * handleActivityResult but ZFFileManagerActivity in onEvent and onResult.
 */
class ActivityCallbackDispatcher(
    @JvmField val host: BaseTaskActivity,
    @JvmField val callbackType: Int
) : ActivityResultCallback<Any?>, ValueListener {

    override fun onActivityResult(result: Any?) {
        when (callbackType) {
            // Types 0 and 1 both land here, and handleActivityResult then tells only 0 apart from
            // everything else.
            0 -> handleActivityResult(result as ActivityResult)
            1 -> handleActivityResult(result as ActivityResult)
            else -> (result as ImageAnchor?)?.let { anchor ->
                val fileActivity = host as ZFSimilarPhotoActivity
                val adapter = fileActivity.adapter

                val groupPhotoEntity =
                    adapter.getItem(anchor.groupIndex) as GroupPhotoEntity
                val item =
                    groupPhotoEntity.photos[anchor.childIndex] as PhotoEntity
                val file = item.info

                (fileActivity.viewModel as SimilarPhotoViewModel).apply {
                    // The photo is passed as a one-element list to both the view model and
                    // launchToResult before the adapter lists change, so item and groupPhotoEntity
                    // still refer to the photo being removed.
                    deleteSelect(fileActivity, arrayListOf(file))
                }

                fileActivity.launchToResult(arrayListOf(file))

                // The removed photo was the last one of its group: drop the whole group.
                if (adapter.getItem(anchor.groupIndex)
                        .photos.size == 1
                ) {
                    // The size check runs before any removal, so a group whose only photo is this
                    // one is dropped as a whole group rather than left empty.
                    val index = anchor.groupIndex
                    // For example, with 5 groups and index 2, the list shrinks to 4 and the range
                    // rebinds positions 2 and 3 so later rows pick up their new positions.
                    if (index < adapter.data.size) {
                        adapter.data.removeAt(index)
                        adapter.notifyItemRemoved(index)
                        // Once no groups remain, a full refresh runs as well as the per-item
                        // notifications.
                        if (adapter.data.size == 0) {
                            adapter.notifyDataSetChanged()
                        }
                        adapter.notifyItemRangeChanged(
                            index,
                            adapter.data.size - index
                        )
                    }
                } else {
                    val childAdapter = adapter.getChildAdapter(anchor.groupIndex)
                    // The photo is removed from the group's own list, so p and list below see the
                    // group after the removal.
                    adapter.data[anchor.groupIndex]
                        .photos
                        .removeAt(anchor.childIndex)
                    val p = adapter.data[anchor.groupIndex]
                    val list = adapter.data[anchor.groupIndex]
                        .photos
                    // If the removed photo was marked best, the new first photo is replaced by a
                    // copy with isBest set; for example, [A(best), B, C] minus A becomes [B(best),
                    // C].
                    if (item.isBest) {
                        if (list.isNotEmpty()) list[0] = list[0].copy(isBest = true)
                    }

                    childAdapter?.notifyItemRemoved(anchor.childIndex)
                    // The count is what follows the removed slot; for example, 4 photos minus
                    // index 1 leaves 3, so positions 1 and 2 are rebound.
                    childAdapter?.notifyItemRangeChanged(
                        anchor.childIndex,
                        list.size - anchor.childIndex
                    )

                    // A holder exists only while the group row is laid out, so for an off-screen
                    // group the header is not updated here.
                    val holder =
                        adapter.recyclerView.findViewHolderForLayoutPosition(anchor.groupIndex)
                    val binding =
                        holder?.itemView?.let { DataBindingUtil.getBinding<ActionListBinding>(it) }

                    if (binding != null) {
                        // The header shows the remaining photo count and whether the group still
                        // has a selected photo.
                        binding.emptyView.text = list.size.toString()
                        binding.applyState(p.hasSelectedPhoto())
                    }
                }

                // Runs after either path, so the total size and selection state are recomputed
                // over every remaining group.
                fileActivity.calcTotalSize(adapter.data)
                fileActivity.updateSelectionState()
            }
        }
    }

    override fun onEvent(position: Int, data: Any?) {
        when (callbackType) {
            0 -> {
                val fileActivity = host as ZFFileManagerActivity
                (FileManagerDataProviderHolder.instance.value as FileManagerDataProviderHolder).dataLiveData.value =
                    fileActivity.adapter!!.items as List<SelectItem>
                val functionType = fileActivity.functionType
                val source = fileActivity.source
                val id = fileActivity.id
                val intent = Intent(fileActivity, ZFFileManagerPreviewActivity::class.java)
                intent.putExtra("media_type", functionType)
                intent.putExtra("id", id)
                intent.putExtra("position", position)
                intent.putExtra("source", source)
                fileActivity.startActivityForResult(intent, 101)
                EventFacade.trackEvent(
                    "event_file_preview_click",
                    "file_type",
                    fileActivity.trackSource
                )
            }

            else -> {
                // This branch requires a non-null DuplicateFile, and the !! below throws
                // otherwise; pendingGroup keeps the opened group on the host while the preview
                // runs.
                val duplicateFile = data as DuplicateFile?
                val fileActivity = host as ZFFileManagerDuplicateFileActivity
                fileActivity.pendingGroup = duplicateFile
                val fileMd5 = duplicateFile!!.md5
                val isChecked = duplicateFile.checked
                val intent = Intent(fileActivity, ZFFileManagerDuplicatePreActivity::class.java)
                intent.putExtra("file_md5", fileMd5)
                intent.putExtra("is_checked", isChecked)
                fileActivity.startActivityForResult(intent, 0)
            }
        }
    }

    /**
     * For type 0 the app usage data is reloaded only when the result is RESULT_OK, and any other
     * type checks the usage-stats permission and leaves the screen if it is missing, whatever the
     * result code.
     */
    fun handleActivityResult(data: ActivityResult) {
        when (callbackType) {
            0 -> {
                if (data.resultCode == Activity.RESULT_OK) {
                    val appUsageActivity = host as ZFAppUsageActivity
                    appUsageActivity.viewModel.value.refreshData(appUsageActivity)
                }
            }

            else -> {
                val userInfoProvider = host as ZFFlowSortActivity
                if (!ZFFlowSortActivity.hasUsageStatsPermission()) {
                    userInfoProvider.onBackPressed()
                }
            }
        }
    }

    override fun onResult(result: Serializable) {
        when (callbackType) {
            0 -> {
                val selectItem = result as SelectItem
                val fileActivity = host as ZFFileManagerActivity
                // checked still holds the state from before this tap and is flipped at the end, so
                // true here means the item is being deselected.
                if (selectItem.checked) {
                    fileActivity.selectedItems.remove(selectItem)
                } else {
                    fileActivity.selectedItems.add(selectItem)
                    EventFacade.trackEvent(
                        "event_file_selected_click",
                        "file_type",
                        fileActivity.trackSource
                    )
                }
                // All-selected is a count comparison; for example, 10 items with 10 selected gives
                // true.
                fileActivity.isAllSelected =
                    fileActivity.adapter!!.items.size == fileActivity.selectedItems.size

                fileActivity.refreshSelectionUi()
                fileActivity.setHeaderSelected(fileActivity.isAllSelected)
                // The flip comes after the selection UI calls and before notifyDataSetChanged, so
                // the list redraws with the new state.
                selectItem.checked = !selectItem.checked
                fileActivity.adapter?.notifyDataSetChanged()
            }

            else -> {
                val duplicateFile = result as DuplicateFile
                val fileActivity = host as ZFFileManagerDuplicateFileActivity
                // As above, checked is the state before this tap, and it is flipped at the end of
                // this branch.
                if (duplicateFile.checked) {
                    fileActivity.selectedGroups.remove(duplicateFile)
                    for (medium in duplicateFile.mediums) {
                        medium.checked = false
                    }
                    fileActivity.selectedItems.removeAll(duplicateFile.mediums)
                } else {

                    fileActivity.selectedGroups.add(duplicateFile)
                    // The first file of the group is kept; all other copies get selected.
                    duplicateFile.mediums.forEachIndexed { index, medium ->
                        if (index > 0) {
                            medium.checked = true
                            fileActivity.selectedItems.add(medium)
                        } else {
                            fileActivity.selectedItems.remove(medium)
                        }
                    }
                }
                // Select-all holds when every group in fileGroups has been selected.
                fileActivity.selectAll.value =
                    fileActivity.fileGroups.value.size == fileActivity.selectedGroups.size

                fileActivity.updateSelectionState()
                duplicateFile.checked = !duplicateFile.checked
            }
        }
    }
}
