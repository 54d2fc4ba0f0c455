/*
 * Keeps an index of files on shared storage and exposes categorized file lists as LiveData for the
 * app's pages. Creating the singleton starts a full media scan on a background thread and, at most
 * once every two hours, a recursive scan of the Android directory. That scan fans out over a
 * five-thread pool and writes each file it finds to the media DAO. Each load method hands a task
 * object holding this provider to a background thread. preload waits on the mediaScanned latch
 * before queuing those loads, and every DAO insert is serialized on the provider's monitor and
 * retried once.
 */
package com.velvatra.fileclean.zen.function.files.core.control

import android.os.Environment
import androidx.lifecycle.MutableLiveData
import com.velvatra.fileclean.zen.function.files.core.helpers.MediaComparator
import com.bumptech.glide.AppHelpers
import com.bumptech.glide.SharedHelpers
import com.velvatra.fileclean.zen.MApp
import com.velvatra.fileclean.zen.function.files.core.extensions.deleteMediaFile
import com.velvatra.fileclean.zen.function.files.core.extensions.mediaDao
import com.velvatra.fileclean.zen.function.files.core.helpers.FileHelper
import com.velvatra.fileclean.zen.function.files.core.models.DuplicateFile
import com.velvatra.fileclean.zen.function.files.core.models.Medium
import com.velvatra.fileclean.zen.function.files.core.models.SelectItem
import com.velvatra.fileclean.zen.function.files.core.utils.ApkScanLauncher
import com.velvatra.fileclean.zen.function.util.FileSizeFormatter
import com.velvatra.fileclean.zen.function.util.NotificationSpHolder
import filetypes.isArchiveFile
import filetypes.isAudioFile
import filetypes.isDocumentFile
import filetypes.isImageFile
import filetypes.isVideoFile
import app.cytavik.prefs.AnalyticsEvent
import app.settings.ThreadUtils.ensureBackgroundThread
import tracking.FileEventTracker
import java.io.File
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.ExecutorCoroutineDispatcher
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.launch

class FileDataProvider {
    val apkFileScanner by lazy(ApkFileScannerFactory)

    /**
     * 媒体文件
     */
    val videoFiles = MutableLiveData<ArrayList<Medium>>()
    val downloadedFiles = MutableLiveData<ArrayList<Medium>>()
    val fileListLiveData = MutableLiveData<java.util.ArrayList<DuplicateFile>>()
    val photoFiles = MutableLiveData<ArrayList<Medium>>()
    val compressedFiles = MutableLiveData<ArrayList<Medium>>()
    val lastMediaChanged = MutableLiveData<ArrayList<Medium>>()
    val apkFiles = MutableLiveData<ArrayList<Medium>>()
    val audioFiles = MutableLiveData<ArrayList<Medium>>()
    val largeFiles = MutableLiveData<ArrayList<Medium>>()
    val screenshotFiles = MutableLiveData<ArrayList<Medium>>()
    val documentFiles = MutableLiveData<ArrayList<Medium>>()

    // 扫描任务使用的线程池（5个线程）
    val dispatcher: ExecutorCoroutineDispatcher = Executors.newFixedThreadPool(5).asCoroutineDispatcher()

    val app: MApp = MApp.instance

    val activeScans = AtomicInteger(0)
    val scanCount = AtomicInteger(0)

    val fileHelper: FileHelper

    var lastDuplicateScanTime: Long = 0
    var lastReloadTime: Long = 0

    /**
     * 时间戳
     */
    var lastPhotoScanTime: Long = 0

    /** Opened once this run's media scan has filled the index (or when no scan is started). */
    val mediaScanned = java.util.concurrent.CountDownLatch(1)

