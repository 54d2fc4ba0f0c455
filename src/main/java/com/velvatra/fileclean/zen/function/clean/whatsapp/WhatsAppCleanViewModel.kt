/*
 * Scans WhatsApp files and cache through the manager's helper, sorts each result list into a
 * ScanCategory with image, video and other children, and deletes the files of checked children on
 * clean. doScan fills categories and totalSize, posts the categories, then reports completion.
 * updateTotalSize recomputes the selected size after check states change. doClean walks the same
 * categories list and adds each deleted file's size to garbageSize, which createResult reads.
 * addCategory only appends, so categories and totalSize keep accumulating across calls on one
 * instance.
 */
package com.velvatra.fileclean.zen.function.clean.whatsapp

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import app.cleaner.whatsapp.ScanCategory
import app.cleaner.whatsapp.ScannedFile
import app.cleaner.whatsapp.WhatsAppChildInfo
import app.cytavik.prefs.AnalyticsEvent
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.clean.CleanCooldown
import com.velvatra.fileclean.zen.function.clean.CleanViewModel
import com.velvatra.fileclean.zen.function.clean.result.CleanResultHeader
import com.velvatra.fileclean.zen.function.clean.result.ResourceStringHeader
import com.velvatra.fileclean.zen.function.clean.result.TimestampedHeader
import com.velvatra.fileclean.zen.function.clean.whatsapp.manager.WhatsAppCleanManager
import com.velvatra.fileclean.zen.function.util.FileSizeFormatter
import kotlinx.coroutines.delay
import java.io.File
import java.util.Locale

class WhatsAppCleanViewModel : CleanViewModel() {
    val fileScanner = WhatsAppCleanManager()
    val categoriesLiveData = MutableLiveData<ArrayList<ScanCategory>>()
    val categories = ArrayList<ScanCategory>()
    val totalSizeLiveData = MutableLiveData<Long>(0L)
    val scanStateLiveData = MutableLiveData<File>()
    /**
     * Sum of every scanned byte, whether checked or not; only addCategory adds to it.
     */
    var totalSize = 0L

    override fun isScanFinishAdCoolingDown(): Boolean {
        return CleanCooldown.isWhatsAppCooldown()
    }

    override fun getScanProgress(): Int = R.string.qf

    override fun onPrepareClean() {
        // Remember when WhatsApp cleaning last ran, for the cooldown check
        val editor = AnalyticsEvent(CleanCooldown.cooldownPrefs)
        editor.putLong(System.currentTimeMillis(), "cd_time_whatsapp")
        editor.apply()
    }

    override fun getFunctionTypeId(): Int {
        return R.drawable.op
    }

    /**
     * A child's files are deleted only when both the child and its parent category are checked,
     * and garbageSize grows only for files whose delete returns true.
     */
    override suspend fun doClean() {
        categories.forEach { category ->
            if  (category.isCheck) {
                category.children.forEach { child ->
                    if (child.isCheck) {
                       child.mediaList.forEach { info ->
                           val file = File(info.path)
                           // The length is read before deleting because File.length returns 0 once
                           // the file is gone.
                           val size = file.length()
                           if  (file.delete()) {
                               garbageSize += size
                           }
                       }
                    }
                }
            }
        }
    }

    /**
     * Category check state is ignored here; only child flags count, so a checked 300-byte image
     * child and an unchecked 200-byte video child add 300.
     */
    fun updateTotalSize() {
        var total = 0L
        categories.forEach { category ->
            var categorySize = 0L
            category.children.forEach { child ->
                if (child.isCheck) {
                    categorySize += child.size
                }
            }
            total += categorySize
        }
        // postValue lets this run from the scan coroutine as well as from the main thread.
        totalSizeLiveData.postValue(total)
    }

    override fun getGarbageCount(): Int = R.raw.scan

    override suspend fun doScan() {
        val fileList = fileScanner.helper.getAllWhatsAppFiles(scanStateLiveData)
        val imageList = fileScanner.helper.getAllWhatsAppCache(scanStateLiveData)
        // The argument 0 marks the files list and 1 the cache list; it becomes the category's id
        // fields.
        addCategory(0, fileList)
        addCategory(1, imageList)
        delay(2000)
        categoriesLiveData.postValue(categories)
        updateTotalSize()
        // scanComplete gets the full scanned size, not the checked total just posted.
        scanComplete(totalSize)
    }

    override fun createResult(): CleanResultHeader {
        val size = garbageSize
        // Nothing deleted, including every delete failing, gives the header that takes no size.
        return if  (size <= 0) {
            ResourceStringHeader()
        } else {
            TimestampedHeader(size, R.string.n5)
        }
    }

    override fun createFunctionFragment(): Fragment {
        return ZFWhatsAppDisplayFragment()
    }

    /**
     * Matching is a case-sensitive substring test against lowercase "image" and "video", so a type
     * spelled "IMAGE/jpeg" falls into other. Image is tested first, so a type containing both
     * words goes to images. The children's type and packageType are fixed at 0, 1 and 2 and do not
     * depend on the packageType argument.
     */
    fun addCategory(packageType: Int, list: List<ScannedFile>) {
        val imageList = ArrayList<ScannedFile>()
        val videoList = ArrayList<ScannedFile>()
        val otherList = ArrayList<ScannedFile>()
        list.forEach {  file ->
            when {
                file.type.contains("IMAGE".lowercase(Locale.ROOT)) -> imageList.add(file)
                file.type.contains("VIDEO".lowercase(Locale.ROOT)) -> videoList.add(file)
                else -> otherList.add(file)
            }
        }

        val imageSize = imageList.sumOf { it.size }
        val videoSize = videoList.sumOf { it.size }
        val otherSize = otherList.sumOf { it.size }
        // For example, 100 image bytes, 50 video bytes and 25 other bytes give 175, which is also
        // added to totalSize.
        val allSize = imageSize + videoSize + otherSize
        val imageSizeShow = FileSizeFormatter.formatBytes(imageSize, false)
        val videoSizeShow = FileSizeFormatter.formatBytes(videoSize, false)
        val otherSizeShow = FileSizeFormatter.formatBytes(otherSize, false)
        val allSizeShow = FileSizeFormatter.formatBytes(allSize, false)
        val imageCategory = WhatsAppChildInfo(
            type = 0,
            size = imageSize,
            sizeShow = imageSizeShow,
            mediaList = imageList,
            packageType = 0
        )
        val videoCategory = WhatsAppChildInfo(
            type = 1,
            size = videoSize,
            sizeShow = videoSizeShow,
            mediaList = videoList,
            packageType = 1
        )
        val otherCategory = WhatsAppChildInfo(
            type = 2,
            size = otherSize,
            sizeShow = otherSizeShow,
            mediaList = otherList,
            packageType = 2
        )
        val children = ArrayList<WhatsAppChildInfo>()
        children.add(imageCategory)
        children.add(videoCategory)
        children.add(otherCategory)
        totalSize += allSize
        categories.add(ScanCategory(packageType, allSize, allSizeShow, children, packageType))
    }
}
