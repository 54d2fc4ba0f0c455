/*
 * Names ZFCleanActivity as the destination of the TikTok clean entry, shared with junk and
 * WhatsApp clean, registered with FunctionType.TIKTOK_CLEAN.
 */
package com.velvatra.fileclean.zen.function.recall.manager;

import com.velvatra.fileclean.zen.function.clean.ZFCleanActivity;

/**
 * tiktok-跳转页面
 */
public final class TikTokCleanTarget extends ActivityTarget {

    /**
     * tiktok 清理
     */
    public static final TikTokCleanTarget INSTANCE = new TikTokCleanTarget();

    public TikTokCleanTarget() {
        super(ZFCleanActivity.class);
    }
}
