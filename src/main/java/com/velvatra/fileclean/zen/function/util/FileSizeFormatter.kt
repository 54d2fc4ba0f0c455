/*
 * Converts byte counts into number-and-unit strings, using 1000-based steps in formatSize and
 * 1024-based steps in formatBytes, while getSize builds both kinds at once. getStorage reads
 * StatFs block counts, and createStorageStats passes each figure through getSize. The *Parts
 * methods return the number and the unit separately, and the matching String methods join them
 * with nothing in between. The other helpers are unrelated to sizes: recursive JSON-to-collection
 * conversion, reading one /proc/meminfo entry, looking up an app label, posting toasts, dismissing
 * dialogs and launching background work.
 */
package com.velvatra.fileclean.zen.function.util

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.content.pm.PackageManager
import android.os.Environment
import android.os.StatFs
import android.text.TextUtils
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.velvatra.fileclean.zen.function.base.FunctionType
import com.velvatra.fileclean.zen.function.clean.notification.viewmodel.NotificationViewModel
import java.io.BufferedReader
import java.io.FileReader
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject

object FileSizeFormatter {
    /** The toast that showToast(context, text) makes once and shows again. */
    var dispatcher: toastcompat.CustomToast? = null

    /**
     * Format file size in a human-readable format
     * @param sizeInBytes Size in bytes
     * @return Formatted size string (e.g., "1.2 MB")
     */
    fun formatSize(sizeInBytes: Long): String {
        // Joins with an empty separator, so 1500 bytes gives "1.5KB".
        return formatSizeParts(sizeInBytes).joinToString(separator = "")
    }

