package adtemplates;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * Template view for an AdMob native ad: the template layout is laid out inside the SDK's native-ad
 * view, which is then handed the ad.
 */
public final class AdTemplateView extends FrameLayout {
    public NativeAdView adView;

    public AdTemplateView(Context context) {
        super(context);
        adView = new NativeAdView(context);
        addView(adView);
    }

    public void setTemplateViewLayoutResource(int layoutRes) {
        adView.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutRes, adView, true);
    }

    public void setNativeAd(NativeAd nativeAd) {
        adView.setNativeAd(nativeAd);
    }
}
