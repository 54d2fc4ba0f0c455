package ads.core;

import com.zenralix.uniads.UniAds;

/**
 * Immutable pair of provider and placement ID. It does not override equals or hashCode, so two
 * keys match in a map only when they are the same object.
 */
public final class ProviderKey {
    public final UniAds.AdsProvider provider;
    public final String placementId;

    public ProviderKey(UniAds.AdsProvider provider, String placementId) {
        this.provider = provider;
        this.placementId = placementId;
    }
}
