package bidder;

import bidding.BidderCallback;

/**
 * A bidder that the manager asks before each page load; it calls the callback's complete() once
 * its bids are in the request.
 */
public interface Bidder {
    void requestBid(BidderCallback callback);
}
