package app.parcel.model

import android.os.Parcel
import android.os.Parcelable
// import com.facebook.ads.internal.util.parcelable.WrappedParcelable
// import com.facebook.login.C5UGG8V7AfAGiOyYJp
// import com.facebook.zWPOLcgh8qteNuv
import com.velvatra.fileclean.zen.function.clean.result.CleanCountPair
import com.velvatra.fileclean.zen.function.clean.result.CleanCountTimedHeader
import com.velvatra.fileclean.zen.function.clean.result.ResourceStringHeader
// import parceltypes.AppUsageData
// import parceltypes.AppUsageState
// import com.velvatra.fileclean.zen.function.clean.result.CleanResultHeader
// import parceltypes.UsageEntry
// import parceltypes.UsageRecord
// import parceltypes.UsageSummary
// import records.ListRecord
// import records.SimilarPhoto

/**
 * One Creator serves many Parcelable types. `type` picks both the read branch and the array class,
 * so every number must match between createFromParcel, newArray and each CREATOR that passes it.
 */
// Kinds 1 to 25 wait in comments for the types they build: library internals (Facebook login and
// share, Lottie, Audience Network), the similar photos' records, the app-usage parcels and
// CleanResultHeader's Parcel constructor, which no file declares.
class ParcelCreator(val type: Int): Parcelable.Creator<Any> {

    override fun createFromParcel(source: Parcel): Any? {
        return when (type) {
            0 -> {
                // The `!!` throws NullPointerException if a null string sits where the key was
                // written.
                val key = source.readString()!!
                val size = source.readInt()
                // LinkedHashMap keeps the written order. A negative size makes this constructor
                // throw IllegalArgumentException, and a size of 0 gives an empty map.
                val vars = LinkedHashMap<String, String>(size)
                repeat(size) {

                    val varName = source.readString()!!
                    val varValue = source.readString()!!

                    // A repeated name keeps the last value read.
                    vars[varName] = varValue
                }

                ParcelKey(key, vars)
            }
            // 1 -> com.airbnb.lottie.MVUiXyrE0Jc2B(source)
            // The layout is id, count, then that many records read through SimilarPhoto.CREATOR.
            // 2 -> {
            //     val id = source.readInt()
            //     val size = source.readInt()
            //     val photos = ArrayList<SimilarPhoto>(size)
            //     repeat(size) {
            //         photos.add(SimilarPhoto.CREATOR.createFromParcel(source))
            //     }
            //     ListRecord(id, photos)
            // }
            // Arguments are evaluated left to right, so the reads must keep the written order: two
            // ints, one string, then seven longs.
            // 3 -> SimilarPhoto(
            //     source.readInt(), source.readInt(), source.readString(),
            //     source.readLong(), source.readLong(), source.readLong(), source.readLong(), source.readLong(),
            //     source.readLong(), source.readLong()
            // )
            // 4 -> com.facebook.c1be4xt04OPwGrSUP(source)
            // Only the first seven arguments come from the parcel. The last three are always
            // false, null and null.
            // 5 -> com.facebook.GwBKwDaec0B4slXkHZAwg6SB(
            //     source.readInt(), source.readInt(), source.readInt(),
            //     source.readString(), source.readString(), source.readString(), source.readString(), false, null,
            //     null
            // )
            // 6 -> com.facebook.cTNC0B0hEAoqo4kerurDsV9LO(source)
            // 7 -> zWPOLcgh8qteNuv(source)
            // 8 -> WrappedParcelable(source)
            // 9 -> com.facebook.login.c1be4xt04OPwGrSUP(source)
            // 10 -> com.facebook.login.e6S5jsN3aXJpQMiFbRI(source)
            // 11 -> com.facebook.login.MVUiXyrE0Jc2B(source)
            // 12 -> com.facebook.login.GwBKwDaec0B4slXkHZAwg6SB(source)
            // 13 -> com.facebook.login.sp9PQPUqJDf(source)
            // 14 -> com.facebook.login.E8Ovbo6C9uR(source)
            // 15 -> com.facebook.login.FcQxyJOyJALpNVBzzLUOE6E9LsVX(source)
            // 16 -> com.facebook.login.MBayJqKzZQzPRGFT0(source)
            // 17 -> com.facebook.login.r3EodhmryJ0(source)
            // 18 -> C5UGG8V7AfAGiOyYJp(source)
            // 19 -> com.facebook.share.internal.c1be4xt04OPwGrSUP(source)
            // 20 -> AppUsageState(source)
            // 21 -> AppUsageData(source)
            // 22 -> CleanResultHeader(source)
            // 23 -> UsageEntry(source)
            // 24 -> UsageRecord(source)
            // 25 -> UsageSummary(source)

            // Type 26 has no branch here or in newArray. It and any other unlisted type fall to
            // else and read two ints as a CleanCountPair.
            27 -> ResourceStringHeader(source.readInt())
            28 -> CleanCountTimedHeader(source.readString()!!, source.readLong())
            else -> CleanCountPair(source.readInt(), source.readInt())
        }
    }

