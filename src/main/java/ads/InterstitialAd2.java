/*
 * Loads and shows a full-screen ad for an interstitial placement, building either an ATSplashAd or
 * an ATInterstitial when constructed. The constructor reads the placement's interstitial or
 * extended-interstitial params, creating empty ones when absent, and their appOpenAds flag picks
 * the splash path. Loading starts inside the constructor, with SplashExListener or
 * InterstitialExListener tied to this object. show displays whichever ad was built, and release
 * detaches listeners and drops both references, after which show finds nothing to display.
 */
package ads;

import android.app.Activity;
import android.content.ContextWrapper;
import android.view.ViewGroup;

import com.anythink.interstitial.api.ATInterstitial;
import com.anythink.splashad.api.ATSplashAd;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.proto.nano.UniAdsProto;
import com.zenralix.uniads.proto.nano.UniAdsProto;
import com.zenralix.uniads.proto.nano.UniAdsProto;
import com.zenralix.uniads.proto.nano.UniAdsProto;
import com.zenralix.uniads.proto.nano.UniAdsProto;

import java.util.HashMap;
import java.util.UUID;

import adsapi.FullScreenAd;

public final class InterstitialAd2 extends AbstractTopOnAd implements FullScreenAd {

    /**
     * Set in the constructor from topOnParams.appOpenAds. The constructor builds only splashAd
     * when it is true and only interstitialAd when it is false, and show branches the same way.
     */
    public boolean splash = false;
    public ATInterstitial interstitialAd;
    public ATSplashAd splashAd;
    public final UniAdsProto.TopOnInterstitialParams topOnParams;
    /**
     * The constructor overwrites this default with the passed type, which getAdsType returns.
     */
    public UniAds.AdsType adsType = UniAds.AdsType.INTERSTITIAL_EXPRESS;

    public InterstitialAd2(ContextWrapper context, Activity activity, UniAds.AdsType adsType,
        UUID requestId, UniAdsProto.AdsPage page,
        UniAdsProto.AdsPlacement placement, int priority,
        com.blankj.utilcode.util.FY77DjfpqUBr7omKlLEswVukf8 dispatchHandler, long nextRequestTime) {
        super(context, requestId, page, placement);
        final SplashExListener splashExListener = new SplashExListener(this);
        final InterstitialExListener interstitialExListener = new InterstitialExListener(this);
        this.adsType = adsType;
        // Any type other than INTERSTITIAL_EXPRESS takes the extended branch; TopOnProvider passes
        // only INTERSTITIAL_EXPRESS or EXT_INTERSTITIAL_EXPRESS here.
        if (adsType == UniAds.AdsType.INTERSTITIAL_EXPRESS) {
            UniAdsProto.InterstitialExpressParams interstitialParams = placement.getInterstitialExpress();
            if (interstitialParams == null) {
                interstitialParams = new UniAdsProto.InterstitialExpressParams();
            }
            // Filling in a default TopOnInterstitialParams keeps topOnParams non-null, so the
            // appOpenAds and topOnClientRTB reads below need no null checks.
            if (interstitialParams.topOnInterstitialParams == null) {
                interstitialParams.topOnInterstitialParams = new UniAdsProto.TopOnInterstitialParams();
            }
            topOnParams = interstitialParams.topOnInterstitialParams;
            splash = topOnParams.appOpenAds;
        } else {
            UniAdsProto.ExtInterstitialExpressParams interParams = placement.getExtInterstitialExpress();
            if (interParams == null) {
                interParams = new UniAdsProto.ExtInterstitialExpressParams();
                interParams.topOnInterstitialParams = new UniAdsProto.TopOnInterstitialParams();
            }
            if (interParams.topOnInterstitialParams == null) {
                interParams.topOnInterstitialParams = new UniAdsProto.TopOnInterstitialParams();
            }
            topOnParams = interParams.topOnInterstitialParams;
            splash = topOnParams.appOpenAds;
        }
        // When topOnClientRTB is set, dispatchHandler.gsR1Q2NGht is called before either ad starts
        // loading.
        if (topOnParams.topOnClientRTB) {
            dispatchHandler.gsR1Q2NGht();
        }
        final String adId = placement.base.placementId;
        // App-open placements are served as a splash ad instead of an interstitial.
        if (splash) {
            // The splash ad gets the application-side context, the placement id, splashExListener
            // and the placement's timeOutMS.
            splashAd = new ATSplashAd(context, adId, splashExListener, placement.base.timeOutMS, "");
            ATSplashAd.entryAdScenario(adId, "");
            final HashMap<String, Object> localMap = new HashMap<>();
            // The requested width is 90% of the screen width, truncated, and the height is the
            // full screen height. For example, 1080 px wide gives (int) 972.0 = 972.
            localMap.put("key_width",
                (int) (context.getResources().getDisplayMetrics().widthPixels * 0.9));
            localMap.put("key_height", context.getResources().getDisplayMetrics().heightPixels);
            // The extras are set before loadAd, so this load request carries them.
            splashAd.setLocalExtra(localMap);
            splashAd.loadAd();
        } else {
            // The interstitial is built with the placeholder activity rather than the context. Its
            // listener is attached before load, so load callbacks reach interstitialExListener.
            interstitialAd = new ATInterstitial(activity, adId);
            interstitialAd.setAdListener(interstitialExListener);
            interstitialAd.load();
        }
    }

    @Override
    public final void onAdReady() {

    }

    @Override
    public final void release() {
        // Detaches each ad's listener, then drops the reference. The null guards let release run
        // more than once.
        super.release();
        if (interstitialAd != null) {
            interstitialAd.setAdListener(null);
            interstitialAd = null;
        }
        if (splashAd != null) {
            splashAd.setAdListener(null);
            splashAd = null;
        }
    }

    /**
     * Empty because loading already began in the constructor.
     */
    @Override
    public final void loadInternal(com.bumptech.glide.load.data.AdsLoadRequest adRequest) {
    }

    @Override
    public final void show(Activity activity) {
        // The splash ad is shown only when isAdReady is true, inside the activity window's decor
        // view. Otherwise nothing is displayed.
        if (splash) {
            if (splashAd != null && splashAd.isAdReady()) {
                splashAd.show(activity, (ViewGroup) activity.getWindow().getDecorView());
            }
        } else {
            // The interstitial is shown whenever it has not been released.
            if (interstitialAd != null) {
                interstitialAd.show(activity);
            }
        }
    }

    @Override
    public final void onAdShown() {

    }

    @Override
    public final UniAds.AdsType getAdsType() {
        return adsType;
    }
}
