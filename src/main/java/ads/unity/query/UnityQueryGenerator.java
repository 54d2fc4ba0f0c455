/*
 * Generates Google ad query info for Unity ad formats. It maps a UnityAdFormat to an AdFormat,
 * builds an ad request from the provider, and passes a QueryInfoCallback that writes into the
 * given QueryStore and counts down the given CompletionCounter. generateQuery uses the ad unit id
 * that AppSession derives from the format, while generateQueryForAdUnit takes an explicit id.
 */
package ads.unity.query;

import android.content.Context;

import admanager.RequestBuilderProvider;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.query.QueryInfo;
import com.google.common.reflect.zWPOLcgh8qteNuv;
import com.unity3d.scar.adapter.common.scarads.UnityAdFormat;

import querybatch.CompletionCounter;
import querycache.QueryStore;
import session.AppSession;

public final class UnityQueryGenerator extends AppSession {
    public final RequestBuilderProvider requestBuilderProvider;

    public UnityQueryGenerator(RequestBuilderProvider requestBuilderProvider) {
        this.requestBuilderProvider = requestBuilderProvider;
    }

    /**
     * Formats other than banner, interstitial and rewarded map to UNKNOWN instead of throwing.
     */
    public final AdFormat toAdFormat(UnityAdFormat unityAdFormat) {
        switch (unityAdFormat) {
            case BANNER:
                return AdFormat.BANNER;
            case INTERSTITIAL:
                return AdFormat.INTERSTITIAL;
            case REWARDED:
                return AdFormat.REWARDED;
            default:
                return AdFormat.UNKNOWN;
        }
    }

    @Override // session.AppSession
    public final void generateQuery(Context context, UnityAdFormat unityAdFormat, CompletionCounter completionCounter, QueryStore queryStore) {
        generateQueryForAdUnit(context, AppSession.adUnitIdFor(unityAdFormat), unityAdFormat, completionCounter, queryStore);
    }

    @Override // session.AppSession
    public final void generateQueryForAdUnit(Context context, String adUnitId, UnityAdFormat adFormat, CompletionCounter completionCounter, QueryStore queryStore) {
        // Each call builds a fresh request and a fresh zWPOLcgh8qteNuv holding the counter and
        // store. The counter should already include this request, because its callback decrements
        // it and fires completion at zero.
        QueryInfo.generate(context, toAdFormat(adFormat), this.requestBuilderProvider.newRequestBuilder().build(), new QueryInfoCallback(adUnitId, new zWPOLcgh8qteNuv(completionCounter, queryStore), 0));
    }
}
