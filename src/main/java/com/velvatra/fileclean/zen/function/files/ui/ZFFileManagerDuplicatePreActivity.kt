/*
 * Shows a header row (a DuplicateFile at adapter position 0) followed by SelectItem rows for its
 * copies, and lets the user check copies and delete them. Row listeners and click handlers keep
 * the shared selectedItems list in sync with each row's checked flag. updateSelectAll and
 * updateBottomBar then refresh the header checkbox, the bottom bar's enabled state and its size
 * label. Deleting gathers the checked rows, removes the files, opens a result screen and closes
 * this one when it returns.
 */
package com.velvatra.fileclean.zen.function.files.ui

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.cleaner.filelist.DuplicateFileAdapter as DuplicateFileItemBinder
import app.cleaner.filelist.MediaItemBinder
import com.bumptech.glide.AppHelpers
import com.drakeet.multitype.MultiTypeAdapter
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.base.BaseTaskActivity
import com.velvatra.fileclean.zen.function.base.FunctionType
import com.velvatra.fileclean.zen.function.files.core.control.FileDataProvider
import com.velvatra.fileclean.zen.function.clean.result.CleanCountTimedHeader
import com.velvatra.fileclean.zen.function.clean.result.CleanResultLauncher
import com.velvatra.fileclean.zen.function.clean.whatsapp.CleanListObserver
import com.velvatra.fileclean.zen.function.files.core.models.DuplicateFile
import com.velvatra.fileclean.zen.function.files.core.models.SelectItem
import com.velvatra.fileclean.zen.function.files.ui.util.FileDeleteUtils
import app.ui.binding.FrameRecyclerBinding
import kotlinx.coroutines.ScreenHelpers

class ZFFileManagerDuplicatePreActivity : BaseTaskActivity() {
    /**
     * Checked SelectItems; its count and summed sizes drive the bottom bar, and deleteFiles
     * removes exactly these.
     */
    val selectedItems = arrayListOf<SelectItem>()
    lateinit var fileMd5: String
    lateinit var binding: FrameRecyclerBinding
    lateinit var adapter: MultiTypeAdapter
    val trackSource: String = FunctionType.FILE_MANAGER_DUPLICATE.trackSource

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Draws the layout under a transparent status bar and asks for dark status-bar icons.
        if (window != null) {
            window.statusBarColor = Color.TRANSPARENT
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        binding = DataBindingUtil.setContentView(this, R.layout.a4)
        binding.summaryView.setText(R.string.eh)
        binding.summaryView.setOnClickListener(DuplicatePreDeleteClickListener(this, 0))
        binding.imageView.setOnClickListener(DuplicatePreDeleteClickListener(this, 1))
        // The !! throws if the launching intent lacks the "file_md5" extra.
        fileMd5 = intent.getStringExtra("file_md5")!!
        // Starts disabled because nothing is selected yet; updateBottomBar turns it on once
        // selectedItems is non-empty.
        binding.container.isEnabled = false
        val headerListener = com.velvatra.fileclean.zen.function.files.ui.DuplicatePreListener(this, 1)
        val contentListener = com.velvatra.fileclean.zen.function.files.ui.DuplicatePreListener(this, 0)
        val activity = this
        FileDataProvider.instance.fileListLiveData.observe(
            activity,
            CleanListObserver(this, 2)
        )
        // The adapter picks a binder by item class, so SelectItem rows use the content listener
        // and DuplicateFile rows the header listener.
        adapter = MultiTypeAdapter()
        adapter.register(SelectItem::class.java, MediaItemBinder(contentListener))
        adapter.register(DuplicateFile::class.java, DuplicateFileItemBinder(headerListener))
        val layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        ScreenHelpers.addPressFeedback(binding.container)
        // Type 2 rebuilds the selection from the rows' checked flags and then deletes.
        binding.container.setOnClickListener(DuplicatePreDeleteClickListener(this, 2))
    }

    override fun setFunctionType(type: FunctionType) {
    }

    override fun currentFunctionType(): FunctionType = FunctionType.FILE_MANAGER_DUPLICATE

    override fun onBackPressed() {
        finish()
    }

    fun deleteFiles() {
        // This is the same list object, not a copy, so its contents are read after the files are
        // deleted.
        val itemsToDelete = selectedItems
        FileDeleteUtils.deleteFiles(itemsToDelete)
        // Sizes come from the in-memory items, for example 1,048,576 and 524,288 bytes give
        // 1,572,864 with a count of "2".
        var deletedSize = 0L
        for (item in itemsToDelete) {
            deletedSize += item.item.size
        }
        CleanResultLauncher.launch(
            this,
            FunctionType.FILE_MANAGER_DUPLICATE,
            CleanCountTimedHeader(itemsToDelete.size.toString(), deletedSize),
            isFromRecall,
            isFromRecommend, 0
        ) {
            // Runs when the result screen calls back, closing this screen.
            finish()
        }
    }

