/*
 * Wraps an AppLovin MAX full-screen ad behind the FullScreenAd interface. It runs in one of two
 * modes, fixed by which constructor ran: adMode 0 for an interstitial or app-open ad, and adMode 1
 * for a rewarded video. Each constructor reads AppLovin parameters from the placement, fills in
 * empty defaults where they are missing, then creates the MAX ad, attaches its listeners and
 * starts loading at once. show, release, loadInternal and getAdsType all branch on adMode, so the
 * meaning of the shared fields depends on the mode.
 */
package ads.applovin;

import android.app.Activity;
import android.app.Application;
import android.content.ContextWrapper;

import androidx.constraintlayout.core.parser.AdCodeHelpers;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.ads.MaxAppOpenAd;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.ads.MaxRewardedAd;
import com.applovin.sdk.AppLovinSdk;
import com.blankj.utilcode.util.FY77DjfpqUBr7omKlLEswVukf8;
import com.bumptech.glide.load.data.AdsLoadRequest;
import com.google.protobuf.nano.android.ParcelableMessageNano;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.proto.nano.UniAdsProto;

import java.util.HashMap;
import java.util.UUID;

import ads.core.AdsEventHandler;
import adsapi.AdsRegistry;
import adsapi.FullScreenAd;

public final class AppLovinFullscreenAd extends BaseAppLovinAd
	implements FullScreenAd {
	
	/**
	 * Holds AppLovinInterstitialParams in mode 0 and AppLovinRewardParams in mode 1, so every cast
	 * of this field must match adMode.
	 */
	public final ParcelableMessageNano adParams;
	/**
	 * What these slots hold depends on the mode. In mode 0, adsType holds the UniAds type and
	 * adInstance holds a MaxInterstitialAd, or null when app-open ads are used. In mode 1, adsType
	 * holds the MaxRewardedAd and adInstance holds the RewardParams.
	 */
	public Object adsType, adInstance;
	public final int adMode;
	/**
	 * Set only in mode 0 when appOpenAds is true, so in every other case it stays null.
	 */
	public MaxAppOpenAd appOpenAd;
	public MaxAd maxAd;
	public final MaxAdListener adListener;
	
	
	
	/**
	 * Builds a mode 0 ad. Params come from the interstitial-express config when adsType is
	 * INTERSTITIAL_EXPRESS, and from the ext-interstitial-express config for any other type.
	 */
	public AppLovinFullscreenAd(
		ContextWrapper context, Activity appActivity, AppLovinSdk appLovinSdk, UniAds.AdsType adsType,
		UUID requestId, UniAdsProto.AdsPage page, UniAdsProto.AdsPlacement placement,
		int placementIndex, FY77DjfpqUBr7omKlLEswVukf8 handler, long delay) {
		super(context, requestId, page, placement, placementIndex, handler, delay);
		adMode = 0;
		
		adListener = new InterstitialAdListener2(this);
		
		this.adsType = adsType;
		if (adsType == UniAds.AdsType.INTERSTITIAL_EXPRESS) {
			UniAdsProto.InterstitialExpressParams params = placement.getInterstitialExpress();
			// Missing params objects are replaced with defaults, so the cast and field reads below
			// never see null.
			if (params == null) params = new UniAdsProto.InterstitialExpressParams();
			
			if (params.appLovinInterstitialParams == null) {
				params.appLovinInterstitialParams = new UniAdsProto.AppLovinInterstitialParams();
			}
			adParams = params.appLovinInterstitialParams;
		} else {
			UniAdsProto.ExtInterstitialExpressParams params = placement.getExtInterstitialExpress();
			if (params == null) params = new UniAdsProto.ExtInterstitialExpressParams();
			if (params.appLovinInterstitialParams == null) {
				params.appLovinInterstitialParams = new UniAdsProto.AppLovinInterstitialParams();
			}
			adParams = params.appLovinInterstitialParams;
		}
		
		UniAdsProto.AppLovinInterstitialParams appLovinInterstitialParams = (UniAdsProto.AppLovinInterstitialParams) this.adParams;
		// The handler is notified about client RTB before the ad starts loading.
		if (appLovinInterstitialParams.appLovinClientRTB) {
			handler.gsR1Q2NGht();
		}
		
		String unitId = placement.base.placementId;
		// appOpenAds decides which single MAX object is created: an app-open ad, which leaves
		// adInstance null, or an interstitial, which leaves appOpenAd null.
		if (appLovinInterstitialParams.appOpenAds) {
			appOpenAd = new MaxAppOpenAd(unitId, appLovinSdk);
			appOpenAd.setListener(adListener);
			appOpenAd.setRevenueListener(interstitialListener);
			appOpenAd.loadAd();
		} else {
			adInstance = new MaxInterstitialAd(unitId, appLovinSdk, appActivity);
			((MaxInterstitialAd) adInstance).setListener(adListener);
			((MaxInterstitialAd) adInstance).setRevenueListener(interstitialListener);
			((MaxInterstitialAd) adInstance).loadAd();
		}
	}
	
	
	
	// For Reward
	public AppLovinFullscreenAd(
		Application application, Activity activity, AppLovinSdk appLovinSdk,
		UUID requestId, UniAdsProto.AdsPage page, UniAdsProto.AdsPlacement placement,
		int placementIndex, FY77DjfpqUBr7omKlLEswVukf8 handler, long delay) {
		super(application, requestId, page, placement, placementIndex, handler, delay);
		adMode = 1;
		
		adListener = new RewardedAdListener(this);
		// In mode 1, adInstance holds the reward config, not a MAX ad object.
		adInstance = placement.getRewardVideo();
		// A missing reward config becomes a default RewardParams with empty media-cache params.
		if (adInstance == null) {
			adInstance = new UniAdsProto.RewardParams();
			((UniAdsProto.RewardParams) adInstance).mediaCacheParams = new UniAdsProto.MediaCacheParams();
		}
		if (((UniAdsProto.RewardParams) adInstance).appLovinRewardParams == null) {
			((UniAdsProto.RewardParams) adInstance).appLovinRewardParams = new UniAdsProto.AppLovinRewardParams();
		}
		adParams = ((UniAdsProto.RewardParams) adInstance).appLovinRewardParams;
		if (((UniAdsProto.AppLovinRewardParams) adParams).appLovinClientRTB) {
			handler.gsR1Q2NGht();
		}
		
		adsType = MaxRewardedAd.getInstance(placement.base.placementId, appLovinSdk, activity);
		((MaxRewardedAd) adsType).setListener((MaxRewardedAdListener) adListener);
		((MaxRewardedAd) adsType).setRevenueListener(interstitialListener);
		((MaxRewardedAd) adsType).loadAd();
	}
	
	@Override
	public final void onAdReady() {
	
	}
	
	@Override
	public final void onAdShown() {
	}
	
	@Override
	public final void release() {
		// Clears the listener, then destroys and nulls only the MAX objects this mode created.
		// Because of the null checks, a second call skips the destroy calls.
		AdsEventHandler bidCallbackHolder = this.bidCallbackHolder;
		switch (adMode) {
			case 0:
				bidCallbackHolder.listener = null;
				if ((MaxInterstitialAd) adInstance != null) {
					((MaxInterstitialAd) adInstance).destroy();
					adInstance = null;
				}
				if (appOpenAd != null) {
					appOpenAd.destroy();
					appOpenAd = null;
				}
				break;
			default:
				bidCallbackHolder.listener = null;
				if ((MaxRewardedAd) adsType != null) {
					((MaxRewardedAd) adsType).destroy();
					adsType = null;
				}
		}
		
		
	}
	
	@Override
	public final void show(Activity activity) {
		switch (adMode) {
			case 0:
				// App-open takes priority. If appOpenAd is null, for example after release,
				// control falls through to the interstitial check, which shows nothing when
				// adInstance is also null.
				if (((UniAdsProto.AppLovinInterstitialParams) adParams).appOpenAds) {
					if (appOpenAd != null) {
						appOpenAd.showAd();
						break;
					}
				}
				// Falls back to the interstitial when no app-open ad is available
				if ((MaxInterstitialAd) adInstance != null) {
					resumeIronSource(activity);
					((MaxInterstitialAd) adInstance).showAd(activity);
				}
				break;
			default:
				resumeIronSource(activity);
				((MaxRewardedAd) adsType).showAd(activity);
		}
	}
	
	@Override
	public final void loadInternal(AdsLoadRequest request) {
		// Mode 0 needs no work here. Mode 1 evaluates the value looked up under "reward_verify"
		// and clears appOpenAd.
		switch (adMode) {
			case 0:
				break;
			default:
				
				HashMap registeredAds = AdsRegistry.extraTypes;
				
				AdCodeHelpers.evaluate(request.wDzsdcnucK("reward_verify"));
				
				appOpenAd = null;
		}
	}
	
	@Override
	public final UniAds.AdsType getAdsType() {
		// Mode 0 returns the type that was passed to its constructor, while mode 1 always reports
		// REWARD_VIDEO.
		switch (adMode) {
			case 0:
				return (UniAds.AdsType) this.adsType;
			default:
				return UniAds.AdsType.REWARD_VIDEO;
		}
		
	}
}
