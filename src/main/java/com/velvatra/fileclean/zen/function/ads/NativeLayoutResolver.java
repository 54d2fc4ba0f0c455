/*
 * Chooses a native ad layout resource from a style. Two styles have their own layouts, and null or
 * any other style gets a shared default layout.
 */
package com.velvatra.fileclean.zen.function.ads;

import com.velvatra.fileclean.zen.R;

public final class NativeLayoutResolver {
    public final NativeStyle style;

    public NativeLayoutResolver(NativeStyle nativeStyle) {
        this.style = nativeStyle;
    }

    public final int getLayoutRes() {
        NativeStyle nativeStyle = this.style;
        // Checked first because a switch on a null enum throws NullPointerException.
        if (nativeStyle == null) {
            return R.layout.an;
        }
        switch (nativeStyle) {
            case CUSTOM_WHITE_BIG:
                return R.layout.al;
            case CUSTOM_MAIN:
                return R.layout.am;
            default:
                return R.layout.an;
        }
    }
}
