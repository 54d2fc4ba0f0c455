/*
 * One photo in a similar group, with a fixed best flag, a mutable checked flag, and Parcelable via
 * @Parcelize.
 */
package com.velvatra.fileclean.zen.function.similarphoto.adapter

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import records.SimilarPhoto

@Parcelize
data class PhotoEntity(
    val isBest: Boolean,
    var isChecked: Boolean,
    val info: SimilarPhoto,
) : Parcelable
