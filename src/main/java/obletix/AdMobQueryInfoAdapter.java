/*
 * Builds AdMob query-info signals for Unity ad formats. getSignal looks up the placement id for
 * the format through AppSession and passes it to generateQueryInfo. That method builds an
 * AdRequest tagged with the agent name held by the RequestAgent given at construction and adds an
 * AdMob extras bundle. It then maps the Unity format to an AdMob format and asks
 * QueryInfo.generate to produce the signal, reporting back through a callback that wraps the
 * completion counter and query store.
 */
package obletix;

import android.content.Context;
import android.os.Bundle;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.google.common.reflect.zWPOLcgh8qteNuv;
import com.unity3d.scar.adapter.common.scarads.UnityAdFormat;

import scarcache.QueryStore;
import scarcommon.AppSession;
import scarconfig.RequestAgent;
import ads.unity.query.QueryInfoCallback;
import scarsignals.CompletionCounter;

public final class AdMobQueryInfoAdapter extends AppSession {

    public final RequestAgent listener;

    public AdMobQueryInfoAdapter(RequestAgent listener) {
        this.listener = listener;
    }

    @Override
    public final void getSignal(Context context, UnityAdFormat adFormat, CompletionCounter mListener, QueryStore queryStore) {
        generateQueryInfo(context, AppSession.getPlacementId(adFormat), adFormat, mListener, queryStore);
    }

    @Override
    public final void generateQueryInfo(Context context, String placementId, UnityAdFormat adFormat,  CompletionCounter queryCallback, QueryStore queryStore) {

        RequestAgent requestAgent = listener;

        // The agent name comes from the listener passed to the constructor, so that listener and
        // its agentInfo must be non-null.
        AdRequest.Builder builder = new AdRequest.Builder().setRequestAgent(requestAgent.agentInfo.agentName);
        Bundle bundle = new Bundle();
        // The query type is passed as network extras keyed to the AdMob adapter class.
        bundle.putString("query_info_type", "requester_type_5");
        AdRequest adRequest = builder.addNetworkExtrasBundle(AdMobAdapter.class, bundle).build();
        // The callback is keyed by placementId, and results are forwarded to the completion
        // counter and query store through the wrapper.
        QueryInfoCallback qic = new QueryInfoCallback(placementId, new zWPOLcgh8qteNuv(queryCallback, queryStore), 1);
        AdFormat gadFormat;
        // Only BANNER and REWARDED map directly. Every other Unity format, including interstitial,
        // is requested as INTERSTITIAL.
        switch (adFormat){
            case BANNER:
                gadFormat = AdFormat.BANNER;
                break;
            case REWARDED:
                gadFormat = AdFormat.REWARDED;
                break;
            default:
                gadFormat = AdFormat.INTERSTITIAL;
                break;
        }
        // QueryInfo.generate works asynchronously, so this method returns before the callback
        // receives the result.
        QueryInfo.generate(context, gadFormat, adRequest, qic);
    }
}
