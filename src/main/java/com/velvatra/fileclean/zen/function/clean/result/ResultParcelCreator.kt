package com.velvatra.fileclean.zen.function.clean.result

import android.content.Intent
// import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import ads.tracking.CursorSnapshot
import com.velvatra.fileclean.zen.function.base.FunctionType
import com.velvatra.fileclean.zen.function.recall.manager.entity.RecallContentEntity
import com.velvatra.fileclean.zen.function.recall.manager.entity.RecallData
import com.velvatra.fileclean.zen.function.similarphoto.adapter.PhotoEntity
// import com.google.android.gms.common.internal.safeparcel.SafeParcelReader
// import com.google.android.material.datepicker.CalendarConstraints
// import com.google.android.material.datepicker.DateValidator
// import com.google.android.material.datepicker.Month
// import com.google.android.material.datepicker.e6S5jsN3aXJpQMiFbRI
// import com.google.android.material.timepicker.MVUiXyrE0Jc2B
// import extras.ExtrasBundle
// import layoutstate.LayoutSavedState
import records.SimilarPhoto
import ixvoLor.CleanResultArgs
// import viewstate.ViewSavedState

// Shared creator; kind selects which parcelable type is built.
// Kinds 7 to 13 wait in comments: library types that the app can't reach (Material's date
// picker, Play services' safe parcels) or that no file declares. The rest is CleanResultArgs.
class ResultParcelCreator(@JvmField val kind: Int) : Parcelable.Creator<Any> {

    /**
     * Each branch must read fields in exactly the order and types its writeToParcel wrote them, or
     * every later read shifts.
     */
    override fun createFromParcel(parcel: Parcel): Any {
        // Any kind not listed, including negative values, falls through to CleanResultArgs.
        return when (kind) {
            0 -> TimestampedHeader(parcel.readLong(), parcel.readInt())
            1 -> {
                // Consumes and discards the placeholder int written by CleanResultHeader so the
                // parcel position stays aligned.
                parcel.readInt()
                CleanResultHeader()
            }
            2 -> IndexedHeader(parcel.readInt())
            3 -> CleanCountHeader(parcel.readString()!!)
            4 -> RecallContentEntity(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.createStringArrayList()!!,
                parcel.createStringArrayList()!!,
                run {
                    // The int list is length-prefixed: a count, then that many ints. A count of 0
                    // gives an empty list.
                    val count = parcel.readInt()
                    val values = ArrayList<Int>(count)
                    repeat(count) { values.add(parcel.readInt()) }
                    values
                },
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readParcelable<Parcelable>(RecallContentEntity::class.java.classLoader)
            )
            5 -> RecallData(
                FunctionType.valueOf(parcel.readString()!!),
                parcel.readString()!!,
                RecallContentEntity.CREATOR.createFromParcel(parcel),
                parcel.readParcelable<Intent>(RecallData::class.java.classLoader)!!,
                parcel.readInt(),
                parcel.readBundle(RecallData::class.java.classLoader),
                parcel.readString()!!,
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt()
            )
            6 -> PhotoEntity(
                parcel.readInt() != 0,
                parcel.readInt() != 0,
                parcel.readParcelable<SimilarPhoto>(PhotoEntity::class.java.classLoader)!!
            )
            // 7 -> ViewSavedState(parcel)
            // 8 -> LayoutSavedState(parcel)
            // 9 -> {
            //     val start = parcel.readParcelable<Month>(Month::class.java.classLoader)
            //     val end = parcel.readParcelable<Month>(Month::class.java.classLoader)
            //     val openAt = parcel.readParcelable<Month>(Month::class.java.classLoader)
            //     val validator = parcel.readParcelable<DateValidator>(DateValidator::class.java.classLoader)
            //     val firstDayOfWeek = parcel.readInt()
            //     // The read order is start, end, openAt, validator, but the constructor takes
            //     // validator before openAt.
            //     CalendarConstraints(start, end, validator, openAt, firstDayOfWeek)
            // }
            // 10 -> e6S5jsN3aXJpQMiFbRI(parcel.readLong())
            // 11 -> Month.create(parcel.readInt(), parcel.readInt())
            // 12 -> MVUiXyrE0Jc2B(parcel)
            // 13 -> {
            //     // Returns the end position of this object. Fields are read until the parcel
            //     // reaches it.
            //     val end = SafeParcelReader.validateObjectHeader(parcel)
            //     var bundle: Bundle? = null
            //     while (parcel.dataPosition() < end) {
            //         val header = SafeParcelReader.readHeader(parcel)
            //         // Only field id 2 holds the bundle, and any other field is skipped. If field 2
            //         // is absent, the bundle stays null.
            //         if (SafeParcelReader.getFieldId(header) != 2) {
            //             SafeParcelReader.skipUnknownField(parcel, header)
            //         } else {
            //             bundle = SafeParcelReader.createBundle(parcel, header)
            //         }
            //     }
            //     // Throws if reading ran past the declared end.
            //     SafeParcelReader.ensureAtEnd(parcel, end)
            //     ExtrasBundle(bundle)
            // }
            14 -> CursorSnapshot(parcel)
            else -> CleanResultArgs(parcel)
        }
    }

    /**
     * Must map each kind to the same type that createFromParcel builds for it.
     */
    override fun newArray(size: Int): Array<out Any?> {
        return when (kind) {
            0 -> arrayOfNulls<TimestampedHeader>(size)
            1 -> arrayOfNulls<CleanResultHeader>(size)
            2 -> arrayOfNulls<IndexedHeader>(size)
            3 -> arrayOfNulls<CleanCountHeader>(size)
            4 -> arrayOfNulls<RecallContentEntity>(size)
            5 -> arrayOfNulls<RecallData>(size)
            6 -> arrayOfNulls<PhotoEntity>(size)
            // 7 -> arrayOfNulls<ViewSavedState>(size)
            // 8 -> arrayOfNulls<LayoutSavedState>(size)
            // 9 -> arrayOfNulls<CalendarConstraints>(size)
            // 10 -> arrayOfNulls<e6S5jsN3aXJpQMiFbRI>(size)
            // 11 -> arrayOfNulls<Month>(size)
            // 12 -> arrayOfNulls<MVUiXyrE0Jc2B>(size)
            // 13 -> arrayOfNulls<ExtrasBundle>(size)
            14 -> arrayOfNulls<CursorSnapshot>(size)
            else -> arrayOfNulls<CleanResultArgs>(size)
        }
    }
}
