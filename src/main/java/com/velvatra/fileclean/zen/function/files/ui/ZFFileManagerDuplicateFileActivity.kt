/*
 * Shows groups of duplicate files in a two-column grid, lets the user select whole groups, and
 * passes the selection to a delete step followed by a result screen. Groups come from the shared
 * FileDataProvider. onCreate fills fileGroups from its LiveData's current value, registers an
 * observer and asks for a reload. Selection is kept in two parallel plain lists, selectedGroups
 * and selectedItems. Taps on a group's check icon and onResume change these lists, and
 * updateSelectionState turns them into the Compose state behind the delete button's size label.
 * Opening a group's tile stores it in pendingGroup, so the next onResume can rebuild that group's
 * check state from its members' flags.
 */
package com.velvatra.fileclean.zen.function.files.ui

import android.os.Bundle
import android.view.View
import androidx.activity.compose.setContent
import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import appcontext.AppContextHolder
import coil.compose.AsyncImage
import coil.decode.VideoFrameDecoder
import coil.request.ImageRequest
import coil.request.videoFrameMillis
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.bumptech.glide.AppHelpers
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.base.BaseTaskActivity
import com.velvatra.fileclean.zen.function.base.FunctionType
import com.velvatra.fileclean.zen.function.files.core.models.DuplicateFile
import com.velvatra.fileclean.zen.function.files.core.models.SelectItem
import com.velvatra.fileclean.zen.function.files.core.control.FileDataProvider
import com.velvatra.fileclean.zen.function.clean.result.CleanResultLauncher
import com.velvatra.fileclean.zen.function.clean.result.CleanCountTimedHeader
import com.velvatra.fileclean.zen.function.clean.whatsapp.CleanListObserver
import com.velvatra.fileclean.zen.function.dialog.AllFileReadPermissionDialog
import com.velvatra.fileclean.zen.function.appusage.ActivityCallbackDispatcher
import com.velvatra.fileclean.zen.function.files.ui.util.FileDeleteUtils
import com.velvatra.fileclean.zen.function.theme.AppColors
import com.velvatra.fileclean.zen.function.util.compose.BgSelector
import com.velvatra.fileclean.zen.function.util.compose.ModifierBg
import com.velvatra.fileclean.zen.function.util.compose.FitSystemWindowSpace as StatusBarSpacer
import com.velvatra.fileclean.zen.function.util.compose.clickAlpha as alphaClickable
import com.velvatra.fileclean.zen.function.util.compose.clickSelectorBg as selectableBackground
import com.velvatra.fileclean.zen.function.clean.notification.viewmodel.NotificationViewModel
import kotlinx.reflect.full.EventFacade
import androidx.compose.runtime.snapshots.Snapshot
import app.cytavik.prefs.AnalyticsEvent
import policy.PolicyManager

class ZFFileManagerDuplicateFileActivity : BaseTaskActivity() {
    /**
     * Set in onCreate. Taps on a group tile are forwarded to its onEvent with the tile index and
     * the group.
     */
    var appUsageTracker: ActivityCallbackDispatcher? = null
    var dialogManager: AllFileReadPermissionDialog? = null
    /**
     * Created on first use by showDeleteDialog and reused after that. onDestroy dismisses it and
     * drops both references.
     */
    var deleteDialog: FullScreenDialog? = null
    /**
     * Assigned in onCreate. onResume and onDestroy read it without a check, so they depend on
     * onCreate having run first.
     */
    lateinit var fileDataProvider: FileDataProvider
    /**
     * Set when a tile is opened. onResume reads it, then clears it once its selection has been
     * rebuilt.
     */
    var pendingGroup: DuplicateFile? = null
    /**
     * Neither this list nor selectedItems is Compose state. The UI sees selection changes only
     * through the values that updateSelectionState writes.
     */
    val selectedGroups: ArrayList<DuplicateFile> = ArrayList()
    /**
     * A group toggled from its tile adds or removes all of its members together. onResume may keep
     * only the members that are checked.
     */
    val selectedItems: ArrayList<SelectItem> = ArrayList()
    /**
     * Sent with the page show and close events.
     */
    val trackSource = FunctionType.FILE_MANAGER_DUPLICATE.trackSource

    val selectedFileCount = mutableStateOf(0)
    private val selectedGroupCount = mutableStateOf(0)
    /**
     * Starts as "0KB" and is reset to the same literal whenever no group is selected, so an empty
     * selection looks like the first frame.
     */
    private val selectedSizeText = mutableStateOf("0KB")
    val fileGroups = mutableStateOf<List<DuplicateFile>>(ArrayList())
    /**
     * Chooses which of the two select-all icons is drawn.
     */
    val selectAll = mutableStateOf(false)

