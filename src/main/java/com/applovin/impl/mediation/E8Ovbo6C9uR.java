/*
 * Defers one call that hands a second object to a static method of the first object's type, so one
 * Runnable class can carry five different callbacks. The selector given first to the constructor
 * picks the call. Both objects are stored untyped and cast only inside run(), so a target or
 * argument of the wrong class for the chosen case throws ClassCastException when run, not when
 * built.
 */
package com.applovin.impl.mediation;

import com.applovin.impl.w2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

/**
 * Passes the second object to a static handler on the first; ZtRg8uFMeAv4b selects the handler.
 */
public final class E8Ovbo6C9uR implements Runnable {
    public final Object yd1XBNNFZKeV2cD;
    public final Object CtqvRU9HBBV8qWyIGRO6R;
    public final int ZtRg8uFMeAv4b;

    public E8Ovbo6C9uR(int i, Object target, Object argument) {
        this.ZtRg8uFMeAv4b = i;
        this.yd1XBNNFZKeV2cD = target;
        this.CtqvRU9HBBV8qWyIGRO6R = argument;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.ZtRg8uFMeAv4b) {
            case 0:
                g.b.CfDJVBV23S39f53OPjuNZrddRr((g.b) this.yd1XBNNFZKeV2cD, (MaxError) this.CtqvRU9HBBV8qWyIGRO6R);
                return;
            case 1:
                MediationServiceImpl.b.da21XNSEkg5c((MediationServiceImpl.b) this.yd1XBNNFZKeV2cD, (MaxAd) this.CtqvRU9HBBV8qWyIGRO6R);
                return;
            case 2:
                b.da21XNSEkg5c((b) this.yd1XBNNFZKeV2cD, (w2) this.CtqvRU9HBBV8qWyIGRO6R);
                return;
            case 3:
                c.da21XNSEkg5c((c) this.yd1XBNNFZKeV2cD, (w2) this.CtqvRU9HBBV8qWyIGRO6R);
                return;
            // Selectors outside 0 to 3 all reach this case, which casts the argument to Runnable
            // and hands it to g.gcPRtjOM9FZa.
            default:
                g.gcPRtjOM9FZa((g) this.yd1XBNNFZKeV2cD, (Runnable) this.CtqvRU9HBBV8qWyIGRO6R);
                return;
        }
    }
}
