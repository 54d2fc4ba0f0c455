/*
 * Holds the Compose state for the main screen: drawer, badge, scan flag, storage totals, fixed
 * toolbox tiles and file-category tiles. The companion builds each category tile with count 0 and
 * an empty label. loadFileTypeStats reads that category's cached count, scan time and size from
 * NotificationViewModel's long store into an FMCache. updateStateFromStats then turns that FMCache
 * into the tile's count and label, choosing the label from scanningState. A label is either a dash
 * placeholder or a styled size followed by a resource string. copyItem keeps the existing tile
 * object when nothing has changed.
 */
package com.velvatra.fileclean.zen.function.main

import android.content.Context

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.material3.DrawerValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel

import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.base.FunctionType
import com.velvatra.fileclean.zen.function.clean.notification.viewmodel.NotificationViewModel
import com.velvatra.fileclean.zen.function.util.FileSizeFormatter
import com.velvatra.fileclean.zen.function.util.StringPair

import java.util.concurrent.TimeUnit

class FunctionMainViewModel : ViewModel() {
    val badgeCount   = mutableIntStateOf(DEFAULT_COUNT)
    val drawerState  = mutableStateOf(DrawerValue.Closed)
    /**
     * Starts from storage stats built with all three inputs set to zero, before any real figures
     * are known.
     */
    val totalSizeState  = mutableStateOf( FileSizeFormatter.createStorageStats(0L, 0L, 0L))
    /**
     * Read by updateStateFromStats to choose between the dash label and a size label; false at
     * start.
     */
    val scanningState = mutableStateOf(false)

    /**
     * A toolbox tile that gives no clickColor gets clickColor equal to color, through the
     * ToolboxItem default.
     */
    val appUsageItem = mutableStateOf(
        ToolboxItem(
            type = FunctionType.APP_USAGE,
            titleResId = R.string.ac,
            iconResId = R.drawable.mi,
            color = Color(0xFFF6F8FA),
        )
    )

    val flowMonitorItem = mutableStateOf(
        ToolboxItem(
            type = FunctionType.FLOW_MONITOR,
            titleResId = R.string.mu,
            iconResId = R.drawable.ms,
            color = Color(0xFFF6F8FA),
        )
    )

    /**
     * This tile and the two below give a clickColor separate from their color.
     */
    val notifyCleanItem = mutableStateOf(
        ToolboxItem(
            type = FunctionType.NOTIFY_CLEAN,
            titleResId = R.string.ho,
            iconResId = R.drawable.mt,
            color = Color(0xFFFF7C32),
            clickColor = Color(0xFFE56A25),
        )
    )

    val whatAppsCleanItem = mutableStateOf(
        ToolboxItem(
            type = FunctionType.WHAT_APPS_CLEAN,
            titleResId = R.string.qf,
            iconResId = R.drawable.mz,
            color = Color(0xFF00CE63),
            clickColor = Color(0xFF01AC53)
        )
    )

    val tiktokCleanItem = mutableStateOf(
        ToolboxItem(
            type = FunctionType.TIKTOK_CLEAN,
            titleResId = R.string.pa,
            iconResId = R.drawable.mx,
            color = Color(0xFF7062F2),
            clickColor = Color(0xFF493CBF)
        )
    )

    val totalBytes  = mutableLongStateOf(0L)
    // 图片
    val imageItem = mutableStateOf(
        createItemWithColor(FunctionType.FILE_MANAGER_IMAGE, R.string.gi, R.drawable.mp, Color(0x151D87F6)),
    )
    // 相册整理
    val similarPhotoItem = mutableStateOf(
        createItem(FunctionType.SIMILAR_PHOTO, R.string.o4, R.drawable.mw),
    )
    // 隐私相册
    val photoPrivacyItem = mutableStateOf(
        createItem(FunctionType.PHOTO_PRIVACY, R.string.ls, R.drawable.mu),
    )
    // 视频
    val videoItem = mutableStateOf(
        createItemWithColor(FunctionType.FILE_MANAGER_VIDEO, R.string.qd, R.drawable.my, Color(0x10FC4BFB)),
    )
    // 声音
    val audioItem = mutableStateOf(
        createItemWithColor(FunctionType.FILE_MANAGER_AUDIO, R.string.ah, R.drawable.mj, Color(0x15FFBD5B)),
    )
    // 文档
    val docItem = mutableStateOf(
        createItemWithColor(FunctionType.FILE_MANAGER_DOC, R.string.fl, R.drawable.mm, Color(0x1A46F26D)),
    )
    // 大文件
    val largeFileItem = mutableStateOf(
        createItem(FunctionType.FILE_MANAGER_LARGE, R.string.fk, R.drawable.mq),
    )
    // 重复文件
    val duplicateItem = mutableStateOf(
        createItem(FunctionType.FILE_MANAGER_DUPLICATE, R.string.eh, R.drawable.mo),
    )
    // apk包
    val apkItem = mutableStateOf(
        createItem(FunctionType.FILE_MANAGER_APK, R.string.aa, R.drawable.mh),
    )
    // 下载
    val downloadedItem = mutableStateOf(
        createItem(FunctionType.FILE_MANAGER_DOWNLOADED, R.string.fn, R.drawable.mn),
    )

