/*
 * Holds one group of similar photos and its id; hasSelectedPhoto is false for an empty group.
 */
package com.velvatra.fileclean.zen.function.similarphoto.adapter

data class GroupPhotoEntity(
    val photos: MutableList<PhotoEntity>,
    val groupId: Int
) {
    fun hasSelectedPhoto(): Boolean {
        return photos.any { it.isChecked }
    }

    override fun toString(): String = "GroupPhotoEntity(list=$photos, groupId=$groupId)"
}
