/*
 * Shows a full-screen pager that previews the file items published by
 * FileManagerDataProviderHolder, lets the user mark items and deletes the marked ones.
 * readIntentExtras sets the function type and start position. onCreate mirrors the provider's
 * LiveData into itemsState and hands the activity to ContentPage, which picks an image, video or
 * generic page renderer by function type. Selection lives in three places that SelectedItemRow
 * keeps in step: the plain selectedItems list, the checked flag inside each itemsState entry, and
 * selectedCountState. TitleBar reads these to show the page counter and the delete count.
 * deleteFiles passes selectedItems to FileDeleteUtils and reports the count and summed size to
 * CleanResultLauncher.
 */
package com.velvatra.fileclean.zen.function.files.ui

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import androidx.activity.compose.setContent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.base.BaseTaskActivity
import com.velvatra.fileclean.zen.function.base.FunctionType
import com.velvatra.fileclean.zen.function.clean.result.CleanCountTimedHeader as CleanResultInfo
import com.velvatra.fileclean.zen.function.clean.result.CleanResultLauncher
import com.velvatra.fileclean.zen.function.files.core.control.FileManagerDataProviderHolder
import com.velvatra.fileclean.zen.function.files.core.models.SelectItem
import com.bumptech.glide.AppHelpers
import com.velvatra.fileclean.zen.function.files.ui.util.FileDeleteUtils
import com.velvatra.fileclean.zen.function.theme.AppColors.White as PageBackground
import com.velvatra.fileclean.zen.function.theme.PrimaryTextColor as ThemeTextColor
import com.velvatra.fileclean.zen.function.util.compose.FitSystemWindowSpace as StatusBarSpacer
import com.velvatra.fileclean.zen.function.util.compose.clickAlpha as simpleClickable
import com.velvatra.fileclean.zen.function.util.compose.clickAlpha as click
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Keeps all preview state in activity fields so that both the member composables and the companion
 * composables, which receive the activity as a parameter, read and write the same objects.
 */
class ZFFileManagerPreviewActivity : BaseTaskActivity() {

