/*
 * Names ZFNotificationCleanActivity as the destination of the notification clean entry;
 * FunctionRegistry pairs its INSTANCE with FunctionType.NOTIFY_CLEAN under
 * cleaner/notification_clean.
 */
package com.velvatra.fileclean.zen.function.recall.manager;

import com.velvatra.fileclean.zen.function.clean.notification.ZFNotificationCleanActivity;

/**
 * 通知清理-跳转页面
 */
public final class NotificationCleanTarget extends ActivityTarget {

    /**
     * 通知清理
     */
    public static final NotificationCleanTarget INSTANCE = new NotificationCleanTarget();

    public NotificationCleanTarget() {
        super(ZFNotificationCleanActivity.class);
    }
}
