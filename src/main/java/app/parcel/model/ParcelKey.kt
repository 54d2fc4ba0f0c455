/*
 * Carries a key and string extras through a Parcel; ParcelCreator(0) reads back the key, the
 * count, then name and value pairs into a LinkedHashMap, so writeToParcel must keep that order.
 */
package app.parcel.model

import android.os.Parcel
import android.os.Parcelable

class ParcelKey(
    val key: String,
    val extras: Map<String, String>
): Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ParcelKey && key == other.key && extras == other.extras
    }

    override fun hashCode(): Int {
        return key.hashCode() * 31 + extras.hashCode()
    }

    override fun toString(): String {
        return "Key(key=$key, extras=$extras)"
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(key)

        dest.writeInt(extras.size)

        extras.forEach { (key, value) ->
            dest.writeString(key)
            dest.writeString(value)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Any> = ParcelCreator(0)
    }
}
