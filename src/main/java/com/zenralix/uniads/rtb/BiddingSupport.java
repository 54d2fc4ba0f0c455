package com.zenralix.uniads.rtb;

/**
 * Outcomes of a bid, reported to the bidder of an RTB offer.
 */
public final class BiddingSupport {
    private BiddingSupport() {
    }

    public enum BiddingResult {
        ADS_NO_FILL,
        BIDDING_TIMEOUT,
        LOSE_TO_HIGHER_BIDS,
        OTHER_FAILURE
    }
}
