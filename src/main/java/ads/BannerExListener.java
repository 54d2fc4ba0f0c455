/*
 * Receives ATBannerExListener callbacks and holds the TopOnBannerAd it was created for.
 */
package ads;

import com.anythink.banner.api.ATBannerExListener;

public final class BannerExListener implements ATBannerExListener {

    public final TopOnBannerAd owner;

    public BannerExListener(TopOnBannerAd owner) {
        this.owner = owner;
    }
}