    /**
     * Runs once, because the only instance comes from the synchronized lazy in the companion. When
     * mayScanFiles is false, the latch is opened at once so preload does not block forever.
     */
    init {
        FileEventTracker.track()
        fileHelper = FileHelper(app.applicationContext)
        if (SharedHelpers.mayScanFiles(app)) {
            // The latch opens only after the full media scan's run returns, so preload's loads
            // read an index the scan has filled.
            ensureBackgroundThread { ScanMediaAllFilesTask(this).run(); mediaScanned.countDown() }
            val preferences = NotificationSpHolder.sp.value
            // The default of -1 makes the very first run always pass the two-hour check below.
            val longTime = preferences.getLong("last_scan_android_dir", -1L)
            val startTime = System.currentTimeMillis()
            // 距离上次扫描安卓目录超过2小时才重新扫描
            if (startTime - longTime > 2 * 60 * 60 * 1000L) {
                // The timestamp is saved before the scan is queued, so the two-hour window counts
                // from when a scan starts, not from when it ends.
                val editor = AnalyticsEvent(preferences)
                editor.putLong(startTime, "last_scan_android_dir")
                editor.apply()
                ensureBackgroundThread(ScanAndroidDirAction(this))
            } else {
                FileEventTracker.track()
            }
        } else mediaScanned.countDown()
    }

    /**
     * Classifies and indexes each regular file directly inside dir, and starts one pool coroutine
     * per subdirectory, which recurses the same way. scanCounter, when given, tracks how many
     * directory scans are still pending.
     */
    fun scanDirectory(dir: File, scanCounter: AtomicInteger?) {
        // listFiles returns null for a path that is unreadable or is not a directory, and then
        // nothing is indexed.
        val files = dir.listFiles()
        if (files != null) {
            var i = 0
            while (i < files.size) {
                // A fresh list is made for each entry, so each saveMediaList call below carries at
                // most one medium. For a directory entry, the list passed is empty.
                val media = ArrayList<Medium>()
                if (files[i].isFile) {
                    val name = files[i].name
                    val path = files[i].parent
                    val pathFull = files[i].absolutePath
                    val date = files[i].lastModified()
                    val size = files[i].length()
                    // The checks run in order and the first match wins; 32 is kept when no
                    // predicate matches.
                    var fileType = 32
                    if (isImageFile(pathFull)) {
                        fileType = 1
                    } else if (isVideoFile(pathFull)) {
                        fileType = 2
                    } else if (isAudioFile(pathFull)) {
                        fileType = 8
                    } else if (isDocumentFile(pathFull)) {
                        fileType = 16
                    } else if (isArchiveFile(pathFull)) {
                        fileType = 512
                    }
                    // The .nomedia marker file itself is never put in the index.
                    if (files[i].name != ".nomedia") {
                        // The file's lastModified value is used for both date fields of the
                        // Medium.
                        val medium = Medium(
                            null, name, files[i].absolutePath, path,
                            date, date, size, fileType, 0, false, 0L, ""
                        )

                        media.add(medium)
                    } else {
                        FileEventTracker.track()
                    }
                } else if (files[i].isDirectory) {
                    // 当一个子线程启动时，增加计数
                    scanCounter?.let { FileEventTracker.trackProgress(it.incrementAndGet()) }
                    val directory = files[i]
                    // GlobalScope ties these coroutines to no lifecycle; they keep running until
                    // the directory tree is exhausted.
                    GlobalScope.launch(dispatcher) {
                        scanDirectory(directory, scanCounter)
                        // 子线程结束时，减少计数
                        scanCounter?.decrementAndGet()
                    }
                }
                saveMediaList(media)
                i++
            }
        }
    }

    /**
     * 比对每个文件的路径与第二个列表中所有文件的路径，
     * 找不到相同路径的文件会被删除。
     */
    fun deleteUnlisted(apkFiles: ArrayList<Medium>, apkFile: ArrayList<Medium>) {
        var exits: Boolean
        // Matching is by exact path string with a nested loop, so the cost is the product of the
        // two list sizes. If the second list is empty, every entry of the first list is passed to
        // deleteMediaFile.
        for (media in apkFiles) {
            exits = false
            for (medium in apkFile) {
                if (media.path == medium.path) {
                    exits = true
                    break
                }
            }
            if (!exits) {
                deleteMediaFile(MApp.instance, media.path)
            }
        }
    }

