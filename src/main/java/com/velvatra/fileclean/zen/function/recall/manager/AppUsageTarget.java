/*
 * Names ZFAppUsageActivity as the destination of the app usage entry; FunctionRegistry pairs its
 * INSTANCE with FunctionType.APP_USAGE under cleaner/app_usage.
 */
package com.velvatra.fileclean.zen.function.recall.manager;

import com.velvatra.fileclean.zen.function.appusage.ZFAppUsageActivity;

/**
 * 应用使用情况-跳转页面
 */
public final class AppUsageTarget extends ActivityTarget {

    /**
     * 应用使用情况
     */
    public static final AppUsageTarget INSTANCE = new AppUsageTarget();

    public AppUsageTarget() {
        super(ZFAppUsageActivity.class);
    }
}
