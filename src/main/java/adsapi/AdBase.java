package adsapi;

import com.zenralix.uniads.UniAds;

/**
 * A loaded ad, as the runtime and the app see it. Every ad class extends ads.core.AdInstance,
 * which implements this; each network's base class answers the getters.
 */
public interface AdBase {
    UniAds.AdsType getAdsType();

    /** The network whose provider loaded the ad. */
    UniAds.AdsProvider getAdProvider();

    /** The network that served it through that provider's mediation, if any. */
    UniAds.AdsProvider getMediatedProvider();

    /** Wall-clock times of the load's start and end. */
    long getLoadStartTime();

    long getLoadEndTime();

    /** The SystemClock.elapsedRealtime() after which the ad may no longer be shown. */
    long getExpireTime();

    /** Receives the ad's show, click and dismiss; ignored once the ad is destroyed. */
    void setListener(AdEventListener listener);
}