    /**
     * Root content installed by setContent in onCreate. onCreate lays the window out behind a
     * transparent status bar, so this gradient starts at the very top of the screen.
     */
    @Composable
    fun OnMainLayout() {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            Color(0xFFD7F1FF),
                            Color(0xFFFAFBFF)
                        )
                    )
                )
        ) {
            Column(modifier = Modifier
                .fillMaxSize()
            ) {
                StatusBarSpacer(
                    Modifier
                        .fillMaxWidth()
                        .background(Color.Transparent)
                )
                // The back arrow runs the normal back handling for the activity.
                FileManagerTitleBar(R.string.eh) {
                    onBackPressed()
                }
                DuplicateFilesScreen()
            }
        }
    }

    @Composable
    fun DuplicateFilesScreen() {
        val context = LocalContext.current
        // The hint flag is read only when promptState is first remembered. After that, the dismiss
        // tap updates the stored flag and the in-memory state together.
        val prefs = PolicyManager.getInstance(AppContextHolder.getApp()).getPage("library_app")
        val promptState = remember {
            mutableStateOf(prefs.getBoolean("is_prompt_dupliate_file", false))
        }
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            // Hint card, shown until the user dismisses it once
            if (!promptState.value) {
                Row(
                    modifier = Modifier
                        .padding(start = 16.dp, top = 6.dp, end = 16.dp, bottom = 16.dp)
                        .fillMaxWidth()
                        .background(
                            AppColors.Overlay10,
                            RoundedCornerShape(12.dp)
                        )
                ) {
                    Text(
                        stringResource(R.string.gb),
                        Modifier
                            .weight(1f)
                            .padding(14.dp, 15.dp),
                        color = AppColors.Overlay80,
                        fontSize = 14.sp
                    )
                    Box(
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .width(80.dp)
                            .height(32.dp)
                            .padding(end = 14.dp)
                            .background(
                                Brush.verticalGradient(
                                    listOf(
                                        Color(0xFF006EFF),
                                        Color(0xFF006EFF)
                                    )
                                ),
                                RoundedCornerShape(6.dp)
                            )
                            .alphaClickable {
                                // The flag is committed before the local state flips, so the hint
                                // stays hidden on later visits as well as in this composition.
                                AnalyticsEvent(prefs).putBoolean("is_prompt_dupliate_file", true).commit()
                                promptState.value = true
                            }
                    ) {
                        Text(
                            stringResource(R.string.g8),
                            Modifier
                                .align(Alignment.Center)
                                .padding(horizontal = 4.dp),
                            color = AppColors.Overlay10,
                            fontSize = 14.sp,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1
                        )
                    }
                }
            }
            // The list column and the bottom bar overlap in this Box. The column's 80 dp bottom
            // padding matches the bar's 80 dp height, so the last grid row is not hidden behind
            // the bar.
            Box(
                modifier = Modifier.fillMaxSize()
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .background(
                            AppColors.Overlay10,
                            RoundedCornerShape(topStart = 18.dp, topEnd = 18.dp)
                        )
                        .padding(bottom = 80.dp)
                ) {
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // selectedFileCount.value is read here during composition, so a change to
                        // it recomposes this header text.
                        Text(
                            getString(R.string.eg, selectedFileCount.value),
                            color = AppColors.Overlay80,
                            fontSize = 16.sp
                        )
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            Text(
                                stringResource(R.string.o6),
                                color = AppColors.Overlay20,
                                fontSize = 16.sp
                            )
                            Spacer(Modifier.width(7.dp))
                            Image(
                                painter = painterResource(if (selectAll.value) R.drawable.le else R.drawable.lj),
                                contentDescription = "",
                                modifier = Modifier.clickable {
                                    // A new ToggleAllAction is built from this activity on each
                                    // click and invoked straight away.
                                    ToggleAllAction(this@ZFFileManagerDuplicateFileActivity)()
                                }
                            )
                        }
                    }
                    // weight(1f) gives the grid whatever height is left after the header row and
                    // the divider.
                    LazyVerticalGrid(
                        columns = GridCells.Fixed(2),
                        modifier = Modifier
                            .weight(1f)
                            .padding(horizontal = 10.dp)
                    ) {
                        // The grid reads fileGroups.value, so assigning a new list to fileGroups
                        // rebuilds all tiles.
                        itemsIndexed(fileGroups.value) { index, item ->
                            FileItemView(index, item, object : ValueListener {
                                // Records the group, whose selection onResume rebuilds, and
                                // opens its page.
                                override fun onEvent(index: Int, file: Any?) {
                                    pendingGroup = file as DuplicateFile
                                    appUsageTracker?.onEvent(index, file)
                                }

                                // Removes the group and each of its members from both lists before
                                // adding anything back, so no entry is listed twice. Example:
                                // toggling a three-member group on adds 1 group and 3 items.
                                // Toggling it off again removes them, leaving 0 and 0.
                                override fun onResult(result: java.io.Serializable) {
                                    val file = result as DuplicateFile
                                    file.checked = !file.checked
                                    selectedGroups.remove(file)
                                    for (media in file.mediums) {
                                        selectedItems.remove(media)
                                    }
                                    if (file.checked) {
                                        selectedGroups.add(file)
                                        selectedItems.addAll(file.mediums)
                                    }
                                    // Refreshes the size label from the updated lists.
                                    updateSelectionState()
                                }
                            })
                        }
                    }
                    Spacer(Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(
                            Color(0x1A000000)
                        )
                    )
                }

                Box(
                    modifier = Modifier
                        .align(Alignment.BottomCenter)
                        .fillMaxWidth()
                        .height(80.dp)
                        .background(AppColors.Overlay10),
                    contentAlignment = Alignment.Center
                ) {
                    // selectedGroups is a plain list, so this isNotEmpty() argument is evaluated
                    // again only when this scope recomposes for another reason, such as
                    // updateSelectionState changing selectedSizeText. A click hands the whole
                    // activity to deleteFiles.
                    Box(
                        modifier = Modifier
                            .padding(start = 20.dp, end = 20.dp)
                            .fillMaxWidth()
                            .height(48.dp)
                            .selectableBackground(
                                selectedGroups.isNotEmpty(),
                                BgSelector(
                                    ModifierBg(Color(0xFF0151BA), RoundedCornerShape(10.dp)),
                                    ModifierBg(Color(0xFF006EFF), RoundedCornerShape(10.dp))
                                )
                            ) {
                                deleteFiles(this@ZFFileManagerDuplicateFileActivity)
                            }
                    ) {
                        // The animation is loaded from a raw resource and loops forever. It is
                        // drawn after the label, so it sits on top of the label and fills the
                        // button.
                        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.light_swipe))
                        val progress by animateLottieCompositionAsState(
                            composition,
                            isPlaying = true,
                            restartOnPlay = false,
                            iterations = LottieConstants.IterateForever
                        )
                        // resources.getString fills the size text into the label's format.
                        Text(
                            text = resources.getString(R.string.bq, selectedSizeText.value),
                            modifier = Modifier.align(Alignment.Center),
                            color = if (selectedGroupCount.value > 0) Color(0xFFFFFFFF) else Color(0xFFFFFFFF),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold
                        )
                        LottieAnimation(
                            composition,
                            progress,
                            Modifier.fillMaxSize()
                        )
                    }
                }
            }
        }
    }

    /**
     * A tile for one group. Tapping the background image reports onEvent(index, file), and tapping
     * the check icon reports onResult(file). The group can be passed as the Serializable argument
     * only because DuplicateFile is Serializable.
     */
    @Composable
    fun FileItemView(index: Int, file: DuplicateFile, listener: ValueListener) {
        Column {
        Box(
            modifier = Modifier.fillMaxWidth()
        ) {
            Image(
                painter = painterResource(R.drawable.io),
                contentDescription = null,
                modifier = Modifier
                    .fillMaxSize()
                    .alphaClickable {
                        listener.onEvent(index, file)
                    },
                contentScale = ContentScale.FillWidth
            )
            Box(
                modifier = Modifier
                    .padding(start = 12.dp, top = 23.dp)
                    .size(22.dp)
                    .align(Alignment.TopStart)
                    .background(Color(0x4D000000), CircleShape),
                contentAlignment = Alignment.Center
            ) {
                // The badge shows how many members the group has.
                Text(
                    text = file.mediums.size.toString(),
                    color = Color.White,
                    fontSize = 12.sp
                )
            }
            Image(
                painter = painterResource(if (file.checked) R.drawable.lv else R.drawable.lw),
                contentDescription = "",
                modifier = Modifier
                    .padding(top = 25.dp, end = 12.dp)
                    .size(18.dp)
                    .align(Alignment.TopEnd)
                    .alphaClickable {
                        listener.onResult(file)
                    }
            )
            // dicType picks the thumbnail. For 1, the path is loaded as an image. For 2, a video
            // frame is decoded. 8, 16 and 256 get fixed icons, and any other value falls back to a
            // default icon.
            if (file.dicType == 1) {
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(file.path)
                        .build(),
                    contentDescription = "icon",
                    modifier = Modifier
                        .size(46.dp)
                        .align(Alignment.Center),
                    contentScale = ContentScale.Crop
                )
            } else if (file.dicType == 2) {
                // Video: show a frame taken at 10 s as the thumbnail
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(file.path)
                        .videoFrameMillis(10000)
                        .decoderFactory(VideoFrameDecoderFactory)
                        .build(),
                    contentDescription = "icon",
                    modifier = Modifier
                        .size(46.dp)
                        .align(Alignment.Center),
                    contentScale = ContentScale.Crop
                )
            } else {
                Image(
                    painter = painterResource(
                        if (file.dicType == 8) R.drawable.m8
                        else if (file.dicType == 16) R.drawable.m6
                        else if (file.dicType == 256) R.drawable.l3
                        else R.drawable.lx
                    ),
                    contentDescription = "icon",
                    modifier = Modifier
                        .size(46.dp)
                        .align(Alignment.Center)
                )
            }
            // Shows the group's own size field, not a sum over its members.
            Text(
                text = AppHelpers.formatBytes(file.size).toString(),
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(start = 14.dp, bottom = 14.dp),
                color = AppColors.Overlay80,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium
            )
        }
        Text(
            text = file.name,
            color = Color(0x66000000),
            fontSize = 14.sp,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(4.dp, 2.dp, 4.dp, 0.dp)
        )
        // The member-count line is left out for a group with no members, while the badge above
        // still shows 0.
        if (file.mediums.isNotEmpty()) {
            Text(
                text = getString(R.string.ef, file.mediums.size),
                color = Color(0x66000000),
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(4.dp, 2.dp, 4.dp, 0.dp)
            )
        }
        }
    }

    /**
     * The title is padded 40 dp from the start so it clears the back icon. Both are aligned to
     * CenterStart inside a 48 dp bar. The back icon fades to 0.3 alpha on press.
     */
    @Composable
    fun FileManagerTitleBar(@StringRes id: Int, onBack: () -> Unit = {}) {
        Box(Modifier.fillMaxWidth().height(48.dp)) {
            Image(
                painter = painterResource(R.drawable.iz),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 8.dp)
                    .align(Alignment.CenterStart)
                    .alphaClickable(alpha = 0.3f) {
                        onBack()
                    }
            )
            Text(
                text = stringResource(id),
                color = AppColors.Overlay80,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium,
                maxLines = 1,
                modifier = Modifier
                    .padding(start = 40.dp)
                    .align(Alignment.CenterStart)
                    .alphaClickable { }
            )
        }
    }

    override fun setFunctionType(type: FunctionType) {
    }

    /**
     * The same type is used for trackSource, the notification count key and the result launch.
     */
    override fun currentFunctionType(): FunctionType = FunctionType.FILE_MANAGER_DUPLICATE

    /**
     * The current LiveData value is copied into fileGroups before the observer is registered and a
     * reload is requested. That way the first frame can show any data the provider already holds.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        if (window != null) {
            // A transparent status bar with LAYOUT_FULLSCREEN lets content draw under it.
            // LIGHT_STATUS_BAR switches to dark status icons over the light gradient.
            window.statusBarColor = 0x00000000
            val decorView = window.decorView
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }

        appUsageTracker = ActivityCallbackDispatcher(this, 1)
        fileDataProvider = FileDataProvider.instance
        val data: List<DuplicateFile>? = fileDataProvider.fileListLiveData.value
        if (data != null) {
            fileGroups.value = data
        }
        fileDataProvider.fileListLiveData.observe(
            this,
            CleanListObserver(this, 1)
        )
        // Asks the provider to reload, with results arriving through the observer registered
        // above.
        fileDataProvider.reloadAllData()
        setContent { OnMainLayout() }
        EventFacade.trackEvent(
            "event_file_page_show",
            "file_type",
            trackSource
        )
    }

    /**
     * The dialog is dismissed and both references are cleared, so neither the dialog nor its
     * wrapper stays reachable from this destroyed activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        fileDataProvider.reloadAllData()
        if (deleteDialog != null) {
            deleteDialog!!.dismiss()
            deleteDialog!!.dialog = null
            deleteDialog = null
        }
        EventFacade.trackEvent(
            "event_file_page_close",
            "file_type",
            trackSource
        )
    }

    /**
     * A null or empty group list shows the full-screen dialog. A non-null list also stores its
     * size under the type identity plus "_total_count". Example: 5 groups stores 5, and an empty
     * list shows the dialog and stores 0.
     */
    override fun onResume() {
        super.onResume()
        try {
            if (fileDataProvider.fileListLiveData.value == null) {
                showDeleteDialog()
            } else {
                val list: List<DuplicateFile>? =
                    fileDataProvider.fileListLiveData.value
                if (list!= null) {
                    if (list.isEmpty()) {
                        showDeleteDialog()
                    }
                    val type = FunctionType.FILE_MANAGER_DUPLICATE
                    NotificationViewModel.putLong(
                        list.size.toLong(),
                        type.identity + "_total_count"
                    )
                }
            }
            // Re-sync the selection of the group that was opened before returning here
            val group = pendingGroup
            // The group's check state is rebuilt from its members' own checked flags. It counts as
            // selected if at least one member is checked. Example: 3 members with 1 checked leaves
            // the group selected and exactly 1 of its members in selectedItems.
            if (group != null) {
                selectedGroups.remove(group)
                var hasSelected = false
                // Applies pending global snapshot changes, so Compose observers are notified
                // before the lists are rebuilt.
                Snapshot.sendApplyNotifications()
                for (item in group.mediums) {
                    selectedItems.remove(item)
                    if (item.checked) {
                        selectedItems.add(item)
                        hasSelected = true
                    }
                }
                group.checked = hasSelected
                if (group.checked) {
                    selectedGroups.add(group)
                }
            }
        } catch (e: Exception) {
            // Returning here skips the block below, so pendingGroup stays set and the size label
            // is not refreshed until a later resume succeeds.
            e.printStackTrace()
            return
        }
        try {
            // Clearing the group means a later resume without a new tile tap does not rebuild the
            // same group again.
            pendingGroup = null
            updateSelectionState()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Does nothing once the activity is no longer alive. The wrapper is created only once, and the
     * dialog is shown only when it is not already showing, so repeated resumes do not stack
     * dialogs. Exceptions from show or makeFullScreen are swallowed.
     */
    private fun showDeleteDialog() {
        if (!AppHelpers.isActivityAlive(this)) {
            return
        }
        if (deleteDialog == null) {
            deleteDialog = FullScreenDialog(this)
        }
        val dialog = deleteDialog!!.dialog
        try {
            if (dialog != null && !dialog.isShowing) {
                dialog.setCancelable(false)
                dialog.show()
                // Called after show, once the dialog's window exists.
                deleteDialog!!.makeFullScreen()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * The label is summed from selectedItems, not from the groups' size fields, and formatted with
     * formatBytes. Example: members of 1.5 MB and 0.5 MB give the formatted value of 2 MB. With no
     * group selected, the label is "0KB" even if selectedItems still holds entries.
     */
    fun updateSelectionState() {
        Snapshot.sendApplyNotifications()
        selectedGroupCount.value = selectedGroups.size
        val groupSize = selectedGroups.size
        if (groupSize == 0) {
            selectedSizeText.value = "0KB"
        } else {
            var totalSize: Long = 0
            for (item in selectedItems) {
                totalSize += item.item.size
            }
            selectedSizeText.value = AppHelpers.formatBytes(totalSize)
        }
    }

    companion object {
        /**
         * Totals come from selectedItems, not from all mediums of the selected groups. A group
         * that onResume left partly checked therefore counts only its checked members. Example: 3
         * members of 1 MB with 1 checked adds 1 MB to the header.
         */
        fun deleteFiles(activity: ZFFileManagerDuplicateFileActivity) {
            // Deletion is handed the selected groups first. The size total is then computed from a
            // copy of selectedItems, and the header's count is the number of selected groups as a
            // string.
            FileDeleteUtils.deleteDuplicateFiles(activity.selectedGroups)
            val selectItems = ArrayList<SelectItem>()
            selectItems.addAll(activity.selectedItems)
            var totalSize: Long = 0
            selectItems.forEach { totalSize += it.item.size }
            CleanResultLauncher.launch(
                activity, FunctionType.FILE_MANAGER_DUPLICATE,
                CleanCountTimedHeader(activity.selectedGroups.size.toString(), totalSize),
                activity.isFromRecall,
                activity.isFromRecommend, 0
            ) {
                // The activity finishes only when the result launcher invokes this callback.
                activity.finish()
            }
        }
    }
}
