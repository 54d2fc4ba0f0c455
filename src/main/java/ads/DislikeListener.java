/*
 * Dislike listener for TopOn native ads that holds the NativeExpressAd it was created for.
 */
package ads;

import com.anythink.nativead.api.ATNativeDislikeListener;

public final class DislikeListener extends ATNativeDislikeListener {

    public final NativeExpressAd owner;

    public DislikeListener(NativeExpressAd nativeExpressAd) {
        owner = nativeExpressAd;
    }

}
