/*
 * Gives DiffUtil the identity and content rules for photo lists, so the list adapter redraws only
 * rows whose photo moved or whose flags changed.
 */
package com.velvatra.fileclean.zen.function.similarphoto.adapter

import androidx.recyclerview.widget.DiffUtil

class PhotoDiffCallback(
    private val oldList: List<PhotoEntity>,
    private val current: List<PhotoEntity>
) : DiffUtil.Callback() {

    /**
     * Rows are the same item when their file paths match, so toggling a flag keeps the row's
     * identity.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].info.path == current[newItemPosition].info.path

    /**
     * Only the checked and best flags are compared; other info changes won't trigger a redraw.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].let { old ->
            current[newItemPosition].let { new ->
                old.isChecked == new.isChecked && old.isBest == new.isBest
            }
        }

    override fun getOldListSize() = oldList.size

    override fun getNewListSize() = current.size
}
