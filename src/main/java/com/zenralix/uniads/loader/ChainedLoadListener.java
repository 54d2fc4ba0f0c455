/*
 * Per-request listener for ConcurrentAdsLoader: it notifies the loader's listeners, updates the
 * failure count, unregisters itself, forwards to an optional delegate, then calls fillWaterfall to
 * go on loading. With no delegate, an unexpired ad is kept in pending and message 5 is set for 60
 * seconds later.
 */
package com.zenralix.uniads.loader;

import adsapi.AdBase;
import adsapi.AdProvider;
import adsapi.AdsListener;

import android.os.Handler;
import android.os.SystemClock;

import ads.core.AdInstance;

public final class ChainedLoadListener implements AdsListener {

  public final ConcurrentAdsLoader loader;
  public AdsListener delegate;

  public ChainedLoadListener(ConcurrentAdsLoader loader) {
    this.loader = loader;
  }

  @Override public final void onAdLoaded(AdProvider provider) {
    ConcurrentAdsLoader.notifyListeners(loader, provider);
    // Success resets the count that onAdFailed raises.
    loader.requestCount = 0;
    loader.callbacks.remove(this);
    if (delegate != null) {
      try {
        delegate.onAdLoaded(provider);
      } catch (Throwable e) {
        e.printStackTrace();
      }
    } else {
      AdLoadHolder holder = (AdLoadHolder) provider;
      AdBase ad = holder.ad;
      // An ad already taken or released gets 0, which fails the expiry check, so nothing is kept.
      long expireTime = ad == null ? 0 : ad.getExpireTime();
      if (expireTime > SystemClock.elapsedRealtime()) {
        boolean expired;
        // Recheck under the holder's lock, since takeAd or release may clear the ad meanwhile.
        synchronized (holder) {
          AdBase current = holder.ad;
          if (current == null) {
            expired = true;
          } else {
            expired = ((AdInstance) current).isExpired();
          }
        }
        // Keep an unclaimed ad that is still valid.
        if (!expired) {
          loader.pending.add(provider);
          Handler handler = loader.handler;
          // Removing any queued message 5 restarts the 60-second delay with each kept ad.
          handler.removeMessages(5);
          handler.sendMessageDelayed(handler.obtainMessage(5), 60000);
        }
      }
    }
    ConcurrentAdsLoader.fillWaterfall(loader);
  }

  @Override public final void onAdFailed() {
    ConcurrentAdsLoader.notifyListeners(loader, null);
    loader.requestCount++;
    loader.callbacks.remove(this);
    if (delegate != null) {
      try {
        delegate.onAdFailed();
      } catch (Throwable e) {
        e.printStackTrace();
      }
    }
    ConcurrentAdsLoader.fillWaterfall(loader);
  }
}
