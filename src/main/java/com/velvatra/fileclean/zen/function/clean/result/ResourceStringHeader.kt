/*
 * Header that carries a string resource id, parcelled as one int. Unlike the other headers, its
 * CREATOR comes from ParcelCreator kind 27.
 */
package com.velvatra.fileclean.zen.function.clean.result

import android.os.Parcel
import android.os.Parcelable
import com.velvatra.fileclean.zen.R
import app.parcel.model.ParcelCreator

class ResourceStringHeader(@JvmField val stringResId: Int) : CleanResultHeader() {

    /**
     * With no argument, R.string.a4 is the id.
     */
    constructor() : this(R.string.a4)

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(stringResId)
    }

    companion object {
        @Suppress("UNCHECKED_CAST")
        @JvmField
        val CREATOR: Parcelable.Creator<ResourceStringHeader> =
            ParcelCreator(27) as Parcelable.Creator<ResourceStringHeader>
    }
}
