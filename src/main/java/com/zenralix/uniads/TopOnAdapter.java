package com.zenralix.uniads;

/**
 * UniAds' TopOn adapter: the TopOn SDK version it is built against, which TopOnProvider checks.
 */
public final class TopOnAdapter {
    public static String getVersion() {
        return "5.9.98";
    }
}
