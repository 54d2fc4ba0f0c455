/*
 * Routes LiveData updates to one of several screens, chosen by the type value given at
 * construction. Type 0 passes a selected size to ZFWhatsAppDisplayFragment, 1 and 2 pass
 * duplicate-file groups to the duplicate list and duplicate preview activities, and any other
 * value passes SelectItems to the preview activity. owner is cast to the class that matches type,
 * so a mismatched pair throws ClassCastException on the first update. Each handleList is an
 * extension on its activity and reads and rewrites that activity's selection state and LiveData.
 */
package com.velvatra.fileclean.zen.function.clean.whatsapp

import androidx.lifecycle.Observer

import com.velvatra.fileclean.zen.function.base.FunctionType
import com.velvatra.fileclean.zen.function.clean.notification.viewmodel.NotificationViewModel
import com.velvatra.fileclean.zen.function.dialog.AllFileReadPermissionDialog
import com.velvatra.fileclean.zen.function.files.core.models.DuplicateFile
import com.velvatra.fileclean.zen.function.files.core.models.SelectItem
import com.velvatra.fileclean.zen.function.files.ui.DuplicateFileClickListener
import com.velvatra.fileclean.zen.function.files.ui.ZFFileManagerDuplicateFileActivity
import com.velvatra.fileclean.zen.function.files.ui.ZFFileManagerDuplicatePreActivity
import com.velvatra.fileclean.zen.function.files.ui.ZFFileManagerPreviewActivity

import tracking.FileEventTracker

class CleanListObserver(val owner: Any, val type: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (type) {
            0 -> {
                val longValue = (value as Number).toLong()
                val fragment = owner as ZFWhatsAppDisplayFragment
                // While the fragment reports busy the new size is dropped, not queued.
                if (!fragment.isBusy()) {
                    fragment.showSelectedSize(longValue)
                }
            }
            1 -> {
                (owner as ZFFileManagerDuplicateFileActivity).handleList(value as List<DuplicateFile>?)
            }
            2 -> {
                (owner as ZFFileManagerDuplicatePreActivity).handleList(value as List<DuplicateFile>?)
            }
            else -> {
                (owner as ZFFileManagerPreviewActivity).handleList(value as List<SelectItem>?)
            }
        }
    }

    private fun ZFFileManagerDuplicateFileActivity.handleList(value: List<DuplicateFile>?) {
        FileEventTracker.log()
        deleteDialog?.dismiss()
        // An empty list opens the file-permission dialog, and only when dialogManager is null, so
        // repeated empty results do not stack dialogs.
        if (value != null && value.isEmpty()) {
            // show permission dialog if empty
            if (dialogManager == null) {
                val permissionDialog = AllFileReadPermissionDialog(this)
                dialogManager = permissionDialog
                permissionDialog.setConfirmClickListener(
                    DuplicateFileClickListener(
                        this,
                        2
                    )
                )
                dialogManager!!.show()
            }

        } else {
            // The old selection is saved before clearing, groups by md5 and items by path, so
            // checks carry over to the new objects of a rescan.
            val oldList = ArrayList<DuplicateFile>()
            oldList.addAll(selectedGroups)
            val oldSelect = HashSet<String>()
            selectedItems.forEach { selectItem ->
                if (selectItem.checked) {
                    oldSelect.add(selectItem.item.path)
                }
            }
            selectedGroups.clear()
            selectedItems.clear()
            var contains = false
            value!!.forEach { value ->
                value.checked = oldList.any { it.md5 == value.md5 }
                if (value.checked) {
                    value.mediums.forEach { selectItem ->
                        if (oldSelect.contains(selectItem.item.path)) {
                            selectItem.checked = true
                            selectedItems.add(selectItem)
                        }
                    }
                }
                // pendingGroup is kept only if a group with its md5 is still in the new list.
                if (pendingGroup != null && pendingGroup!!.md5 == value.md5) {
                    contains = true
                }
            }
            if (!contains) {
                pendingGroup = null
            }
            val fileType = FunctionType.FILE_MANAGER_DUPLICATE
            val total = value.size.toLong()
            // Stores the number of groups, not files, under the duplicate function's identity plus
            // "_total_count".
            NotificationViewModel.putLong(total, fileType.identity + "_total_count")
            selectedFileCount.value = value.size
            fileGroups.value = value
            // Runs after the new list and count are posted, so it works on the rebuilt selection.
            updateSelectionState()
        }
    }

    private fun ZFFileManagerDuplicatePreActivity.handleList(value: List<DuplicateFile>?) {
        FileEventTracker.log(fileMd5)
        var selectFile: DuplicateFile? = null
        // If several groups share fileMd5, the last one wins.
        value!!.forEach {
            if (it.md5 == fileMd5) {
                selectFile = it
            }
        }
        if (selectFile != null) {
            val selectList = selectFile!!.mediums
            selectList.forEach { it.item.size }
            // Adapter rows are the group itself followed by its files; a group with 3 files gives
            // 4 rows.
            val list = ArrayList<Any>()
            list.add(selectFile!!)
            selectList.forEachIndexed { _, selectItem ->
                if (selectItem.checked) {
                    // Checked files are appended to selectedItems, which this method does not
                    // clear first.
                    selectedItems.add(selectItem)
                }
            }
            list.addAll(selectList)
            adapter!!.items = list
            adapter!!.notifyDataSetChanged()
            ZFFileManagerDuplicatePreActivity.updateBottomBar(this)
            ZFFileManagerDuplicatePreActivity.updateSelectAll(this)
        }
        // With no group matching fileMd5 there is nothing to preview, so the activity closes.
        if (selectFile == null) {
            finish()
        }
    }

    private fun ZFFileManagerPreviewActivity.handleList(value: List<SelectItem>?) {
        itemsState.value = value!!
        // selectedCountState takes the size of the whole selectedItems collection, including
        // entries that were already in it.
        selectedItems.addAll(value.filter { it.checked })
        selectedCountState.value = selectedItems.size
    }
}
