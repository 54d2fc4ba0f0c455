/*
 * Reacts to shared preference changes by comparing the changed key with "precise_policy" and
 * reading the current value from the wrapped MpspPreferences. When the value is true, it records
 * an "event_precise_policy_update" tracking event with an empty property map before resuming the
 * continuation.
 */
package com.velvatra.fileclean.zen.function.simplify;

import android.content.SharedPreferences;
import android.text.TextUtils;

import app.util.AppUtils;
import appcontext.AppContextHolder;
import app.cytavik.prefs.MpspPreferences;
import tracker.TrackerImpl;

import com.velvatra.fileclean.zen.MApp;

import java.util.HashMap;

import kotlin.Lazy;

import kotlinx.coroutines.CancellableContinuation;

// Resumes the waiting coroutine once the "precise_policy" preference becomes true.
public final class PrecisePolicyListener implements SharedPreferences.OnSharedPreferenceChangeListener {
   public final int kind;
   public final MpspPreferences task;
   public final CancellableContinuation<? super Boolean> owner;

   public PrecisePolicyListener(MpspPreferences task, CancellableContinuation<? super Boolean> owner, int kind) {
      this.kind = kind;
      this.task = task;
      this.owner = owner;
   }

   @Override
   public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
      boolean matches;
      // Both branches run identical steps, so the value of kind does not change the outcome.
      switch (this.kind) {
         case 0:
            // TextUtils.equals tolerates a null key and returns false for it, so changes to
            // unrelated keys never read preferences or touch the continuation.
            matches = TextUtils.equals(key, "precise_policy");
            if (matches) {
               // The value is read from the wrapped MpspPreferences, not from the
               // SharedPreferences passed in, and a missing entry counts as false.
               matches = this.task.getBoolean("precise_policy", false);
               if (matches) {
                  Lazy<?> appHolder = MApp.instanceHolder;
                  TrackerImpl tracker = AppUtils.tracker(AppContextHolder.getApp());
                  tracker.track("event_precise_policy_update", new HashMap<>());
                  // Resumes only when the value is true, so a change to false leaves the coroutine
                  // suspended until a later change sets it true.
                  this.owner.resumeWith(Boolean.TRUE);
               }
            }
            break;
         default:
            matches = TextUtils.equals(key, "precise_policy");
            if (matches) {
               matches = this.task.getBoolean("precise_policy", false);
               if (matches) {
                  Lazy<?> appHolder = MApp.instanceHolder;
                  TrackerImpl tracker = AppUtils.tracker(AppContextHolder.getApp());
                  tracker.track("event_precise_policy_update", new HashMap<>());
                  this.owner.resumeWith(Boolean.TRUE);
               }
            }
      }

   }
}
