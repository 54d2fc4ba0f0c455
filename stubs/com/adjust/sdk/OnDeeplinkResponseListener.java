/*
 * Stand-in for the Adjust SDK's deferred-deeplink callback (see Adjust.java): its answer says
 * whether the SDK should open the link.
 */
package com.adjust.sdk;

import android.net.Uri;

public interface OnDeeplinkResponseListener {
    boolean launchReceivedDeeplink(Uri deeplink);
}
