package com.velvatra.fileclean.zen.function.clean.tiktok;

/**
 * Told when a delete of videos has finished. The view model waits for the delete itself, so
 * nothing more is done here.
 */
public final class TikTokCleanPlaceholder {
    public final void onDeleteFinished() {
    }
}
