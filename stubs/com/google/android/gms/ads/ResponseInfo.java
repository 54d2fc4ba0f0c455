/*
 * Stand-in for the response info of a Google Mobile Ads ad: the plain ad comes from AdMob itself,
 * with no mediated adapter.
 */
package com.google.android.gms.ads;

import java.util.UUID;

import com.google.ads.mediation.admob.AdMobAdapter;

public final class ResponseInfo {
    private final String responseId = UUID.randomUUID().toString();

    public String getResponseId() {
        return responseId;
    }

    public String getMediationAdapterClassName() {
        return AdMobAdapter.class.getName();
    }

    public AdapterResponseInfo getLoadedAdapterResponseInfo() {
        return null;
    }
}
