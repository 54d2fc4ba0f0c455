/*
 * Bundles the arguments for one of two static calls on MediationServiceImpl and performs that call
 * when run. The choice is fixed by which constructor is used: the one taking a w2, view group and
 * lifecycle sets the selector to 1, and the one taking a string, adapter parameters and u2 sets it
 * to 0. Three Object fields are shared between both forms, and the type they hold depends on the
 * constructor, so run() casts them back to match.
 */
package com.applovin.impl.mediation;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

import com.applovin.impl.u2;
import com.applovin.impl.w2;

/**
 * Runs one of two static actions on MediationServiceImpl; the constructor used sets ZtRg8uFMeAv4b.
 */
public final class JvFO55aq2bBJHxpt implements Runnable
{
    public final MediationServiceImpl yd1XBNNFZKeV2cD;
    public final g CtqvRU9HBBV8qWyIGRO6R;
    /**
     * Holds the w2 under selector 1 or the string under selector 0; the next two fields likewise
     * hold the view group or adapter parameters, and the lifecycle or u2.
     */
    public final Object PIp0kAC6RTNwfQ28bcwJIj;
    public final Object o5Q0c6cFyAQ2L;
    public final Object oGfENXzrcTe9pf4BsVgj4;
    public final Activity jo0cYEL2OmVlJkbKV7UoDuY5hG;
    public final com.applovin.impl.mediation.ads.a.a_2 HCmmdUuPthOw93mZBVGzuthB;
    public final int ZtRg8uFMeAv4b;

    public JvFO55aq2bBJHxpt(MediationServiceImpl mediationServiceImpl, w2 w2Value, g mediationAdManager, ViewGroup viewGroup,
            Lifecycle lifecycle, Activity activity, com.applovin.impl.mediation.ads.a.a_2 a2Value) {
        ZtRg8uFMeAv4b = 1;
        yd1XBNNFZKeV2cD = mediationServiceImpl;
        PIp0kAC6RTNwfQ28bcwJIj = w2Value;
        CtqvRU9HBBV8qWyIGRO6R = mediationAdManager;
        o5Q0c6cFyAQ2L = viewGroup;
        oGfENXzrcTe9pf4BsVgj4 = lifecycle;
        jo0cYEL2OmVlJkbKV7UoDuY5hG = activity;
        HCmmdUuPthOw93mZBVGzuthB = a2Value;
    }
    public JvFO55aq2bBJHxpt(MediationServiceImpl mediationServiceImpl, g mediationAdManager, String str, MaxAdapterParametersImpl maxAdapterParametersImpl, u2 u2Value,
            Activity activity, com.applovin.impl.mediation.ads.a.a_2 a2Value) {
        ZtRg8uFMeAv4b = 0;
        yd1XBNNFZKeV2cD = mediationServiceImpl;
        CtqvRU9HBBV8qWyIGRO6R = mediationAdManager;
        PIp0kAC6RTNwfQ28bcwJIj = str;
        o5Q0c6cFyAQ2L = maxAdapterParametersImpl;
        oGfENXzrcTe9pf4BsVgj4 = u2Value;
        jo0cYEL2OmVlJkbKV7UoDuY5hG = activity;
        HCmmdUuPthOw93mZBVGzuthB = a2Value;
    }

    @Override
    public final void run() {
        switch (ZtRg8uFMeAv4b) {
        case 0:
            // Argument order differs from the other case: here g comes second, while below it
            // comes third, after the w2.
            MediationServiceImpl.CfDJVBV23S39f53OPjuNZrddRr(this.yd1XBNNFZKeV2cD, this.CtqvRU9HBBV8qWyIGRO6R, (String)this.PIp0kAC6RTNwfQ28bcwJIj, (MaxAdapterParametersImpl)this.o5Q0c6cFyAQ2L, (u2)this.oGfENXzrcTe9pf4BsVgj4,
                    this.jo0cYEL2OmVlJkbKV7UoDuY5hG, this.HCmmdUuPthOw93mZBVGzuthB);
            return;
        // Only selector 1 can reach this case, since neither constructor sets any other value, so
        // these casts match what the w2 constructor stored.
        default:
            MediationServiceImpl.gsR1Q2NGht(this.yd1XBNNFZKeV2cD, (w2)this.PIp0kAC6RTNwfQ28bcwJIj, this.CtqvRU9HBBV8qWyIGRO6R, (ViewGroup)this.o5Q0c6cFyAQ2L, (Lifecycle)this.oGfENXzrcTe9pf4BsVgj4, this.jo0cYEL2OmVlJkbKV7UoDuY5hG,
                    this.HCmmdUuPthOw93mZBVGzuthB);
            return;
        }
    }
}
