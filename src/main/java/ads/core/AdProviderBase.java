/*
 * Base for an ad network adapter, holding the application and the owning UniAdsManager. Subclasses
 * request and show ads, name their provider and say which intents they handle, while onReady and
 * updatePrivacySettings are optional hooks. notifyNoFill gives adapters one path for reporting a
 * failed slot. getProviderParams looks up this adapter's configuration by its provider value.
 */
package ads.core;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import ads.applovin.RtbOfferHolder;
import com.blankj.utilcode.util.FY77DjfpqUBr7omKlLEswVukf8;
import com.bumptech.glide.load.data.AdsLoadRequest;
import com.zenralix.uniads.UniAds.AdsProvider;
import com.zenralix.uniads.UniAds.AdsType;
import com.zenralix.uniads.internal.UniAdsErrorCode;
import com.zenralix.uniads.proto.nano.UniAdsProto.AdsPlacement;
import com.zenralix.uniads.proto.nano.UniAdsProto.AdsProviderParams;
import com.zenralix.uniads.rtb.BiddingSupport.BiddingResult;

import java.util.HashMap;

public abstract class AdProviderBase {
    public final Application application;
    public final UniAdsManager manager;

    public AdProviderBase(UniAdsManager uniAdsManager) {
        application = uniAdsManager.application;
        manager = uniAdsManager;
    }

    /**
     * slotIdx selects a slot of adRequest, and bidTaskHandler receives failure results posted
     * through notifyNoFill.
     */
    public abstract boolean requestAd(AdsType adsType,
                                      AdsLoadRequest adRequest,
                                      AdsPlacement placement,
                                      int slotIdx,
                                      FY77DjfpqUBr7omKlLEswVukf8 bidTaskHandler);

    public abstract boolean showAd(Activity activity);

    public abstract AdsProvider getProvider();

    public abstract boolean canHandleIntent(Intent intent);

    public void onReady() {
    }

    /**
     * Hook for a change of the personal-ads switch (UniAdsManager.disablePersonalAd), empty by
     * default.
     */
    public void updatePrivacySettings() {
    }

    // Reports a no-fill to the bidder, then posts the failure to the main thread
    public final void notifyNoFill(AdsLoadRequest adRequest, int slotIdx, FY77DjfpqUBr7omKlLEswVukf8 bidTaskHandler, UniAdsErrorCode errorCode) {
        // If the slot carries an RTB offer, the bidder is first told ADS_NO_FILL with zero price
        // and no provider.
        RtbOfferHolder holder = adRequest.gcPRtjOM9FZa(slotIdx);
        if (holder != null) {
            holder.notifyBidResult(application, BiddingResult.ADS_NO_FILL, 0, null);
        }

        String message = null;
        HashMap<String, Object> extras = new HashMap<>();
        if (!TextUtils.isEmpty(message)) {
            extras.put("message", message);
        }
        // The failure is posted to the main looper, so bidTaskHandler sees it later on the main
        // thread even when notifyNoFill runs on another thread.
        new Handler(Looper.getMainLooper()).post(new RtbBidTask(this, bidTaskHandler, slotIdx, errorCode, extras));
    }

    public final AdsProviderParams getProviderParams() {
        AdsProvider provider = getProvider();
        // Keyed by provider.value of getProvider, so a subclass's provider choice decides which
        // configuration it reads.
        return (AdsProviderParams) manager.providerParams.get(provider.value);
    }
}
