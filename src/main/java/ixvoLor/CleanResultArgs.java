/*
 * Parcelable arguments for a clean-result screen: a result type, four strings, and a width and
 * height. They can be read from a Parcel in a fixed order, or built from a host, in which case
 * resultType is -1 and height is 0. The host and its context are not written to the parcel, so an
 * unparcelled instance has both null until setHost is called.
 */
package ixvoLor;

import android.app.Activity;
import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RestrictTo;
import androidx.fragment.app.Fragment;

import com.velvatra.fileclean.zen.function.clean.result.ResultParcelCreator;

public final class CleanResultArgs implements Parcelable {

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    public static final Parcelable.Creator<CleanResultArgs> CREATOR = (Parcelable.Creator) new ResultParcelCreator(15);
    public final String button;
    public Context context;
    public final String detail;
    public final String footer;
    public Object host;
    public final int height;
    public final String message;
    public final int resultType;
    public final int width;

    public CleanResultArgs(Parcel parcel) {
        // Fields are read in exactly the order writeToParcel writes them: int, four strings, int,
        // int. Any change must be made on both sides.
        resultType = parcel.readInt();
        message = parcel.readString();
        button = parcel.readString();
        detail = parcel.readString();
        footer = parcel.readString();
        width = parcel.readInt();
        height = parcel.readInt();
    }

    public CleanResultArgs(Object host, String firstLine, String button, String secondLine, String dismissibleButton, int width) {

        // setHost runs first, so an unsupported host throws before any final field is assigned.
        setHost(host);
        this.resultType = -1;
        this.message = firstLine;
        this.button = button;
        this.detail = secondLine;
        this.footer = dismissibleButton;
        this.width = width;
        this.height = 0;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    // The host must be an Activity or a Fragment; the context is taken from it.
    public final void setHost(Object host) {
        this.host = host;
        if (host instanceof Activity) {
            // An Activity is itself a Context.
            context = (Activity) host;
            return;
        }
        if (host instanceof Fragment) {
            // getContext returns null while the Fragment is not attached, so context can end up
            // null here.
            context = ((Fragment) host).getContext();
            return;
        }
        // A null host also reaches this line, because both instanceof tests fail, giving the
        // message "Unknown object: null".
        throw new IllegalStateException("Unknown object: " + host);
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // host and context are left out. Only the seven value fields cross the parcel.
        dest.writeInt(resultType);
        dest.writeString(message);
        dest.writeString(button);
        dest.writeString(detail);
        dest.writeString(footer);
        dest.writeInt(width);
        dest.writeInt(height);
    }
}
