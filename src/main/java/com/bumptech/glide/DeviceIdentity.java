package com.bumptech.glide;

import android.content.Context;

import appsession.AppSession;

/** The user id that the crash and analytics reports carry: the install's kept unique id. */
public final class DeviceIdentity {
    private DeviceIdentity() {
    }

    public static String getUserId(Context context) {
        AppSession.initialize(context);
        return AppSession.uniqueId;
    }
}
