/*
 * Handles taps on the similar-photo screen, choosing the behavior from the action code given at
 * construction: back, refresh, select-all, the delete prompt, or the delete itself. The delete
 * prompt passes a second instance of this class, built with code 4, to the confirm dialog, and
 * code 4 reaches the final branch, which performs the deletion. Select-all and delete both change
 * the activity's adapter data in place and then notify the parent and child adapters. The activity
 * then recomputes selection state. Delete also recomputes the total size, hands the removed items
 * to the view model and opens the result screen.
 */
package com.velvatra.fileclean.zen.function.similarphoto

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import tracking.AnalyticsTracker
import com.bumptech.glide.isAdsAllowed
import com.velvatra.fileclean.zen.R
import com.velvatra.fileclean.zen.function.ads.AdsLoaderControl
import com.velvatra.fileclean.zen.function.base.FunctionType
import com.velvatra.fileclean.zen.function.dialog.DialogClickListener
import com.velvatra.fileclean.zen.function.files.ui.ConfirmDialogUtil
import com.velvatra.fileclean.zen.function.similarphoto.adapter.GroupDiffCallback
import com.velvatra.fileclean.zen.function.similarphoto.adapter.GroupPhotoEntity
import com.velvatra.fileclean.zen.function.similarphoto.adapter.PhotoDiffCallback
import com.velvatra.fileclean.zen.function.similarphoto.adapter.PhotoEntity
import com.velvatra.fileclean.zen.function.similarphoto.adapter.SimilarParentAdapter
import app.redpacket.showDialogIfAllowed
import kotlinx.reflect.full.EventFacade
import records.SimilarPhoto as MediaInfo

/**
 * Each instance is fixed to one activity and one action; any action value outside 0 to 3 runs the
 * delete branch.
 */
