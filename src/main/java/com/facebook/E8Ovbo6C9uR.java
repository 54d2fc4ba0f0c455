/*
 * A Callable whose work is chosen by the integer tag set at construction, with the two Object
 * fields holding whatever that tag casts them to. call() dispatches on the tag: tags 0, 1 and 4
 * run gsR1Q2NGht() and return null, tag 2 downloads and decodes an image from a URL into a
 * BitmapDrawable, tags 3 and 5 return the Task built by da21XNSEkg5c(), and any other tag replaces
 * a file with new bytes while keeping a backup. In gsR1Q2NGht(), tag 0 restores the cached access
 * token and profile, loads a missing profile, and starts app event logging. Tag 1 there runs a
 * wrapped Callable and releases a latch for a waiting thread.
 */
package com.facebook;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import org.json.JSONException;
import org.json.JSONObject;

public final class E8Ovbo6C9uR implements Callable {
    /**
     * Selects the branch taken by call(), da21XNSEkg5c() and gsR1Q2NGht(); the meaning of the
     * other two fields depends on it.
     */
    public final int da21XNSEkg5c;
    public final Object gcPRtjOM9FZa;
    public final Object gsR1Q2NGht;

    /**
     * Builds a tag-0 task, whose Context is later used only for its application context when app
     * events start; the payload stays null.
     */
    public E8Ovbo6C9uR(Context context) {
        this.da21XNSEkg5c = 0;
        this.gsR1Q2NGht = null;
        this.gcPRtjOM9FZa = context;
    }

    /**
     * Owner and payload must be of the types the chosen tag casts them to, or the task fails with
     * ClassCastException only when it runs.
     */
    public E8Ovbo6C9uR(int type, Object owner, Object payload) {
        this.da21XNSEkg5c = type;
        this.gcPRtjOM9FZa = owner;
        this.gsR1Q2NGht = payload;
    }

