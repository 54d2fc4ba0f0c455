/*
 * Keeps an image index grouped by perceptual-hash similarity and reports the groups through a
 * main-looper handler. prepareData registers one media content observer, checks storage access and
 * launches the preparation coroutine once. asyncScanWhenMediaInsert runs regroupAndSave over the
 * stored images and then dispatchGroups over a fresh reload, and only one scan runs at a time.
 * regroupAndSave hashes new or changed photos, adds each to the first group holding a close enough
 * member or starts a new group, and writes them through Room. Every database call builds its own
 * database and closes it in a finally block.
 */
package com.ralrobex.similarphoto

import android.app.AppOpsManager
import android.content.Context
import android.os.Build
import android.os.Looper
import android.os.Message
import android.provider.MediaStore
import androidx.core.content.ContextCompat
import androidx.room.Room
import com.blankj.utilcode.util.FY77DjfpqUBr7omKlLEswVukf8
import com.ralrobex.similarphoto.db.SimilarPhotoAppDatabase
// The launched coroutine's body (SimilarPhotoMgrPrepareData.kt), which the member of the same name hides.
import com.ralrobex.similarphoto.prepareData as prepareDataBody
import com.ralrobex.similarphoto.utils.ImageUtils
import records.ListRecord
import records.SimilarPhoto
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.abs
import kotlin.math.pow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SimilarPhotoMgr {
    private var mediaObserver: MediaStoreObserver? = null
    /**
     * Set before the coroutine launches, so repeated prepareData calls return early; it stays
     * false when access is missing, so a later call tries again.
     */
    internal val dataPrepared = AtomicBoolean(false)
    /**
     * Claimed by compareAndSet in asyncScanWhenMediaInsert; a scan requested while another runs is
     * dropped, not queued.
     */
    internal val isScanning = AtomicBoolean(false)
    val handler = FY77DjfpqUBr7omKlLEswVukf8(this, Looper.getMainLooper(), 1)
    val pending = HashSet<SimilarPhoto>()
    val listeners = ArrayList<ScanCallback>()

    fun prepareData(context: Context?) {
        context ?: return
        // The observer is registered only once per instance, on the application context.
        if (null == mediaObserver) {
            val contextCpy = context.applicationContext
            mediaObserver = MediaStoreObserver(this, contextCpy).also {
                context.contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, it)
            }
        }

        // Android 11 及以上通过 AppOps 检查权限
        val hasPermission = if (Build.VERSION.SDK_INT >= 30) {
            // A result of 0 is AppOpsManager.MODE_ALLOWED.
            context.getSystemService(AppOpsManager::class.java)!!.unsafeCheckOpNoThrow(
                "android:manage_external_storage",
                context.applicationInfo.uid,
                context.packageName
            ) == 0
        } else {
            // A result of 0 is PackageManager.PERMISSION_GRANTED.
            ContextCompat.checkSelfPermission(context, "android.permission.READ_EXTERNAL_STORAGE") == 0
        }
        // Without access the handler gets messages 2 and 3, and nothing is marked as prepared.
        if (!hasPermission) {
            handler.sendEmptyMessage(2)
            handler.sendEmptyMessage(3)
            return
        }
        if (dataPrepared.get()) {
            return
        }

        val dataContext = context.applicationContext

        dataPrepared.set(true)
        CoroutineScope(Dispatchers.IO).launch {
            prepareDataBody(dataContext)
        }
    }

    /**
     * 按组归类，只把包含多张图片的组发送给处理器
     */
    internal fun dispatchGroups(list: ArrayList<SimilarPhoto>) {
        // groupBy keeps groups in the order their groupId first appears, and single-image groups
        // are dropped. Example: ids [5,5,7] yield one record for key 5 holding two images.
        val similarGroups = list.groupBy { it.groupId }.filter { it.value.size > 1 }
        val groups = ArrayList<ListRecord>()
        for ((key, images) in similarGroups) {
            groups.add(ListRecord(key, ArrayList(images)))
        }
        // The record list travels as obj of a what=1 message, which is handled on the main looper.
        val message = handler.obtainMessage(1, groups)
        handler.sendMessage(message)
    }

    /**
     * 重新分组并存入数据库
     */
    internal fun regroupAndSave(
        context: Context,
        list: ArrayList<SimilarPhoto>
    ) {
        // Keyed by path. For a duplicate path, the later entry wins.
        val oldImageInfoMap = list.map { it.path to it }.toMap()
        val imageInfoList = ImageUtils.queryImageInfoList(context)
        val containsCondition = { imageInfo: SimilarPhoto ->
            val oldInfo = oldImageInfoMap[imageInfo.path]
            (oldInfo == null || oldInfo.dateModified != imageInfo.dateModified) && ImageUtils.isPhoto(imageInfo)
        }

        // Only photos whose path is not stored yet, or whose dateModified differs, are rehashed
        // and later inserted.
        val updatedImages = imageInfoList.filterTo(mutableListOf(), containsCondition)

        val imageGroups = list.groupBy {
            it.groupId
        }.toMutableMap()

        val newGroupingIds = mutableListOf<Int>()
        // Provisional ids for new groups start above the stored last_group_id.
        var groupId = context.getSharedPreferences("similar_photo", 0).getInt("last_group_id", 1)
        updatedImages.forEach { newImg ->
            val imgThumb = ImageUtils.getCompressedImage(context, newImg.path, 64)
            // All three hashes come from the same thumbnail; the comparison below treats -1 as
            // unusable.
            newImg.dTheta = ImageHash.computeHash(imgThumb, 0)
            newImg.dPhash1 = ImageHash.computeHash(imgThumb, 1)
            newImg.dPhash2 = ImageHash.computeHash(imgThumb, 2)
            imgThumb?.recycle()

            var foundGroup = false

            // 获取已有的图片组，尝试将新图片放入已有组
            for ((key, imgs) in imageGroups) {
                // The first group with any member under the threshold wins, and later groups are
                // not tried. New groups put into imageGroups are candidates for later images too.
                val matched = imgs.asSequence().firstOrNull { imgNew ->
                    val greenDred = if (ImageUtils.isPhoto(imgNew)) {
                        // Example: equal dateModified gives 1.1^1·24 = 26.4; a gap of 20 gives
                        // exponent 0, so 24. For a non-photo member the threshold is divided by
                        // 1.5, so 17.6 at equal dates.
                        1.1.pow(1.0 - abs(imgNew.dateModified - newImg.dateModified) * 1.5 / 30.0) * 24.0
                    } else {
                        1.1.pow(1.0 - abs(imgNew.dateModified - newImg.dateModified) * 1.5 / 30.0) * 24.0 / 1.5
                    }

                    // 任一哈希无效时无法比较
                    if (imgNew.dTheta == -1L || imgNew.dPhash1 == -1L || imgNew.dPhash2 == -1L) {
                        return@firstOrNull false
                    }
                    if (newImg.dTheta == -1L || newImg.dPhash1 == -1L || newImg.dPhash2 == -1L) {
                        return@firstOrNull false
                    }

                    // Each distance counts differing bits, 0 to 64. If all three equal d, the
                    // weighted sum is 1000·d, so a threshold of 26.4 needs d ≤ 26.
                    val difference0 = java.lang.Long.bitCount(newImg.dTheta xor imgNew.dTheta)
                    val difference1 = java.lang.Long.bitCount(imgNew.dPhash1 xor newImg.dPhash1)
                    val difference2 = java.lang.Long.bitCount(imgNew.dPhash2 xor newImg.dPhash2)
                    // 按 0.299 / 0.587 / 0.114 的权重合并三个通道的汉明距离
                    difference2 * 114 + (difference1 * 587 + difference0 * 299) < greenDred * 1000.0
                }

                if (matched != null) {
                    newImg.groupId = key
                    (imgs as MutableList<SimilarPhoto>).add(newImg)
                    foundGroup = true
                    break
                }
            }

            if (!foundGroup) {
                // 如果新图片没有匹配的组，则新建组
                newImg.groupId = ++groupId
                val newGroup = arrayListOf<SimilarPhoto>(newImg)
                newGroupingIds.add(groupId)
                imageGroups[groupId] = newGroup
            }
        }

        // 处理新组
        newGroupingIds.forEach { groupKey ->
            val group = imageGroups[groupKey]
            // A group that stayed single is skipped and its image left out of the insert, so the
            // next scan hashes it again.
            if (group == null || group.size <= 1) {
                // 只有一张图片的新组不存入数据库
                group?.firstOrNull()?.let { updatedImages.remove(it) }
                return@forEach
            }

            val sp = context.getSharedPreferences("similar_photo", 0)
            val newGroupId = sp.getInt("last_group_id", 1)
            // commit writes synchronously, so the next new group reads the incremented value.
            sp.edit().putInt("last_group_id", newGroupId + 1).commit()

            // 更新图片的所属组
            group.toList().forEach { img ->
                img.groupId = newGroupId
            }
        }

        // 将更新后的图片信息存入数据库
        val db = androidx.room.Room.databaseBuilder(context.applicationContext, SimilarPhotoAppDatabase::class.java, "similar_photo.db").build()
        try {
            // Only updatedImages reach the database; members of existing groups are not rewritten.
            db.similarPhotoDao().insert(updatedImages)
        } finally {
            db.close()
        }
    }

    /**
     * 从数据库加载所有图片的基本信息
     */
    fun loadAllImages(context: Context): ArrayList<SimilarPhoto> {
        val db = androidx.room.Room.databaseBuilder(context.applicationContext, SimilarPhotoAppDatabase::class.java, "similar_photo.db").build()
        try {
            // The DAO result is copied into an ArrayList before the database closes.
            return ArrayList(db.similarPhotoDao().loadAllImageBaseInfo())
        } finally {
            db.close()
        }
    }

    fun delete(context: Context?, list: List<SimilarPhoto>) {
        CoroutineScope(Dispatchers.IO).launch {
            // The null check runs inside the coroutine, so a null context just ends it.
            context ?: return@launch
            val db = Room.databaseBuilder(context.applicationContext, SimilarPhotoAppDatabase::class.java, "similar_photo.db").build()
            try {
                db.similarPhotoDao().delete(list)
            } finally {
                db.close()
            }
        }
    }

    fun asyncScanWhenMediaInsert(message: Message) {
        // The message must carry a Context as obj; any other obj is ignored.
        val context = message.obj as? Context
        if (context != null) {
            CoroutineScope(Dispatchers.IO).launch {
                if (isScanning.compareAndSet(false, true)) {
                    try {
                        regroupAndSave(context, loadAllImages(context))
                        // Reloading after the save lets the dispatched groups include the rows
                        // just inserted.
                        dispatchGroups(loadAllImages(context))
                    } finally {
                        isScanning.set(false)
                    }
                }
            }
        }
    }

    companion object {
        fun getInstance() = sInstance

        /**
         * lazy defaults to synchronized initialization, so all threads share one instance.
         */
        private val sInstance by lazy {
            SimilarPhotoMgr()
        }
    }

}
