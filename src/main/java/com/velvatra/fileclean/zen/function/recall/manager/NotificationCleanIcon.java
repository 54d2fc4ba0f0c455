/*
 * Icon for the notification clean entry, passing a fixed drawable to IconSpec; FunctionRegistry
 * uses its INSTANCE for cleaner/notification_clean.
 */
package com.velvatra.fileclean.zen.function.recall.manager;

import com.velvatra.fileclean.zen.R;

/**
 * 通知清理-图标
 */
public final class NotificationCleanIcon extends IconSpec {

    /**
     * 通知清理
     */
    public static final NotificationCleanIcon INSTANCE = new NotificationCleanIcon();

    public NotificationCleanIcon() {
        super(R.drawable.o3);
    }
}
