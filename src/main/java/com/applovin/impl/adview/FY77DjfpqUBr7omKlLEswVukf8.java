/*
 * Carries one of thirty deferred static calls as a single Runnable: calls into ad SDK internals
 * and into several bundled ad libraries, picked by an int selector. Each instance holds three
 * untyped slots (owner, arg and extra) plus the selector. run reads them once and casts each slot
 * to the parameter type the chosen branch needs, so a slot holding the wrong type only fails, with
 * ClassCastException, when the task runs. Selectors 0 through 28 each name one branch, and any
 * other value reaches the default. The three constructors differ only in argument order and in how
 * the selector is supplied.
 */
package com.applovin.impl.adview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import androidx.browser.customtabs.CustomTabsSession;

import Callbacks.NoArgFunction;
import Callbacks.OneArgFunction;

import com.applovin.impl.b1;
import com.applovin.impl.b8;
import com.applovin.impl.g5;
import com.applovin.impl.j4;
import com.applovin.impl.l2;
import com.applovin.impl.mediation.ads.MaxAdViewImpl;
import com.applovin.impl.mediation.ads.MaxFullscreenAdImpl;
import com.applovin.impl.r0;
import com.applovin.impl.t4;
import com.applovin.impl.u4;
import com.applovin.impl.v0;
import com.applovin.impl.v3;
import com.applovin.impl.y1;
import com.applovin.impl.z1;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdReviewListener;
import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinPostbackListener;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.inmobi.ads.InMobiAdRequestStatus;
import com.inmobi.commons.core.configs.AdConfig;
import com.inmobi.media.E0;
import com.inmobi.media.Lb;
import com.inmobi.media.N7;
import com.inmobi.media.Qb;
import com.inmobi.media.T7;
import com.inmobi.media.V1;
import com.inmobi.media.b2;
import com.inmobi.media.ea;
import com.inmobi.media.h6;
import com.inmobi.media.hd;
import com.inmobi.media.rc;
import com.inmobi.media.uc;
import com.inmobi.media.w5;
import com.inmobi.media.ya;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;
import com.unity3d.ads.IUnityAdsInitializationListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.ads.operation.load.LoadOperationState;
import com.unity3d.services.core.properties.SdkProperties;
import com.unity3d.services.core.webview.WebView;
import com.vungle.ads.AnalyticsClient;
import com.vungle.ads.internal.downloader.AssetDownloadListener;
import com.vungle.ads.internal.downloader.AssetDownloader;
import com.vungle.ads.internal.downloader.DownloadRequest;
import com.vungle.ads.internal.load.BaseAdLoader;
import com.vungle.ads.internal.load.BaseAdLoader$assetDownloadListener$1;
import com.vungle.ads.internal.protos.Sdk;
import com.vungle.ads.internal.util.LogEntry;

import intents.SizeText;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONObject;

public final class FY77DjfpqUBr7omKlLEswVukf8 implements Runnable {
    public final int ZtRg8uFMeAv4b;
    public final Object yd1XBNNFZKeV2cD;
    public final Object CtqvRU9HBBV8qWyIGRO6R;
    public final Object jo0cYEL2OmVlJkbKV7UoDuY5hG;

    /**
     * General form: owner, selector, arg and extra are each stored in the slot of the same name.
     */
    public FY77DjfpqUBr7omKlLEswVukf8(Object owner, int type, Object arg, Object extra) {
        this.ZtRg8uFMeAv4b = type;
        this.yd1XBNNFZKeV2cD = owner;
        this.CtqvRU9HBBV8qWyIGRO6R = arg;
        this.jo0cYEL2OmVlJkbKV7UoDuY5hG = extra;
    }

    /**
     * Puts the enum in the extra slot and the string in arg. This fits branches such as 24 and 25,
     * which cast extra to an error enum type and arg to a String.
     */
    public FY77DjfpqUBr7omKlLEswVukf8(Object owner, Enum extra, String arg, int type) {
        this.ZtRg8uFMeAv4b = type;
        this.yd1XBNNFZKeV2cD = owner;
        this.jo0cYEL2OmVlJkbKV7UoDuY5hG = extra;
        this.CtqvRU9HBBV8qWyIGRO6R = arg;
    }

    /**
     * Fixes selector 16. Its branch passes arg first, then owner as a Map and extra as a Qb.
     */
    public FY77DjfpqUBr7omKlLEswVukf8(String arg, Map owner, Qb extra) {
        this.ZtRg8uFMeAv4b = 16;
        this.CtqvRU9HBBV8qWyIGRO6R = arg;
        this.yd1XBNNFZKeV2cD = owner;
        this.jo0cYEL2OmVlJkbKV7UoDuY5hG = extra;
    }

