/*
 * Stand-in for a Google Mobile Ads request; this device is never a test device.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Bundle;

public final class AdRequest {
    private AdRequest() {
    }

    public boolean isTestDevice(Context context) {
        return false;
    }

    public static final class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle extras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
