/*
 * Shows groups of similar photos in a list backed by SimilarParentAdapter and fed by the view
 * model's resultLiveData. onCreate wires up the binding, the adapter, the click listeners and the
 * observers first. Only then does it add the view model as a listener on the SimilarPhotoMgr
 * singleton and ask the manager to prepare data, so results come in through observers that already
 * exist. Each result replaces the adapter's list, recomputes the photo count and total size off
 * the main thread, and refreshes the selection controls. launchToResult adds up the chosen photos
 * and opens the clean result screen.
 */
package com.velvatra.fileclean.zen.function.similarphoto

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import app.ui.binding.InterstitialAdLoader as AnimatedListBinding
import androidx.databinding.DataBindingUtil
import com.ralrobex.similarphoto.SimilarPhotoMgr
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.appusage.ActivityCallbackDispatcher
import com.velvatra.fileclean.zen.function.base.BaseTaskActivity
import com.velvatra.fileclean.zen.function.base.FunctionType
import com.velvatra.fileclean.zen.function.clean.result.CleanCountTimedHeader
import com.velvatra.fileclean.zen.function.clean.result.CleanResultLauncher
import com.velvatra.fileclean.zen.function.dialog.AllFileReadPermissionDialog
import com.velvatra.fileclean.zen.function.similarphoto.adapter.GroupPhotoEntity
import com.velvatra.fileclean.zen.function.similarphoto.adapter.SimilarParentAdapter
import com.velvatra.fileclean.zen.function.util.FileSizeFormatter
import kotlinx.reflect.full.EventFacade
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import records.SimilarPhoto

class ZFSimilarPhotoActivity : BaseTaskActivity() {

    lateinit var binding: AnimatedListBinding
    val adapter = SimilarParentAdapter()
    val viewModel by viewModels<SimilarPhotoViewModel>()
    var permissionDialog: AllFileReadPermissionDialog? = null

    companion object {
        @JvmField val trackSource = FunctionType.SIMILAR_PHOTO.trackSource
    }

    override fun currentFunctionType(): FunctionType = FunctionType.SIMILAR_PHOTO

