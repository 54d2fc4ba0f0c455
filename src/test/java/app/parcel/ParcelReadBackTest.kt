package app.parcel

import android.os.Bundle
import app.parcel.model.ParcelKey
import app.redpacket.RedPacketInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** Values put in a bundle and read back on the other side, as an intent carries them. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class ParcelReadBackTest {
    private fun <T> carried(value: android.os.Parcelable, type: Class<T>): T {
        val parcel = android.os.Parcel.obtain()
        Bundle().apply { putParcelable("v", value) }.writeToParcel(parcel, 0)
        parcel.setDataPosition(0)
        val bundle = Bundle.CREATOR.createFromParcel(parcel).apply { classLoader = type.classLoader }
        return bundle.getParcelable("v", type)!!.also { parcel.recycle() }
    }

    @Test
    fun aKeyAndARedPacketReadBackAsWritten() {
        val key = ParcelKey("scan", linkedMapOf("from" to "home", "type" to "junk"))
        assertEquals(key, carried(key, ParcelKey::class.java))

        val packet = RedPacketInfo().apply { time = 1_700_000_000_000L; name = "Family"; from = 1 }
        assertEquals(packet.toString(), carried(packet, RedPacketInfo::class.java).toString())
    }
}
