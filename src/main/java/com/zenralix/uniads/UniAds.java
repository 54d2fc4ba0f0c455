package com.zenralix.uniads;

/**
 * The ad runtime's enums. Each keeps the int value that the policy (AdsConfiguration) stores for
 * it; valueOf(int) turns a stored value back, null when no constant has it.
 */
public final class UniAds {
    private UniAds() {
    }

    /** How the app shows an ad: by show(Activity), as a View or Fragment, or as native assets. */
    public enum AdsApiStyle {
        STANDALONE_ADS,
        EXPRESS_ADS,
        NATIVE_ADS
    }

    /**
     * Whether a request needs no activity (APPLICATION) or must carry the activity that shows the
     * ad (ACTIVITY).
     */
    public enum AdsScope {
        APPLICATION,
        ACTIVITY
    }

    /**
     * The declaration order is fixed: TradPlusAdsProvider switches on the raw ordinals.
     */
    public enum AdsType {
        SPLASH(1, AdsApiStyle.STANDALONE_ADS, AdsScope.APPLICATION),
        REWARD_VIDEO(2, AdsApiStyle.STANDALONE_ADS, AdsScope.APPLICATION),
        FULLSCREEN_VIDEO(3, AdsApiStyle.STANDALONE_ADS, AdsScope.APPLICATION),
        NATIVE_EXPRESS(4, AdsApiStyle.EXPRESS_ADS, AdsScope.ACTIVITY),
        DRAW_EXPRESS(5, AdsApiStyle.EXPRESS_ADS, AdsScope.ACTIVITY),
        INTERSTITIAL_EXPRESS(6, AdsApiStyle.STANDALONE_ADS, AdsScope.APPLICATION),
        EXT_INTERSTITIAL_EXPRESS(7, AdsApiStyle.STANDALONE_ADS, AdsScope.APPLICATION),
        BANNER_EXPRESS(8, AdsApiStyle.EXPRESS_ADS, AdsScope.ACTIVITY);

        public final int value;
        public final AdsApiStyle apiStyle;
        public final AdsScope scope;
        public final String name;

        AdsType(int value, AdsApiStyle apiStyle, AdsScope scope) {
            this.value = value;
            this.apiStyle = apiStyle;
            this.scope = scope;
            this.name = name();
        }

        public static AdsType valueOf(int value) {
            for (AdsType type : values()) {
                if (type.value == value) {
                    return type;
                }
            }
            return null;
        }
    }

    /**
     * The ad networks. AdLoadManager matches a mediated network's name against name in this
     * declaration order.
     */
    public enum AdsProvider {
        RTB(1, "RTB"),
        ADMOB(2, "AdMob"),
        APPLOVIN(3, "AppLovin"),
        TRADPLUS(4, "TradPlus"),
        TOPON(5, "TopOn"),
        FACEBOOK(6, "Facebook"),
        VUNGLE(7, "Vungle"),
        UNITY(8, "Unity"),
        TAPJOY(9, "Tapjoy"),
        PANGLE(10, "Pangle"),
        MINTEGRAL(11, "Mintegral"),
        INMOBI(12, "InMobi"),
        ADCOLONY(13, "AdColony"),
        IRONSOURCE(14, "IronSource"),
        UNKNOWN(15, "Unknown");

        public final int value;
        public final String name;

        AdsProvider(int value, String name) {
            this.value = value;
            this.name = name;
        }

        public static AdsProvider valueOf(int value) {
            for (AdsProvider provider : values()) {
                if (provider.value == value) {
                    return provider;
                }
            }
            return null;
        }
    }
}
