/*
 * Bundles what is needed to show one recall prompt (its content, launch Intent, icon and template)
 * and carries it across a Parcel. Fields are written and read in one fixed order, and the nested
 * content is stored inline rather than as a tagged Parcelable.
 */
package com.velvatra.fileclean.zen.function.recall.manager.entity

import android.content.Intent
import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.velvatra.fileclean.zen.function.base.FunctionType

data class RecallData(
    var type: FunctionType,
    val scene: String,
    var content: RecallContentEntity,
    val intent: Intent,
    var icon: Int,
    val triggerExtras: Bundle?,
    var uiTemplate: String,
    val originalAlertType: Int,
    val launchStyle: String,
    val trigger: Int

) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        // The enum travels as its constant name and is rebuilt with valueOf, so the name read back
        // must match an existing FunctionType constant or valueOf throws.
        out.writeString(type.name)
        out.writeString(scene)
        // This writes the fields directly, with no class header, so the reader must call
        // RecallContentEntity.CREATOR itself rather than readParcelable.
        content.writeToParcel(out, flags)
        out.writeParcelable(intent, flags)
        out.writeInt(icon)
        out.writeBundle(triggerExtras)
        out.writeString(uiTemplate)
        out.writeInt(originalAlertType)
        out.writeString(launchStyle)
        out.writeInt(trigger)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<RecallData> = object : Parcelable.Creator<RecallData> {
            override fun createFromParcel(it: Parcel): RecallData {
                // A missing Intent is replaced by an empty Intent, which keeps intent non-null.
                return RecallData(
                    FunctionType.valueOf(it.readString() ?: ""),
                    it.readString() ?: "",
                    RecallContentEntity.CREATOR.createFromParcel(it),
                    it.readParcelable(Intent::class.java.classLoader) ?: Intent(),
                    it.readInt(),
                    it.readBundle(),
                    it.readString() ?: "",
                    it.readInt(),
                    it.readString() ?: "",
                    it.readInt()
                )
            }

            override fun newArray(size: Int): Array<RecallData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
