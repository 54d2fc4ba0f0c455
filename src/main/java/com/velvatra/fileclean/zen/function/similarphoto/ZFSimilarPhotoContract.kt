/*
 * Activity-result contract that opens the similar-photo detail screen for one photo and reads back
 * that photo's position. createIntent looks up the photo in the activity's adapter and passes its
 * info and both indices as extras. parseResult rebuilds an ImageAnchor only when result code 10
 * comes back with the photo and both indices present.
 */
package com.velvatra.fileclean.zen.function.similarphoto

import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import com.velvatra.fileclean.zen.function.similarphoto.adapter.GroupPhotoEntity
import com.velvatra.fileclean.zen.function.similarphoto.adapter.ImageAnchor
import com.velvatra.fileclean.zen.function.similarphoto.adapter.PhotoEntity

import records.SimilarPhoto

class ZFSimilarPhotoContract(val activity: ZFSimilarPhotoActivity) :
    ActivityResultContract<ImageAnchor, ImageAnchor?>() {
    override fun createIntent(context: Context, input: ImageAnchor): Intent {
        // The casts assume the item at groupIndex is a GroupPhotoEntity and that childIndex is in
        // range; otherwise this throws.
        val photoEntity = (activity.adapter.getItem(input.groupIndex) as GroupPhotoEntity).photos[input.childIndex] as PhotoEntity
        return Intent(context, ZFSimilarPhotoDetailActivity::class.java).apply {
            putExtra("similar_photo", photoEntity.info)
            putExtra("group_id", input.groupIndex)
            putExtra("child_id", input.childIndex)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ImageAnchor? =
        if (intent != null && resultCode == 10)
            intent.getParcelableExtra<SimilarPhoto>("similar_photo").let { photo ->
                if (photo == null) {
                    null
                } else {
                    val groupId = intent.getIntExtra("group_id", -1)
                    val childId = intent.getIntExtra("child_id", -1)
                    // -1 is the default for a missing extra, so an absent group_id or child_id
                    // gives null.
                    if (groupId == -1 || childId == -1) {
                        null
                    } else ImageAnchor(groupId, childId)
                }
            }
        else null
}
