/*
 * Carries a time, a nullable name and an integer source as an Android Parcelable, so it can travel
 * in intents and bundles. writeToParcel and CREATOR.createFromParcel must handle the fields in the
 * same order and with the same types.
 */
package app.redpacket

import android.os.Parcel
import android.os.Parcelable

class RedPacketInfo : Parcelable {
    @JvmField
    var time: Long = 0
    @JvmField
    var name: String? = null
    @JvmField
    var from: Int = 0

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "RedPacketInfo{" +
                "time=" + time +
                ", name='" + name + '\''.toString() +
                ", from=" + from +
                '}'.toString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(this.time)
        // Parcel.writeString accepts null, so a null name reads back as null.
        dest.writeString(this.name)
        dest.writeInt(this.from)
    }

    /** Reads the fields in the order writeToParcel writes them. */
    companion object CREATOR : Parcelable.Creator<RedPacketInfo> {
        override fun createFromParcel(source: Parcel) = RedPacketInfo().apply {
            time = source.readLong()
            name = source.readString()
            from = source.readInt()
        }

        /**
         * Returns an array whose slots all start null; callers fill them.
         */
        override fun newArray(size: Int) = arrayOfNulls<RedPacketInfo>(size)
    }
}