    /**
     * Sums the sizes of the given media and formats the total; an empty list gives 0 bytes.
     */
    fun reportMediaSize(medias: ArrayList<Medium>) {
        // calculate total size
        var totalSize: Long = 0
        for (medium in medias) {
            totalSize += medium.size
        }

        FileSizeFormatter.formatBytes(totalSize, true)
    }

    /**
     * Works the same way as reportMediaSize, but sums the group sizes of duplicate entries.
     */
    fun reportDuplicateSize(duplicates: ArrayList<DuplicateFile>) {
        // calculate total size
        var totalSize: Long = 0
        for (duplicate in duplicates) {
            totalSize += duplicate.size
        }

        FileSizeFormatter.formatBytes(totalSize, true)
    }

    /**
     * 把按MD5分组的媒体整理成重复文件列表
     */
    fun buildDuplicateFiles(duplicateMills: LinkedHashMap<String, ArrayList<Medium>>): ArrayList<DuplicateFile> {
        val duplicateFiles = ArrayList<DuplicateFile>()
        // Each map key is taken as the group's MD5 and tags every SelectItem built for that group.
        for ((key, medias) in duplicateMills) {
            // filter the media which file is not exist
            val notExistFiles = ArrayList<Medium>()

            // 将不存在的文件加入到 不存在文件列表 中。
            for (media in medias) {
                if (!File(media.path).exists()) {
                    notExistFiles.add(media)
                }
            }

            // 移除存在文件中 不存在的文件
            medias.removeAll(notExistFiles)
            // A group left with zero or one existing file is no longer a duplicate. For example,
            // if three copies had one missing, two remain and the group is kept; if two copies had
            // one missing, the group is dropped.
            if (medias.size <= 1) {
                continue
            }
            if (medias.size > 1) {
                // 排序
                medias.sortWith(MediaComparator(0x402))
            }

            // The total counts every copy, including the representative. For example, three 4 MB
            // copies give 12 MB.
            var size: Long = 0

            for (media in medias) {
                size += media.size
            }

            // use the first media as the representative of the group
            val media = medias[0]

            val media2 = ArrayList<SelectItem>()
            medias.forEach {
                SelectItem(it).also { item ->
                    item.file_md5 = key
                }.let { media2.add(it) }
            }

            try {
                // Only the representative is hashed again here. Any exception from hashing or
                // building the entry drops just this group, and the loop goes on.
                val md5 = AppHelpers.md5(File(media.path))
                duplicateFiles.add(
                    DuplicateFile(
                        dicType = media.type,
                        name = media.name,
                        size = size,
                        false,
                        path = media.path,
                        mediums = media2,
                        md5
                    )
                )


            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return duplicateFiles
    }

    /**
     * Starts a counted scan of the Android folder on external storage, then polls once a second on
     * the calling thread until every nested directory scan has finished, and finally reloads all
     * lists. With a null counter, the scan is still launched, but the method returns at once,
     * without waiting or reloading.
     */
    fun scanAndroidPath(scanCounter: AtomicInteger?) {
        // 开始时间
        val startTime = System.currentTimeMillis()

        // 启动一个新的线程执行扫描安卓目录下所有文件的任务
        scanCounter?.let { FileEventTracker.trackProgress(it.incrementAndGet()) }
        // The root launch is counted above, just like each subdirectory launch inside
        // scanDirectory, so the counter falls to zero only after the whole tree is done.
        GlobalScope.launch(dispatcher) {
            scanDirectory(File(Environment.getExternalStorageDirectory(), "Android"), scanCounter)
            scanCounter?.decrementAndGet()
        }

        // 等待所有扫描任务完成后再执行后续操作
        if (scanCounter != null) {
            while (scanCounter.get() != 0) {
                // 可以适当地睡眠，以避免消耗过多的CPU资源
                Thread.sleep(1000)
            }
            // 结束时间
            val endTime = System.currentTimeMillis()
            // 总耗时（毫秒）
            val duration = endTime - startTime
            FileEventTracker.track()
        } else{
            return
        }

        // 重新加载所有LiveData 进入页面。
        reloadAllData()
    }

    /**
     * The home calls this at its start: creating the instance starts the scans (see init), and the
     * pages' loads record each kind's count and size from the index for the home's cards, once
     * this run's media scan has filled it.
     */
    fun preload() = ensureBackgroundThread {
        // The await blocks the background thread, not the caller. The loads are queued in this
        // order; the screenshot and compressed loads are not among them.
        mediaScanned.await()
        loadPhotoFile()
        loadVideoFile()
        loadAudioFile()
        loadDocFile()
        loadLargeFile()
        loadDuplicateMd5Medias()
        loadApkFile()
        loadDownloadedFile()
    }

    fun reloadAllData() {
        FileEventTracker.track()
        // Every load in this group follows the same pattern: an analytics call, then a task object
        // that holds this provider, run through ensureBackgroundThread.
        ensureBackgroundThread(ReloadAllDataTask(this))
    }

    /**
     * 找出所有图片文件
     */
    fun loadPhotoFile() {
        FileEventTracker.track()
        ensureBackgroundThread(LoadPhotoFileTask(this))
    }

    /**
     * 找出所有音频文件
     */
    fun loadAudioFile() {
        FileEventTracker.track()

        ensureBackgroundThread(FileDataProviderLoadAudioFile1(this))
    }

    /**
     * 找出所有大文件
     */
    fun loadLargeFile() {
        FileEventTracker.track()

        ensureBackgroundThread(FileDataProviderLoadBigDataFile1(this))
    }

    /**
     * 截屏文件夹
     */
    fun loadScreenshotFile() {

        FileEventTracker.track()

        ensureBackgroundThread(LoadScreenshotsFileTask(this))

    }

    /**
     * 查找所有下载文件
     */
    fun loadDownloadedFile() {

        FileEventTracker.track()
        ensureBackgroundThread(FileDataProviderLoadDownloadFile1(this))

    }

    fun loadDocFile() {
        FileEventTracker.track()
        ensureBackgroundThread(FileDataProviderLoadDocumentFile1(this))

    }

    fun loadCompressFile() {
        FileEventTracker.track()

        ensureBackgroundThread(FileDataProviderLoadCompressedFile1(this))
    }

    fun loadApkFile() {
        FileEventTracker.track()
        ensureBackgroundThread(FileDataProviderLoadApkFile1(this))
    }

    fun loadVideoFile() {
        // This load, unlike the others, makes no FileEventTracker call before queuing its task.
        ensureBackgroundThread(LoadVideoFileTask(this))
    }

    fun loadDuplicateMd5Medias() {
        FileEventTracker.track()
        ensureBackgroundThread(LoadDuplicateMd5MediasTask(this))
    }

    fun checkLastMediaChanged() {
        FileEventTracker.track()

        ensureBackgroundThread(CheckLastMediaChangedAction(this))

    }

    // Start of singleton code
    companion object {
        /**
         * The synchronized lazy builds the provider once per process on first access, and building
         * it starts the scans in init.
         */
        val instance: FileDataProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED, InstanceFactory)
    }

    fun saveMedia(
        media: Medium
    ) {
        // Inserts from the pool threads are serialized on this instance. A failed insert is tried
        // once more after 100 ms; if the second try also fails, the error is only printed and the
        // medium is not stored.
        synchronized(this) {
            try {
                app.mediaDao.insertMedia(media)
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                try {
                    Thread.sleep(100)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                try {
                    app.mediaDao.insertMedia(media)
                } catch (throwable1: Throwable) {
                    throwable1.printStackTrace()
                }
            }
        }
    }

    fun saveMediaList(
        medias: ArrayList<Medium>
    ) {
        // The whole list goes to the DAO in a single call, with the same lock and the same single
        // retry as saveMedia. If the retry fails, every medium in the list is left out of the
        // index.
        synchronized(this) {
            try {
                app.mediaDao
                    .insertMedia(medias)
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
                try {
                    Thread.sleep(100)
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
                try {
                    app.mediaDao
                        .insertMedia(medias)
                } catch (throwable1: Throwable) {
                    throwable1.printStackTrace()
                }
            }
        }
    }
}
