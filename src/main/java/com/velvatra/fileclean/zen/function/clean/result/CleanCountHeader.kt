/*
 * A result header that carries the clean count as text and writes only that string to a Parcel.
 */
package com.velvatra.fileclean.zen.function.clean.result

import android.os.Parcel

class CleanCountHeader(
    val cleanCount: String
) : CleanResultHeader() {
    companion object {
        @JvmField
        val CREATOR = ResultParcelCreator(3)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(cleanCount)
    }
}
