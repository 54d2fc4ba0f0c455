/*
 * Immutable record tying one placement of an ads page to its position index, the ads type, the
 * owning load request and the handler used for the load. Every field is final and set only by the
 * constructor.
 */
package com.zenralix.uniads.loader;

import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.proto.nano.UniAdsProto;

public final class PlacementRequest {
    public final UniAds.AdsType adsType;
    public final int index;
    public final com.blankj.utilcode.util.FY77DjfpqUBr7omKlLEswVukf8 handler;
    public final UniAdsProto.AdsPlacement placement;
    public final com.bumptech.glide.load.data.AdsLoadRequest request;

    public PlacementRequest(UniAds.AdsType adsType, com.bumptech.glide.load.data.AdsLoadRequest request, UniAdsProto.AdsPlacement placement, int index, com.blankj.utilcode.util.FY77DjfpqUBr7omKlLEswVukf8 handler) {
        this.adsType = adsType;
        this.request = request;
        this.placement = placement;
        this.index = index;
        this.handler = handler;
    }
}
