/*
 * Gives each UniAds.AdsType a small switch key: an int array sized to the enum and indexed by
 * ordinal, filled once when the class initializes.
 */
package app.ads.admob;

import com.zenralix.uniads.UniAds;

/**
 * The five listed types get keys 1–5 and every other type stays 0; each store has its own try, so
 * a constant missing at run time only leaves its slot at 0.
 */
public abstract class AdsTypeSwitchMap{public static final int[]$SwitchMap$com$lbe$uniads$UniAds$AdsType=new int[UniAds.AdsType.values().length];static{try{$SwitchMap$com$lbe$uniads$UniAds$AdsType[UniAds.AdsType.BANNER_EXPRESS.ordinal()]=1;}catch(NoSuchFieldError e){}try{$SwitchMap$com$lbe$uniads$UniAds$AdsType[UniAds.AdsType.NATIVE_EXPRESS.ordinal()]=2;}catch(NoSuchFieldError e){}try{$SwitchMap$com$lbe$uniads$UniAds$AdsType[UniAds.AdsType.INTERSTITIAL_EXPRESS.ordinal()]=3;}catch(NoSuchFieldError e){}try{$SwitchMap$com$lbe$uniads$UniAds$AdsType[UniAds.AdsType.EXT_INTERSTITIAL_EXPRESS.ordinal()]=4;}catch(NoSuchFieldError e){}try{$SwitchMap$com$lbe$uniads$UniAds$AdsType[UniAds.AdsType.REWARD_VIDEO.ordinal()]=5;}catch(NoSuchFieldError e){}}}
