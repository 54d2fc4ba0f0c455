package rtb;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.FY77DjfpqUBr7omKlLEswVukf8;
import com.bumptech.glide.load.data.AdsLoadRequest;
import com.zenralix.uniads.UniAds;
import com.zenralix.uniads.proto.nano.UniAdsProto;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import ads.core.AdProviderBase;
import ads.core.RtbBidTask;
import ads.core.UniAdsManager;
import rtbadapter.CatchAllPriceCallback;

/**
 * The app's own real-time-bidding network. An RTB placement is an auction request posted to the
 * provider's auctionURL off the main thread (RtbBidTask); its answer gives the page's catch-all
 * prices and takes the placement out of the waterfall.
 */
public final class RtbAdsProvider extends AdProviderBase {
    public static final ExecutorService executor = Executors.newCachedThreadPool();

    public UniAdsProto.RtbProviderParams adCore;

    public RtbAdsProvider(UniAdsManager manager) {
        super(manager);
        onReady();
    }

    /** Takes the auction server from the policy, again whenever a new policy keeps the provider. */
    @Override
    public void onReady() {
        UniAdsProto.AdsProviderParams params = getProviderParams();
        adCore = params != null && params.hasRtb() ? params.getRtb() : new UniAdsProto.RtbProviderParams();
    }

    @Override
    public boolean requestAd(UniAds.AdsType adsType, AdsLoadRequest adRequest, UniAdsProto.AdsPlacement placement, int slotIdx, FY77DjfpqUBr7omKlLEswVukf8 bidTaskHandler) {
        // Only RTB placements, and only with an auction server to ask.
        if (placement.getRtb() == null || TextUtils.isEmpty(adCore.auctionURL)) {
            return false;
        }
        executor.execute(new RtbBidTask(this, placement, slotIdx, adRequest, bidTaskHandler));
        return true;
    }

    /**
     * Runs when the auction answered for the placement at index. The answer carries no offer of
     * its own to load: RtbBidTask reports its catch-all prices and skips the placement.
     */
    public static void loadInternal(RtbAdsProvider provider, int index, AdsLoadRequest request) {
    }

    /**
     * The catch-all prices of a page's lowest level. They come with an RTB placement's auction
     * answer; asked for on their own, none is known, so the waterfall places its bids without.
     */
    public void requestCatchAllPrice(String pageName, String[] placementIds, CatchAllPriceCallback callback) {
        callback.handler.obtainMessage(9, null).sendToTarget();
    }

    @Override
    public boolean showAd(Activity activity) {
        return false;
    }

    @Override
    public UniAds.AdsProvider getProvider() {
        return UniAds.AdsProvider.RTB;
    }

    @Override
    public boolean canHandleIntent(Intent intent) {
        return false;
    }
}
