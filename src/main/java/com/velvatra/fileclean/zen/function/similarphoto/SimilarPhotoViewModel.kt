/*
 * Receives similar-photo scan results as a ScanCallback, turns each group into a GroupPhotoEntity
 * and publishes the groups through resultLiveData, with emptyLiveData reporting whether the scan
 * found anything. After each scan it stores the photo count, the scan time and the total byte size
 * through NotificationViewModel.putLong. deleteSelect hands the chosen photos to SimilarPhotoMgr,
 * then removes each file and its media store row on an IO thread. onCleared takes this object out
 * of the manager's listener list.
 */
package com.velvatra.fileclean.zen.function.similarphoto

import android.provider.MediaStore
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ralrobex.similarphoto.ScanCallback
import com.ralrobex.similarphoto.SimilarPhotoMgr
import com.velvatra.fileclean.zen.function.base.BaseViewModel
import com.velvatra.fileclean.zen.function.base.FunctionType
import com.velvatra.fileclean.zen.function.clean.notification.viewmodel.NotificationViewModel
import com.velvatra.fileclean.zen.function.similarphoto.adapter.GroupPhotoEntity
import com.velvatra.fileclean.zen.function.similarphoto.adapter.PhotoEntity
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import records.ListRecord
import records.SimilarPhoto

class SimilarPhotoViewModel : BaseViewModel(), ScanCallback {
    val resultLiveData = MutableLiveData<ArrayList<GroupPhotoEntity>>()
    val emptyLiveData = MutableLiveData<Boolean?>(null)

    /**
     * The job keeps only the application context, not the activity. Each photo is passed to the
     * manager, deleted from disk, and its media store row is matched by the _data column. A
     * failure on one photo is caught, so the loop goes on with the rest.
     */
    fun deleteSelect(context: ZFSimilarPhotoActivity, list: ArrayList<SimilarPhoto>) {
        val appContext = context.applicationContext
        GlobalScope.launch(Dispatchers.IO) {
            SimilarPhotoMgr.getInstance().delete(appContext, list)
            // Remove the files from disk and from the media store
            val contentResolver = appContext.contentResolver
            list.forEach {
                val file = File(it.path)
                try {
                    file.delete()
                    contentResolver.delete(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        "_data=?",
                        arrayOf(it.path)
                    )
                } catch (e: Exception) {
                }
            }
        }
    }

    override fun onScanSuccess(list: List<ListRecord>) {
        // The value starts as null, so observers can tell that no scan has reported yet.
        emptyLiveData.postValue(list.isEmpty())
        viewModelScope.launch {
            resultLiveData.postValue(list.map { imageGroup ->
                GroupPhotoEntity(imageGroup.photos.mapIndexed { index, it -> PhotoEntity(index == 0, false, it) }.toMutableList(), imageGroup.groupId)
            } as ArrayList<GroupPhotoEntity>)
        }
        // 文件数量
        var scanJunkFileCount = 0
        // The count covers every photo in every group, so groups of 2 and 3 store 5.
        list.forEach {
            scanJunkFileCount += it.photos.size
        }
        NotificationViewModel.putLong(scanJunkFileCount.toLong(), FunctionType.SIMILAR_PHOTO.identity + "_total_count")
        NotificationViewModel.putLong(System.currentTimeMillis(), FunctionType.SIMILAR_PHOTO.identity + "_pre_scanner_time")

        // Sizes are summed as Long, so large totals do not overflow an Int.
        var totalItemSize = 0L
        list.forEach {
            var singleItemTotalSize = 0L
            it.photos.forEach { photo ->
                singleItemTotalSize += photo.size
            }
            totalItemSize += singleItemTotalSize
        }
        NotificationViewModel.putLong(totalItemSize, FunctionType.SIMILAR_PHOTO.identity + "_file_size")
    }

    override fun onCleared() {
        super.onCleared()
        SimilarPhotoMgr.getInstance().listeners.remove(this)
    }
}
