package com.applovin.impl.mediation.ads;

import com.applovin.impl.w2;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.inmobi.media.L1;
import com.inmobi.media.N4;
import com.inmobi.media.h2;
import com.vungle.ads.internal.network.GenericTpatRequest;
import com.vungle.ads.internal.network.TpatSender;

import java.util.Map;

public final class MediationTaskRunnable implements Runnable {
    // Selects which call run() makes.
    public final int mode;

    public final Object sender;
    public final Object request;

    public final Object payload;
    public final Object url;

    public final boolean retryable;

    /**
     * Fixes mode 2, which reaches the default branch in run(), so these typed arguments line up
     * with that branch's casts.
     */
    public MediationTaskRunnable(TpatSender sender, String request, GenericTpatRequest payload, String url,
            boolean retryable) {
        this.mode = 2;
        this.sender = sender;
        this.request = request;
        this.payload = payload;
        this.url = url;
        this.retryable = retryable;
    }

    /**
     * Nothing is checked at construction; a slot whose runtime type does not fit the selected
     * branch's cast makes run() throw ClassCastException when the task executes, not here.
     */
    public MediationTaskRunnable(Object sender, Object request, boolean retryable, Object payload, Object url, int mode) {
        this.mode = mode;
        this.sender = sender;
        this.request = request;
        this.payload = payload;
        this.url = url;
        this.retryable = retryable;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        boolean retryable = this.retryable;
        Object url = this.url;
        Object payload = this.payload;
        Object request = this.request;
        Object sender = this.sender;
        switch (mode) {
            case 0:
                // In mode 0, sender must be a MaxFullscreenAdImpl.b, request a MaxAd, payload a w2
                // and url a MaxError.
                MaxFullscreenAdImpl.b.da21XNSEkg5c((MaxFullscreenAdImpl.b) sender, (MaxAd) request, retryable, (w2) payload, (MaxError) url);
                return;
            case 1:
                h2.a((String) sender, (Map) request, retryable, (N4) payload, (L1) url);
                return;
            default:
                // Unlike the other two branches, this call takes retryable last, after payload and
                // url.
                TpatSender.gcPRtjOM9FZa((TpatSender) sender, (String) request, (GenericTpatRequest) payload, (String) url, retryable);
                return;
        }
    }
}
