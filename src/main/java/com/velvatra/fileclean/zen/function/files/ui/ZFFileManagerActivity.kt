/*
 * Shows the device files of one category, chosen by the "media_type" intent extra, and lets the
 * user select them and delete them. onCreate sets the layout and then calls initView. initView
 * picks a three-column grid (image, video, screenshots) or a linear list (the other types),
 * registers the item binder, observes the matching FileDataProvider LiveData and starts its load.
 * The header comes from a view stub and is inflated lazily by ensureHeaderBound; its layout
 * depends on mediaType, and every header accessor checks both binding types. Selection lives in
 * selectedItems and isAllSelected, which setAllSelected and onResume keep in line with the adapter
 * items. refreshSelectionUi redraws the delete button and the counts.
 */
package com.velvatra.fileclean.zen.function.files.ui

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.cleaner.filelist.FileItemBinder
import app.cleaner.filelist.SelectItemAdapter
import com.velvatra.fileclean.zen.function.clean.notification.viewmodel.NotificationViewModel
import app.settings.ThreadUtils
import kotlin.math.roundToInt
import com.bumptech.glide.AppHelpers
import com.drakeet.multitype.MultiTypeAdapter
import com.velvatra.fileclean.zen.MApp
import com.velvatra.fileclean.zen.R
import app.ui.binding.MainContentBinding
import app.ui.binding.TabsBindingBase as ViewFmHeaderStyleFirstLayoutBinding
import app.ui.binding.TabsDialogBinding as ViewFmHeaderStyleSecondLayoutBinding
import com.velvatra.fileclean.zen.function.appusage.ActivityCallbackDispatcher
import com.velvatra.fileclean.zen.function.base.BaseTaskActivity
import com.velvatra.fileclean.zen.function.base.FunctionType
import com.velvatra.fileclean.zen.function.clean.result.CleanCountTimedHeader
import com.velvatra.fileclean.zen.function.clean.result.CleanResultLauncher
import com.velvatra.fileclean.zen.function.dialog.AllFileReadPermissionDialog
import com.velvatra.fileclean.zen.function.files.core.control.FileDataProvider
import com.velvatra.fileclean.zen.function.files.core.models.Medium
import com.velvatra.fileclean.zen.function.files.core.models.SelectItem
import com.velvatra.fileclean.zen.function.files.ui.util.FileDeleteUtils
import com.velvatra.fileclean.zen.function.theme.AppColors
import com.velvatra.fileclean.zen.function.util.compose.clickAlpha
import com.velvatra.fileclean.zen.function.widget.MediumBoldTextView
import com.google.android.material.tabs.TabLayout
import kotlinx.reflect.full.EventFacade
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.properties.Delegates
import java.util.concurrent.ConcurrentHashMap

/**
 * Holds the screen state: the lazily bound header, the adapter, the media grouped by folder and
 * the current selection.
 */
class ZFFileManagerActivity : BaseTaskActivity() {

    /**
     * Assigned in initView from the "id" extra, which defaults to -1. Reading it before that
     * throws, because of Delegates.notNull.
     */
    var id: Int by Delegates.notNull()

    /**
     * True when every adapter item is selected. ensureHeaderBound reads it after inflating the
     * header, so the new header shows the current state.
     */
    @JvmField var isAllSelected = false
    /**
     * Null until ensureHeaderBound inflates the stub. It then holds either the first-style or the
     * second-style binding, depending on mediaType.
     */
    private var headerBinding: ViewDataBinding? = null
    /**
     * Kept so updateTabs can remove the previous listener before it adds a new one. Without this,
     * each call would stack one more listener on the same tab layout.
     */
    private var tabSelectedListener: FileTabSelectedListener? = null
    lateinit var fileDataProvider: FileDataProvider
    /**
     * Set to baseContext in initView. getMainBindingTabs and selectAllView use it to build
     * fallback views, so it must be set before they need a fallback.
     */
    lateinit var context: Context
    var adapter: MultiTypeAdapter? = null
    lateinit var binding: MainContentBinding
    var loadingDialog: AllFileReadPermissionDialog? = null
    /**
     * Overwritten in initView with the "source" extra, which is null when the extra is missing.
     */
    var source: String? = ""
    /**
     * 功能类型
     */
    var mediaType: FunctionType = FunctionType.FILE_MANAGER_IMAGE
    // 按目录分组的媒体，键 "_al0_al_" 对应全部
    val mediaGroups =
        ConcurrentHashMap<String, ArrayList<Medium>>()
    /**
     * The subset of adapter items whose checked flag is true. Its size and the sum of item.size
     * drive the delete button, the title and the header count.
     */
    val selectedItems = mutableListOf<SelectItem>()

