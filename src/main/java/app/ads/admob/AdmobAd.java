/*
 * Holds the shared state of an AdMob-backed ad. It records load and expiry times, copies mediation
 * details from the SDK's ResponseInfo, and reports the result of a load at most once through
 * loadCallback. While loading, callers use updateResponseInfo and checkTestDevice, then either
 * markLoaded or notifyLoadFailed. Both of those act only while loadCallback is non-null and both
 * clear it, so whichever runs first wins and the other does nothing. The recorded source fields
 * later drive getMediatedProvider and the keys written by fillEventParams, and events leave
 * through adListener and paidEventListener.
 */
package app.ads.admob;

import android.content.ContextWrapper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.blankj.utilcode.util.FY77DjfpqUBr7omKlLEswVukf8;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.ads.ResponseInfo;
import com.zenralix.uniads.UniAds.AdsProvider;
import com.zenralix.uniads.proto.nano.UniAdsProto.AdsPage;
import com.zenralix.uniads.proto.nano.UniAdsProto.AdsPlacement;
import com.zenralix.uniads.rtb.BiddingSupport.BiddingResult;

import callbacks.PaidEventHandler;
import ads.core.AdInstance;
import ads.core.AdsEventHandler;
import adsapi.AdEventListener;

import ads.core.AdEventParams;

import java.util.HashMap;
import java.util.UUID;

public abstract class AdmobAd extends AdInstance {
    public static final int FLAGS_NONE = 0;

    /**
     * These mediation fields stay null until updateResponseInfo fills them, and fillEventParams
     * skips any that are null or empty.
     */
    public String responseId;
    public String adapterClass;
    public String adSourceName;
    public String adSourceId;
    public String adSourceInstanceId;
    public String adSourceInstanceName;
    public String mediationAdapterClassName;

    /**
     * This is the lifetime of a loaded ad; markLoaded adds it to elapsedRealtime to produce
     * expireTime.
     */
    public final long timeoutMillis;
    /**
     * expireTime uses the elapsedRealtime clock, while loadTime and createTime use wall-clock
     * time, so the two kinds of value must not be compared with each other.
     */
    public long expireTime;
    public long loadTime;
    /**
     * This is a one-shot target for the load result; it is set to null after success or failure so
     * that later reports are dropped.
     */
    public FY77DjfpqUBr7omKlLEswVukf8 loadCallback;
    public boolean testDevice = false;
    public final int adType;
    /**
     * This wall-clock time is taken once in the constructor and is returned as the load start
     * time.
     */
    public final long createTime;

    public final AdsEventHandler adListener;

    public final PaidEventHandler paidEventListener = new PaidEventHandler(this, 23);

    public AdmobAd(ContextWrapper context, final UUID bidRequestId, final AdsPage options, final AdsPlacement placement,
                   final int adType, FY77DjfpqUBr7omKlLEswVukf8 loadCallback, long timeoutMillis) {
        super(context, bidRequestId, options, placement);
        this.loadCallback = loadCallback;
        this.timeoutMillis = timeoutMillis;
        this.adType = adType;
        createTime = System.currentTimeMillis();
        this.adListener = new AdsEventHandler(this);
    }

    public final void updateResponseInfo(ResponseInfo responseInfo) {
        // A null response leaves every recorded field as it was.
        if (null == responseInfo) {
            return;
        }
        this.responseId = responseInfo.getResponseId();
        this.mediationAdapterClassName = responseInfo.getMediationAdapterClassName();
        AdapterResponseInfo loadedAdapterResponseInfo = responseInfo.getLoadedAdapterResponseInfo();
        // Without a loaded adapter, only responseId and the mediation class name are refreshed;
        // the adapter and source fields keep their earlier values.
        if (null == loadedAdapterResponseInfo) {
            return;
        }
        this.adapterClass = loadedAdapterResponseInfo.getAdapterClassName();
        this.adSourceName = loadedAdapterResponseInfo.getAdSourceName();
        this.adSourceId = loadedAdapterResponseInfo.getAdSourceId();
        this.adSourceInstanceName = loadedAdapterResponseInfo.getAdSourceInstanceName();
        this.adSourceInstanceId = loadedAdapterResponseInfo.getAdSourceInstanceId();
        // This also writes the source name into a static field shared by all instances, so the
        // most recent ad to receive a response overwrites it.
        SourceNameRegistry.name = loadedAdapterResponseInfo.getAdSourceName();
    }


    public final void notifyLoadFailed(final int code, final String message) {
        if (null != loadCallback) {
            // With a null message an empty extras map is sent; otherwise the raw code and message
            // travel in extras beside the mapped error code.
            if (null == message) {
                loadCallback.da21XNSEkg5c(adType, com.bumptech.glide.SharedHelpers.admobErrorCode(code),
                        new HashMap<String, Object>());
            } else {
                HashMap<String, Object> extras = new HashMap<>();
                extras.put("code", code);
                extras.put("message", message);
                loadCallback.da21XNSEkg5c(adType,
                        com.bumptech.glide.SharedHelpers.admobErrorCode(code),
                        extras);
            }
            // When a bidding session is attached, it is told the ad had no fill, with a price of
            // 0.
            if (null != bidding) {
                this.bidding.notifyBidResult(context, BiddingResult.ADS_NO_FILL, 0, null);
            }
            // The callback is cleared before release, so a repeated failure or a late markLoaded
            // does nothing.
            this.loadCallback = null;
            release();
        }
    }

