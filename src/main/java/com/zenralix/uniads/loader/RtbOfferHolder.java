/*
 * Groups an RTB offer with the provider and ad passed with it; all three fields are final and set
 * only by the constructor.
 */
package com.zenralix.uniads.loader;

import adsapi.AdBase;

import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.proto.nano.RTBProto;

public final class RtbOfferHolder {
    public final UniAds.AdsProvider provider;
    public final RTBProto.BaseRTBOffer offer;
    public final AdBase adHolder;

    public RtbOfferHolder(UniAds.AdsProvider provider, RTBProto.BaseRTBOffer offer, AdBase adHolder) {
        this.provider = provider;
        this.offer = offer;
        this.adHolder = adHolder;
    }
}
