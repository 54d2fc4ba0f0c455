/*
 * Names ZFFileManagerActivity as the destination of the image management entry, the same class
 * VideoManagerTarget names, registered with FunctionType.FILE_MANAGER_IMAGE.
 */
package com.velvatra.fileclean.zen.function.recall.manager;

import com.velvatra.fileclean.zen.function.files.ui.ZFFileManagerActivity;

/**
 * 图片管理-跳转页面
 */
public final class ImageManagerTarget extends ActivityTarget {

    /**
     * 图片管理
     */
    public static final ImageManagerTarget INSTANCE = new ImageManagerTarget();

    public ImageManagerTarget() {
        super(ZFFileManagerActivity.class);
    }
}
