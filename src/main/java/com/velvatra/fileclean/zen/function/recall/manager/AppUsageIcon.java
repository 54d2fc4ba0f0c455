/*
 * Icon for the app usage entry, passing a fixed drawable to IconSpec; FunctionRegistry registers
 * its INSTANCE under cleaner/app_usage.
 */
package com.velvatra.fileclean.zen.function.recall.manager;

import com.velvatra.fileclean.zen.R;

/**
 * 应用使用情况-图标
 */
public final class AppUsageIcon extends IconSpec {

    /**
     * 应用使用情况
     */
    public static final AppUsageIcon INSTANCE = new AppUsageIcon();

    public AppUsageIcon() {
        super(R.drawable.o0);
    }
}