    /**
     * Type 1 closes the screen, type 0 unchecks every copy, and type 2 deletes the checked copies.
     */
    private class DuplicatePreDeleteClickListener(
        val activity: ZFFileManagerDuplicatePreActivity,
        val type: Int
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            if (type == 1) {
                activity.finish()
            } else if (type == 0) {
                // subList(1, ...) skips the header at position 0; on an empty list this throws,
                // since 1 exceeds the size.
                for (item in activity.adapter.items.subList(1, activity.adapter.items.size)) {
                    if (item is SelectItem && item.checked) {
                        item.checked = false
                    }
                }
                activity.selectedItems.clear()
                activity.adapter.notifyDataSetChanged()
                updateSelectAll(activity)
                updateBottomBar(activity)
            } else if (type == 2) {
                // Clearing first means the list ends up holding exactly the rows checked now, with
                // no stale entries.
                activity.selectedItems.clear()
                for (item in activity.adapter.items.subList(1, activity.adapter.items.size)) {
                    if (item is SelectItem && item.checked) {
                        activity.selectedItems.add(item)
                    }
                }
                activity.deleteFiles()
            }
        }
    }

    private class DuplicatePreListener(val activity: ZFFileManagerDuplicatePreActivity) {
        /**
         * A header toggle applies its own checked state to each child in selectedItems; the
         * contains check stops a child from being added twice.
         */
        fun onSelectChange(item: DuplicateFile) {
            for (childItem in item.mediums) {
                if (item.checked) {
                    if (!activity.selectedItems.contains(childItem)) activity.selectedItems.add(childItem)

                } else {
                    activity.selectedItems.remove(childItem)

                }
            }
            updateBottomBar(activity)
            activity.adapter.notifyDataSetChanged()
            updateSelectAll(activity)
        }

        /**
         * Finds the first DuplicateFile whose md5 matches the toggled item's fileMd5 and checks it
         * only if all its children are checked. For example, 2 of 3 checked gives false and 3 of 3
         * gives true.
         */
        fun onSelectChange(item: SelectItem) {
            if (item.checked) {
                activity.selectedItems.add(item)
            } else {
                activity.selectedItems.remove(item)
            }
            val items = activity.adapter.items
            var all = false
            for (currentItem in items) {
                if (currentItem is DuplicateFile && currentItem.md5 == item.item.fileMd5) {
                    var selected = 0
                    val total = currentItem.mediums.size
                    for (selectItem in currentItem.mediums) {
                        if (selectItem.checked) {
                            selected++
                        }
                    }
                    currentItem.checked = selected == total
                    activity.adapter.notifyDataSetChanged()
                    all = true
                }
                // Stops after the first matching group, so only one header is updated per toggle.
                if (all) {
                    updateSelectAll(activity)
                    break
                }
            }
            updateBottomBar(activity)
        }
    }

    companion object {
        // The header counts as selected when every copy except the first one is checked.
        fun updateSelectAll(activity: ZFFileManagerDuplicatePreActivity) {
            val items = activity.adapter.items
            // Every row after position 0 must be a SelectItem, or reading checked throws
            // ClassCastException.
            val selectItems = items.subList(1, activity.adapter.items.size) as List<SelectItem>
            // When the first copy is checked the header is forced off, whatever the other rows
            // hold.
            if (selectItems[0].checked) {
                (activity.adapter.items[0] as DuplicateFile).checked = false
                return
            }
            var selectedCount = 0
            for (item in selectItems) {
                if (item.checked) {
                    selectedCount++
                }
            }
            val outerItem = activity.adapter.items[0] as DuplicateFile
            // Example: with 4 copies, the first unchecked and the other 3 checked, 3 + 1 == 4
            // turns the header on.
            outerItem.checked = selectedCount + 1 == selectItems.size
        }

        fun updateBottomBar(activity: ZFFileManagerDuplicatePreActivity) {
            val binding = activity.binding
            val selectedItems = activity.selectedItems
            // An empty selection disables the button and dims it to 0.3 alpha.
            binding.container.isEnabled = selectedItems.size != 0
            if (selectedItems.size == 0) {
                binding.container.alpha = 0.3f
            } else {
                binding.container.alpha = 1f
            }
            if (selectedItems.size == 0) {
                // The ?. skips the label update when the layout has no titleView.
                binding.titleView?.text = activity.resources.getString(R.string.bq, "0KB")
            } else {
                var selectedSize = 0L
                for (item in selectedItems) {
                    // The summed byte total is passed to AppHelpers.formatBytes for display.
                    selectedSize += item.item.size
                }
                binding.titleView?.text = activity.resources.getString(
                    R.string.bq,
                    AppHelpers.formatBytes(selectedSize)
                )
            }
        }
    }
}
