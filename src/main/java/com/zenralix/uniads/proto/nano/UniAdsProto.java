package com.zenralix.uniads.proto.nano;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

import java.io.IOException;

/**
 * The ad policy: which networks the app uses (providers) and, per page, which placements a load
 * tries (pages). The policy server sends it as AdsConfiguration bytes; UniAdsManager applies it.
 * Ad types and providers are stored as the int values of UniAds.AdsType and UniAds.AdsProvider.
 */
public interface UniAdsProto {

    final class AdsConfiguration extends NanoFields.Base {
        /** The policy group in the high 32 bits, the version in the low 32 bits; 0 is no policy. */
        public long version;
        public int apiVersion;
        public String targetPackage = "";
        public AdsProviderParams[] providers = new AdsProviderParams[0];
        public AdsPage[] pages = new AdsPage[0];
        public boolean cacheBidLosers;

        public static AdsConfiguration parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AdsConfiguration(), data);
        }

        @Override
        public void visit(NanoFields f) throws IOException {
            version = f.int64(1, version);
            apiVersion = f.int32(2, apiVersion, 0);
            targetPackage = f.string(3, targetPackage);
            providers = f.messages(4, providers, AdsProviderParams.class);
            pages = f.messages(5, pages, AdsPage.class);
            cacheBidLosers = f.bool(6, cacheBidLosers);
        }
    }

    final class AdsProviderParams extends NanoFields.Base {
        public int provider;
        /** "*" for every process, else a comma-separated list of process suffixes ("" is main). */
        public String enabledProcesses = "";
        public String appId = "";
        public AdsCacheParams[] cache = new AdsCacheParams[0];
        // The oneof of the network's own parameters.
        private AdmobProviderParams admob;
        private AppLovinProviderParams applovin;
        private TopOnProviderParams topOn;
        private RtbProviderParams rtb;

        public boolean hasAdmob() { return admob != null; }
        public AdmobProviderParams getAdmob() { return admob; }
        public AdsProviderParams setAdmob(AdmobProviderParams v) { clear(); admob = v; return this; }
        public boolean hasApplovin() { return applovin != null; }
        public AppLovinProviderParams getApplovin() { return applovin; }
        public AdsProviderParams setApplovin(AppLovinProviderParams v) { clear(); applovin = v; return this; }
        public boolean hasTopOn() { return topOn != null; }
        public TopOnProviderParams getTopOn() { return topOn; }
        public AdsProviderParams setTopOn(TopOnProviderParams v) { clear(); topOn = v; return this; }
        public boolean hasRtb() { return rtb != null; }
        public RtbProviderParams getRtb() { return rtb; }
        public AdsProviderParams setRtb(RtbProviderParams v) { clear(); rtb = v; return this; }

        private void clear() {
            admob = null;
            applovin = null;
            topOn = null;
            rtb = null;
        }

        @Override
        public void visit(NanoFields f) throws IOException {
            provider = f.int32(1, provider, 0);
            enabledProcesses = f.string(2, enabledProcesses);
            appId = f.string(3, appId);
            cache = f.messages(4, cache, AdsCacheParams.class);
            admob = f.message(11, admob, AdmobProviderParams.class);
            applovin = f.message(12, applovin, AppLovinProviderParams.class);
            topOn = f.message(13, topOn, TopOnProviderParams.class);
            rtb = f.message(14, rtb, RtbProviderParams.class);
        }
    }

    final class AdmobProviderParams extends NanoFields.Base {
        public boolean nonbehavioral;

        @Override
        public void visit(NanoFields f) throws IOException {
            nonbehavioral = f.bool(1, nonbehavioral);
        }
    }

    final class AppLovinProviderParams extends NanoFields.Base {
        public boolean muted;

        @Override
        public void visit(NanoFields f) throws IOException {
            muted = f.bool(1, muted);
        }
    }

    final class TopOnProviderParams extends NanoFields.Base {
        public String appKey = "";

        @Override
        public void visit(NanoFields f) throws IOException {
            appKey = f.string(1, appKey);
        }
    }

    /** The RTB provider's auction server. */
    final class RtbProviderParams extends NanoFields.Base {
        public String auctionURL = "";

        @Override
        public void visit(NanoFields f) throws IOException {
            auctionURL = f.string(1, auctionURL);
        }
    }

    /** How long an unused ad of one type stays in the cache. */
    final class AdsCacheParams extends NanoFields.Base {
        public int type;
        public int ttlSecond;

        @Override
        public void visit(NanoFields f) throws IOException {
            type = f.int32(1, type, 0);
            ttlSecond = f.int32(2, ttlSecond, 0);
        }
    }

    final class AdsPage extends NanoFields.Base {
        public String name = "";
        public int type;
        /** Overrides type when not negative; -1 when absent. */
        public int type2 = -1;
        public String[] alias = new String[0];
        public AdsPlacement[] placements = new AdsPlacement[0];
        public int minWaitMS;

        public static AdsPage parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AdsPage(), data);
        }

        @Override
        public void visit(NanoFields f) throws IOException {
            name = f.string(1, name);
            type = f.int32(2, type, 0);
            type2 = f.int32(3, type2, -1);
            alias = f.strings(4, alias);
            placements = f.messages(5, placements, AdsPlacement.class);
            minWaitMS = f.int32(6, minWaitMS, 0);
        }
    }

    final class BaseAdsPlacement extends NanoFields.Base {
        public int provider;
        /** Overrides provider when not negative; -1 when absent. */
        public int provider2 = -1;
        public String placementId = "";
        public int ecpm;
        public int priority;
        public int timeOutMS;
        /** 0 tries one placement per provider at random; otherwise the percent chance of a try. */
        public int loadMode;
        public String[] rotatedPlacementIds = new String[0];
        /** 0 rotates by day of year, anything else at random. */
        public int rotationMethod;

        @Override
        public void visit(NanoFields f) throws IOException {
            provider = f.int32(1, provider, 0);
            provider2 = f.int32(2, provider2, -1);
            placementId = f.string(3, placementId);
            ecpm = f.int32(4, ecpm, 0);
            priority = f.int32(5, priority, 0);
            timeOutMS = f.int32(6, timeOutMS, 0);
            loadMode = f.int32(7, loadMode, 0);
            rotatedPlacementIds = f.strings(8, rotatedPlacementIds);
            rotationMethod = f.int32(9, rotationMethod, 0);
        }
    }

    final class AdsPlacement extends NanoFields.Base {
        public BaseAdsPlacement base;
        // The oneof of the ad type's own parameters.
        private RtbParams rtb;
        private InterstitialExpressParams interstitialExpress;
        private ExtInterstitialExpressParams extInterstitialExpress;
        private RewardParams rewardVideo;
        private NativeExpressParams nativeExpress;
        private BannerExpressParams bannerExpress;

        public static AdsPlacement parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
            return MessageNano.mergeFrom(new AdsPlacement(), data);
        }

        public RtbParams getRtb() { return rtb; }
        public AdsPlacement setRtb(RtbParams v) { clear(); rtb = v; return this; }
        public InterstitialExpressParams getInterstitialExpress() { return interstitialExpress; }
        public AdsPlacement setInterstitialExpress(InterstitialExpressParams v) { clear(); interstitialExpress = v; return this; }
        public ExtInterstitialExpressParams getExtInterstitialExpress() { return extInterstitialExpress; }
        public AdsPlacement setExtInterstitialExpress(ExtInterstitialExpressParams v) { clear(); extInterstitialExpress = v; return this; }
        public RewardParams getRewardVideo() { return rewardVideo; }
        public AdsPlacement setRewardVideo(RewardParams v) { clear(); rewardVideo = v; return this; }
        public NativeExpressParams getNativeExpress() { return nativeExpress; }
        public AdsPlacement setNativeExpress(NativeExpressParams v) { clear(); nativeExpress = v; return this; }
        public BannerExpressParams getBannerExpress() { return bannerExpress; }
        public AdsPlacement setBannerExpress(BannerExpressParams v) { clear(); bannerExpress = v; return this; }

        private void clear() {
            rtb = null;
            interstitialExpress = null;
            extInterstitialExpress = null;
            rewardVideo = null;
            nativeExpress = null;
            bannerExpress = null;
        }

        @Override
        public void visit(NanoFields f) throws IOException {
            base = f.message(1, base, BaseAdsPlacement.class);
            rtb = f.message(11, rtb, RtbParams.class);
            interstitialExpress = f.message(12, interstitialExpress, InterstitialExpressParams.class);
            extInterstitialExpress = f.message(13, extInterstitialExpress, ExtInterstitialExpressParams.class);
            rewardVideo = f.message(14, rewardVideo, RewardParams.class);
            nativeExpress = f.message(15, nativeExpress, NativeExpressParams.class);
            bannerExpress = f.message(16, bannerExpress, BannerExpressParams.class);
        }
    }

    /** A placement served by the RTB auction: base is what the auction request carries. */
    final class RtbParams extends NanoFields.Base {
        public BaseAdsPlacement base;

        @Override
        public void visit(NanoFields f) throws IOException {
            base = f.message(1, base, BaseAdsPlacement.class);
        }
    }

    final class InterstitialExpressParams extends NanoFields.Base {
        public TopOnInterstitialParams topOnInterstitialParams;
        public AdmobInterstitialParams admobParams;
        public TradPlusInterstitialParams tradPlusParams;
        public AppLovinInterstitialParams appLovinInterstitialParams;

        @Override
        public void visit(NanoFields f) throws IOException {
            topOnInterstitialParams = f.message(1, topOnInterstitialParams, TopOnInterstitialParams.class);
            admobParams = f.message(2, admobParams, AdmobInterstitialParams.class);
            tradPlusParams = f.message(3, tradPlusParams, TradPlusInterstitialParams.class);
            appLovinInterstitialParams = f.message(4, appLovinInterstitialParams, AppLovinInterstitialParams.class);
        }
    }

    final class ExtInterstitialExpressParams extends NanoFields.Base {
        public TopOnInterstitialParams topOnInterstitialParams;
        public AdmobInterstitialParams admobParams;
        public TradPlusInterstitialParams tradPlusParams;
        public AppLovinInterstitialParams appLovinInterstitialParams;

        @Override
        public void visit(NanoFields f) throws IOException {
            topOnInterstitialParams = f.message(1, topOnInterstitialParams, TopOnInterstitialParams.class);
            admobParams = f.message(2, admobParams, AdmobInterstitialParams.class);
            tradPlusParams = f.message(3, tradPlusParams, TradPlusInterstitialParams.class);
            appLovinInterstitialParams = f.message(4, appLovinInterstitialParams, AppLovinInterstitialParams.class);
        }
    }

    /** appOpenAds: the placement is an app-open (splash) ad rather than an interstitial. */
    final class TopOnInterstitialParams extends NanoFields.Base {
        public boolean appOpenAds;
        public boolean topOnClientRTB;

        @Override
        public void visit(NanoFields f) throws IOException {
            appOpenAds = f.bool(1, appOpenAds);
            topOnClientRTB = f.bool(2, topOnClientRTB);
        }
    }

    final class AdmobInterstitialParams extends NanoFields.Base {
        public boolean appOpenAds;

        @Override
        public void visit(NanoFields f) throws IOException {
            appOpenAds = f.bool(1, appOpenAds);
        }
    }

    final class TradPlusInterstitialParams extends NanoFields.Base {
        public boolean appOpenAds;
        public boolean tradPlusClientRTB;

        @Override
        public void visit(NanoFields f) throws IOException {
            appOpenAds = f.bool(1, appOpenAds);
            tradPlusClientRTB = f.bool(2, tradPlusClientRTB);
        }
    }

    final class AppLovinInterstitialParams extends NanoFields.Base {
        public boolean appOpenAds;
        public boolean appLovinClientRTB;

        @Override
        public void visit(NanoFields f) throws IOException {
            appOpenAds = f.bool(1, appOpenAds);
            appLovinClientRTB = f.bool(2, appLovinClientRTB);
        }
    }

    final class RewardParams extends NanoFields.Base {
        public MediaCacheParams mediaCacheParams;
        public TopOnRewardParams topOnRewardParams;
        public TradPlusRewardParams tradPlusRewardParams;
        public AppLovinRewardParams appLovinRewardParams;
        public boolean reportClick;
        public boolean reportReward;

        @Override
        public void visit(NanoFields f) throws IOException {
            mediaCacheParams = f.message(1, mediaCacheParams, MediaCacheParams.class);
            topOnRewardParams = f.message(2, topOnRewardParams, TopOnRewardParams.class);
            tradPlusRewardParams = f.message(3, tradPlusRewardParams, TradPlusRewardParams.class);
            appLovinRewardParams = f.message(4, appLovinRewardParams, AppLovinRewardParams.class);
            reportClick = f.bool(5, reportClick);
            reportReward = f.bool(6, reportReward);
        }
    }

    /** No field of it is read; reward ads carry it as a marker. */
    final class MediaCacheParams extends NanoFields.Base {
        @Override
        public void visit(NanoFields f) {
        }
    }

    final class TopOnRewardParams extends NanoFields.Base {
        public boolean topOnClientRTB;

        @Override
        public void visit(NanoFields f) throws IOException {
            topOnClientRTB = f.bool(1, topOnClientRTB);
        }
    }

    final class TradPlusRewardParams extends NanoFields.Base {
        public boolean tradPlusClientRTB;

        @Override
        public void visit(NanoFields f) throws IOException {
            tradPlusClientRTB = f.bool(1, tradPlusClientRTB);
        }
    }

    final class AppLovinRewardParams extends NanoFields.Base {
        public boolean appLovinClientRTB;

        @Override
        public void visit(NanoFields f) throws IOException {
            appLovinClientRTB = f.bool(1, appLovinClientRTB);
        }
    }

    final class NativeExpressParams extends NanoFields.Base {
        public AdmobNativeExpressParams admobNativeExpressParams;
        public AppLovinNativeExpressParams appLovinNativeExpressParams;
        public TradPlusNativeExpressParams tradPlusNativeExpressParams;

        @Override
        public void visit(NanoFields f) throws IOException {
            admobNativeExpressParams = f.message(1, admobNativeExpressParams, AdmobNativeExpressParams.class);
            appLovinNativeExpressParams = f.message(2, appLovinNativeExpressParams, AppLovinNativeExpressParams.class);
            tradPlusNativeExpressParams = f.message(3, tradPlusNativeExpressParams, TradPlusNativeExpressParams.class);
        }
    }

    final class AdmobNativeExpressParams extends NanoFields.Base {
        public int nativeStyle;
        public int adChoicesLocation;

        @Override
        public void visit(NanoFields f) throws IOException {
            nativeStyle = f.int32(1, nativeStyle, 0);
            adChoicesLocation = f.int32(2, adChoicesLocation, 0);
        }
    }

    final class AppLovinNativeExpressParams extends NanoFields.Base {
        public int nativeStyle;
        public boolean appLovinClientRTB;

        @Override
        public void visit(NanoFields f) throws IOException {
            nativeStyle = f.int32(1, nativeStyle, 0);
            appLovinClientRTB = f.bool(2, appLovinClientRTB);
        }
    }

    final class TradPlusNativeExpressParams extends NanoFields.Base {
        public boolean tradPlusClientRTB;

        @Override
        public void visit(NanoFields f) throws IOException {
            tradPlusClientRTB = f.bool(1, tradPlusClientRTB);
        }
    }

    final class BannerExpressParams extends NanoFields.Base {
        public TopOnBannerParams topOnBannerParams;
        public AdmobBannerParams admobBannerParams;
        public AppLovinBannerParams appLovinBannerParams;
        public TradPlusBannerParams tradPlusBannerParams;

        @Override
        public void visit(NanoFields f) throws IOException {
            topOnBannerParams = f.message(1, topOnBannerParams, TopOnBannerParams.class);
            admobBannerParams = f.message(2, admobBannerParams, AdmobBannerParams.class);
            appLovinBannerParams = f.message(3, appLovinBannerParams, AppLovinBannerParams.class);
            tradPlusBannerParams = f.message(4, tradPlusBannerParams, TradPlusBannerParams.class);
        }
    }

    final class TopOnBannerParams extends NanoFields.Base {
        public boolean topOnClientRTB;

        @Override
        public void visit(NanoFields f) throws IOException {
            topOnClientRTB = f.bool(1, topOnClientRTB);
        }
    }

    /** collapsibleType: 0 an adaptive banner, 1 collapsible at the bottom, 2 at the top. */
    final class AdmobBannerParams extends NanoFields.Base {
        public int collapsibleType;

        @Override
        public void visit(NanoFields f) throws IOException {
            collapsibleType = f.int32(1, collapsibleType, 0);
        }
    }

    final class AppLovinBannerParams extends NanoFields.Base {
        public boolean appLovinClientRTB;
        public boolean autoRefresh;

        @Override
        public void visit(NanoFields f) throws IOException {
            appLovinClientRTB = f.bool(1, appLovinClientRTB);
            autoRefresh = f.bool(2, autoRefresh);
        }
    }

    final class TradPlusBannerParams extends NanoFields.Base {
        public boolean tradPlusClientRTB;

        @Override
        public void visit(NanoFields f) throws IOException {
            tradPlusClientRTB = f.bool(1, tradPlusClientRTB);
        }
    }
}
