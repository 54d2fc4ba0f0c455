/*
 * Wraps a single AppLovinAdView that the constructor creates from the given SDK instance, ad size
 * and context and keeps in a final field.
 */
package com.google.ads.mediation.applovin;

import android.content.Context;

import com.applovin.adview.AppLovinAdView;
import com.applovin.sdk.AppLovinAdSize;
import com.applovin.sdk.AppLovinSdk;

public final class JvFO55aq2bBJHxpt {
    public final AppLovinAdView da21XNSEkg5c;

    public JvFO55aq2bBJHxpt(AppLovinSdk sdk, AppLovinAdSize size, Context context) {
        this.da21XNSEkg5c = new AppLovinAdView(sdk, size, context);
    }
}