    @Override
    public final Object call() throws Exception {
        // Tags 0, 1 and 4 are run only for their side effects, so call() yields null for them.
        switch (this.da21XNSEkg5c) {
            case 0:
                this.gsR1Q2NGht();
                return null;
            case 1:
                this.gsR1Q2NGht();
                return null;
            case 2:
                Bitmap bitmap;
                // try-with-resources closes the URL stream once decoding ends, even if decoding
                // throws; the network read runs on whatever thread calls call().
                try (InputStream in = ((URL) this.gsR1Q2NGht).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
                // Marking the bitmap with density 160 makes the BitmapDrawable scale it from that
                // density to the density of the system resources when drawn.
                bitmap.setDensity(160);
                return new BitmapDrawable(Resources.getSystem(), bitmap);
            case 3:
                // Tags 3 and 5 both go through da21XNSEkg5c(), which splits them again by the same
                // tag.
                return this.da21XNSEkg5c();
            case 4:
                this.gsR1Q2NGht();
                return null;
            case 5:
                return this.da21XNSEkg5c();
            default:
                // Writes the bytes to a temporary file, keeps the current file as backup and swaps them in.
                PreferenceStore.AnalyticsEvent event = (PreferenceStore.AnalyticsEvent) this.gcPRtjOM9FZa;
                // The handle taken here is closed on both the success path and the failure path
                // below.
                tasks.TaskHandle handle = event.payload.runTask.handleCollectionToggle();
                // New contents go first to a sibling file with the ".new" suffix, so the live file
                // is untouched until the whole write has finished.
                File tempFile = new File(event.payload.owner.getAbsolutePath() + ".new");
                Boolean result;
                try {
                    try (FileOutputStream stream = new FileOutputStream(tempFile)) {
                        stream.write((byte[]) this.gsR1Q2NGht);
                    }
                    // When a live file exists, the old backup is deleted and the live file is
                    // renamed to take its place before the new file is moved in.
                    if (event.payload.owner.exists()) {
                        event.payload.type.delete();
                        event.payload.owner.renameTo(event.payload.type);
                    }

                    // The result of call() is whether this final rename succeeded; observers of
                    // the content URI are notified in either case.
                    boolean renamed = tempFile.renameTo(event.payload.owner);
                    event.payload.payload.context.getContentResolver().notifyChange(event.payload.instanceZeta, event.payload.observer, false);
                    result = renamed;
                } catch (Throwable e) {
                    try {
                        e.printStackTrace();
                        result = Boolean.FALSE;
                    } finally {
                        handle.close();
                    }

                    return result;
                }

                handle.close();
                return result;
        }
    }

    /**
     * For tag 3 the payload is the collection flag and the owner a handle holding the controller;
     * every other tag hands owner and payload to a static method of r3EodhmryJ0 and returns its
     * Task.
     */
    public final Task da21XNSEkg5c() {
        switch (this.da21XNSEkg5c) {
            case 3:
                Boolean enabled = (Boolean) this.gsR1Q2NGht;
                Task task;
                // When collection is off, stored reports are deleted, the file lists of three more
                // store directories go to FileUtils.closeStream, the controller's completion
                // source is resolved with null, and an already finished Task is returned.
                if (!enabled) {
                    Log.isLoggable("FirebaseCrashlytics", 2);
                    tasks.TaskHandle handle = (tasks.TaskHandle) this.gcPRtjOM9FZa;
                    com.google.firebase.crashlytics.internal.common.sp9PQPUqJDf controller = (com.google.firebase.crashlytics.internal.common.sp9PQPUqJDf) handle.instanceGamma;
                    com.google.firebase.crashlytics.internal.common.e6S5jsN3aXJpQMiFbRI reportFilter = com.google.firebase.crashlytics.internal.common.sp9PQPUqJDf.o5Q0c6cFyAQ2L;
                    // Deletes each file the controller's filter accepts in the report directory.
                    for (File file : (List<File>) persistence.FileStore.openFileStream(((File) controller.wDzsdcnucK.gsR1Q2NGht).listFiles(reportFilter))) {
                        file.delete();
                    }

                    persistence.FileStore fileStore = ((com.google.firebase.crashlytics.internal.common.sp9PQPUqJDf) handle.instanceGamma).yd1XBNNFZKeV2cD.gsR1Q2NGht.gsR1Q2NGht;
                    persistence.FileUtils.closeStream(persistence.FileStore.openFileStream(((File) fileStore.type).listFiles()));
                    persistence.FileUtils.closeStream(persistence.FileStore.openFileStream(((File) fileStore.owner).listFiles()));
                    persistence.FileUtils.closeStream(persistence.FileStore.openFileStream(((File) fileStore.instanceZeta).listFiles()));
                    ((com.google.firebase.crashlytics.internal.common.sp9PQPUqJDf) handle.instanceGamma).PIp0kAC6RTNwfQ28bcwJIj.trySetResult(null);
                    task = Tasks.forResult(null);
                } else {
                    // When collection is on, resolving the arbiter's completion source completes
                    // its Task, and further work is chained after the handle's Task on the
                    // controller's executor.
                    Log.isLoggable("FirebaseCrashlytics", 3);
                    boolean collectionEnabled = enabled;
                    tasks.TaskHandle handle = (tasks.TaskHandle) this.gcPRtjOM9FZa;
                    com.google.firebase.crashlytics.internal.common.cTNC0B0hEAoqo4kerurDsV9LO arbiter = ((com.google.firebase.crashlytics.internal.common.sp9PQPUqJDf) handle.instanceGamma).gsR1Q2NGht;
                    if (!collectionEnabled) {
                        arbiter.getClass();
                        throw new IllegalStateException("An invalid data collection token was used.");
                    }

                    ((TaskCompletionSource) arbiter.AiTGpmitlWl).trySetResult(null);
                    Executor executor = (Executor) ((com.google.firebase.crashlytics.internal.common.sp9PQPUqJDf) handle.instanceGamma).RuwgKJ8oXuk5ZJJygJBVPtv5.ZtRg8uFMeAv4b;
                    // onSuccessTask runs the continuation only if the handle's Task succeeds; a
                    // failure passes through to the returned Task unchanged.
                    task = ((Task) handle.Companion).onSuccessTask(executor, new tasks.TaskHandle(this, executor, 11));
                }

                return task;
            default:
                return com.google.firebase.crashlytics.internal.common.r3EodhmryJ0.da21XNSEkg5c((com.google.firebase.crashlytics.internal.common.r3EodhmryJ0) this.gcPRtjOM9FZa, (com.google.firebase.crashlytics.internal.settings.b4AeJMLsxfO) this.gsR1Q2NGht);
        }
    }

    /**
     * Tag 0 restores login state and starts app event logging, tag 1 runs a wrapped Callable for a
     * waiting thread, and every other tag hands owner and payload to a static method of
     * sp9PQPUqJDf.
     */
    public final void gsR1Q2NGht() throws Exception {
        switch (this.da21XNSEkg5c) {
            case 0:
                // Restore the cached access token.
                TrackerRecordStore accessTokenManager = TrackerRecordStore.wDzsdcnucK();
                com.google.common.reflect.zWPOLcgh8qteNuv tokenCache = (com.google.common.reflect.zWPOLcgh8qteNuv) accessTokenManager.gsR1Q2NGht;
                c1be4xt04OPwGrSUP cachedToken;
                // A missing key, a null string and malformed JSON all leave cachedToken null, so
                // nothing is restored in any of these cases.
                if (((SharedPreferences) tokenCache.yd1XBNNFZKeV2cD).contains("com.facebook.AccessTokenManager.CachedAccessToken")) {
                    String tokenJson = ((SharedPreferences) tokenCache.yd1XBNNFZKeV2cD).getString("com.facebook.AccessTokenManager.CachedAccessToken", null);
                    if (tokenJson != null) {
                        try {
                            cachedToken = c1be4xt04OPwGrSUP.da21XNSEkg5c(new JSONObject(tokenJson));
                        } catch (JSONException e) {
                            cachedToken = null;
                        }
                    } else {
                        cachedToken = null;
                    }
                } else {
                    HashSet loggingBehaviors = MBayJqKzZQzPRGFT0.da21XNSEkg5c;
                    cachedToken = null;
                }

                // Only a successfully parsed token replaces the current one.
                if (cachedToken != null) {
                    accessTokenManager.yd1XBNNFZKeV2cD(cachedToken, false);
                }

                // Restore the cached profile.
                SharedFileLock profileManager = SharedFileLock.gcPRtjOM9FZa();
                String profileJson = ((jz0hpmzScAbZ846t71nHaJQD6vXP) profileManager.yd1XBNNFZKeV2cD).da21XNSEkg5c.getString("com.facebook.ProfileManager.CachedProfile", null);
                zWPOLcgh8qteNuv cachedProfile;
                // Malformed profile JSON is treated like an absent profile instead of being
                // thrown.
                if (profileJson != null) {
                    try {
                        JSONObject profileObject = new JSONObject(profileJson);
                        cachedProfile = new zWPOLcgh8qteNuv(profileObject);
                    } catch (JSONException e) {
                        cachedProfile = null;
                    }
                } else {
                    cachedProfile = null;
                }

                if (cachedProfile != null) {
                    profileManager.CfDJVBV23S39f53OPjuNZrddRr(cachedProfile, false);
                }

                // Without a cached profile, load it for the current token from the cache or the "me" endpoint.
                if (c1be4xt04OPwGrSUP.CfDJVBV23S39f53OPjuNZrddRr()) {
                    Parcelable.Creator<zWPOLcgh8qteNuv> creator = zWPOLcgh8qteNuv.CREATOR;
                    // A profile is loaded only when none is current after the restore above.
                    if ((zWPOLcgh8qteNuv) SharedFileLock.gcPRtjOM9FZa().CtqvRU9HBBV8qWyIGRO6R == null) {
                        c1be4xt04OPwGrSUP currentToken = c1be4xt04OPwGrSUP.gsR1Q2NGht();
                        // The static check is made again here; if it fails, the current profile is
                        // set to null.
                        if (!c1be4xt04OPwGrSUP.CfDJVBV23S39f53OPjuNZrddRr()) {
                            SharedFileLock.gcPRtjOM9FZa().CfDJVBV23S39f53OPjuNZrddRr(null, true);
                        } else {
                            String token = currentToken.jo0cYEL2OmVlJkbKV7UoDuY5hG;
                            com.google.common.reflect.tDraCV8ygLd profileCallback = new com.google.common.reflect.tDraCV8ygLd(25);
                            // A JSON object already cached under this token string is used
                            // directly, with no network request.
                            JSONObject cachedInfo = (JSONObject) com.facebook.internal.C5UGG8V7AfAGiOyYJp.da21XNSEkg5c.get(token);
                            if (cachedInfo != null) {
                                profileCallback.AiTGpmitlWl(cachedInfo);
                            } else {
                                // On a miss, a GET request for the listed fields of "me" is sent
                                // with the token; its callback caches the response under the same
                                // token and passes it to profileCallback.
                                FY77DjfpqUBr7omKlLEswVukf8 graphCallback = new FY77DjfpqUBr7omKlLEswVukf8(profileCallback, token);
                                Bundle parameters = new Bundle();
                                parameters.putString("fields", "id,name,first_name,middle_name,last_name,link");
                                parameters.putString("access_token", token);
                                dCthkQWeS7Lg5Raf44vhpJk0R request = new dCthkQWeS7Lg5Raf44vhpJk0R(null, "me", parameters, HttpMethod.GET, null);
                                request.o5Q0c6cFyAQ2L(graphCallback);
                                request.RuwgKJ8oXuk5ZJJygJBVPtv5();
                            }
                        }
                    }
                }

                androidx.constraintlayout.core.parser.AdCodeHelpers.evaluate(this.gsR1Q2NGht);
                Context context = MBayJqKzZQzPRGFT0.AiTGpmitlWl;
                String applicationId = MBayJqKzZQzPRGFT0.gcPRtjOM9FZa;
                ScheduledThreadPoolExecutor executor = com.facebook.appevents.MBayJqKzZQzPRGFT0.gcPRtjOM9FZa;
                UHDARD2ZGNAU8EEh63UAGMYghVw.gsR1Q2NGht();
                EEjz9fqRt8s1EvLXhkVLG8eCEXsyn setting = UHDARD2ZGNAU8EEh63UAGMYghVw.gsR1Q2NGht;
                Boolean settingValue = setting.gcPRtjOM9FZa;
                // An explicitly set value wins over the default.
                if (settingValue == null ? setting.CfDJVBV23S39f53OPjuNZrddRr : settingValue.booleanValue()) {
                    com.facebook.appevents.MBayJqKzZQzPRGFT0 eventsLogger = new com.facebook.appevents.MBayJqKzZQzPRGFT0(context, applicationId);
                    // The logger job is queued on the shared scheduled executor, so this method
                    // does not wait for it to finish.
                    com.facebook.appevents.MBayJqKzZQzPRGFT0.gcPRtjOM9FZa.execute(new com.facebook.appevents.baCBhPUbo37EKrdunUXC(eventsLogger, 1));
                }

                // The application context comes from the Context passed to the tag-0 constructor.
                com.facebook.appevents.MBayJqKzZQzPRGFT0.juSPd21mRdo(((Context) this.gcPRtjOM9FZa).getApplicationContext());
                com.facebook.appevents.MBayJqKzZQzPRGFT0.da21XNSEkg5c();
                return;
            case 1:
                sync.PendingResult pending = (sync.PendingResult) this.gcPRtjOM9FZa;

                try {
                    // The finally block counts the latch down even when call() throws, so the
                    // waiting thread is always released; the exception still propagates and result
                    // keeps its old value.
                    pending.result = ((Callable) this.gsR1Q2NGht).call();
                    return;
                } finally {
                    ((CountDownLatch) pending.instanceGamma).countDown();
                }
            default:
                // Reached from call() for tag 4; the owner must be an sp9PQPUqJDf and the payload
                // a String.
                com.google.firebase.crashlytics.internal.common.sp9PQPUqJDf.da21XNSEkg5c((com.google.firebase.crashlytics.internal.common.sp9PQPUqJDf) this.gcPRtjOM9FZa, (String) this.gsR1Q2NGht);
        }
    }
}
