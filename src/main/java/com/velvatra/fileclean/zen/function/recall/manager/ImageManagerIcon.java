/*
 * Icon for the image management entry, passing a fixed drawable to IconSpec; FunctionRegistry uses
 * its INSTANCE for cleaner/file_manage_image.
 */
package com.velvatra.fileclean.zen.function.recall.manager;

import com.velvatra.fileclean.zen.R;

/**
 * 图片管理-图标
 */
public final class ImageManagerIcon extends IconSpec {

    /**
     * 图片管理
     */
    public static final ImageManagerIcon INSTANCE = new ImageManagerIcon();

    public ImageManagerIcon() {
        super(R.drawable.o4);
    }
}