    /**
     * This must follow the same numbering as createFromParcel so the array element class matches
     * what is read.
     */
    override fun newArray(size: Int): Array<out Any?> {
        return when (type) {
            0 -> arrayOfNulls<ParcelKey>(size)
            // 1 -> arrayOfNulls<com.airbnb.lottie.MVUiXyrE0Jc2B>(size)
            // 2 -> arrayOfNulls<ListRecord>(size)
            // 3 -> arrayOfNulls<SimilarPhoto>(size)
            // 4 -> arrayOfNulls<com.facebook.c1be4xt04OPwGrSUP>(size)
            // 5 -> arrayOfNulls<com.facebook.GwBKwDaec0B4slXkHZAwg6SB>(size)
            // 6 -> arrayOfNulls<com.facebook.cTNC0B0hEAoqo4kerurDsV9LO>(size)
            // 7 -> arrayOfNulls<zWPOLcgh8qteNuv>(size)
            // 8 -> arrayOfNulls<WrappedParcelable>(size)
            // 9 -> arrayOfNulls<com.facebook.login.c1be4xt04OPwGrSUP>(size)
            // 10 -> arrayOfNulls<com.facebook.login.e6S5jsN3aXJpQMiFbRI>(size)
            // 11 -> arrayOfNulls<com.facebook.login.MVUiXyrE0Jc2B>(size)
            // 12 -> arrayOfNulls<com.facebook.login.GwBKwDaec0B4slXkHZAwg6SB>(size)
            // 13 -> arrayOfNulls<com.facebook.login.sp9PQPUqJDf>(size)
            // 14 -> arrayOfNulls<com.facebook.login.E8Ovbo6C9uR>(size)
            // 15 -> arrayOfNulls<com.facebook.login.FcQxyJOyJALpNVBzzLUOE6E9LsVX>(size)
            // 16 -> arrayOfNulls<com.facebook.login.MBayJqKzZQzPRGFT0>(size)
            // 17 -> arrayOfNulls<com.facebook.login.r3EodhmryJ0>(size)
            // 18 -> arrayOfNulls<C5UGG8V7AfAGiOyYJp>(size)
            // 19 -> arrayOfNulls<com.facebook.share.internal.c1be4xt04OPwGrSUP>(size)
            // 20 -> arrayOfNulls<AppUsageState>(size)
            // 21 -> arrayOfNulls<AppUsageData>(size)
            // 22 -> arrayOfNulls<CleanResultHeader>(size)
            // 23 -> arrayOfNulls<UsageEntry>(size)
            // 24 -> arrayOfNulls<UsageRecord>(size)
            // 25 -> arrayOfNulls<UsageSummary>(size)
            27 -> arrayOfNulls<ResourceStringHeader>(size)
            28 -> arrayOfNulls<CleanCountTimedHeader>(size)
            else -> arrayOfNulls<CleanCountPair>(size)
        }
    }
}