    // The type chosen at construction selects the target call and how the stored objects are cast.
    @Override
    public final void run() {
        int type = this.ZtRg8uFMeAv4b;
        Object extra = this.jo0cYEL2OmVlJkbKV7UoDuY5hG;
        Object arg = this.CtqvRU9HBBV8qWyIGRO6R;
        Object owner = this.yd1XBNNFZKeV2cD;
        switch (type) {
            case 0:
                a.CeVDNTMRLbEqI4RQn((a) owner, (String) arg, (String) extra);
                return;
            case 1:
                // Selectors 1 and 2 share a b1 owner and a CustomTabsSession extra. They differ
                // only in whether arg is a List or a com.applovin.impl.sdk.ad.b value.
                b1.gsR1Q2NGht((b1) owner, (List) arg, (CustomTabsSession) extra);
                return;
            case 2:
                b1.gcPRtjOM9FZa((b1) owner, (com.applovin.impl.sdk.ad.b) arg, (CustomTabsSession) extra);
                return;
            case 3:
                b8.da21XNSEkg5c((b8) owner, (com.applovin.impl.sdk.network.e) arg, (AppLovinPostbackListener) extra);
                return;
            case 4:
                g5.gsR1Q2NGht((g5) owner, (u4) arg, (t4.a) extra);
                return;
            case 5:
                j4.CfDJVBV23S39f53OPjuNZrddRr((j4) owner, (Executor) arg, (j4.b) extra);
                return;
            case 6:
                l2.OW83XKiGR41EJCotz((MaxAdReviewListener) owner, (String) arg, (MaxAd) extra);
                return;
            case 7:
                MaxAdViewImpl.gcPRtjOM9FZa((MaxAdViewImpl) owner, (com.applovin.impl.mediation.ads.a.a_2) arg,
                        (com.applovin.impl.mediation.d.b) extra);
                return;
            case 8:
                MaxFullscreenAdImpl.b.gsR1Q2NGht((MaxFullscreenAdImpl.b) owner, (String) arg, (MaxError) extra);
                return;
            case 9:
                com.applovin.impl.sdk.network.b.da21XNSEkg5c((com.applovin.impl.sdk.network.b) owner,
                        (com.applovin.impl.sdk.network.d) arg, (AppLovinPostbackListener) extra);
                return;
            case 10:
                v0.gsR1Q2NGht((v0) owner, (r0) arg, (Activity) extra);
                return;
            case 11:
                // Here arg is a String and extra a Runnable. Selector 12 uses the same v3 owner
                // type with a View and a List.
                v3.CfDJVBV23S39f53OPjuNZrddRr((v3) owner, (String) arg, (Runnable) extra);
                return;
            case 12:
                v3.gsR1Q2NGht((v3) owner, (View) arg, (List) extra);
                return;
            case 13:
                z1.da21XNSEkg5c((z1) owner, (y1) arg, (List) extra);
                return;
            case 14:
                SizeText sizeText = (SizeText) owner;
                Intent intent = (Intent) arg;
                TaskCompletionSource source = (TaskCompletionSource) extra;
                int flag = SizeText.FLAG;
                sizeText.getClass();
                // The task is completed even if handling the intent fails.
                try {
                    sizeText.handleIntent(intent);
                    // Returning inside try still runs the finally block, so the task source gets
                    // its null result after handleIntent returns. If handleIntent throws, the
                    // result is still set and the exception then propagates out of run.
                    return;
                } finally {
                    source.setResult(null);
                }
            case 15:
                E0.a((E0) owner, (NoArgFunction) arg, (OneArgFunction) extra);
                return;
            case 16:
                // Unlike most branches, the owner slot is not the first argument here: the string
                // in arg leads.
                Lb.c((String) arg, (Map) owner, (Qb) extra);
                return;
            case 17:
                N7.a((N7) owner, (T7) arg, (ViewGroup) extra);
                return;
            case 18:
                // In branches 18, 20, 21 and 22 the owner slot is not an instance of the class
                // whose static method is called. Here, for example, the method is on b2, which
                // comes from arg, while owner is cast to V1.
                b2.a((V1) owner, (b2) arg, (Handler) extra);
                return;
            case 19:
                ea.a((ea) owner, (h6) arg, (JSONObject) extra);
                return;
            case 20:
                hd.a((AdConfig.WebAssetCacheConfig) owner, (hd) arg, (Context) extra);
                return;
            case 21:
                rc.a((E0) owner, (rc) arg, (InMobiAdRequestStatus) extra);
                return;
            case 22:
                // extra is cast to java.lang.Error here, not to one of the SDK's own error types.
                uc.b((InMobiUnifiedIdInterface) owner, (JSONObject) arg, (Error) extra);
                return;
            case 23:
                w5.a((w5) owner, (ya) arg, (Context) extra);
                return;
            case 24:
                // The target takes the error before the message, so this branch and the next pass
                // extra ahead of arg.
                LoadOperationState.gsR1Q2NGht((LoadOperationState) owner, (UnityAds.UnityAdsLoadError) extra, (String) arg);
                return;
            case 25:
                SdkProperties.da21XNSEkg5c((IUnityAdsInitializationListener) owner, (UnityAds.UnityAdsInitializationError) extra, (String) arg);
                return;
            case 26:
                WebView.da21XNSEkg5c((WebView) owner, (String) arg, (ValueCallback) extra);
                return;
            case 27:
                AnalyticsClient.gcPRtjOM9FZa((Sdk.SDKError.Reason) owner, (String) arg, (LogEntry) extra);
                return;
            case 28:
                AssetDownloader.da21XNSEkg5c((AssetDownloader) owner, (DownloadRequest) arg, (AssetDownloadListener) extra);
                return;
            default:
                // Catches every selector above 28 and every negative value, so 29 or -1 both land
                // here; owner must then be a BaseAdLoader.
                BaseAdLoader$assetDownloadListener$1.gsR1Q2NGht((BaseAdLoader) owner, (DownloadRequest) arg,
                        (AssetDownloadListener.DownloadError) extra);
        }
    }
}
