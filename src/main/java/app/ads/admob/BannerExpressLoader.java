/*
 * Builds and loads an AdMob banner for a placement, then hands it out either as a plain view or
 * wrapped in a fragment. The constructor sizes the banner and starts the load at once, while
 * loadInternal only sets the collapsed flag from the request; that flag decides whether getView or
 * getFragment returns the banner. release clears the listener, then destroys the view and drops
 * it.
 */
package app.ads.admob;

import android.content.ContextWrapper;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Size;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.BaseAdView;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.proto.nano.UniAdsProto;
import com.zenralix.uniads.proto.nano.UniAdsProto;
import com.zenralix.uniads.proto.nano.UniAdsProto;
import com.zenralix.uniads.proto.nano.UniAdsProto;

import java.util.UUID;

import adsapi.AdHolder;
import adsapi.FragmentAd;

/**
 * A width of -1 takes the full screen width in pixels. Pixel sizes become dp by dividing by
 * density and rounding: 1080 px at density 2.75 gives (int)(392.7+0.5)=393 dp. Without a positive
 * height, the size is the anchored adaptive banner for that width. A positive height, such as 150
 * px at 3.0 giving 50 dp, replaces it with a fixed AdSize. collapsibleType 1 asks for a bottom
 * collapsible banner and 2 for a top one; any other nonzero value still attaches an empty extras
 * bundle. getFragment builds its fragment once and reuses it. Each getter returns null in the mode
 * it does not serve.
 */
public final class BannerExpressLoader extends AdmobAd implements AdHolder,FragmentAd{public boolean collapsed=false;public int collapsibleType=0;public AdView adView;public AdViewFragment fragment;public BannerExpressLoader(ContextWrapper contextWrapper,UUID uuid,UniAdsProto.AdsPage uniAdsProto$AdsPage,Size size,UniAdsProto.AdsPlacement uniAdsProto$AdsPlacement,int i,com.blankj.utilcode.util.FY77DjfpqUBr7omKlLEswVukf8 messageDispatchHandler,long j){super(contextWrapper,uuid,uniAdsProto$AdsPage,uniAdsProto$AdsPlacement,i,messageDispatchHandler,j);AdmobAdListener obj=new AdmobAdListener(this,0);String placementId=uniAdsProto$AdsPlacement.base.placementId;UniAdsProto.BannerExpressParams bannerExpress=uniAdsProto$AdsPlacement.getBannerExpress();if(bannerExpress!=null){UniAdsProto.AdmobBannerParams admobBannerParams=bannerExpress.admobBannerParams;if(admobBannerParams!=null){collapsibleType=admobBannerParams.collapsibleType;}}int i2=-1;int width;/* a width of -1 stands for the full screen width */if(size.getWidth()==-1){DisplayMetrics displayMetrics=contextWrapper.getApplicationContext().getResources().getDisplayMetrics();width=new Size(displayMetrics.widthPixels,displayMetrics.heightPixels).getWidth();}else{width=size.getWidth();}/* pixels to dp */int size2=(int)((((float)width)/contextWrapper.getApplicationContext().getResources().getDisplayMetrics().density)+0.5f);if(size.getHeight()>0){i2=(int)((((float)size.getHeight())/contextWrapper.getApplicationContext().getResources().getDisplayMetrics().density)+0.5f);}AdSize adSize=AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(contextWrapper,size2);if(i2>0){adSize=new AdSize(size2,i2);}this.adView=new AdView(contextWrapper);this.adView.setAdUnitId(placementId);this.adView.setAdSize(adSize);AdRequest.Builder builder=new AdRequest.Builder();if(this.collapsibleType!=0){Bundle bundle=new Bundle();i=this.collapsibleType;if(i==1){bundle.putString("collapsible","bottom");}else if(i==2){bundle.putString("collapsible","top");}builder.addNetworkExtrasBundle(AdMobAdapter.class,bundle);}AdRequest adRequest=builder.build();checkTestDevice(adRequest);this.adView.setAdListener(obj);this.adView.loadAd(adRequest);}@Override public View getView(){if(this.collapsed){return null;}return this.adView;}@Override public void release(){adListener.listener=null;BaseAdView adView=this.adView;if(adView!=null){adView.setAdListener(null);this.adView.destroy();this.adView=null;}}@Override public UniAds.AdsType getAdsType(){return UniAds.AdsType.BANNER_EXPRESS;}@Override public void loadInternal(com.bumptech.glide.load.data.AdsLoadRequest adRequest2){this.collapsed=adRequest2.OwwNsumgeJ();}@Override public Fragment getFragment(){if(this.collapsed){if(this.fragment==null){AdView adView=this.adView;AdViewFragment adViewFragment=new AdViewFragment();if(!adViewFragment.isAdded()&&adViewFragment.adView==null){adViewFragment.adView=adView;}this.fragment=adViewFragment;}return this.fragment;}return null;}}