    private val serviceScope by lazy { CoroutineScope(SupervisorJob() + Dispatchers.IO) }

    companion object {

        @JvmStatic
        fun updateTabs(activity: ZFFileManagerActivity, medias: List<Medium>) {
            // The dialog is created only when the list is empty and no dialog exists yet. Because
            // loadingDialog stays non-null afterwards, later empty results do not show it again.
            if (medias.isEmpty() && activity.loadingDialog == null) {
                activity.loadingDialog = AllFileReadPermissionDialog(activity)
                val dialog = activity.loadingDialog
                dialog?.setConfirmClickListener(FileManagerClickListener(activity, 6))
                activity.loadingDialog?.show()
            }
            // The empty-state layout is visible only when there is no media at all.
            activity.binding.includedLayout.rootLayout.visibility =
                if (medias.isEmpty()) View.VISIBLE else View.GONE
            // The map is cleared before refilling so that groups from an earlier load do not
            // survive. "_al0_al_" gets a copy of every medium, so the all tab holds all items
            // whatever their folder.
            activity.mediaGroups.clear()
            activity.mediaGroups["_al0_al_"] = ArrayList(medias)
            for (medium in medias) {
                val path =
                    medium.parentPath.replace(EventFacade.storageRoot(activity.context), "")
                val tabName = if (path.isEmpty()) activity.context.getString(R.string.lg)
                else {
                    // Drops the leading separator left after the prefix is removed, then keeps
                    // only the text before the next "/", so deeper folders fold into their
                    // top-level folder.
                    path.substring(1).let { p ->
                        if (p.contains("/")) p.substring(
                            0, p.indexOf("/")
                        )
                        else p
                    }
                }
                // Appends to an existing group or starts a new one, so each folder name maps to
                // one list.
                if (activity.mediaGroups.containsKey(tabName)) {
                    activity.mediaGroups[tabName]!!.add(medium)
                } else {
                    activity.mediaGroups[tabName] = arrayListOf(medium)
                }
            }
            // Old tabs are removed before the new set is added, so repeated calls do not add
            // duplicates.
            activity.getMainBindingTabs().removeAllTabs()
            activity.tabSelectedListener?.let { activity.getMainBindingTabs().removeOnTabSelectedListener(it) }
            activity.tabSelectedListener = FileTabSelectedListener(activity, 0)
            activity.getMainBindingTabs().addOnTabSelectedListener(activity.tabSelectedListener!!)
            if (activity.mediaGroups.isEmpty()) {
                val tab: TabLayout.Tab = activity.getMainBindingTabs().newTab()
                tab.setCustomView(R.layout.fm_tab_item)
                tab.tag = "_al0_al_"
                val tvTabCategoryName: MediumBoldTextView =
                    tab.customView!!.findViewById<MediumBoldTextView>(R.id.wj)!!
                val tvTabCategorySize = tab.customView!!.findViewById<MediumBoldTextView>(R.id.uv)!!
                tvTabCategoryName.isBold = true
                tvTabCategoryName.postInvalidate()
                tvTabCategoryName.text = activity.getString(R.string.nq)
                tvTabCategorySize.visibility = View.GONE
                activity.mediaGroups["_al0_al_"] = ArrayList()
                activity.getMainBindingTabs().addTab(tab)
            } else {
                // The all tab shows the total byte size of every medium, in parentheses after the
                // R.string.nq label. Its name text is set bold.
                val fsize =
                    activity.mediaGroups["_al0_al_"]!!.sumOf { it.size }
                val tab: TabLayout.Tab = activity.getMainBindingTabs().newTab()
                tab.setCustomView(R.layout.fm_tab_item)
                tab.customView!!.findViewById<MediumBoldTextView>(R.id.wj)!!.text =
                    activity.getString(R.string.nq)
                tab.customView!!.findViewById<MediumBoldTextView>(R.id.uv)!!.text =
                    " (" + AppHelpers.formatBytes(
                        fsize
                    ) + ")"
                tab.customView!!.findViewById<MediumBoldTextView>(R.id.wj)!!.isBold = true
                tab.customView!!.findViewById<MediumBoldTextView>(R.id.wj)!!.postInvalidate()
                // Each tab's tag is the key of its list in mediaGroups: "_al0_al_" for the all tab
                // and the folder name for the others.
                tab.tag = "_al0_al_"
                activity.getMainBindingTabs().addTab(tab)
                // ConcurrentHashMap iteration order is unspecified, so folder tabs are not ordered
                // by first appearance or by name. The all tab is still added first, separately.
                for ((tabName, mediaList) in activity.mediaGroups) {
                    if (tabName != "_al0_al_") {
                        val size =
                            mediaList.sumOf { it.size }
                        val tabt: TabLayout.Tab = activity.getMainBindingTabs().newTab()
                        tabt.setCustomView(R.layout.fm_tab_item)
                        tabt.customView!!.findViewById<MediumBoldTextView>(R.id.wj)!!.text = tabName
                        tabt.customView!!.findViewById<MediumBoldTextView>(R.id.uv)!!.text =
                            AppHelpers.formatBytes(size)
                        tabt.tag = tabName
                        activity.getMainBindingTabs().addTab(tabt)
                    }
                }
            }
            // Posted on the tab layout with a 100 ms delay, so it runs after the tabs above have
            // been added.
            activity.getMainBindingTabs().postDelayed(DeleteFilesRunnable(activity, 3), 100)
        }
    }

