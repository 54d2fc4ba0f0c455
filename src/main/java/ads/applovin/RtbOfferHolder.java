/*
 * Holds an AppLovin RTB offer and an optional listener. notifyBidResult ignores all its arguments
 * and, only when a listener is set, calls onAdReady.
 */
package ads.applovin;

import android.content.Context;

import ads.core.AdStateListener;

import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.proto.nano.RTBProto;
import com.zenralix.uniads.rtb.BiddingSupport;

public final class RtbOfferHolder {
    public AdStateListener listener;
    public final Object offer;

    public RtbOfferHolder(RTBProto.AppLovinRTBOffer offer) {
        UniAds.AdsProvider adsProvider = UniAds.AdsProvider.RTB;
        this.offer = offer;
    }

    public final void notifyBidResult(Context context, BiddingSupport.BiddingResult biddingResult, int i, UniAds.AdsProvider adsProvider) {
        // The field is read once into a local, so the check and the call use the same reference.
        AdStateListener adHolder = this.listener;
        if (adHolder != null) {
            adHolder.onAdReady();
        }
    }
}
