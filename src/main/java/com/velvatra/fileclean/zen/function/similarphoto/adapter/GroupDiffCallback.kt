/*
 * Compares two lists of photo groups for DiffUtil, treating groups with the same groupId as the
 * same item.
 */
package com.velvatra.fileclean.zen.function.similarphoto.adapter

import androidx.recyclerview.widget.DiffUtil

class GroupDiffCallback(
    val oldList: List<GroupPhotoEntity>,
    val cur: List<GroupPhotoEntity>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int {
        return oldList.size
    }

    override fun getNewListSize(): Int {
        return cur.size
    }

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // Check if the items represent the same group (by GroupID)
        return oldList[oldItemPosition].groupId == cur[newItemPosition].groupId
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldGroup = oldList[oldItemPosition]
        val newGroup = cur[newItemPosition]
        // Only the photo count is compared, so a group whose photos change checked state but keep
        // the same size, e.g. 4 before and 4 after, counts as unchanged and is not rebound.
        return oldGroup.photos.size == newGroup.photos.size
    }
}
