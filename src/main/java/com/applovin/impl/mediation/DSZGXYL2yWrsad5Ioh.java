/*
 * Captures a g instance, a view group, a lifecycle and an activity so that a later run() passes
 * them, in that order, to one of two static methods of g. The int given last to the constructor is
 * the only switch: 0 picks g.ZtRg8uFMeAv4b, and any other value picks
 * g.jo0cYEL2OmVlJkbKV7UoDuY5hG.
 */
package com.applovin.impl.mediation;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

/**
 * Runs one of two static actions on {@link g}; ZtRg8uFMeAv4b selects which.
 */
public final class DSZGXYL2yWrsad5Ioh implements Runnable {

    public final g yd1XBNNFZKeV2cD;
    public final ViewGroup CtqvRU9HBBV8qWyIGRO6R;
    public final Lifecycle jo0cYEL2OmVlJkbKV7UoDuY5hG;
    public final Activity HCmmdUuPthOw93mZBVGzuthB;
    public final int ZtRg8uFMeAv4b;

    public DSZGXYL2yWrsad5Ioh(g mediationAdManager, ViewGroup viewGroup, Lifecycle lifecycle, Activity activity, int i) {
        this.ZtRg8uFMeAv4b = i;
        this.yd1XBNNFZKeV2cD = mediationAdManager;
        this.CtqvRU9HBBV8qWyIGRO6R = viewGroup;
        this.jo0cYEL2OmVlJkbKV7UoDuY5hG = lifecycle;
        this.HCmmdUuPthOw93mZBVGzuthB = activity;
    }

    @Override
    public final void run() {
        switch (this.ZtRg8uFMeAv4b) {
            case 0:
                g.ZtRg8uFMeAv4b(this.yd1XBNNFZKeV2cD, this.CtqvRU9HBBV8qWyIGRO6R, this.jo0cYEL2OmVlJkbKV7UoDuY5hG, this.HCmmdUuPthOw93mZBVGzuthB);
                return;
            // Any value but 0, negatives included, lands here; a selector of 5, for example, still
            // runs the second action.
            default:
                g.jo0cYEL2OmVlJkbKV7UoDuY5hG(this.yd1XBNNFZKeV2cD, this.CtqvRU9HBBV8qWyIGRO6R, this.jo0cYEL2OmVlJkbKV7UoDuY5hG, this.HCmmdUuPthOw93mZBVGzuthB);
                return;
        }
    }
}