    /**
     * Left empty on purpose: currentFunctionType always returns SIMILAR_PHOTO, so any type passed
     * in here is ignored.
     */
    override fun setFunctionType(type: FunctionType) {
        // The function type of this screen is fixed.
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A transparent status bar with layout-fullscreen lets the content draw behind the status
        // bar, and the light flag switches the bar's icons to dark.
        window?.let {
            it.statusBarColor = Color.TRANSPARENT
            it.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        binding = DataBindingUtil.inflate(layoutInflater, R.layout.ac, null, false)
        setContentView(binding.root)

        // The next line turns off change animations, so item updates such as selection toggles
        // rebind rows without a change animation.
        binding.recyclerView.adapter = adapter
        (binding.recyclerView.itemAnimator as? DefaultItemAnimator)?.supportsChangeAnimations = false

        adapter.selectChangeListener.value = SimilarPhotoActivityRef(this)

        // registerForActivityResult must be called before the activity reaches STARTED, which is
        // why it runs here in onCreate. The launcher is then stored in the adapter so that taps on
        // images can start the contract.
        val resultLauncher = registerForActivityResult(ZFSimilarPhotoContract(this), ActivityCallbackDispatcher(this, 2) as androidx.activity.result.ActivityResultCallback<com.velvatra.fileclean.zen.function.similarphoto.adapter.ImageAnchor?>)
        adapter.imageClickLauncher.value = resultLauncher

        // The empty view of the groups list (BaseQuickAdapter.setEmptyView).
        adapter.recyclerViewOrNull?.let { rv ->
            val empty = LayoutInflater.from(rv.context)
                .inflate(com.velvatra.fileclean.zen.R.layout.co, rv, false)
            // The empty layout is inflated with the list's RecyclerView as parent but without
            // attaching, so it takes that parent's layout params and is added only through
            // setEmptyView.
            adapter.setEmptyView(empty)
        }

        // All these views share one listener class and the integer picks the action; code 0 is
        // used further down for the permission dialog's confirm button.
        binding.imageView.setOnClickListener(SimilarPhotoClickListener(this, 1))
        binding.titleText.setOnClickListener(SimilarPhotoClickListener(this, 2))
        binding.footerText.setOnClickListener(SimilarPhotoClickListener(this, 3))

        // 初始按钮状态
        updateSelectionState()

        // 数据 + 状态观察
        viewModel.resultLiveData.observe(this) { records ->
            adapter.setList(records)
            calcTotalSize(records!!)
            // The selection controls are checked again because the adapter now holds the new list.
            updateSelectionState()
        }

        viewModel.emptyLiveData.observe(this) {
            // Only true acts; false or null is ignored.
            if (it != true) return@observe
            // The null check stops repeated empty signals from stacking dialogs, so the dialog is
            // created and shown at most once from here.
            if (permissionDialog == null) {
                val dialog = AllFileReadPermissionDialog(this)
                permissionDialog = dialog
                dialog.setConfirmClickListener(SimilarPhotoClickListener(this, 0))
                permissionDialog!!.show()
            }
        }

        val similarPhotoMgr = SimilarPhotoMgr.getInstance()
        // The view model is registered before prepareData so that whatever the manager reports
        // reaches it.
        similarPhotoMgr.listeners.add(viewModel)
        SimilarPhotoMgr.getInstance().prepareData(applicationContext)
        EventFacade.trackEvent("event_file_page_show", "file_type", trackSource)
    }

    fun calcTotalSize(records: List<GroupPhotoEntity>) {
        // The sums are computed on Dispatchers.Default, and the text is written on Main because
        // views must be touched on the UI thread. For example, groups of 3 and 2 photos give a
        // count of 5, and totalSize is the sum of those five info.size values.
        lifecycleScope.launch(Dispatchers.Default) {
            var count = 0
            var totalSize = 0L
            records.forEach { group ->
                count += group.photos.size
                group.photos.forEach { child ->
                    totalSize += child.info.size
                }
            }

            withContext(Dispatchers.Main) {
                val sizeText = FileSizeFormatter.formatBytes(totalSize, false)
                binding.subtitleText.text = resources.getString(R.string.o7, count, sizeText)
            }
        }
    }

    fun launchToResult(selected: ArrayList<SimilarPhoto>) {
        var totalSize = 0L
        for (photo in selected) {
            totalSize += photo.size
        }
        val sizeParts = FileSizeFormatter.formatSizeParts(totalSize)
        // Only the first two parts from formatSizeParts are used, joined by a single space.
        val formattedSize = "${sizeParts[0]} ${sizeParts[1]}"

        val titleText = getString(com.velvatra.fileclean.zen.R.string.fq, selected.size, formattedSize)
        // The header gets the count as a string and the raw byte total, and the trailing block
        // finishes this activity when CleanResultLauncher calls it.
        CleanResultLauncher.launch(this, FunctionType.SIMILAR_PHOTO,
            CleanCountTimedHeader(selected.size.toString(), totalSize), isFromRecall, isFromRecommend, 0
        ) {
            finish()
        }
    }

    fun updateSelectionState() {
        // This is false when the list is empty or when no group reports a selected photo.
        val hasSelection = adapter.data.any { it.hasSelectedPhoto() }

        val btn = binding.titleText
        btn.isEnabled = hasSelection
        // While disabled, the button is dimmed to 30% opacity.
        btn.alpha = if (hasSelection) 1f else 0.3f

        if (hasSelection) {
            binding.lottieView.playAnimation()
        } else {
            binding.lottieView.cancelAnimation()
            // Resetting progress to 0 after cancelling makes the animation go back to its first
            // frame instead of stopping partway through.
            binding.lottieView.progress = 0f
        }

        if (hasSelection) {
            binding.footerText.setText(R.string.o8)
        } else {
            binding.footerText.setText(R.string.o6)
        }
        // Every call stores hasSelection as a Boolean tag on the footer, so the tag always matches
        // the text set just above.
        binding.footerText.tag = hasSelection
    }
}
