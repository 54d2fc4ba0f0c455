/*
 * Stand-in for the TopOn (AnyThink) native-ad load listener. The app's implementation declares no
 * callbacks, and no code of the app handles one, so it declares none (see ATSDK.java).
 */
package com.anythink.nativead.api;

public interface ATNativeNetworkListener {
}
