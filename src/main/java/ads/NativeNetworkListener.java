/*
 * Implements ATNativeNetworkListener and holds the NativeExpressAd it was built for.
 */
package ads;

import com.anythink.nativead.api.ATNativeNetworkListener;

public final class NativeNetworkListener implements ATNativeNetworkListener {

    public final NativeExpressAd owner;

    public NativeNetworkListener(NativeExpressAd owner) {
        this.owner = owner;
    }
}
