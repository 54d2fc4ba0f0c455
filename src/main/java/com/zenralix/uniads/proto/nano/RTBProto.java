package com.zenralix.uniads.proto.nano;

import java.io.IOException;

/**
 * The messages of real-time bidding: the auction request the RTB provider posts, its response,
 * and the offers that bidders place in a page's waterfall.
 */
public interface RTBProto {

    final class RTBRequest extends NanoFields.Base {
        public String id = "";
        public Geo geo;
        public UniAdsProto.BaseAdsPlacement params;

        @Override
        public void visit(NanoFields f) throws IOException {
            id = f.string(1, id);
            geo = f.message(2, geo, Geo.class);
            params = f.message(3, params, UniAdsProto.BaseAdsPlacement.class);
        }
    }

    final class Geo extends NanoFields.Base {
        public String country = "";
        public float lat;
        public float long_;

        @Override
        public void visit(NanoFields f) throws IOException {
            country = f.string(1, country);
            lat = f.float32(2, lat);
            long_ = f.float32(3, long_);
        }
    }

    final class RTBResponse extends NanoFields.Base {
        public RTBCatchAllPriceResponse catchAllPrice;

        @Override
        public void visit(NanoFields f) throws IOException {
            catchAllPrice = f.message(1, catchAllPrice, RTBCatchAllPriceResponse.class);
        }
    }

    /** The price range of the page's lowest level; bids below the floor are placed by it. */
    final class RTBCatchAllPriceResponse extends NanoFields.Base {
        public float highestPrice;
        public float lowestPrice;

        @Override
        public void visit(NanoFields f) throws IOException {
            highestPrice = f.float32(1, highestPrice);
            lowestPrice = f.float32(2, lowestPrice);
        }
    }

    /**
     * One bid: the placement to load at price. flags 1 skips the provider's other pending
     * placements, 2 only those at or below the bid's level, 8 places an unmatched bid above the
     * lowest level; 4 keeps a losing ad for the cache.
     */
    final class BaseRTBOffer extends NanoFields.Base {
        public UniAdsProto.AdsPlacement placement;
        public float price;
        public int flags;
        public float maxMargin;
        public float minMargin;

        @Override
        public void visit(NanoFields f) throws IOException {
            placement = f.message(1, placement, UniAdsProto.AdsPlacement.class);
            price = f.float32(2, price);
            flags = f.int32(3, flags, 0);
            maxMargin = f.float32(4, maxMargin);
            minMargin = f.float32(5, minMargin);
        }
    }

    final class AppLovinRTBOffer extends NanoFields.Base {
        public BaseRTBOffer base;

        @Override
        public void visit(NanoFields f) throws IOException {
            base = f.message(1, base, BaseRTBOffer.class);
        }
    }
}
