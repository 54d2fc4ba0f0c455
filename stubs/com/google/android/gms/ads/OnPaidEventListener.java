/*
 * Stand-in for the Google Mobile Ads paid-event listener. It declares no callback, as the app's
 * code names none, so a shown plain ad has nothing to tell it.
 */
package com.google.android.gms.ads;

public interface OnPaidEventListener {
}
