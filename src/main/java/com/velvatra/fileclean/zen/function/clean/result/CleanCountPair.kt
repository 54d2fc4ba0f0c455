/*
 * A result header that holds a clean count and a size as ints and writes them to a Parcel, count
 * first, then size.
 */
package com.velvatra.fileclean.zen.function.clean.result

import android.os.Parcel
import app.parcel.model.ParcelCreator

class CleanCountPair(
    val cleanCount: Int,
    val cleanSize: Int
) : CleanResultHeader() {
    companion object {
        @JvmField
        val CREATOR = ParcelCreator(29)
    }

    /**
     * Parcel data is read back in the order it was written, so any reader must take count before
     * size.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(cleanCount)
        out.writeInt(cleanSize)
    }
}
