/*
 * A result header that holds the clean count as text and a duration as a long, written to a Parcel
 * string first, then long.
 */
package com.velvatra.fileclean.zen.function.clean.result

import android.os.Parcel
import app.parcel.model.ParcelCreator

class CleanCountTimedHeader(
    val cleanCount: String,
    val cleanDuration: Long
) : CleanResultHeader() {

    companion object {
        @JvmField
        val CREATOR = ParcelCreator(28)
    }

    /**
     * Parcel fields are read back in the order they are written, so the string must be read before
     * the long.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(cleanCount)
        out.writeLong(cleanDuration)
    }
}
