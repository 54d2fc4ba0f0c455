/*
 * Header that carries one int index. writeToParcel writes it, and ResultParcelCreator kind 2 reads
 * it into a new IndexedHeader.
 */
package com.velvatra.fileclean.zen.function.clean.result

import android.os.Parcel
import android.os.Parcelable

class IndexedHeader(@JvmField val index: Int) : CleanResultHeader() {

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(index)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<IndexedHeader> =
            ResultParcelCreator(2) as Parcelable.Creator<IndexedHeader>
    }
}