    /**
     * Format file size in a human-readable format
     * @param sizeInBytes Size in bytes
     * @return Number and unit (e.g., ["1.2", "MB"])
     */
    fun formatSizeParts(sizeInBytes: Long): Array<String> {
        // Locale.US symbols keep the decimal mark a dot on any device locale.
        val decimalFormat = DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US))
        decimalFormat.isGroupingUsed = false

        // Zero and negative sizes return "0" B before any formatting.
        if (sizeInBytes <= 0) return arrayOf("0", "B")

        if (sizeInBytes < 1000) {
            // Whole byte counts still go through the 0.0 pattern, so 512 gives "512.0".
            return arrayOf(decimalFormat.format(sizeInBytes), "B");
        } else if (sizeInBytes < 1000L * 1000) {
            // For example, 1500 / 1000f = 1.5 gives "1.5" KB.
            return arrayOf(decimalFormat.format(sizeInBytes / 1000f), "KB");
        } else if (sizeInBytes < 1000L * 1000 * 1000) {
            return arrayOf(decimalFormat.format(sizeInBytes * 1.0f / (1000 * 1000)), "MB");
        } else {
            // GB is the largest unit, so every count from 1e9 bytes up lands here; for example,
            // 2,500,000,000 gives "2.5" GB.
            return arrayOf(
                DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US)).format(
                    sizeInBytes * 1.0f / (1000 * 1000 * 1000)
                ), "GB"
            );
        }
    }

    fun formatBytes(bytes: Long, isRound: Boolean = false): String {
        return formatBytesParts(bytes, isRound).joinToString(separator = "")
    }

    /**
     * Has the same layout as formatSizeParts but steps by 1024, and isRound drops the decimal
     * place below the GB range; GB always keeps one decimal.
     */
    fun formatBytesParts(bytes: Long, isRound: Boolean = false): Array<String> {
        val decimalFormat: DecimalFormat
        if (isRound) {
            decimalFormat = DecimalFormat("0")
        } else {
            decimalFormat = DecimalFormat("0.0", DecimalFormatSymbols(Locale.US))
        }
        decimalFormat.isGroupingUsed = false

        if (bytes <= 0) return arrayOf("0", "B")

        if (bytes < 1024) {
            return arrayOf(decimalFormat.format(bytes), "B");
        } else if (bytes < 1024 * 1000L) {
            return arrayOf(decimalFormat.format(bytes / 1024F), "KB");
        } else if (bytes < 1024 * 1024 * 1000L) {
            // The shift truncates to whole KiB before dividing; for example, 5,242,880 shr 10 =
            // 5120, and 5120 / 1024 gives "5.0".
            return arrayOf(decimalFormat.format((bytes.shr(10)) / 1024F), "MB");
        } else {
            return arrayOf(
                DecimalFormat("0.0", DecimalFormatSymbols(Locale.US)).format(
                    bytes.shr(20) / 1024F
                ), "GB"
            );
        }
    }

    /**
     * Returns the raw count together with a 1000-based pair and a 1024-based pair for the same
     * value, in that order, inside one StorageItem.
     */
    fun getSize(bytes: Long): StorageItem {
        val decimalFormat: DecimalFormat
        val sizes: StringPair
        val sizes2: StringPair

        decimalFormat = DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US))

        val sizeInBytes: Float = bytes.toFloat()
        // Negative counts become 0 B, and zero falls through to the byte branch as "0". Byte
        // values are printed as plain integers here, unlike in formatSizeParts.
        sizes = if (bytes < 0) {
            StringPair("0", "B")
        } else {
            if (sizeInBytes < 1000) {
                StringPair(bytes.toString(), "B")
            } else if (sizeInBytes < 1000f * 1000) {
                StringPair(decimalFormat.format(sizeInBytes / 1000f), "KB")
            } else if (sizeInBytes > 1000f * 1000 * 1000 * 1000 && sizeInBytes < 1000f * 1000 * 1000) {
                StringPair(decimalFormat.format(sizeInBytes / (1000f * 1000 * 1000)), "GB")
            } else if (sizeInBytes < 1000f * 1000 * 1000) {
                StringPair(decimalFormat.format(sizeInBytes / (1000f * 1000)), "MB")
            } else {
                StringPair(decimalFormat.format(sizeInBytes / (1000f * 1000 * 1000)), "GB")
            }
        }

        val decimalFormat2 = DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.US))
        // Uses the same branches in powers of 1024. For example, 1,060,000,000 bytes lies above
        // 1000 MiB but below 1 GiB, so it shows as 1.06e9 / 1,073,741,824, which gives "1.0" GB.
        if (bytes < 0) {
            sizes2 = StringPair("0", "B")
        } else {
            if (sizeInBytes < 1024) {
                sizes2 = StringPair(bytes.toString(), "B")
            } else if (sizeInBytes < 1024f * 1024) {
                sizes2 = StringPair(decimalFormat2.format(sizeInBytes / 1024f), "KB")
            } else if (sizeInBytes > 1024f * 1024 * 1000 && sizeInBytes < 1024f * 1024 * 1024) {
                // From 1000 MB on, show the size as a fraction of a GB
                sizes2 = StringPair(decimalFormat2.format(sizeInBytes / (1024f * 1024 * 1024)), "GB")
            } else if (sizeInBytes < 1024f * 1024 * 1024) {
                sizes2 = StringPair(decimalFormat2.format(sizeInBytes / (1024f * 1024)), "MB")
            } else {
                sizes2 = StringPair(decimalFormat2.format(sizeInBytes / (1024f * 1024 * 1024)), "GB")
            }
        }

        return StorageItem(bytes, sizes, sizes2)
    }

    fun getStorage(): Storage {
        // External storage when mounted, else the data partition
        val statFs: StatFs = try {
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                StatFs(Environment.getExternalStorageDirectory().path)
            } else {
                null
            }
        } catch (e: Exception) {
            // Any exception while checking or opening external storage also falls back to the data
            // directory.
            null
        } ?: StatFs(
            Environment.getDataDirectory()
                .path
        )
        // Both products are Long values; for example, 1,000,000 blocks of 4096 bytes give
        // 4,096,000,000 bytes.
        val totalSpace = statFs.blockCountLong * statFs.blockSizeLong
        val availableSpace = statFs.availableBlocksLong * statFs.blockSizeLong
        return createStorageStats(
            total = totalSpace,
            available = availableSpace,
            used = totalSpace - availableSpace,
        )
    }

    /**
     * Passes used, total and available to Storage in that order, then a used percentage truncated
     * by integer division; 32e9 used of 64e9 gives 50. A total of zero or less gives 0 rather than
     * dividing by zero.
     */
    fun createStorageStats(total: Long, available: Long, used: Long): Storage {
        return Storage(
            getSize(used), getSize(total), getSize(available), if (total <= 0) 0 else ((used * 100) / total).toInt()
        )
    }

    /**
     * Converts nested arrays to ArrayLists and nested objects to LinkedHashMaps at every depth;
     * any other value, JSONObject.NULL included, is added unchanged.
     */
    fun JSONArray.toList(): ArrayList<Any> {
        val list = ArrayList<Any>()
        val length = length()
        for (i in 0 until length) {
            var value = get(i)
            if (value is JSONArray) {
                value = value.toList()
            } else if (value is JSONObject) {
                value = value.toMap()
            }
            list.add(value!!)
        }
        return list
    }

    /**
     * Entries keep the order that keys() yields, and nested values are converted the same way as
     * in toList.
     */
    fun JSONObject.toMap(): LinkedHashMap<String, Any> {
        val map = LinkedHashMap<String, Any>()
        val iterator: Iterator<String> = keys()
        while (iterator.hasNext()) {
            val key = iterator.next()
            var value = get(key)
            if (value is JSONObject) {
                value = value.toMap()
            } else if (value is JSONArray) {
                value = value.toList()
            }
            map[key!!] = value!!
        }
        return map
    }

    /**
     * Builds the key from the type's identity followed by "_total_count", so each FunctionType has
     * its own entry; the value is passed before the key.
     */
    fun recordTotalCount(fileType: FunctionType, totalCount: Long) {
        NotificationViewModel.putLong(
            totalCount,
            "${fileType.identity}_total_count"
        )
    }

    /**
     * Returns an empty label when no installed package has this name, instead of throwing.
     */
    fun getAppLabel(
        context: Context, packageName: String?
    ): CharSequence {
        var applicationLabel: CharSequence = ""
        try {
            val packageManager = context.packageManager
            val applicationInfo = packageManager.getApplicationInfo(
                packageName!!, PackageManager.GET_META_DATA
            )
            applicationLabel = applicationInfo.loadLabel(packageManager)
        } catch (ignored: PackageManager.NameNotFoundException) {
        }
        return applicationLabel
    }

    /**
     * Returns the number on the first /proc/meminfo line that contains s, converted from kB to
     * bytes, or -1 on any error.
     */
    fun readMemInfoValue(s: String): Long {
        return try {
            val bufferedReader = BufferedReader(FileReader("/proc/meminfo"))
            var readLine: String?
            while (true) {
                readLine = bufferedReader.readLine()
                if (readLine == null) {
                    break
                } else if (readLine.contains(s)) {
                    break
                }
            }
            bufferedReader.close()
            // When no line matched, readLine is null here, so the !! throws and the catch returns
            // -1.
            val rawSize = readLine!!.split("\\s+".toRegex())
            rawSize[1].toLong() * 1024
        } catch (e: Throwable) {
            -1
        }
    }

    /**
     * Skips activities that are finishing and empty strings, then posts the toast on the main
     * dispatcher so callers may be on any thread. The launch is in GlobalScope, so it is not
     * cancelled along with the caller.
     */
    fun showToast(resId: Int, context: Context) {
        if (context is Activity) {
            if (context.isFinishing) {
                return
            }
        }
        val text = context.getString(resId)
        if (TextUtils.isEmpty(text)) {
            return
        }
        if (context is Activity) {
            if (context.isFinishing) {
                return
            }
        }
        GlobalScope.launch(Dispatchers.Main) {
            Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Does nothing for a null dialog; every Throwable is swallowed, including the one from a
     * dialog with no window.
     */
    fun dismissDialogSafely(dialog: AlertDialog?) {
        if (dialog == null) return
        try {
            val window = dialog.window
            // For dialogs attached to an activity window, it skips dismissing once the activity is
            // finishing, looking through one ContextWrapper level to find that activity.
            if (window!!.attributes.type == WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG) {
                val context: Context? = dialog.context
                val baseContext = if (context is ContextWrapper) context.baseContext else context
                if (baseContext is Activity && baseContext.isFinishing)
                    return
            }
            if (dialog.isShowing) {
                dialog.dismiss()
                // Listeners are cleared only after dismiss() and only if the dialog was showing; a
                // dialog that is not showing keeps its listeners.
                dialog.setOnDismissListener(null)
                dialog.setOnShowListener(null)
                dialog.setOnKeyListener(null)
                dialog.setOnCancelListener(null)
            }
        } catch (ignored: Throwable) {
        }
    }

    /**
     * Returns at once, because saveDeviceInfo runs on the IO dispatcher in GlobalScope, outside
     * any lifecycle.
     */
    fun showAutoAlert(context: Context) {
        GlobalScope.launch(Dispatchers.IO) {
            saveDeviceInfo(context)
        }
    }
}
