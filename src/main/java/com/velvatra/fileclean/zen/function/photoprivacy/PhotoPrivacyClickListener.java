/*
 * Forwards every click, with its view, to DeleteClickAction.onCancelClick and keeps no state.
 */
package com.velvatra.fileclean.zen.function.photoprivacy;

import android.view.View;

/**
 * 隐私相册-点击
 */
public final class PhotoPrivacyClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        DeleteClickAction.onCancelClick(view);
    }
}