    /**
     * Replaced by readIntentExtras from the "media_type" extra. It chooses the page renderer and
     * the fallback icon in ContentPage, and it is passed on to the result screen.
     */
    internal var functionType: FunctionType = FunctionType.FILE_MANAGER_IMAGE
    /**
     * A plain list, not Compose state, so changing it does not recompose anything by itself. The
     * toggle code therefore also replaces itemsState and updates selectedCountState. deleteFiles
     * acts on this list.
     */
    val selectedItems: ArrayList<SelectItem> = arrayListOf()
    /**
     * Read from the "position" extra, defaulting to -1, and used only as the pager's initial page
     * when it is first composed.
     */
    private var initialPosition = 0
    /**
     * Replaced as a whole both by the LiveData observer and by the selection toggle. The pager's
     * page count follows its size.
     */
    val itemsState = mutableStateOf<List<SelectItem>>(arrayListOf())
    /**
     * One-based page number written by ContentPage; page index 0 is stored as 1 and shown as
     * "1/N".
     */
    private val currentPageNumberState = mutableStateOf(0)
    /**
     * SelectedItemRow's remember returns this same object, so the row's checked flag is
     * activity-level state that is overwritten from the current item on every composition.
     */
    val checkedState = mutableStateOf(false)
    /**
     * Mirrors selectedItems.size after each toggle; TitleBar uses it for the delete label and its
     * dimmed colour.
     */
    val selectedCountState = mutableStateOf(0)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Transparent status bar plus LAYOUT_FULLSCREEN lets the content draw behind the status
        // bar, and LIGHT_STATUS_BAR asks for dark status-bar icons over the light gradient.
        if (window != null) {
            window.statusBarColor = android.graphics.Color.TRANSPARENT
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
        (FileManagerDataProviderHolder.instance.value as FileManagerDataProviderHolder)
            .dataLiveData
            .observe(this@ZFFileManagerPreviewActivity) { result ->
                itemsState.value = result as List<SelectItem>
            }
        // The activity itself is passed so the companion composables can reach its state fields
        // and member composables.
        setContent {
            ContentPage(this@ZFFileManagerPreviewActivity)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Back finishes the activity directly.
     */
    override fun onBackPressed() {
        finish()
    }

    /**
     * Does nothing; within this file functionType is assigned only in readIntentExtras.
     */
    override fun setFunctionType(type: FunctionType) {
    }

    override fun currentFunctionType(): FunctionType {
        return functionType
    }

    /**
     * A missing "media_type" extra yields null, and casting that null to the non-null FunctionType
     * throws.
     */
    override fun readIntentExtras() {
        super.readIntentExtras()
        functionType = intent.getSerializableExtra("media_type") as FunctionType
        intent.getStringExtra("source")
        initialPosition = intent.getIntExtra("position", -1)
        intent.getIntExtra("id", -1)
    }

    /**
     * Bottom bar for the item on the current page: total size of all selected items, a label, and
     * a toggle that adds or removes this item.
     */
    @Composable
    fun SelectedItemRow(item: SelectItem) {
        // Remembers the same list reference as selectedItems, so the size sum below sees in-place
        // additions and removals on every recomposition.
        val newSelectedItemList by remember { mutableStateOf(selectedItems) }
        var currentPageItemCheckedState by remember { checkedState }
        // Reset from the item on each composition, so after a page swipe the toggle shows the new
        // page's flag.
        currentPageItemCheckedState = item.checked
        // Sums the sizes of all selected items, not only the current one; for example, items of 1
        // MB and 3 MB give 4 MB, which formatBytes then renders.
        var selectedSize = 0L
        newSelectedItemList.forEach {
            selectedSize += it.item.size
        }
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(44.dp)
                .background(
                    color = Color.White,
                )
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Resource text followed by the formatted total in parentheses.
            val cleanText = "${stringResource(R.string.fo)}(${AppHelpers.formatBytes(selectedSize)})"
            Text(
                text = cleanText,
                color = Color(0x9E222222),
                fontSize = 14.sp,
                modifier = Modifier.weight(1f),
                textAlign = TextAlign.Start,
            )
            Text(
                text = stringResource(R.string.bn),
                color = Color(0xFF222222),
                fontSize = 14.sp,
                modifier = Modifier.padding(end = 10.dp),
                textAlign = TextAlign.End,
                fontWeight = FontWeight.Medium,
            )
            Image(
                painter = painterResource(id = if (currentPageItemCheckedState) R.drawable.lf else R.drawable.lg),
                contentDescription = if (currentPageItemCheckedState) "Selected" else "Unselected",
                modifier = Modifier
                    .size(18.dp)
                    .clickable {
                        // Unchecking removes every entry whose path matches, so duplicates with
                        // the same path all go. Checking appends this item object.
                        if (currentPageItemCheckedState) {
                            selectedItems.removeIf {
                                it.item.path == item.item.path
                            }
                        } else {
                            selectedItems.add(item)
                        }
                        // Builds a new list in which the entry with the same path is copied with
                        // the flipped flag. The new list reference triggers recomposition, and
                        // ContentPage then passes the updated copy back in, so item.checked agrees
                        // with the toggle.
                        itemsState.value = itemsState.value.map {
                            if (it.item.path == item.item.path) {
                                it.copy(checked = !currentPageItemCheckedState)
                            } else {
                                it
                            }
                        }
                        // Writes through to checkedState so the icon changes at once.
                        currentPageItemCheckedState = !currentPageItemCheckedState
                        // Keeps the title bar count equal to the list size after add or remove.
                        selectedCountState.value = selectedItems.size
                    },
                contentScale = ContentScale.Fit,
            )
        }
    }

    /**
     * Top bar with a back icon, the "current/total" page counter and the delete action with its
     * count.
     */
    @Composable
    fun TitleBar() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(48.dp),
            horizontalArrangement = Arrangement.Start
        ) {
            Image(
                painter = painterResource(R.drawable.iz),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 8.dp)
                    .align(alignment = Alignment.CenterVertically)
                    .simpleClickable {
                        finish()
                    },
            )
            // remember simply hands back the activity's existing state objects; the delegates read
            // their current values.
            var currentPage by remember {
                currentPageNumberState
            }
            var dataList by remember {
                itemsState
            }
            // For example, page index 2 of five items shows "3/5".
            Text(
                text = "$currentPage/${dataList.size}",
                color = ThemeTextColor,
                modifier = Modifier
                    .padding(
                        start = 8.dp,
                    )
                    .weight(1f)
                    .align(alignment = Alignment.CenterVertically),
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                maxLines = 1,
            )
            // The delete text is drawn at half alpha while the count is zero. A tap calls
            // deleteFiles only when selectedItems is not empty.
            Text(
                text = stringResource(R.string.e5) + "(${selectedCountState.value})",
                color = if (selectedCountState.value == 0) Color(0xFF006EFF).copy(alpha = 0.5F) else Color(0xFF006EFF),
                modifier = Modifier
                    .padding(
                        end = 20.dp,
                    )
                    .align(alignment = Alignment.CenterVertically)
                    .simpleClickable {
                        if (selectedItems.isNotEmpty()){
                            deleteFiles()
                        }
                    },
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                maxLines = 1,
            )
        }
    }

    /**
     * Video page: a frame bitmap, once loaded, fills the page behind a centred play icon.
     */
    @Composable
    fun PreviewVideoItem(index: Int, selectItem: SelectItem) {
        // Held per page composition; it starts as null, so nothing but the icon is drawn until
        // loadVideoFrame supplies a bitmap.
        val videoFrameState = remember {
            mutableStateOf<Bitmap?>(null)
        }
        // Holds the time of the last accepted tap for the 500 ms throttle.
        val lastClickTime = remember { mutableLongStateOf(0L) }
        // Keyed on the path, so the load restarts, and the previous one is cancelled, when this
        // page slot is reused for a different file.
        LaunchedEffect(selectItem.item.path) {
            loadVideoFrame(selectItem, videoFrameState)
        }
        Box(
            modifier = Modifier.fillMaxSize(),
        ) {
            if (videoFrameState.value != null) {
                Image(
                    bitmap = videoFrameState.value!!.asImageBitmap(),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    contentScale =  ContentScale.FillWidth,
                )
            }
            Image(
                painter = painterResource(id = R.drawable.j6),
                contentDescription = "",
                modifier = Modifier
                    .size(72.dp)
                    .align(Alignment.Center)
                    .click {
                        // A tap on the centre icon plays the video in another app (the compiled
                        // lambda PreviewVideoItemClick, at most once in 500 ms).
                        PreviewVideoItemClick(500, lastClickTime, selectItem, this@ZFFileManagerPreviewActivity)()
                    },
            )
        }
    }

    /**
     * One line of the detail list: an icon followed by the value text, with 40 dp top padding
     * separating the rows. Only value and icon are drawn.
     */
    @Composable
    fun FileDetailRow(
        label: String,
        value: String,
        icon: Int,
    ) {
        Row(
            modifier = Modifier
                .padding(horizontal = 24.dp)
                .fillMaxWidth()
                .padding(
                    top = 40.dp
                ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(
                painter = painterResource(icon),
                contentDescription = "icon",
                modifier = Modifier
                    .align(alignment = Alignment.CenterVertically),
            )

            Text(
                text = value,
                modifier = Modifier
                    .padding(start = 12.dp),
                color = Color(0x91222222),
                fontSize = 14.sp
            )
        }
    }

    /**
     * Uses selectedItems itself, not a copy. The count and size are read after FileDeleteUtils
     * returns, so they reflect the list as it stands then. For example, three items of 2, 5 and 1
     * MB report cleanCount "3" and the 8 MB byte total in the cleanDuration field.
     */
    fun deleteFiles() {
        val newItemList = selectedItems
        FileDeleteUtils.deleteFiles(newItemList)
        val totalSize = newItemList.sumOf { it.item.size }
        // The activity finishes from the launcher's callback rather than right after the launch
        // call.
        CleanResultLauncher.launch(
            this,
            functionType,
            CleanResultInfo(
                cleanCount = newItemList.size.toString(),
                cleanDuration = totalSize,
            ),
            isFromRecall,
            isFromRecommend, 0,
            launchCallBack = {
                finish()
            }
        )
    }

    /**
     * The page composables take the activity explicitly instead of reading it from a composition
     * local.
     */
    companion object {
        private val TAG = ZFFileManagerPreviewActivity::class.simpleName

        @OptIn(ExperimentalFoundationApi::class)
        @Composable
        fun ContentPage(
            activity: ZFFileManagerPreviewActivity,
        ) {
            val itemList by remember {
                activity.itemsState
            }
            // The page-count lambda reads itemList, so the pager's count follows later itemsState
            // replacements; the initial page is used only on first composition.
            val pagerState = rememberPagerState(
                initialPage = activity.initialPosition,
                pageCount = { itemList.size }
            )
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        brush = Brush.verticalGradient(
                            listOf(
                                Color(0xFFD7F1FF),
                                Color(0xFFFAFBFF),
                            )
                        )
                    )
            ) {
                StatusBarSpacer()
                activity.TitleBar()
                // Fallback icon per function type. Only PreviewOtherItem uses it, because image
                // and video pages draw the file itself.
                val imageRes = when (activity.functionType) {
                    FunctionType.FILE_MANAGER_IMAGE -> R.drawable.nq
                    FunctionType.FILE_MANAGER_AUDIO -> R.drawable.nn
                    FunctionType.FILE_MANAGER_VIDEO -> R.drawable.ns
                    FunctionType.FILE_MANAGER_APK -> R.drawable.l3
                    FunctionType.FILE_MANAGER_LARGE -> R.drawable.nr
                    FunctionType.FILE_MANAGER_DOWNLOADED -> R.drawable.no
                    else -> {
                        R.drawable.np
                    }
                }
                Box(
                    modifier = Modifier.fillMaxSize().weight(1f),
                ) {
                    // beyondViewportPageCount = 1 also composes one neighbour on each side, so the
                    // adjacent image or video frame starts loading before it is swiped in.
                    HorizontalPager(
                        state = pagerState,
                        modifier = Modifier.fillMaxSize(),
                        beyondViewportPageCount = 1,
                    ) {
                        // Image and video types get a dedicated renderer; every other type shows
                        // the generic details page.
                        val selectItem = itemList[it]
                        when (activity.functionType) {
                            FunctionType.FILE_MANAGER_IMAGE -> {
                                PreviewImgItem(activity, it, selectItem)
                            }
                            FunctionType.FILE_MANAGER_VIDEO -> {
                                activity.PreviewVideoItem(it, selectItem)
                            }
                            else -> {
                                PreviewOtherItem(
                                    activity,
                                    imageRes,
                                    selectItem,
                                )
                            }
                        }
                    }
                    // Written during composition after the pager, converting the pager's
                    // zero-based index to the one-based number shown in TitleBar.
                    activity.currentPageNumberState.value = pagerState.currentPage + 1
                }
                // Passes the item at the current page from itemList, so the bottom bar sees the
                // updated copy after a toggle.
                activity.SelectedItemRow(itemList[pagerState.currentPage])
            }
        }


        /**
         * Loads the file from its path with Coil, cross-fading over 100 ms and scaling to the page
         * width.
         */
        @Composable
        fun PreviewImgItem(
            activity: ZFFileManagerPreviewActivity,
            index: Int,
            selectItem: SelectItem,
        ) {
            Image(
                painter = rememberAsyncImagePainter(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(selectItem.item.path)
                        .crossfade(100)
                        .build()
                ),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.FillWidth,
            )
        }

        /**
         * Generic details page: type icon, file name, formatted size, then path and last-modified
         * rows.
         */
        @Composable
        fun PreviewOtherItem(
            activity: ZFFileManagerPreviewActivity,
            iconRes: Int,
            selectItem: SelectItem,
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(PageBackground),
                ) {
                    Box(
                        modifier = Modifier
                            .padding(
                                top = 40.dp,
                                bottom = 16.dp,
                            )
                            .size(72.dp, 72.dp)
                            .align(alignment = Alignment.CenterHorizontally),
                        contentAlignment = Alignment.Center,
                    ) {
                        Image(
                            painter = painterResource(id = iconRes),
                            contentDescription = null,
                            modifier = Modifier.size(72.dp)
                        )
                    }

                    // Refreshes the stored timestamp from the file system on every composition.
                    // File.lastModified returns 0 when the file is missing or unreadable, which
                    // formats as the epoch.
                    selectItem.item.modified = File(selectItem.item.path).lastModified()

                    Text(
                        text = selectItem.item.name,
                        modifier = Modifier
                            .padding(start = 40.dp, end = 40.dp)
                            .fillMaxWidth()
                            .align(alignment = Alignment.CenterHorizontally),
                        color = Color(0xCC000000),
                        fontSize = 18.sp,
                        textAlign = TextAlign.Center,
                        fontWeight = FontWeight.Medium,
                    )

                    Text(
                        text = AppHelpers.formatBytes(selectItem.item.size),
                        modifier = Modifier
                            .padding(
                                start = 40.dp,
                                top = 8.dp,
                                end = 40.dp,
                            )
                            .fillMaxWidth()
                            .align(alignment = Alignment.CenterHorizontally),
                        color = Color(0x99000000),
                        fontSize = 16.sp,
                        textAlign = TextAlign.Center,
                    )
                    // The path is substituted into the R.string.hi format string.
                    activity.FileDetailRow(
                        label = stringResource(id = R.string.li),
                        value = activity.getString(R.string.hi, selectItem.item.path),
                        icon = R.drawable.nh,
                    )
                    // The pattern gives month and day without leading zeros and a 24-hour time,
                    // using the device locale.
                    activity.FileDetailRow(
                        label = stringResource(id = R.string.ic),
                        value = activity.getString(
                            R.string.gs,
                            SimpleDateFormat(
                                "yyyy/M/d HH:mm:ss",
                                Locale.getDefault()
                            ).format(
                                Date(selectItem.item.modified)
                            )
                        ),
                        icon = R.drawable.n1,
                    )
                }
            }
        }
    }
}
