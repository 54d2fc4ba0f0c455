/*
 * Stand-in for the TopOn (AnyThink) banner listener. The app's implementation declares no
 * callbacks, and no code of the app handles one, so it declares none (see ATSDK.java).
 */
package com.anythink.banner.api;

public interface ATBannerExListener {
}
