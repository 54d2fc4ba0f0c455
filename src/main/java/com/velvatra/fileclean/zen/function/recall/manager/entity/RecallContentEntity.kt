/*
 * Carries the text, templates, display modes and optional extra payload of one recall message, and
 * turns them into a Parcel and back. writeToParcel and CREATOR.createFromParcel must handle the
 * fields in exactly the same order, because the parcel stores no field names.
 */
package com.velvatra.fileclean.zen.function.recall.manager.entity

import android.os.Parcel
import android.os.Parcelable

data class RecallContentEntity(
    val contentId: String,
    val title: String,
    val content: String,
    val positive: String,
    val negative: String,
    val iconUrl: String?,
    val notificationTemplate: ArrayList<String>,
    val dialogTemplate: ArrayList<String>,
    val mode: List<Number>,
    val action: String,
    val language: String,
    val regexScene: String,
    val extra: Parcelable?,
) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(contentId)
        out.writeString(title)
        out.writeString(content)
        out.writeString(positive)
        out.writeString(negative)
        out.writeString(iconUrl)
        out.writeStringList(notificationTemplate)
        out.writeStringList(dialogTemplate)
        // The list length goes first so the reader knows how many ints follow. Each Number is cut
        // down by toInt, so 2.7 comes back as 2, and every element returns as an Int.
        out.writeInt(mode.size)
        mode.forEach { out.writeInt(it.toInt()) }
        out.writeString(action)
        out.writeString(language)
        out.writeString(regexScene)
        out.writeParcelable(extra, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecallContentEntity> = object : Parcelable.Creator<RecallContentEntity> {
            override fun createFromParcel(it: Parcel): RecallContentEntity {
                // Reads the fields in write order. Null strings become empty strings, except
                // iconUrl, which stays nullable. Missing lists become empty lists, and the extra's
                // concrete type is resolved with this class's loader.
                return RecallContentEntity(
                    it.readString() ?: "",
                    it.readString() ?: "",
                    it.readString() ?: "",
                    it.readString() ?: "",
                    it.readString() ?: "",
                    it.readString(),
                    it.createStringArrayList() ?: arrayListOf(),
                    it.createStringArrayList() ?: arrayListOf(),
                    MutableList(it.readInt()) { _->
                        it.readInt()
                    },
                    it.readString() ?: "",
                    it.readString() ?: "",
                    it.readString() ?: "",
                    it.readParcelable(RecallContentEntity::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<RecallContentEntity?> {
                return arrayOfNulls(size)
            }
        }
    }
}
