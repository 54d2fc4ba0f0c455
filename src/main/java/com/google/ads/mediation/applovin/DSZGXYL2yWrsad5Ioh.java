/*
 * An immutable reward that pairs an amount with a type string and exposes them through the SDK's
 * RewardItem interface. The getters return the constructor's values unchanged.
 */
package com.google.ads.mediation.applovin;

import com.google.android.gms.ads.rewarded.RewardItem;

public final class DSZGXYL2yWrsad5Ioh implements RewardItem {
    public final int ZtRg8uFMeAv4b;
    public final String yd1XBNNFZKeV2cD;

    public DSZGXYL2yWrsad5Ioh(int amount, String type) {
        this.ZtRg8uFMeAv4b = amount;
        this.yd1XBNNFZKeV2cD = type;
    }

    @Override
    public final int getAmount() {
        return this.ZtRg8uFMeAv4b;
    }

    @Override
    public final String getType() {
        return this.yd1XBNNFZKeV2cD;
    }
}
