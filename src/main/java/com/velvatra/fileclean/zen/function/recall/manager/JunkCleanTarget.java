/*
 * Names ZFCleanActivity as the destination of the junk clean entry, a class also named by the
 * WhatsApp and TikTok targets.
 */
package com.velvatra.fileclean.zen.function.recall.manager;

import com.velvatra.fileclean.zen.function.clean.ZFCleanActivity;

/**
 * 垃圾清理-跳转页面
 */
public final class JunkCleanTarget extends ActivityTarget {

    /**
     * 垃圾清理
     */
    public static final JunkCleanTarget INSTANCE = new JunkCleanTarget();

    public JunkCleanTarget() {
        super(ZFCleanActivity.class);
    }
}
