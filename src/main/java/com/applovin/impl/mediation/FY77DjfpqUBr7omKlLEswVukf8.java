/*
 * Adapts a j4.b completion callback into a single static call on MediationServiceImpl. The
 * constructor captures the service, a long, a g, a string, a u4, an ad format and a t4.a. When a()
 * fires, those seven values go first, followed by the callback's success flag and its two results.
 * The two result objects are cast to String and MaxError, so whoever calls a() must pass those
 * types or null.
 */
package com.applovin.impl.mediation;

import com.applovin.impl.j4;
import com.applovin.impl.t4;
import com.applovin.impl.u4;
import com.applovin.mediation.MaxAdFormat;
import com.applovin.mediation.MaxError;

/**
 * Forwards the completion result together with the captured values to MediationServiceImpl.
 */
public final class FY77DjfpqUBr7omKlLEswVukf8 implements j4.b {
    public final MediationServiceImpl ZtRg8uFMeAv4b;
    public final long yd1XBNNFZKeV2cD;
    public final g CtqvRU9HBBV8qWyIGRO6R;
    public final String jo0cYEL2OmVlJkbKV7UoDuY5hG;
    public final u4 HCmmdUuPthOw93mZBVGzuthB;
    public final MaxAdFormat PIp0kAC6RTNwfQ28bcwJIj;
    public final t4.a o5Q0c6cFyAQ2L;

    public FY77DjfpqUBr7omKlLEswVukf8(MediationServiceImpl mediationServiceImpl, long value, g mediationAdManager, String str, u4 u4Value, MaxAdFormat maxAdFormat, t4.a t4Value) {
        this.ZtRg8uFMeAv4b = mediationServiceImpl;
        this.yd1XBNNFZKeV2cD = value;
        this.CtqvRU9HBBV8qWyIGRO6R = mediationAdManager;
        this.jo0cYEL2OmVlJkbKV7UoDuY5hG = str;
        this.HCmmdUuPthOw93mZBVGzuthB = u4Value;
        this.PIp0kAC6RTNwfQ28bcwJIj = maxAdFormat;
        this.o5Q0c6cFyAQ2L = t4Value;
    }

    @Override // com.applovin.impl.j4.b
    public final void a(boolean success, Object objA, Object objB) {
        // A null cast succeeds, so either result may arrive as null without an exception here;
        // only a non-null object of another class fails the cast.
        MediationServiceImpl.wDzsdcnucK(this.ZtRg8uFMeAv4b, this.yd1XBNNFZKeV2cD, this.CtqvRU9HBBV8qWyIGRO6R, this.jo0cYEL2OmVlJkbKV7UoDuY5hG, this.HCmmdUuPthOw93mZBVGzuthB, this.PIp0kAC6RTNwfQ28bcwJIj, this.o5Q0c6cFyAQ2L, success, (String) objA, (MaxError) objB);
    }
}
