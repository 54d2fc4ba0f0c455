package bidding;

import com.zenralix.uniads.loader.AdsPageLoader;

/**
 * Told by the bidders asked before a page load (Bidder) that they are done; the first completion
 * starts the page's waterfall with the load's timeout.
 */
public class BidderCallback {
    public final AdsPageLoader loader;
    public final long expireTime;

    public BidderCallback(AdsPageLoader loader, long expireTime) {
        this.loader = loader;
        this.expireTime = expireTime;
    }

    public void complete() {
        AdsPageLoader.onBiddingTimeout(loader, expireTime);
    }
}
