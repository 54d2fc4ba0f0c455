package records

import android.os.Parcel
import android.os.Parcelable

/**
 * A photo of the similar-photo index (table `image_info` of similar_photo.db): its MediaStore
 * row, size and dates (seconds), and three 64-bit difference hashes of its red, green and blue
 * channels (-1 until computed). groupId names its group of similar photos.
 */
class SimilarPhoto(
    var id: Int,
    var groupId: Int,
    var path: String,
    var mediaId: Long,
    var size: Long,
    var dateModified: Long,
    var dateTaken: Long,
    var dTheta: Long,
    var dPhash1: Long,
    var dPhash2: Long
) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeInt(groupId)
        dest.writeString(path)
        for (value in longArrayOf(mediaId, size, dateModified, dateTaken, dTheta, dPhash1, dPhash2)) dest.writeLong(value)
    }

    override fun describeContents() = 0

    override fun equals(other: Any?) = other is SimilarPhoto && other.path == path

    override fun hashCode() = path.hashCode()

    companion object CREATOR : Parcelable.Creator<SimilarPhoto> {
        override fun createFromParcel(source: Parcel) = SimilarPhoto(
            source.readInt(), source.readInt(), source.readString()!!,
            source.readLong(), source.readLong(), source.readLong(), source.readLong(), source.readLong(),
            source.readLong(), source.readLong()
        )

        override fun newArray(size: Int) = arrayOfNulls<SimilarPhoto>(size)
    }
}
