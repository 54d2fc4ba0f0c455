package ads.worker;

import com.applovin.sdk.AppLovinSdk;
import com.google.android.gms.ads.MobileAds;

import ads.applovin.AppLovinAdsProvider;
import ads.applovin.SdkInitListener;
import app.ads.admob.AdMobProvider;
import app.ads.admob.InitCompleteListener;

/**
 * Starts a network's SDK off the main thread for the provider that made it: kind 1 AdMob, kind 2
 * AppLovin MAX. From then on the provider counts as initialized, and requests wait in its queue
 * until the SDK's init callback replays them.
 */
public final class AdsTimeoutThread extends Thread {
    public final Object provider;
    public final int kind;

    public AdsTimeoutThread(Object provider, int kind) {
        this.provider = provider;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            AdMobProvider admob = (AdMobProvider) provider;
            synchronized (admob) {
                admob.queueRequests = true;
                admob.initialized.set(true);
            }
            MobileAds.initialize(admob.application, new InitCompleteListener(admob,
                    admob.providerParams != null ? admob.providerParams.getAdmob() : null));
        } else {
            AppLovinAdsProvider appLovin = (AppLovinAdsProvider) provider;
            AppLovinSdk sdk = AppLovinSdk.getInstance(appLovin.application);
            synchronized (appLovin) {
                appLovin.sdk = sdk;
                appLovin.initializing = true;
                appLovin.initialized.set(true);
            }
            appLovin.onReady();
            sdk.initializeSdk(new SdkInitListener(appLovin));
        }
    }
}
