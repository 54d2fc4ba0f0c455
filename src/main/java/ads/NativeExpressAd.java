package ads;

import android.app.Activity;
import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.FY77DjfpqUBr7omKlLEswVukf8;
import com.bumptech.glide.load.data.AdsLoadRequest;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.proto.nano.UniAdsProto;

import java.util.UUID;

import adsapi.AdHolder;
import adsapi.FragmentAd;
import ads.core.AdViewFragment;

/**
 * TopOn native express ad, shown as a view or, when the request asks for one, a fragment, like
 * TopOnBannerAd. The app names no TopOn native-ad loader, and its native listeners
 * (NativeNetworkListener, NativeEventListener, DislikeListener) declare no callbacks, so nothing is
 * asked of the network and the placement ends by its timeout.
 */
public final class NativeExpressAd extends AbstractTopOnAd implements AdHolder, FragmentAd {
    public final FrameLayout container;
    public AdViewFragment fragment;
    public boolean hidden = false;

    public NativeExpressAd(Application context, Activity activity, UUID requestId, UniAdsProto.AdsPage adsPage,
            UniAdsProto.AdsPlacement adsPlacement, int index, FY77DjfpqUBr7omKlLEswVukf8 handler, long cacheTtl) {
        super(context, requestId, adsPage, adsPlacement);
        container = new FrameLayout(context);
    }

    @Override
    public final UniAds.AdsType getAdsType() {
        return UniAds.AdsType.NATIVE_EXPRESS;
    }

    @Override
    public final void loadInternal(AdsLoadRequest adRequest) {
        hidden = adRequest.OwwNsumgeJ();
    }

    @Override
    public final View getView() {
        return hidden ? null : container;
    }

    @Override
    public final Fragment getFragment() {
        if (hidden) {
            if (fragment == null) {
                fragment = AdViewFragment.create(container);
            }
            return fragment;
        }
        return null;
    }
}
