/*
 * Captures a g instance, adapter response parameters and an activity, then on run() passes all
 * three to one of four static methods of g. The int given last to the constructor picks the
 * method: 0, 1 and 2 each have their own case, and every other value uses the default. No field
 * changes after construction, so repeated runs repeat the same call.
 */
package com.applovin.impl.mediation;

import android.app.Activity;

import com.applovin.mediation.adapter.parameters.MaxAdapterResponseParameters;

/**
 * Runs one of four static actions on {@link g}; ZtRg8uFMeAv4b selects which.
 */
public final class GwBKwDaec0B4slXkHZAwg6SB implements Runnable {

    public final g yd1XBNNFZKeV2cD;
    public final MaxAdapterResponseParameters CtqvRU9HBBV8qWyIGRO6R;
    public final Activity jo0cYEL2OmVlJkbKV7UoDuY5hG;
    public final int ZtRg8uFMeAv4b;

    public GwBKwDaec0B4slXkHZAwg6SB(g mediationAdManager, MaxAdapterResponseParameters maxAdapterResponseParameters, Activity activity, int i) {
        this.ZtRg8uFMeAv4b = i;
        this.yd1XBNNFZKeV2cD = mediationAdManager;
        this.CtqvRU9HBBV8qWyIGRO6R = maxAdapterResponseParameters;
        this.jo0cYEL2OmVlJkbKV7UoDuY5hG = activity;
    }

    @Override
    public final void run() {
        switch (this.ZtRg8uFMeAv4b) {
            case 0:
                g.HCmmdUuPthOw93mZBVGzuthB(this.yd1XBNNFZKeV2cD, this.CtqvRU9HBBV8qWyIGRO6R, this.jo0cYEL2OmVlJkbKV7UoDuY5hG);
                return;
            case 1:
                g.CeVDNTMRLbEqI4RQn(this.yd1XBNNFZKeV2cD, this.CtqvRU9HBBV8qWyIGRO6R, this.jo0cYEL2OmVlJkbKV7UoDuY5hG);
                return;
            case 2:
                g.CtqvRU9HBBV8qWyIGRO6R(this.yd1XBNNFZKeV2cD, this.CtqvRU9HBBV8qWyIGRO6R, this.jo0cYEL2OmVlJkbKV7UoDuY5hG);
                return;
            // A selector of 3, or any value outside 0 to 2 such as -1 or 7, calls
            // g.CfDJVBV23S39f53OPjuNZrddRr.
            default:
                g.CfDJVBV23S39f53OPjuNZrddRr(this.yd1XBNNFZKeV2cD, this.CtqvRU9HBBV8qWyIGRO6R, this.jo0cYEL2OmVlJkbKV7UoDuY5hG);
                return;
        }
    }
}
