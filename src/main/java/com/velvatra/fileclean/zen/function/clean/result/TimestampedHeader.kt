/*
 * Header that carries a Long timestamp and an Int count. ResultParcelCreator kind 0 reads the Long
 * and then the Int, so the write order here must match it.
 */
package com.velvatra.fileclean.zen.function.clean.result

import android.os.Parcel
import android.os.Parcelable

class TimestampedHeader(
    @JvmField val timestamp: Long,
    @JvmField val count: Int
) : CleanResultHeader() {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeLong(timestamp)
        out.writeInt(count)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<TimestampedHeader> =
            ResultParcelCreator(0) as Parcelable.Creator<TimestampedHeader>
    }
}
