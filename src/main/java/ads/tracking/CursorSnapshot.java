/*
 * Copies the current row of a Cursor into plain Java values so it can be passed on as a
 * Parcelable. The Cursor constructor reads each column's type and value. writeToParcel writes the
 * type array first, then one value for each column that is not null. The Parcel constructor reads
 * the type array back and uses it to decide which reads follow. Both sides must walk the columns
 * in the same order and skip null columns the same way, or later values are read from the wrong
 * offsets.
 */
package ads.tracking;

import android.database.Cursor;
import android.os.Parcel;
import android.os.Parcelable;

public final class CursorSnapshot implements Parcelable {

    // The clean result page's merged ResultParcelCreator (kind 14) makes these too, but it is not
    // in the build yet: this creator does the same through the Parcel constructor.
    public static final Creator<CursorSnapshot> CREATOR = new Creator<CursorSnapshot>() {
        public CursorSnapshot createFromParcel(Parcel in) {
            return new CursorSnapshot(in);
        }

        public CursorSnapshot[] newArray(int size) {
            return new CursorSnapshot[size];
        }
    };
    /**
     * One Cursor type constant per column, kept parallel to values; it tells writeToParcel and the
     * Parcel constructor how to encode each slot.
     */
    public final int[] columnTypes;
    public final Object[] values;

    /**
     * Snapshots only the row the cursor is positioned on, so the caller must move it to a valid
     * row first. For a row holding an int, a null and a string, columnTypes becomes INTEGER, NULL,
     * STRING and values becomes 5, null, "x". A column whose type is not handled here keeps a null
     * value.
     */
    public CursorSnapshot(Cursor cursor) {
        int columnCount = cursor.getColumnCount();
        this.columnTypes = new int[columnCount];
        this.values = new Object[columnCount];
        for (int i = 0; i < columnCount; ++i) {
            this.columnTypes[i] = cursor.getType(i);
            switch (this.columnTypes[i]) {
                case Cursor.FIELD_TYPE_INTEGER:
                    this.values[i] = cursor.getInt(i);
                    break;
                case Cursor.FIELD_TYPE_STRING:
                    this.values[i] = cursor.getString(i);
                    break;
                case Cursor.FIELD_TYPE_BLOB:
                    this.values[i] = cursor.getBlob(i);
                    break;
                case Cursor.FIELD_TYPE_FLOAT:
                    this.values[i] = cursor.getFloat(i);
                    break;
                case Cursor.FIELD_TYPE_NULL:
                    this.values[i] = null;
                    break;
            }
        }
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Null columns write nothing, so for types INTEGER, NULL, STRING the parcel holds the int
     * array, then one int, then one string.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeIntArray(columnTypes);
        for (int i = 0; i < this.columnTypes.length; i++) {
            switch (this.columnTypes[i]) {
                case Cursor.FIELD_TYPE_INTEGER:
                    parcel.writeInt((Integer) this.values[i]);
                    break;
                case Cursor.FIELD_TYPE_STRING:
                    parcel.writeString((String) this.values[i]);
                    break;
                case Cursor.FIELD_TYPE_BLOB:
                    parcel.writeByteArray((byte[]) this.values[i]);
                    break;
                case Cursor.FIELD_TYPE_FLOAT:
                    parcel.writeFloat((Float) this.values[i]);
                    break;
            }
        }
    }

    /**
     * Must mirror writeToParcel exactly: the type array written first sets the length of values
     * and picks the read for each slot.
     */
    public CursorSnapshot(Parcel in) {
        this.columnTypes = in.createIntArray();
        this.values = new Object[columnTypes.length];
        for (int i = 0; i < this.columnTypes.length; i++) {
            switch (this.columnTypes[i]) {
                case Cursor.FIELD_TYPE_INTEGER:
                    this.values[i] = in.readInt();
                    break;
                case Cursor.FIELD_TYPE_STRING:
                    this.values[i] = in.readString();
                    break;
                case Cursor.FIELD_TYPE_BLOB:
                    this.values[i] = in.createByteArray();
                    break;
                case Cursor.FIELD_TYPE_FLOAT:
                    this.values[i] = in.readFloat();
                    break;
                case Cursor.FIELD_TYPE_NULL:
                    this.values[i] = null;
                    break;
            }
        }
    }
}