    public final void markLoaded() {
        if (null != loadCallback) {
            loadTime = System.currentTimeMillis();
            // For example, timeoutMillis 3600000 with elapsedRealtime 5000 gives expireTime
            // 3605000.
            expireTime =
                    SystemClock.elapsedRealtime() + timeoutMillis;
            // Posts the loaded ad back to the load callback
            loadCallback.obtainMessage(1,
                    adType, 0, AdmobAd.this).sendToTarget();
            // Clearing the callback makes a later notifyLoadFailed a no-op.
            loadCallback = null;
        }
    }

    @Override
    public final AdsProvider getAdProvider() {
        return AdsProvider.ADMOB;
    }

    @Override
    public final AdsProvider getMediatedProvider() {
        // A null or empty id means no source info has arrived, so AdMob itself is reported; the
        // guard also keeps null out of the string switch, where it would throw.
        if (TextUtils.isEmpty(adSourceId)) {
            return getAdProvider();
        }
        // Maps the AdMob ad source id to the mediated network
        switch (adSourceId) {
            case "5450213213286189855":
            case "7068401028668408324":
            case "6060308706800320801":
                return AdsProvider.ADMOB;
            case "4970775877303683148":
                return AdsProvider.UNITY;
            case "7295217276740746030":
            case "4692500501762622178":
                return AdsProvider.TAPJOY;
            case "3525379893916449117":
                return AdsProvider.PANGLE;
            case "1328079684332308356":
            case "1063618907739174004":
                return AdsProvider.APPLOVIN;
            case "6250601289653372374":
                return AdsProvider.MINTEGRAL;
            case "6325663098072678541":
            case "7681903010231960328":
                return AdsProvider.INMOBI;
            case "11198165126854996598":
            case "10568273599589928883":
                return AdsProvider.FACEBOOK;
            case "6895345910719072481":
            case "15586990674969969776":
            case "4600416542059544716":
                return AdsProvider.ADCOLONY;
            case "4692500501762622185":
            case "1953547073528090325":
                return AdsProvider.VUNGLE;
            case "6925240245545091930":
                return AdsProvider.IRONSOURCE;
            // Any id not listed above yields UNKNOWN, not ADMOB.
            default:
                return AdsProvider.UNKNOWN;
        }
    }

    @Override
    public final long getLoadEndTime() {
        return loadTime;
    }

    @Override
    public final long getExpireTime() {
        return expireTime;
    }

    @Override
    public final void setListener(AdEventListener listener) {
        // Once the ad is destroyed, a new listener is ignored and the previous one stays in place.
        if (!destroyed) {
            adListener.listener = listener;
        }
    }

    @Override
    public final long getLoadStartTime() {
        return createTime;
    }

    @Override
    public final void fillEventParams(final AdEventParams sink) {
        // sink.put takes the value first and the key second; each source field is added only when
        // it is non-empty.
        if (!TextUtils.isEmpty(adSourceId)) {
            sink.put(adSourceId, "admob_ad_source_id");
        }
        if (!TextUtils.isEmpty(adSourceInstanceId)) {
            sink.put(adSourceInstanceId, "admob_ad_source_instance_id");
        }
        if (!TextUtils.isEmpty(adSourceInstanceName)) {
            sink.put(adSourceInstanceName, "admob_ad_source_instance_name");
        }
        if (!TextUtils.isEmpty(adSourceName)) {
            // The source name is written under two keys, the AdMob-specific one and the generic
            // ads_source_name.
            sink.put(adSourceName, "admob_ad_source_name");
            sink.put(adSourceName, "ads_source_name");
        }
        if (!TextUtils.isEmpty(adapterClass)) {
            sink.put(adapterClass, "admob_adapter_class_name");
        }
        if (!TextUtils.isEmpty(mediationAdapterClassName)) {
            sink.put(mediationAdapterClassName, "admob_mediation_adapter_class_name");
        }
        if (!TextUtils.isEmpty(responseId)) {
            sink.put(responseId, "admob_response_id");
        }
        // testDevice is always written; it stays false unless checkTestDevice found a test device.
        sink.put(testDevice, "admob_ad_test_device");
        // Parent parameters are added after the AdMob ones.
        super.fillEventParams(sink);
    }

    public final void checkTestDevice(AdRequest adRequest) {
        // A null request leaves testDevice unchanged.
        if (null != adRequest) {
            testDevice = adRequest.isTestDevice(context);
        }
    }

}
