/*
 * Parcelable base header for the result page: it writes one placeholder int, and
 * ResultParcelCreator kind 1 reads and drops it. Subclasses override writeToParcel and use their
 * own creator kind.
 */
package com.velvatra.fileclean.zen.function.clean.result

import android.os.Parcel
import android.os.Parcelable

open class CleanResultHeader : Parcelable {

    final override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Placeholder value; the creator reads and discards it.
        out.writeInt(1)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<CleanResultHeader> =
            ResultParcelCreator(1) as Parcelable.Creator<CleanResultHeader>
    }
}
