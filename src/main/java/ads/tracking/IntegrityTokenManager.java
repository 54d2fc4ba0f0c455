/*
 * Fetches an integrity token in two stages while the "key_integrity_enable" preference is on.
 * warmUpToken sends a warm-up request for the stored project id. On success, ResultListener kind 1
 * stores the resulting TokenResponse in cachedToken and posts MSG_FETCH_TIMEOUT to the main-thread
 * handler. handleMessage then requests an express token bound to a hash of the package name and
 * session suffix. ResultListener kind 3 passes that token to a background task, and kind 2 reposts
 * the message with backoff. inProgress blocks a second warm-up while a fetch is under way, and
 * ResultListener clears it on warm-up failure or when retries run out.
 */
package ads.tracking;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import app.cytavik.prefs.MpspPreferences;

import com.velvatra.fileclean.zen.function.clean.garbage.GarbageItemBuilder;
import com.google.android.gms.tasks.TaskCompletionSource;

import component.ComponentBuilder;

import filelocks.FileLockGuard;

import taskapi.TaskApiClient;
import taskapi.TaskExecutor;
import taskapi.TokenRequestRunnable;

import integrity.AppContextHolder;
import integrity.AppUsageData;
import integrity.ExpressTokenRequest;
import integrity.IntegrityClient;
import integrity.IntegrityService;
import integrity.ProjectRequest;
import integrity.TokenResponse;
import integrity.WarmUpTokenRequest;

import java.security.NoSuchAlgorithmException;
import java.util.concurrent.atomic.AtomicBoolean;

import ads.core.PrefsListener;

public final class IntegrityTokenManager implements Handler.Callback {
    public final Context context;
    public String projectName;
    public final MpspPreferences prefs;

    /**
     * Result of the warm-up stage; handleMessage does nothing while it is null.
     */
    public TokenResponse cachedToken;
    /**
     * Starts at 1 and serves as the backoff exponent in ResultListener, so the first retry waits 2
     * seconds.
     */
    public int retryCount;
    public final Handler handler;
    /**
     * Set before the warm-up is sent and checked on each later call, so repeated calls do not
     * start a parallel fetch.
     */
    public final AtomicBoolean inProgress;

    public IntegrityTokenManager(Context context, String projectName) {
        this.projectName = "";
        this.retryCount = 1;
        this.inProgress = new AtomicBoolean(false);
        this.context = context;
        this.projectName = projectName;
        this.prefs = policy.PolicyManager.getInstance(context).getPage("analytics");

        // Bound to the main looper with this object as its callback, so MSG_FETCH_TIMEOUT and its
        // delayed retries are handled on the main thread in handleMessage.
        Handler handler = new Handler(Looper.getMainLooper(), this);
        this.handler = handler;
        // Registers a PrefsListener of kind 1, with this manager as its target, for changes to the
        // enable flag.
        this.prefs.registerKeyListener("key_integrity_enable", new PrefsListener(this, 1));
    }

    static final int MSG_FETCH_TIMEOUT = 16;

