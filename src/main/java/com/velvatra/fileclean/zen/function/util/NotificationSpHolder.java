package com.velvatra.fileclean.zen.function.util;

import kotlin.Lazy;
import kotlin.LazyKt;

public abstract class NotificationSpHolder {
    public static final Lazy sp;

    static {
        // The value is built on the first getValue call, not when this class loads.
        sp = LazyKt.lazy(NotificationSpUtils$mSp$2.INSTANCE);
    }
}
