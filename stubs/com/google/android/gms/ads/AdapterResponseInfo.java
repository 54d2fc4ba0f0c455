/*
 * Stand-in for the mediated adapter's part of a Google Mobile Ads response (see ResponseInfo.java:
 * the stand-in mediates nothing).
 */
package com.google.android.gms.ads;

public interface AdapterResponseInfo {
    String getAdapterClassName();

    String getAdSourceName();

    String getAdSourceId();

    String getAdSourceInstanceName();

    String getAdSourceInstanceId();
}
