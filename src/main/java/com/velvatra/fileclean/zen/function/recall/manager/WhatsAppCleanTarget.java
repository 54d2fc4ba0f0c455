/*
 * Names ZFCleanActivity as the destination of the WhatsApp clean entry, shared with junk and
 * TikTok clean, registered with FunctionType.WHAT_APPS_CLEAN.
 */
package com.velvatra.fileclean.zen.function.recall.manager;

import com.velvatra.fileclean.zen.function.clean.ZFCleanActivity;

/**
 * WhatsApp-跳转页面
 */
public final class WhatsAppCleanTarget extends ActivityTarget {

    /**
     * WhatsApp
     */
    public static final WhatsAppCleanTarget INSTANCE = new WhatsAppCleanTarget();

    public WhatsAppCleanTarget() {
        super(ZFCleanActivity.class);
    }
}