class SimilarPhotoClickListener(val activity: ZFSimilarPhotoActivity, val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        when (this.action) {
            CLICK_BACK -> {
                // The key joins the prefix with the back-result ad setting of the similar-photo
                // function and serves both for the permission check and for loading the ad.
                val adsKey = "return_"+FunctionType.SIMILAR_PHOTO.adConfig.resultBack
                if (isAdsAllowed(this.activity, adsKey)) {
                    // When an ad may be shown, any open permission dialog is closed first. A
                    // dialog comes from showDialogIfAllowed and is wrapped, with the activity, in
                    // EmptyFilesDialogAction for the ad loader. This branch does not finish the
                    // activity.
                    this.activity.permissionDialog?.dismiss()

                    val dialog = showDialogIfAllowed(activity, adsKey)
                    AdsLoaderControl.loadStandaloneAdsAndShow(
                        AdsLoaderControl.instance,
                        activity,
                        adsKey,
                        EmptyFilesDialogAction(dialog, activity)
                    )

                } else {
                    // Without an ad, the back press is recorded and the screen closes at once.
                    AnalyticsTracker.recordBackCall(this.activity)
                    this.activity.finish()
                }
            }

            CLICK_REFRESH -> {
                // Refresh reuses the activity's back handling rather than running its own logic.
                this.activity.onBackPressed()
            }

            CLICK_BACK_TO_SELECT -> {
                // Two events fire together, the delete tap and the dialog showing, each with
                // file_type set to the activity's trackSource.
                EventFacade.trackEvent(
                    "event_file_delete_click",
                    "file_type",
                    ZFSimilarPhotoActivity.Companion.trackSource
                )
                EventFacade.trackEvent(
                    "event_file_delete_dialog_show",
                    "file_type",
                    ZFSimilarPhotoActivity.Companion.trackSource
                )
                // The listener with code 4 matches no named branch, so it runs the delete branch
                // below; the dialog's other listener is a DialogClickListener built with code 2.
                ConfirmDialogUtil.showConfirmDialog(
                    this.activity,
                    this.activity.getString(R.string.e6),
                    this.activity.getString(R.string.e7),
                    SimilarPhotoClickListener(this.activity, BACK_TO_SELECT_CLICK), DialogClickListener(
                        BACK_TO_SELECT_CAN_CLICK
                    )
                )
            }

            CLICK_SELECT_ALL -> {
                // The view must be non-null and carry a Boolean tag: true clears checks, false
                // sets them.
                val selected = view!!.tag as Boolean
                val adapter: SimilarParentAdapter =
                    this.activity.adapter
                if (selected) {
                    // Clearing removes the check from every photo, best ones included.
                    for ((childIndex, groupEntity) in adapter.data.withIndex()) {
                        val photos = groupEntity.photos
                        var changed = false

                        for (photo in photos) {
                            if (photo.isChecked) {
                                photo.isChecked = false
                                changed = true
                            }
                        }

                        // Only changed groups are notified: the child adapter redraws all its
                        // photos and the parent row is refreshed as well.
                        if (changed) {
                            val childAdapter = adapter.getChildAdapter(childIndex)
                            childAdapter?.notifyItemRangeChanged(
                                0,
                                photos.size
                            )

                            adapter.notifyItemChanged(childIndex)
                        }
                    }
                } else {
                    for ((childIndex, groupEntity) in adapter.data.withIndex()) {
                        val photos: MutableList<PhotoEntity> =
                            groupEntity.photos
                        var changed = false

                        for (photo in photos) {
                            // Selecting skips each group's best photo, so for a group of a best
                            // photo and two others, two become checked.
                            if (!photo.isChecked && !photo.isBest) {
                                photo.isChecked = true
                                changed = true
                            }
                        }

                        if (changed) {
                            val childAdapter =
                                adapter.getChildAdapter(childIndex)

                            childAdapter?.notifyItemRangeChanged(
                                0,
                                photos.size
                            )

                            adapter.notifyItemChanged(childIndex)
                        }
                    }
                }
                // Runs after either path so the activity's selection display follows the new
                // checks.
                this.activity.updateSelectionState()
            }

            else -> {
                //点击确认删除
                val adapter =
                    this.activity.adapter
                val deleteList =
                    ArrayList<MediaInfo>()

                // The groups in adapter.data are changed in place below, so this deep copy, with
                // new group and photo objects, keeps the old state for the group diff.
                val oldData = adapter.data
                val copyOldData: MutableList<GroupPhotoEntity> =
                    ArrayList()
                for (calculateSizeEntity in oldData) {
                    val copyOldPhotos: MutableList<PhotoEntity> =
                        ArrayList()

                    for (Photos in calculateSizeEntity.photos) {
                        copyOldPhotos.add(PhotoEntity(Photos.isBest, Photos.isChecked, Photos.info))
                    }

                    copyOldData.add(
                        GroupPhotoEntity(
                            copyOldPhotos,
                            calculateSizeEntity.groupId
                        )
                    )
                }

                val iterator: MutableListIterator<GroupPhotoEntity> =
                    adapter.data.listIterator()
                var groupPosition = 0
                while (iterator.hasNext()) {
                    // The position is counted over every group, removed ones included, so it
                    // matches the parent adapter, which is not notified until the loop ends.
                    val childIndex = groupPosition++
                    val groupPhotoEntity = iterator.next()
                    val childDeleteData = ArrayList<MediaInfo>()
                    val photos: MutableList<PhotoEntity> =
                        groupPhotoEntity.photos

                    // This is a snapshot of the group's photos taken before removal; it serves as
                    // the old list for the child diff.
                    val copyData: MutableList<PhotoEntity> =
                        ArrayList()
                    for (calculateSizeEntity in groupPhotoEntity.photos) {
                        copyData.add(PhotoEntity(calculateSizeEntity.isBest, calculateSizeEntity.isChecked, calculateSizeEntity.info))
                    }

                    val photosIterator =
                        groupPhotoEntity.photos.iterator()
                    var deleteBest = false

                    while (photosIterator.hasNext()) {
                        val photo = photosIterator.next()
                        // Checked photos leave the live list through the iterator, which allows
                        // removal during traversal, and their info is kept for deletion.
                        if (photo.isChecked) {
                            childDeleteData.add(photo.info)
                            if (photo.isBest) {
                                deleteBest = true
                            }
                            photosIterator.remove()
                        }
                    }
                    // the group's best photo was among the deleted ones
                    if (deleteBest) {
                        // Example: from best A checked, B checked, C unchecked, A and B are
                        // removed and C, now first, is replaced by a copy marked best.
                        if (photos.isNotEmpty()) photos[0] = photos[0].copy(isBest = true)
                    }
                    // A child diff is sent only when the group still has photos and lost some; an
                    // emptied group is left to the group diff, and an untouched group needs no
                    // update.
                    if (photos.size > 0 && childDeleteData.size > 0) {
                        val childAdapter =
                            adapter.getChildAdapter(childIndex)
                        val photoDiffCallback: DiffUtil.Callback =
                            PhotoDiffCallback(copyData, photos)

                        if (childAdapter != null) {
                            val photoDiffResult =
                                DiffUtil.calculateDiff(photoDiffCallback, false)
                            childAdapter.setDiffNewData(photoDiffResult, photos)
                        }
                    }
                    deleteList.addAll(
                        childDeleteData
                    )
                    if (photos.size == 0) {
                        // An emptied group is dropped from the live list through the outer
                        // iterator.
                        iterator.remove()
                    }
                }
                val diffCallback: DiffUtil.Callback =
                    GroupDiffCallback(
                        copyOldData,
                        adapter.data
                    )

                // The group diff runs once, after every group is processed, comparing the snapshot
                // with the mutated list so removals and changes are dispatched together.
                val diffResult = DiffUtil.calculateDiff(diffCallback, false)
                adapter.setDiffNewData(diffResult, adapter.data)
                // The infos collected from all groups go to the view model; size totals and
                // selection are then recomputed from the groups that remain.
                this.activity.viewModel.deleteSelect(
                    this.activity,
                    deleteList
                )

                this.activity.calcTotalSize(adapter.data)

                this.activity.updateSelectionState()

                EventFacade.trackEvent(
                    "event_file_delete_dialog_confirm",
                    "file_type",
                    ZFSimilarPhotoActivity.Companion.trackSource
                )

                // The same list of deleted items is passed on to the result screen.
                this.activity.launchToResult(deleteList)
            }
        }
    }

    companion object {
        /**
         * Codes 0 to 3 name the branches of onClick.
         */
        private const val CLICK_BACK = 0
        private const val CLICK_REFRESH = 1
        private const val CLICK_BACK_TO_SELECT = 2
        private const val CLICK_SELECT_ALL = 3
        /**
         * Code 4 matches no branch and so selects the delete branch.
         */
        private const val BACK_TO_SELECT_CLICK = 4
        /**
         * This value equals CLICK_BACK_TO_SELECT but is only handed to DialogClickListener, never
         * to this class.
         */
        private const val BACK_TO_SELECT_CAN_CLICK = 2
    }
}
