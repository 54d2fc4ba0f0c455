/*
 * Runs when the Mobile Ads SDK reports that initialization is complete. If the Unity mediation
 * adapter is ready, it passes the provider's nonbehavioral setting on to Unity. It then ends
 * request queuing on the AdMobProvider and replays every request held while initialization ran.
 */
package app.ads.admob;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.zenralix.uniads.loader.PlacementRequest;
import com.zenralix.uniads.proto.nano.UniAdsProto;
import com.unity3d.ads.metadata.MetaData;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map.Entry;

import ads.core.AdProviderBase;

/**
 * Under the provider's lock, the queue flag is cleared and the pending list is copied and emptied
 * in one step for any code taking the same lock; requestAd is then called for each copy outside
 * the lock. An exception while reading one adapter entry is swallowed, so the remaining entries
 * and the replay still run.
 */
public final class InitCompleteListener implements OnInitializationCompleteListener{public final AdMobProvider loader;public final UniAdsProto.AdmobProviderParams params;public InitCompleteListener(AdMobProvider adMobProvider,UniAdsProto.AdmobProviderParams uniAdsProto$AdmobProviderParams){this.loader=adMobProvider;this.params=uniAdsProto$AdmobProviderParams;}@Override public void onInitializationComplete(InitializationStatus initializationStatus){MetaData metaData;Iterator it=initializationStatus.getAdapterStatusMap().entrySet().iterator();while(it.hasNext()){Entry next=(Entry)it.next();try{String str=(String)next.getKey();AdapterStatus adapterStatus=(AdapterStatus)next.getValue();/* pass the non-behavioral flag to Unity once its mediation adapter is ready */if(str.contains("UnityMediationAdapter")&&adapterStatus.getInitializationState()==AdapterStatus.State.READY){AdProviderBase adProviderBase=this.loader;UniAdsProto.AdmobProviderParams uniAdsProto$AdmobProviderParams=this.params;metaData=new MetaData(adProviderBase.application);metaData.set("user.nonbehavioral",uniAdsProto$AdmobProviderParams.nonbehavioral);metaData.commit();}adapterStatus.getInitializationState().name();adapterStatus.getDescription();}catch(Exception unused){}}ArrayList arrayList=new ArrayList();synchronized(this.loader){this.loader.queueRequests=false;arrayList.addAll(this.loader.pendingRequests);this.loader.pendingRequests.clear();}arrayList.size();/* replay the requests queued while initialization was running */Iterator it2=arrayList.iterator();while(it2.hasNext()){PlacementRequest placementRequest=(PlacementRequest)it2.next();this.loader.requestAd(placementRequest.adsType,placementRequest.request,placementRequest.placement,placementRequest.index,placementRequest.handler);}}}
