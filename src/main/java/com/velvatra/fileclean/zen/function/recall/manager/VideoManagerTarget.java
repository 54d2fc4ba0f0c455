/*
 * Names ZFFileManagerActivity as the destination of the video management entry, the same class
 * ImageManagerTarget names, registered with FunctionType.FILE_MANAGER_VIDEO.
 */
package com.velvatra.fileclean.zen.function.recall.manager;

import com.velvatra.fileclean.zen.function.files.ui.ZFFileManagerActivity;

/**
 * 视频管理-跳转页面
 */
public final class VideoManagerTarget extends ActivityTarget {

    /**
     * 视频管理
     */
    public static final VideoManagerTarget INSTANCE = new VideoManagerTarget();

    public VideoManagerTarget() {
        super(ZFFileManagerActivity.class);
    }
}
