/*
 * Icon for the TikTok clean entry, passing a fixed drawable to IconSpec; FunctionRegistry uses its
 * INSTANCE for cleaner/tiktok_clean.
 */
package com.velvatra.fileclean.zen.function.recall.manager;

import com.velvatra.fileclean.zen.R;

/**
 * tiktok-图标
 */
public final class TikTokCleanIcon extends IconSpec {

    /**
     * tiktok
     */
    public static final TikTokCleanIcon INSTANCE = new TikTokCleanIcon();

    public TikTokCleanIcon() {
        super(R.drawable.o6);
    }
}