    /**
     * Returns without doing anything if the flag is off, a cached token string is already stored,
     * the project id is zero or negative, or a fetch is already in progress. Otherwise it sends
     * the warm-up request and chains the express-token stage onto it.
     */
    public final void warmUpToken() {
        MpspPreferences prefs = this.prefs;
        if (prefs.getBoolean("key_integrity_enable", false)) {
            if (!TextUtils.isEmpty(prefs.getString("key_integrity_token_cache", ""))) {
                return;
            }
            long projectId = prefs.getLong("key_integrity_project_id", 0L);
            if (projectId > 0) {
                if (!inProgress.get()) {
                    inProgress.set(true);
                    Context context = this.context;
                    GarbageItemBuilder holder;
                    // The shared holder is created at most once, under the class lock. It uses the
                    // application context when getApplicationContext returns non-null, and the
                    // given context otherwise.
                    synchronized (AppContextHolder.class) {
                        if (AppContextHolder.instance == null) {
                            ComponentBuilder builder = new ComponentBuilder(null);
                            Context ctx = context.getApplicationContext();
                            if (ctx != null) {
                                context = ctx;
                            }
                            builder.context = context;
                            AppContextHolder.instance = new GarbageItemBuilder(context);
                        }
                        holder = AppContextHolder.instance;
                    }
                    TaskApiClient apiClient = (TaskApiClient) holder.view;
                    AppUsageData integrityClient = (AppUsageData) apiClient.connect();

                    // Both required properties are always set, so the check below never throws.
                    byte flags = 1 | 2;
                    ProjectRequest request;
                    if (flags != 3) {
                        StringBuilder missingFields = new StringBuilder();
                        if ((flags & 1) == 0) missingFields.append(" cloudProjectNumber");
                        if ((flags & 2) == 0) missingFields.append(" webViewRequestMode");
                        throw new IllegalStateException("Missing required properties:".concat(missingFields.toString()));
                    } else {
                        request = new ProjectRequest(projectId);
                    }

                    Object[] args = new Object[1];
                    args[0] = projectId;
                    IntegrityService integrityService = integrityClient.service;
                    integrityService.logger.log("warmUpIntegrityToken(%s)", args);

                    // The request is posted to the service executor's handler, and the completion
                    // source's task drives the listener chain below.
                    TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
                    WarmUpTokenRequest warmUpTokenRequest = new WarmUpTokenRequest(integrityService, taskCompletionSource, projectId, taskCompletionSource);

                    TaskExecutor executor = integrityService.executor;
                    Runnable request2 = new TokenRequestRunnable(executor, taskCompletionSource, taskCompletionSource, warmUpTokenRequest);
                    executor.getHandler().post(request2);

                    // FileLockGuard kind 5 continues the successful warm-up task with the project
                    // request. Its result lands in cachedToken through ResultListener kind 1, and
                    // any failure clears inProgress through kind 0.
                    taskCompletionSource.getTask()
                            .onSuccessTask(new FileLockGuard(5, integrityClient, request))
                            .addOnSuccessListener(new ResultListener(this, 1))
                            .addOnFailureListener(new ResultListener(this, 0));
                }
            }
        }
    }

    @Override
    public final boolean handleMessage(Message msg) {
        // Only MSG_FETCH_TIMEOUT is acted on; the method returns true, so other message codes are
        // consumed and ignored.
        if (msg.what == MSG_FETCH_TIMEOUT) {
            TokenResponse cachedToken = this.cachedToken;
            if (cachedToken != null) {
                Context context = this.context;
                String packageName = context.getPackageName();
                // The seed joins the package name and the session suffix, so the request hash
                // changes whenever the suffix changes.
                String seed = packageName + session.AppSession.getSessionSuffix(context);
                // Request hash: SHA-256 of the seed, URL-safe Base64 without wrapping, at most 500 chars.
                String hash = "";
                try {
                    java.security.MessageDigest digest = java.security.MessageDigest.getInstance("SHA-256");
                    byte[] bytes = seed.getBytes(java.nio.charset.StandardCharsets.UTF_8);
                    byte[] digestBytes = digest.digest(bytes);
                    // Flag value 10 is Base64.URL_SAFE (8) plus Base64.NO_WRAP (2), so the output
                    // uses '-' and '_' and has no line breaks, while padding is kept.
                    hash = android.util.Base64.encodeToString(digestBytes, 10);
                    if (hash.length() > 500) {
                        hash = hash.substring(0, 500);
                    }
                } catch (NoSuchAlgorithmException e) {
                    // If SHA-256 is unavailable, the request still goes out with an empty hash.
                    hash = "";
                }

                long projectId = cachedToken.projectId;
                Object[] args = new Object[1];
                long l1 = cachedToken.nonce;
                IntegrityClient integrityClient = cachedToken.client;
                IntegrityClient integrityClient2 = integrityClient;
                java.lang.Long valueOf = Long.valueOf(l1);
                args[0] = valueOf;
                IntegrityService integrityService = integrityClient2.service;
                integrityService.logger.log("requestExpressIntegrityToken(%s)", args);
                TaskCompletionSource taskCompletionSource = new TaskCompletionSource();
                // The express request carries the hash, the project id and the nonce from the
                // warm-up result. Success goes to ResultListener kind 3, and failure goes to kind
                // 2, which retries by reposting MSG_FETCH_TIMEOUT.
                ExpressTokenRequest expressTokenRequest = new ExpressTokenRequest(integrityService, taskCompletionSource, hash, projectId, l1, taskCompletionSource);

                TaskExecutor executor = integrityService.executor;
                Runnable tokenRequestRunnable = new TokenRequestRunnable(executor, taskCompletionSource, taskCompletionSource, expressTokenRequest);
                Handler handler = executor.getHandler();
                handler.post(tokenRequestRunnable);

                taskCompletionSource.getTask()
                        .addOnSuccessListener(new ResultListener(this, 3))
                        .addOnFailureListener(new ResultListener(this, 2));
            }
        }
        return true;
    }
}
