/*
 * Loads and shows one AdMob rewarded video for a UniAds placement. The constructor fills in
 * missing reward and media-cache parameters, then calls RewardedAd.load with a default AdRequest
 * and a RewardedLoadCallback bound to this object. show acts only once rewardedAd holds an ad. It
 * attaches fullScreenCallback for content events and rewardListener for the reward. release clears
 * the ad reference.
 */
package app.ads.admob;

import android.app.Activity;
import android.app.Application;

import androidx.constraintlayout.core.parser.AdCodeHelpers;

import com.bumptech.glide.load.data.AdsLoadRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.proto.nano.UniAdsProto;
import com.zenralix.uniads.proto.nano.UniAdsProto;
import com.zenralix.uniads.proto.nano.UniAdsProto;
import com.zenralix.uniads.proto.nano.UniAdsProto;
import com.blankj.utilcode.util.FY77DjfpqUBr7omKlLEswVukf8;

import java.util.HashMap;
import java.util.UUID;

import adsapi.AdsRegistry;
import adsapi.FullScreenAd;
import ads.listener.AdReadyListener;

public final class RewardVideoAd extends AdmobAd implements FullScreenAd {
    public static final int DEFAULT_FLAGS;
    public final AdReadyListener rewardListener;
    public UniAdsProto.RewardParams rewardParams;
    public RewardedAd rewardedAd;
    public final FullScreenCallbackAdapter fullScreenCallback;

    public RewardVideoAd(final Application application, final UUID uuid, final UniAdsProto.AdsPage uniAdsProto$AdsPage, final UniAdsProto.AdsPlacement uniAdsProto$AdsPlacement, final int n, final FY77DjfpqUBr7omKlLEswVukf8 messageDispatchHandler, final long n2) {
        super(application, uuid, uniAdsProto$AdsPage, uniAdsProto$AdsPlacement, n, messageDispatchHandler, n2);
        this.fullScreenCallback = new FullScreenCallbackAdapter(this, 1);
        this.rewardListener = new AdReadyListener(this, 17);
        // A placement without reward-video settings gets empty defaults, so the mediaCacheParams
        // check below never dereferences null.
        this.rewardParams = uniAdsProto$AdsPlacement.getRewardVideo();
        if (this.rewardParams == null) {
            this.rewardParams = new UniAdsProto.RewardParams();
        }
        if (this.rewardParams.mediaCacheParams == null) {
            this.rewardParams.mediaCacheParams = new UniAdsProto.MediaCacheParams();
        }
        // The base placement id is passed to RewardedAd.load as the AdMob ad unit id.
        final String placementId = uniAdsProto$AdsPlacement.base.placementId;
        final AdRequest request = new AdRequest.Builder().build();
        // Runs before load because the same request object is handed to RewardedAd.load.
        this.checkTestDevice(request);
        RewardedAd.load(application, placementId, request, new RewardedLoadCallback(this, 0));
    }

    @Override
    public final void loadInternal(final AdsLoadRequest adRequest2) {
        final HashMap extensions = AdsRegistry.extraTypes;
        // Reads the extension that AdMobProvider registered under "reward_verify".
        AdCodeHelpers.evaluate(adRequest2.wDzsdcnucK("reward_verify"));
    }

    @Override
    public final void release() {
        adListener.listener = null;
        if (this.rewardedAd != null) {
            this.rewardedAd = null;
        }
    }

    @Override
    public final void show(final Activity activity) {
        // Calling show before rewardedAd is set does nothing and fires no callback.
        if (this.rewardedAd != null) {
            resumeIronSource(activity);
            // The content callback is attached before show so that events from this showing reach
            // it.
            this.rewardedAd.setFullScreenContentCallback(this.fullScreenCallback);
            this.rewardedAd.show(activity, this.rewardListener);
        }
    }

    @Override
    public final UniAds.AdsType getAdsType() {
        return UniAds.AdsType.REWARD_VIDEO;
    }

    static {
        int flags = 0;
        // DEFAULT_FLAGS is always 0.
        DEFAULT_FLAGS = flags;
    }
}
