package multibid;

import ads.core.UniAdsManager;
import bidding.BidderCallback;

/**
 * Shared by several bidders: completes the page's callback once all of them are done.
 */
public final class BidderGroupCallback extends BidderCallback {
    public final UniAdsManager manager;
    public final BidderCallback callback;
    public int pending;

    public BidderGroupCallback(UniAdsManager manager, int count, BidderCallback callback) {
        super(callback.loader, callback.expireTime);
        this.manager = manager;
        this.pending = count;
        this.callback = callback;
    }

    @Override
    public synchronized void complete() {
        pending--;
        if (pending == 0) {
            callback.complete();
        }
    }
}
