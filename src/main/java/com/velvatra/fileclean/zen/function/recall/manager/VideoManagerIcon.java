/*
 * Icon for the video management entry, passing a fixed drawable to IconSpec; FunctionRegistry uses
 * its INSTANCE for cleaner/file_manage_video.
 */
package com.velvatra.fileclean.zen.function.recall.manager;

import com.velvatra.fileclean.zen.R;

/**
 * 视频管理-图标
 */
public final class VideoManagerIcon extends IconSpec {

    /**
     * 视频管理
     */
    public static final VideoManagerIcon INSTANCE = new VideoManagerIcon();

    public VideoManagerIcon() {
        super(R.drawable.o7);
    }
}