    companion object {
        const val DEFAULT_COUNT = 0

        // Thirty minutes in milliseconds: 30 × 60 × 1000 = 1,800,000.
        val DEBOUNCE_TIME = TimeUnit.MINUTES.toMillis(30)

        // Same as createItemWithColor, with the background fixed to the color the plain toolbox
        // tiles use.
        private fun createItem(type: FunctionType, @StringRes titleRes: Int, @DrawableRes iconRes: Int): FileManagerItem {
            return createItemWithColor(type, titleRes, iconRes, Color(0xFFF6F8FA))
        }

        private fun createItemWithColor(
            type: FunctionType,
            @StringRes titleRes: Int,
            @DrawableRes icon: Int,
            bgColor: Color
        ): FileManagerItem {
            // Count 0 and an empty annotated label stay in place until stats are applied through
            // updateStateFromStats.
            return FileManagerItem(type, titleRes, icon, 0L, buildAnnotatedString {
                append("")
            }, bgColor)
        }

        // Keys are the category identity plus a suffix: identity "x" reads "x_total_count",
        // "x_pre_scanner_time" and "x_file_size". Count and scan time default to 0. Size defaults
        // to -1, which updateStateFromStats treats as no stored size.
        fun loadFileTypeStats(uxc: FunctionMainViewModel, fileType: FunctionType): FMCache {
            val totalCount = NotificationViewModel.getLong(fileType.identity + "_total_count", 0)
            val preScannerTime = NotificationViewModel.getLong(fileType.identity + "_pre_scanner_time", 0)
            val totalFileSize = NotificationViewModel.getLong(fileType.identity + "_file_size", -1)

            return FMCache(totalCount, preScannerTime, totalFileSize)
        }

        // Writes stats.count into the tile in every branch; only the label differs between
        // branches.
        fun updateStateFromStats(
            uxc: FunctionMainViewModel,
            item: MutableState<FileManagerItem>,
            stats: FMCache,
            activity: FragmentActivity,
        ) {
            val isScanning = uxc.scanningState.value
            val totalCount = stats.count
            // While scanningState is false, the label is the dash placeholder whatever size is
            // stored.
            if (!isScanning) {
                item.value = item.value.copyItem(
                    count = totalCount,
                    content = createDashLabel()
                )
            } else {
                val totalFileSize = stats.totalFileSize
                // -1 is the default that loadFileTypeStats returns when no size was saved, so the
                // placeholder is shown here too.
                if (totalFileSize == -1L) {
                    item.value = item.value.copyItem(
                        count = totalCount,
                        content = createDashLabel()
                    )
                } else {
                    // Only the second component of the pair returned by getSize is used for the
                    // label.
                    val (_, total) = FileSizeFormatter.getSize(totalFileSize)
                    item.value =
                        item.value.copyItem(
                            count = totalCount,
                            content = UniversalText(activity, total)
                        )
                }
            }
        }

        // Placeholder label: two dashes, then one space, giving "-- ".
        internal fun createDashLabel() = buildAnnotatedString {
            append("--")
            append(" ")
        }

        // The size sits in a 12sp medium-weight span, colored like the notify-clean tile. The text
        // of R.string.q_ follows unstyled, read from the given context.
        internal fun UniversalText(context: Context, total: StringPair) = buildAnnotatedString {
            withStyle(
                SpanStyle(
                    fontSize = 12.sp, fontWeight = FontWeight.Medium, color = Color(0xFFFF7C32)
                )
            ) {
                // size value followed by its unit
                append(total.value)
                append(total.second)
                // These two spaces are inside the styled span and separate the size from the
                // trailing text.
                append("  ")
            }
            append(context.getString(R.string.q_))
        }

        internal fun FileManagerItem.copyItem(
            count: Long,
            content: AnnotatedString,
        ): FileManagerItem {
            // Returns the receiver itself when both fields already match, so no new object is
            // built. Otherwise copy keeps the type, title, icon and background.
            if (this.content == content && this.count == count) {
                return this
            }
            return copy(
                count = count,
                content = content
            )
        }
    }
}
