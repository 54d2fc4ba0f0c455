/*
 * Stand-in for the TopOn (AnyThink) native-ad dislike listener. The app's subclass declares no
 * callbacks, and no code of the app handles one, so it declares none (see ATSDK.java).
 */
package com.anythink.nativead.api;

public abstract class ATNativeDislikeListener {
}
