/*
 * Turns ad loader callbacks into one of two outcomes, chosen by kind. For kinds 0 and 1, task is a
 * Continuation and owner is the ad name. A loaded provider resumes the Continuation with an
 * AdResult holding that name, while a null provider or a failure resumes it with null. For any
 * other kind, owner is a ZFNoobGuideScanFragment and task is a ConcurrentAdsLoader. On load, if
 * the fragment's activity is alive, the ad is tagged and shown and the loader's lastRequestTime is
 * set to -1. A failure sets it to -1 in every case.
 */
package com.velvatra.fileclean.zen.function.simplify;

import adsapi.AdProvider;
import adsapi.AdsListener;
import adsapi.FullScreenAd;

import androidx.fragment.app.Fragment;

import com.velvatra.fileclean.zen.function.splash.AdResult;
import com.velvatra.fileclean.zen.function.splash.guide.ZFNoobGuideScanFragment;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import ads.core.AdInstance;

public final class SimplifyTask implements AdsListener {
   // Selects the behaviour: 0 and 1 resume a continuation, anything else shows the guide ad.
   public final int kind;
   /**
    * The runtime types of task and owner must match kind, or the casts below throw
    * ClassCastException.
    */
   public final Object task;
   public final Object owner;

   public SimplifyTask(int kind, Object task, Object owner) {
      this.kind = kind;
      this.task = task;
      this.owner = owner;
   }

   @Override
   public final void onAdLoaded(AdProvider instance) {
      switch (this.kind) {
         case 0:
            // handled stays null only when instance is null, which leads to the null resume below,
            // so the continuation is resumed once on either path.
            Unit handled = null;
            if (instance != null) {
               Continuation continuation = (Continuation)this.task;
               String name = (String)this.owner;
               continuation.resumeWith(new AdResult(name, instance));
               handled = Unit.INSTANCE;
            }

            if (handled == null) {
               ((Continuation)this.task).resumeWith((Object)null);
            }
            break;
         case 1:
            Unit resumed = null;
            if (instance != null) {
               Continuation pending = (Continuation)this.task;
               String adName = (String)this.owner;
               pending.resumeWith(new AdResult(adName, instance));
               resumed = Unit.INSTANCE;
            }

            if (resumed == null) {
               ((Continuation)this.task).resumeWith((Object)null);
            }
            break;
         default:
            Fragment host = (ZFNoobGuideScanFragment)this.owner;
            // If the host activity is not alive, tagging, showing and the lastRequestTime reset
            // are all skipped.
            if (com.bumptech.glide.AppHelpers.isActivityAlive(host.getActivity())) {
               if (instance != null) {
                  FullScreenAd ad = (FullScreenAd) instance.takeAd();
                  if (ad != null) {
                     ((AdInstance)ad).putExtra("new_guide_standalone", "page_name");
                  }
               }

               if (instance != null) {
                  FullScreenAd ad = (FullScreenAd) instance.takeAd();
                  if (ad != null) {
                     ad.show(host.getActivity());
                  }
               }

               ((com.zenralix.uniads.loader.ConcurrentAdsLoader)this.task).lastRequestTime = -1L;
            }
      }

   }

   @Override
   public final void onAdFailed() {
      // Failure resumes continuation modes with null, the same result as a load with no provider.
      switch (this.kind) {
         case 0:
            ((Continuation)this.task).resumeWith((Object)null);
            break;
         case 1:
            ((Continuation)this.task).resumeWith((Object)null);
            break;
         default:
            ((com.zenralix.uniads.loader.ConcurrentAdsLoader)this.task).lastRequestTime = -1L;
      }

   }
}
