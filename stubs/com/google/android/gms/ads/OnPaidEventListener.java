/*
 * Stand-in for the Google Mobile Ads paid-event listener. The plain ads earn nothing, so it is
 * never told anything; the app's code names no callback of it.
 */
package com.google.android.gms.ads;

public interface OnPaidEventListener {
}