    @Composable
    fun FileManagerTitleBar(
        @StringRes titleRes: Int, callback: () -> Unit = {}
    ) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp)
        ) {
            Image(
                modifier = Modifier
                    .padding(start = 14.dp)
                    .align(Alignment.CenterStart)
                    .clickAlpha(
                        alpha = 0.3f,
                        onClick = { callback() }
                    ),
                painter = painterResource(R.drawable.iz),
                contentDescription = ""
            )
            Text(
                modifier = Modifier
                    .padding(start = 46.dp)
                    .align(Alignment.CenterStart),
                text = stringResource(titleRes),
                color = AppColors.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                maxLines = 1
            )
        }
    }

    /**
     * Empty, so calls are ignored. The type comes only from the "media_type" extra read in
     * readIntentExtras.
     */
    override fun setFunctionType(type: FunctionType) {

    }

    /**
     * 功能类型
     */
    val functionType: FunctionType
        get() = this.mediaType

    /**
     * Returns the same mediaType that drives the layout, title and header choice.
     */
    override fun currentFunctionType(): FunctionType = mediaType

    /**
     * 删除已选择的文件
     */
    fun deleteFiles() {
        // Gets a copy of the selection. The count and the summed size below are then computed from
        // selectedItems itself, and the result screen calls finish when its callback runs.
        FileDeleteUtils.deleteFiles(ArrayList(selectedItems))
        val size = selectedItems.sumOf { it.item.size }
        val headerInfo = CleanCountTimedHeader(selectedItems.size.toString(), size)
        CleanResultLauncher.launch(
            this, mediaType, headerInfo, isFromRecall, isFromRecommend, 0
        ) {
            finish()
        }
    }

    /**
     * 获取头部内容布局
     */
    fun getHeaderBinding(): ConstraintLayout? {
        // Only the second-style header has a content layout. For the first style, or before a stub
        // exists, this returns null, so callers use ?..
        ensureHeaderBound()
        val binding = headerBinding
        return if (binding is ViewFmHeaderStyleSecondLayoutBinding) {
            binding.contentLayout
        } else null
    }

    /**
     * 初始化
     */
    fun initView() {
        // Must run before any fallback view is built from context.
        context = baseContext
        // 检查OTG路径
        ThreadUtils.ensureBackgroundThread(CheckOtgPathAction(this))
        binding.subtitleText.setText(getTitleRes())
        binding.subtitleText.setOnClickListener(FileManagerClickListener(this, 0))
        binding.imageView.setOnClickListener(FileManagerClickListener(this, 1))
        // -1 when the intent has no "id" extra.
        id = intent.getIntExtra("id", -1)
        source = intent.getStringExtra("source")
        EventFacade.trackEvent(
            "event_file_page_show", "file_type", trackSource
        )
        //初始化数据提供对象
        fileDataProvider = FileDataProvider.Companion.instance
        // 初始化
        adapter = MultiTypeAdapter()
        // The same dispatcher is passed to whichever item binder is registered below.
        val viewModel =
            ActivityCallbackDispatcher(this, 0)

        // 图片、视频、截图使用网格布局
        if (mediaType == FunctionType.FILE_MANAGER_IMAGE || mediaType == FunctionType.FILE_MANAGER_VIDEO || mediaType == FunctionType.FILE_MANAGER_SCREENSHOTS) {
            // The grid branch hides the header content and the select-all view. Calling
            // getHeaderBinding here also inflates the stub, with the gb layout for these types.
            val tv = binding.emptyText
            EventFacade.show(tv)
            getHeaderBinding()?.visibility = View.GONE
            selectAllView.visibility = View.GONE
            if (mediaType == FunctionType.FILE_MANAGER_VIDEO) {
                // Each category pairs one LiveData with its load method. The observer is
                // registered on this activity's lifecycle, and FileListObserver gets its own code
                // per category.
                fileDataProvider.videoFiles.observe(this, FileListObserver(this, 8))
                fileDataProvider.loadVideoFile()
            } else if (mediaType == FunctionType.FILE_MANAGER_IMAGE) {
                fileDataProvider.photoFiles.observe(this, FileListObserver(this, 7))
                fileDataProvider.loadPhotoFile()
            } else if (mediaType == FunctionType.FILE_MANAGER_SCREENSHOTS) {
                getMainBindingTabs().visibility = View.GONE
                getHeaderBinding()?.visibility = View.GONE
                this.selectAllView.visibility = View.GONE
                EventFacade.show(binding.emptyText)
                binding.recyclerView.setBackgroundResource(R.drawable.i4)
                // Converts 12/20/12/0 dp to pixels. For example, at density 3.0 the padding
                // becomes 36, 60, 36 and 0 px.
                binding.recyclerView.setPadding(
                    (MApp.instance.resources.displayMetrics.density * 12.0f).roundToInt(),
                    (MApp.instance.resources.displayMetrics.density * 20.0f).roundToInt(),
                    (MApp.instance.resources.displayMetrics.density * 12.0f).roundToInt(),
                    0
                )

                fileDataProvider.screenshotFiles.observe(this, FileListObserver(this, 0))
                FileDataProvider.Companion.instance.loadScreenshotFile()
            }
            adapter?.register(SelectItem::class.java, FileItemBinder(viewModel, mediaType))
            // Three columns for every grid type.
            val gridLayoutManager = GridLayoutManager(this, 3)
            binding.recyclerView.layoutManager = gridLayoutManager

        } else if (mediaType == FunctionType.FILE_MANAGER_AUDIO || mediaType == FunctionType.FILE_MANAGER_DOC || mediaType == FunctionType.FILE_MANAGER_LARGE || mediaType == FunctionType.FILE_MANAGER_DOWNLOADED || mediaType == FunctionType.FILE_MANAGER_APK || mediaType == FunctionType.COMPRESS_FILE) {
            // Audio, doc and large lists get the w8 header background and a visible divider.
            // ensureHeaderBound returns early on the second call, so calling it twice does not
            // inflate again.
            if (mediaType == FunctionType.FILE_MANAGER_AUDIO || mediaType == FunctionType.FILE_MANAGER_DOC || mediaType == FunctionType.FILE_MANAGER_LARGE) {
                ensureHeaderBound()
                val tabs = headerBinding
                val container: View? = when (tabs) {

                    is ViewFmHeaderStyleFirstLayoutBinding -> {
                        tabs.container
                    }

                    is ViewFmHeaderStyleSecondLayoutBinding -> {
                        tabs.rootLayout
                    }

                    else -> {
                        null
                    }
                }
                container?.setBackgroundResource(R.color.w8)
                ensureHeaderBound()
                val tabsr = headerBinding
                val divider: View? = when (tabsr) {

                    is ViewFmHeaderStyleFirstLayoutBinding -> {
                        tabsr.divider
                    }

                    is ViewFmHeaderStyleSecondLayoutBinding -> {
                        tabsr.divider
                    }

                    else -> {
                        null
                    }
                }
                divider?.let {
                    EventFacade.show(it)
                }
            }
            // The list branch uses SelectItemAdapter instead of FileItemBinder, still with the
            // shared dispatcher.
            adapter?.register(SelectItem::class.java, SelectItemAdapter(viewModel))
            val linearLayoutManager = LinearLayoutManager(this)
            binding.recyclerView.layoutManager = linearLayoutManager
            when (mediaType) {

                // 音频
                FunctionType.FILE_MANAGER_AUDIO -> {
                    fileDataProvider.audioFiles.observe(this, FileListObserver(this, 1))
                    FileDataProvider.Companion.instance.loadAudioFile()
                }

                // 所有的文档
                FunctionType.FILE_MANAGER_DOC -> {
                    fileDataProvider.documentFiles.observe(
                        this,
                        FileListObserver(this, 2)
                    )
                    FileDataProvider.Companion.instance.loadDocFile()
                }

                // 大文件
                FunctionType.FILE_MANAGER_LARGE -> {
                    fileDataProvider.largeFiles.observe(this, FileListObserver(this, 3))
                    FileDataProvider.Companion.instance.loadLargeFile()
                }

                // 所有的以前下载的
                FunctionType.FILE_MANAGER_DOWNLOADED -> {
                    getMainBindingTabs().visibility = View.GONE
                    // The header tip is shown only while the flag stored under this key is false.
                    if (!NotificationViewModel.getBoolean(trackSource + "_tip`")) {
                        // 未展示过提示时才展示tips
                        getHeaderBinding()?.visibility = View.VISIBLE
                    }
                    fileDataProvider.downloadedFiles.observe(this, FileListObserver(this, 4))
                    FileDataProvider.Companion.instance.loadDownloadedFile()
                }

                // 所有的apk
                FunctionType.FILE_MANAGER_APK -> {
                    getMainBindingTabs().visibility = View.GONE
                    if (!NotificationViewModel.getBoolean(trackSource + "_tip`")) {
                        getHeaderBinding()?.visibility = View.VISIBLE
                    }
                    fileDataProvider.apkFiles.observe(this, FileListObserver(this, 5))
                    FileDataProvider.Companion.instance.loadApkFile()
                }

                // 压缩文件
                FunctionType.COMPRESS_FILE -> {
                    getMainBindingTabs().visibility = View.GONE
                    getHeaderBinding()?.visibility = View.GONE
                    fileDataProvider.compressedFiles.observe(this, FileListObserver(this, 6))
                    FileDataProvider.Companion.instance.loadCompressFile()
                }

                else -> {}
            }
        }
        // Attached after the type-specific binder is registered, so the adapter can map SelectItem
        // rows before the first bind.
        binding.recyclerView.adapter = this.adapter
        ensureHeaderBound()
        val tabsd = headerBinding
        // Only the second-style header has a content layout that reacts to clicks (code 2). With
        // the first style the call is skipped.
        if (tabsd is ViewFmHeaderStyleSecondLayoutBinding) {
            tabsd.contentLayout
        } else {
            null
        }?.setOnClickListener(FileManagerClickListener(this, 2))
        // Click codes 3, 4 and 5 go to select-all, the empty text and the bottom delete frame.
        this.selectAllView.setOnClickListener(FileManagerClickListener(this, 3))
        binding.emptyText.setOnClickListener(FileManagerClickListener(this, 4))
        binding.bottomFrame.setOnClickListener(FileManagerClickListener(this, 5))
    }

    /**
     * 获取Intent信息
     */
    override fun readIntentExtras() {
        super.readIntentExtras()
        // The cast throws if the extra is missing or has another type, so callers must always pass
        // a FunctionType.
        mediaType = intent.getSerializableExtra("media_type") as FunctionType
    }

    /**
     * 全选与全不选
     */
    fun setAllSelected(z: Boolean) {
        // The adapter must already exist (the !! below), and every item must be a SelectItem for
        // the cast. Each item's checked flag is set first, then selectedItems is rebuilt as either
        // every item or none, so the two never disagree.
        isAllSelected = z
        // 更新头部显示状态
        setHeaderSelected(z)

        // 更新所有item的选中状态
        val items = adapter!!.items as List<SelectItem>
        for (i in items) {
            i.checked = z
        }
        if (z) {
            selectedItems.clear()
            selectedItems.addAll(items)
        } else {
            selectedItems.clear()
        }
        // The counts are refreshed before the list is redrawn, so both show the same selection.
        refreshSelectionUi()

        adapter?.notifyDataSetChanged()
    }

    /**
     * 更新选择状态
     */
    fun refreshSelectionUi() {
        // 更新底部删除按钮状态
        binding.bottomFrame.setEnabled(!selectedItems.isEmpty())
        // When nothing is selected, the frame is both disabled and dimmed to 0.3.
        if (selectedItems.size == 0) {
            binding.bottomFrame.alpha = 0.3f
        } else {
            binding.bottomFrame.alpha = 1f
        }
        // 更新选中数量文本
        var deleteCount = (if (selectedItems.isEmpty()) 0 else selectedItems.size).toLong()
        // deleteCount first holds the item count for countText, then is reused for the total
        // bytes. For example, three items of 1, 2 and 3 MB give countText from 3 and a title of e9
        // + "(" + formatSize(6 MB) + ")".
        val countText: String =
            binding.root.resources.getString(R.string.d2, deleteCount)
        if (!selectedItems.isEmpty()) {
            deleteCount = selectedItems.sumOf { it.item.size }
            val header = binding.root.resources.getString(R.string.e9)
            binding.titleText.text =
                header + "(" + FileDeleteUtils.formatSize(deleteCount) + ")"
        } else {
            binding.titleText.text =
                binding.root.resources.getString(R.string.e9)
        }

        // 更新头部选中数量
        ensureHeaderBound()
        // The count text is shown only in the second-style header. For the first style the
        // assignment is skipped.
        val tabsf = headerBinding
        (if (tabsf is ViewFmHeaderStyleSecondLayoutBinding) {
            tabsf.subtitleText
        } else {
            null
        })?.text = countText
    }

    /**
     * 获取指定tab-View
     * @return TabLayout 标题View
     */
    fun getMainBindingTabs(): TabLayout {
        // Without a matching binding this returns a new, detached TabLayout on every call, so tabs
        // added to it never appear on screen.
        ensureHeaderBound()
        val tabs = headerBinding
        return if (tabs is ViewFmHeaderStyleFirstLayoutBinding) {
            tabs.tabLayout
        } else if (tabs is ViewFmHeaderStyleSecondLayoutBinding) {
            tabs.tabLayout
        } else TabLayout(context)
    }

    /**
     * 创建初始化View
     * @param savedInstanceState Bundle
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The status bar is made transparent with dark icons, and content is laid out under it.
        // binding must be set before initView, which reads it throughout.
        super.onCreate(savedInstanceState)
        if (window != null) {
            window.statusBarColor = Color.TRANSPARENT
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        // 绑定布局到Activity，使用 DataBindingUtil 设置内容视图并获取绑定实例
        binding = DataBindingUtil.setContentView(this, R.layout.a5)

        // 初始化界面
        initView()
    }

    /**
     * 页面关闭，数据统计
     *
     */
    override fun onDestroy() {
        // Pairs with the page-show event logged in initView, using the same trackSource value.
        super.onDestroy()
        EventFacade.trackEvent(
            "event_file_page_close", "file_type", trackSource
        )
    }

    /**
     * 界面回来时移除路径已失效的选中项，并刷新选中状态
     */
    override fun onResume() {
        // Rebuilds the selection when the screen comes back. Checked items with a non-empty path
        // are selected again, and checked items with an empty path are removed from the list. For
        // example, 5 items with 2 checked, one of them with an empty path, leave 4 items, 1
        // selected and isAllSelected false. Any exception here is only printed.
        super.onResume()
        val tobeDeleteList = mutableListOf<SelectItem>()
        try {
            // 排除被删除项
            if (adapter != null) {
                selectedItems.clear()
                for (item in adapter!!.items) {
                    val selectItem = item as SelectItem
                    if (selectItem.checked) {
                        if (selectItem.item.path.length > 0) {
                            selectedItems.add(item)
                        } else {
                            tobeDeleteList.add(item)
                        }
                    }
                }

            }
            val itemses = mutableListOf<SelectItem>()
            val items: List<Any> = adapter!!.items
            itemses.addAll(items as Collection<SelectItem>)
            itemses.removeAll(tobeDeleteList)
            adapter?.items = itemses

            // Compares sizes only. An empty list with no selection therefore counts as all
            // selected.
            isAllSelected = (adapter?.items?.size == selectedItems.size)
            setHeaderSelected(isAllSelected)
            refreshSelectionUi()
            adapter?.notifyDataSetChanged()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 确保头部已加载
     */
    fun ensureHeaderBound() {
        // Returns early once bound, so every accessor can call this freely and the stub is
        // inflated at most once.
        if (headerBinding != null) return

        // Data binding's ViewStubProxy clears its stub after inflation, so the ?. also guards
        // against inflating twice.
        val stub = binding.viewStub.viewStub
        stub?.let { viewStub ->
            viewStub.layoutResource = when (mediaType) {
                FunctionType.FILE_MANAGER_APK,
                FunctionType.FILE_MANAGER_LARGE,
                FunctionType.FILE_MANAGER_AUDIO,
                FunctionType.COMPRESS_FILE,
                FunctionType.FILE_MANAGER_DOC,
                FunctionType.FILE_MANAGER_DOWNLOADED -> R.layout.gc

                else -> R.layout.gb
            }

            // inflate
            val inflated = viewStub.inflate()
            // The header is bound first, then given the current select-all state, because
            // setHeaderSelected does nothing to the header while it is null.
            headerBinding = DataBindingUtil.bind(inflated)
            setHeaderSelected(isAllSelected)
        }
    }

    /**
     * 获取标题
     * @return 标题Res Id
     */
    @StringRes
    fun getTitleRes(): Int {
        // gi is the image title and also the fallback for any type not listed below.
        var titleRes = R.string.gi
        when (mediaType) {

            FunctionType.FILE_MANAGER_IMAGE -> {
                titleRes = R.string.gi
            }

            FunctionType.FILE_MANAGER_VIDEO -> {
                titleRes = R.string.qc
            }

            FunctionType.FILE_MANAGER_SCREENSHOTS -> {
                titleRes = R.string.fr
            }

            FunctionType.FILE_MANAGER_AUDIO -> {
                titleRes = R.string.fj
            }

            FunctionType.FILE_MANAGER_DOC -> {
                titleRes = R.string.fl
            }

            FunctionType.FILE_MANAGER_LARGE -> {
                titleRes = R.string.fk
            }

            FunctionType.FILE_MANAGER_DOWNLOADED -> {
                titleRes = R.string.fn
            }

            FunctionType.FILE_MANAGER_APK -> {
                titleRes = R.string.aa
            }

            FunctionType.COMPRESS_FILE -> {
                titleRes = R.string.hk
            }

            else -> {}
        }
        return titleRes
    }

    /**
     * 获取全选View
     * @return 全选View
     */
    val selectAllView: View
        get() {
            // Returns the first style's container or the second style's footer layout. Without a
            // binding it returns a new detached View, so listeners and visibility set on it have
            // no effect.
            ensureHeaderBound()
            val tabs = headerBinding
            return if (tabs is ViewFmHeaderStyleFirstLayoutBinding) {
                tabs.container
            } else if (tabs is ViewFmHeaderStyleSecondLayoutBinding) {
                tabs.footerLayout
            } else View(context)
        }
    val trackSource: String
        get() = mediaType.trackSource

    /**
     * 设置头部全选状态
     *
     */
    fun setHeaderSelected(z: Boolean) {
        // Does not inflate the header itself. Before binding, only the empty text changes, and
        // ensureHeaderBound calls this again after binding. myTest is false only for image and
        // video, so screenshots and all list types get true.
        val tabs: ViewDataBinding? = headerBinding
        if (tabs is ViewFmHeaderStyleFirstLayoutBinding) {
            tabs.setExpanded(z)
            val myTest = mediaType != FunctionType.FILE_MANAGER_IMAGE && mediaType != FunctionType.FILE_MANAGER_VIDEO
            tabs.setDarkMode(myTest)
        } else if (tabs is ViewFmHeaderStyleSecondLayoutBinding) {
            tabs.setTabsVisible(z)
            val myTest = mediaType != FunctionType.FILE_MANAGER_IMAGE && mediaType != FunctionType.FILE_MANAGER_VIDEO
            tabs.setBadgeVisible(myTest)
        }
        // The empty text switches between o8 when all are selected and o6 otherwise.
        if (z) {
            binding.emptyText.setText(R.string.o8)
        } else {
            binding.emptyText.setText(R.string.o6)
        }
    }
}
