/*
 * Collects analytics for the app and hands it to the shared EventSender: events, install data, and
 * user-profile properties describing the device and its granted permissions. Events tracked before
 * the advertising id is known are held in pendingEvents and install configs in pendingList.
 * loadGaid sets gaid, then replays the installs first and the held events after. trackInstall also
 * writes the install record, sets one-time profile fields, sends the install event, arms a
 * repeating alarm and two scheduled jobs, and creates the sender's EventQueue on first use,
 * flushing records queued before it. reportBuildConfig throttles the event_active report through a
 * timestamp kept in prefs.
 */
package tracker;

import reporting.EventQueue;
import reporting.EventRecord;
import reporting.EventSender;

import jobs.JobCompat;
import jobs.JobHelper;

import app.cytavik.prefs.AnalyticsEvent;
import app.cytavik.prefs.MpspPreferences;
import app.ui.widget.WidgetLayoutUtils;
import app.util.TrackerConfig;
import policy.PolicyManager;

import android.app.AlarmManager;
import android.app.AppOpsManager;
import android.app.PendingIntent;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.LocaleList;
import android.os.SystemClock;
import android.telephony.TelephonyManager;

import androidx.core.app.NotificationManagerCompat;

import cn.thinkingdata.tga.javasdk.exception.InvalidArgumentException;

import com.facebook.TrackerRecordStore;
import com.facebook.SharedFileLock;
import com.zenralix.tracker.internal.AlarmActiveEventReceiver;
import com.zenralix.tracker.internal.TrackerJobService;

import appsession.AppSession;
import session.SessionParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TrackerImpl {
    public final Context context;
    public final AtomicBoolean started = new AtomicBoolean(false);
    /**
     * Advertising id. It stays null until loadGaid sets it, and while it is null, track buffers
     * events instead of sending them. It is volatile so the unlocked check in track sees the write
     * made under pendingList's lock.
     */
    public volatile String gaid;
    public final EventSender sender;
    public final MpspPreferences prefs;
    /**
     * TrackerConfig objects waiting for the advertising id; loadGaid drains this list under its
     * own lock and passes each one to trackInstall.
     */
    public final ArrayList pendingList = new ArrayList();
    /**
     * Buffered events keyed by event name, in arrival order. If a second event with the same name
     * arrives before loadGaid runs, it replaces the earlier properties but keeps the first one's
     * position.
     */
    public final LinkedHashMap pendingEvents = new LinkedHashMap();
    /**
     * Set to 1 when the device reports the telephony feature and 2 otherwise; it is sent as
     * telphone_status.
     */
    public int telephonyStatus = 2;
    /**
     * Set to 1 when telephony exists and the SIM state is anything but 1, otherwise 2; it is sent
     * as sim_status.
     */
    public int simStatus = 2;

    /**
     * Gets the shared sender, loads the tracker's prefs page and computes the telephony and SIM
     * statuses once, at construction.
     */
    public TrackerImpl(Context context) {
        this.context = context;
        // Double-checked creation of the process-wide EventSender, so every TrackerImpl shares one
        // sender. The second null check inside the lock stops two threads from each building one.
        if (EventSender.instance == null) {
            synchronized (EventSender.class) {
                if (EventSender.instance == null) {
                    context.getApplicationContext();
                    EventSender.instance = new EventSender(context);
                }
            }
        }
        this.sender = EventSender.instance;
        this.prefs = PolicyManager.getInstance(context).getPage("lbe_bi_trackerimpl_pagename");
        new HashMap();
        boolean hasTelephony = context.getPackageManager().hasSystemFeature("android.hardware.telephony");
        int deviceTelephonyStatus = hasTelephony ? 1 : 2;
        this.telephonyStatus = deviceTelephonyStatus;
        // Without telephony the SIM is not queried and simStatus is forced to 2.
        if (deviceTelephonyStatus != 1) {
            this.simStatus = 2;
            return;
        }
        TelephonyManager tm = (TelephonyManager) context.getSystemService("phone");
        // A missing TelephonyManager counts the same as having no SIM.
        boolean simReady = tm != null && tm.getSimState() != 1;
        this.simStatus = simReady ? 1 : 2;
    }

    /**
     * Sends event_active with keep_alive_time (ms since AppSession.startTime) and, on API 28+, the
     * standby bucket, then stores the send time and refreshes device info. Example: last send at
     * 1,000,000, now 4,700,000, default interval 3,600,000; the gap of 3,700,000 exceeds the
     * interval, so it reports. At 4,500,000 the gap of 3,500,000 does not.
     */
    public final void reportBuildConfig() {
        MpspPreferences targetPrefs = this.prefs;
        // A stored time of 0, meaning never reported, lets the first call pass the interval check.
        long defaultValue = targetPrefs.getLong("tracker_latest_report_build_config_time", 0L);
        long now = System.currentTimeMillis();
        // Report again when the clock went backwards or the configured interval has passed
        if (now < defaultValue || now - defaultValue > targetPrefs.getLong("tracker_current_report_build_config_interval_ms", 3600000L)) {
            HashMap props = new HashMap();
            Context ctx = this.context;
            AppSession.initialize(ctx);
            long firstUse = AppSession.startTime;
            props.put("keep_alive_time", now - firstUse);
            if (Build.VERSION.SDK_INT >= 28) {
                int standbyBucket = ((UsageStatsManager) ctx.getSystemService("usagestats")).getAppStandbyBucket();
                props.put("app_standby_bucket", standbyBucket);
            }
            track("event_active", props);
            AnalyticsEvent editor = new AnalyticsEvent(targetPrefs);
            // Stamps this send so later calls within the interval do nothing.
            editor.putLong(now, "tracker_latest_report_build_config_time");
            editor.apply();
            reportDeviceInfo();
        }
    }

    /**
     * Returns a copy of input with process and device fields added, leaving the caller's map
     * unchanged. is_verify defaults to true when the policy prefs hold no value, and pid and uid
     * are the current process's.
     */
    public final HashMap addCommonParams(Map input) {
        HashMap out = new HashMap(input);
        boolean isVerify = PolicyManager.getInstance(this.context).getPrefs().getBoolean("key_is_verify", true);
        int pid = android.os.Process.myPid();
        int uid = android.os.Process.myUid();
        int teleStatus = this.telephonyStatus;
        int simState = this.simStatus;
        out.put("is_verify", isVerify);
        out.put("pid", pid);
        out.put("uid", uid);
        out.put("telphone_status", teleStatus);
        out.put("sim_status", simState);
        return out;
    }

    /**
     * Sends eventName at once when gaid is known and otherwise stores it for loadGaid. loadGaid
     * sets gaid before draining under this same lock, so the recheck means an event is either sent
     * here or buffered before the drain picks it up.
     */
    public final void track(String eventName, Map properties) {
        if (this.gaid == null) {
            synchronized (this.pendingEvents) {
                if (this.gaid != null) {
                    EventSender sender = this.sender;
                    HashMap<String, Object> params = addCommonParams(properties);
                    sender.getClass();
                    // prepare converts the params for the sdk. An InvalidArgumentException from
                    // prepare or from sdk.track drops only this event after printing the trace.
                    try {
                        HashMap<String, Object> published = sender.prepare(params);
                        sender.sdk.track(eventName, published);
                    } catch (InvalidArgumentException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Held back until the advertising id is known
                    properties.put("#time", new Date());
                    this.pendingEvents.put(eventName, properties);
                }
            }
            return;
        }
        // Fast path once gaid is set; no lock is taken.
        EventSender sender2 = this.sender;
        HashMap common = addCommonParams(properties);
        sender2.getClass();
        try {
            HashMap p = sender2.prepare(common);
            sender2.sdk.track(eventName, p);
        } catch (InvalidArgumentException e2) {
            e2.printStackTrace();
        }
    }

    /**
     * When gaid is still null, the ta_app_install event sent by this method lands in pendingEvents
     * like any other event.
     */
    public final void trackInstall(TrackerConfig config) {
        // The distinct id is stored in the shared session values before any event of this call is
        // built.
        SessionParams.values.put("key_distinct_id", config.getDistinctId());
        HashMap installProps = new HashMap();
        installProps.put("pub_type", config.buildType);
        installProps.put("pub_version_name", config.versionName);
        installProps.put("pub_version_code", config.versionCode);
        installProps.put("pub_target_sdk", config.targetSdk);
        installProps.put("pub_channel", config.channel);
        AppSession.initialize(this.context);
        installProps.put("unique_id", AppSession.uniqueId);
        Context ctx = this.context;
        AppSession.initialize(ctx);
        long ts = AppSession.startTime;
        // first_use_timestamp is AppSession.startTime as a Date; the same start time dates the
        // ta_app_install event further down.
        installProps.put("first_use_timestamp", new Date(ts));
        installProps.put("gaid", this.gaid);
        EventSender sender = this.sender;
        sender.getClass();
        Locale timeZone = Locale.US;
        // Payload dates use millisecond precision in the device's default zone, with the US locale
        // so the digits don't vary by locale.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", timeZone);
        TimeZone timeZone2 = TimeZone.getDefault();
        formatter.setTimeZone(timeZone2);
        String payloadJson = EventSender.buildPayload(installProps, formatter).toString();
        byte[] payloadBytes = payloadJson.getBytes();
        // Type 3 record holding the install payload bytes in the default charset.
        EventRecord record = new EventRecord(3, payloadBytes);
        // Under the sender's lock, the record waits in sender.pending if no EventQueue exists yet;
        // otherwise it goes straight to the store. The same lock guards the queue creation and
        // pending flush at the end of this method, so no record slips between them.
        synchronized (sender) {
            EventQueue queue = sender.queue;
            if (queue == null) {
                sender.pending.add(record);
            } else {
                TrackerRecordStore eventStore = sender.store;
                eventStore.CtqvRU9HBBV8qWyIGRO6R(record);
            }
        }
        reportDeviceInfo();
        // One-time profile fields, sent through userSetOnce rather than userSet.
        HashMap referralProps = new HashMap();
        String installReferrer = config.channel;
        referralProps.put("first_channel", installReferrer);
        Context c2 = this.context;
        AppSession.initialize(c2);
        long firstTimestamp = AppSession.startTime;
        referralProps.put("first_use_timestamp", new Date(firstTimestamp));
        String installerPack = c2.getPackageManager().getInstallerPackageName(c2.getPackageName());
        referralProps.put("installer", installerPack);
        LocaleList list = LocaleList.getDefault();
        // The first entry of the default locale list supplies system_language.
        Locale primaryLocale = list.get(0);
        String language = primaryLocale.getLanguage();
        referralProps.put("system_language", language);
        long nowMillis = new Date().getTime();
        TimeZone timeZone3 = TimeZone.getDefault();
        if (timeZone3 == null) {
            timeZone3 = TimeZone.getDefault();
        }
        int offsetMillis = timeZone3.getOffset(nowMillis);
        // Offset in hours with fractions kept: +19,800,000 ms gives 5.5, and -18,000,000 gives
        // -5.0.
        double offsetHours = offsetMillis / 3.6E06;
        referralProps.put("zone_offset", offsetHours);
        String manufacturer = Build.MANUFACTURER;
        referralProps.put("manufacturer", manufacturer);
        if (referralProps.size() > 0) {
            EventSender sender2 = this.sender;
            sender2.getClass();
            try {
                sender2.sdk.userSetOnce(referralProps);
            } catch (InvalidArgumentException e) {
                e.printStackTrace();
            }
        }
        // The install event is dated to first use, not to now, through #time.
        HashMap properties = new HashMap();
        Context context = this.context;
        AppSession.initialize(context);
        long firstMillis = AppSession.startTime;
        properties.put("#time", new Date(firstMillis));
        track("ta_app_install", properties);
        // Runs before the new interval is saved below, so this check still uses the previously
        // stored interval (3,600,000 ms if none is stored).
        reportBuildConfig();
        AnalyticsEvent editor = new AnalyticsEvent(this.prefs);
        editor.putLong(config.reportIntervalMillis, "tracker_current_report_build_config_interval_ms");
        editor.apply();
        Context appContext = this.context.getApplicationContext();
        long interval = config.reportIntervalMillis;
        // The alarm period is never under 900,000 ms: a config of 60,000 becomes 900,000, while
        // 3,600,000 stays as it is.
        long clampedInterval = Math.max(900000L, interval);
        int i = AlarmActiveEventReceiver.ACTIVE_FLAG;
        // Stored in the receiver's static field, which then supplies both the first delay and the
        // repeat period.
        AlarmActiveEventReceiver.lastActiveTime = clampedInterval;
        Context ctx2 = appContext.getApplicationContext();
        Object serviceObj = ctx2.getSystemService("alarm");
        AlarmManager alarmManager = (AlarmManager) serviceObj;
        Intent alarmIntent = new Intent("event_active");
        alarmIntent.setComponent(new ComponentName(ctx2, AlarmActiveEventReceiver.class));
        if (alarmManager != null) {
            // Only set the repeating alarm when none is registered yet
            PendingIntent existing = PendingIntent.getBroadcast(ctx2, 529123403, alarmIntent, 603979776);
            if (existing == null) {
                // Created with the same request code and intent as the lookup, so the next call's
                // lookup finds this alarm and skips re-arming it.
                PendingIntent alarmPi = PendingIntent.getBroadcast(ctx2, 529123403, alarmIntent, 201326592);
                // The first trigger comes one period after now on the elapsed-realtime clock, and
                // the alarm repeats at that period.
                long now = SystemClock.elapsedRealtime();
                long triggerAt = now + AlarmActiveEventReceiver.lastActiveTime;
                long period = AlarmActiveEventReceiver.lastActiveTime;
                alarmManager.setRepeating(2, triggerAt, period, alarmPi);
            }
        }
        Context ctx3 = this.context;
        int jobId = TrackerJobService.jobId;
        // Only job 314159, the periodic one, is looked for; if it is pending, neither job is
        // scheduled again.
        boolean found = false;
        Object schedObj = ctx3.getSystemService("jobscheduler");
        JobScheduler scheduler = (JobScheduler) schedObj;
        Iterator iter = scheduler.getAllPendingJobs().iterator();
        while (true) {
            if (!iter.hasNext()) {
                break;
            }
            JobInfo existingJob = (JobInfo) iter.next();
            if (existingJob.getId() == 314159) {
                found = true;
                break;
            }
        }
        if (!found) {
            ComponentName svcOnce = new ComponentName(ctx3, TrackerJobService.class);
            // One-off job 314160 runs the service once with a network requirement; on API 28+ its
            // builder first goes through version-specific helpers.
            JobInfo.Builder once = new JobInfo.Builder(314160, svcOnce);
            int sdk = Build.VERSION.SDK_INT;
            if (sdk >= 31) {
                JobInfo.Builder markedBuilder = WidgetLayoutUtils.markExpedited(once);
                markedBuilder.setRequiredNetworkType(1);
                JobCompat.applyBuilder(markedBuilder);
            } else if (sdk >= 28) {
                JobInfo.Builder prepared = JobHelper.prepare(once);
                prepared.setRequiredNetworkType(1);
                JobCompat.applyBuilder(prepared);
            } else {
                once.setRequiredNetworkType(1);
            }
            JobInfo onceJob = once.build();
            scheduler.schedule(onceJob);
            int periodicType = 314159;
            ComponentName svcPeriodic = new ComponentName(ctx3, TrackerJobService.class);
            JobInfo.Builder builder2 = new JobInfo.Builder(periodicType, svcPeriodic);
            // Periodic job 314159 is persisted and repeats every 900,000 ms; its presence is what
            // the loop above checks.
            builder2.setPersisted(true);
            builder2.setRequiredNetworkType(1);
            JobInfo.Builder basePeriodic = builder2.setPeriodic(900000L);
            JobInfo periodicJob = basePeriodic.build();
            scheduler.schedule(periodicJob);
        }
        EventSender sender3 = this.sender;
        String serverUrl = config.serverUrl;
        String appId = config.appId;
        String distinctId = config.getDistinctId();
        // Creates the EventQueue once per sender; later calls find queue already set and skip the
        // block.
        synchronized (sender3) {
            EventQueue queue2 = sender3.queue;
            if (queue2 == null) {
                // initStore runs before the queue is built, because the queue takes sender3.store
                // and config.
                sender3.initStore();
                Context context2 = sender3.context;
                TrackerRecordStore store = sender3.store;
                SharedFileLock cfg = sender3.config;
                EventQueue newQueue = new EventQueue(context2, serverUrl, appId, store, cfg);
                sender3.queue = newQueue;
                TrackerRecordStore store2 = sender3.store;
                EventQueue existingQueue = (EventQueue) store2.RuwgKJ8oXuk5ZJJygJBVPtv5;
                // The store keeps any queue already assigned to it and takes the new one only when
                // that field is empty.
                if (existingQueue == null) {
                    store2.RuwgKJ8oXuk5ZJJygJBVPtv5 = newQueue;
                }
                byte[] distinctBytes = distinctId.getBytes();
                // The type 1 record carrying the distinct id goes into the store before the
                // flushed pending records. It therefore comes ahead of the install record this
                // call queued when no queue existed yet.
                EventRecord idRecord = new EventRecord(1, distinctBytes);
                store2.CtqvRU9HBBV8qWyIGRO6R(idRecord);
                // Flush records queued before the queue existed
                Iterator iter2 = sender3.pending.iterator();
                while (iter2.hasNext()) {
                    EventRecord pendingRecord = (EventRecord) iter2.next();
                    TrackerRecordStore eventStore2 = sender3.store;
                    eventStore2.CtqvRU9HBBV8qWyIGRO6R(pendingRecord);
                }
                // Cleared only after every pending record has been handed to the store, while the
                // lock is still held.
                sender3.pending.clear();
            }
        }
    }

    /**
     * Run on the loader thread that MApp starts while the advertising id is unknown: reads the id,
     * then tracks the installs and sends the events that waited for it, each event still dated to
     * when it was tracked.
     */
    public final void loadGaid() {
        // The id is read outside both locks.
        String id = com.bumptech.glide.AppHelpers.advertisingId(this.context);
        ArrayList configs;
        // MApp queues configs under this lock while gaid is null, so none is added after the copy.
        synchronized (this.pendingList) {
            this.gaid = id;
            configs = new ArrayList(this.pendingList);
            this.pendingList.clear();
        }
        // Installs are replayed before the held events, so their ta_app_install events go out
        // first. With gaid now set, each one is sent directly.
        for (Object config : configs) {
            trackInstall((TrackerConfig) config);
        }
        LinkedHashMap waiting;
        synchronized (this.pendingEvents) {
            // Copied under the lock and replayed outside it, so the lock isn't held while events
            // are sent.
            waiting = new LinkedHashMap(this.pendingEvents);
            this.pendingEvents.clear();
        }
        for (Object entry : waiting.entrySet()) {
            Map.Entry event = (Map.Entry) entry;
            // Each stored map already carries its #time, and gaid is set, so track sends it
            // directly.
            track((String) event.getKey(), (Map) event.getValue());
        }
    }

    /**
     * Replaces the store's key set with a fresh HashSet. Later changes to keys don't reach the
     * store, and an empty keys set yields an empty set.
     */
    public final void setFilterKeys(Set keys) {
        TrackerRecordStore eventStore = this.sender.store;
        eventStore.getClass();
        if (keys.isEmpty()) {
            eventStore.CfDJVBV23S39f53OPjuNZrddRr = new HashSet();
        } else {
            eventStore.CfDJVBV23S39f53OPjuNZrddRr = new HashSet(keys);
        }
    }

    /**
     * Builds a user profile from device ids, build fields and a comma-joined list of granted
     * permissions, and sends it with userSet. Permission checks that throw are swallowed, so a
     * failure drops only that part of the list.
     */
    public final void reportDeviceInfo() {
        boolean hasOverlay;
        HashMap deviceProps = new HashMap();
        Context ctx = this.context;
        String androidId = com.bumptech.glide.AppHelpers.androidId(ctx);
        String userGroupId = AppSession.getUserGroupId(ctx);
        boolean canOverlay = kotlinx.reflect.full.EventFacade.canDrawOverlays(ctx);
        String gaidValue = this.gaid;
        deviceProps.put("android_id", androidId);
        deviceProps.put("user_group_id", userGroupId);
        deviceProps.put("canDrawOverlays", canOverlay);
        deviceProps.put("gaid", gaidValue);
        PackageManager pm = ctx.getPackageManager();
        boolean hasPip = pm.hasSystemFeature("android.software.picture_in_picture");
        deviceProps.put("hasPIPFeature", hasPip);
        Context context3 = ctx;
        Object opsObj = context3.getSystemService("appops");
        AppOpsManager opsManager = (AppOpsManager) opsObj;
        int sdk = Build.VERSION.SDK_INT;
        // hasPIPPermission is false below API 26; from API 26 it is true only when the
        // picture-in-picture app op check returns mode 0.
        if (sdk < 26) {
            hasOverlay = false;
        } else {
            String packageName = context3.getPackageName();
            int uid = context3.getApplicationInfo().uid;
            String op = "android:picture_in_picture";
            int mode = opsManager.checkOpNoThrow(op, uid, packageName);
            hasOverlay = mode == 0;
        }
        deviceProps.put("hasPIPPermission", hasOverlay);
        int apiLevel = Build.VERSION.SDK_INT;
        deviceProps.put("apiLevel", apiLevel);
        String buildDisplayId = Build.DISPLAY;
        deviceProps.put("buildDisplayId", buildDisplayId);
        String buildProduct = Build.PRODUCT;
        deviceProps.put("buildProduct", buildProduct);
        String buildDevice = Build.DEVICE;
        deviceProps.put("buildDevice", buildDevice);
        String buildFingerprint = Build.FINGERPRINT;
        deviceProps.put("buildFingerprint", buildFingerprint);
        Context context = this.context;
        ArrayList grantedPerms = new ArrayList();
        try {
            PackageManager pm2 = context.getPackageManager();
            String packageName2 = context.getPackageName();
            // requestedPermissions and requestedPermissionsFlags are read index by index in
            // parallel. A throw anywhere, such as from a missing package, ends the loop and keeps
            // the names gathered so far.
            PackageInfo pkgInfo = pm2.getPackageInfo(packageName2, PackageManager.GET_PERMISSIONS);
            for (int i = 0; i < pkgInfo.requestedPermissions.length; i++) {
                int requestedFlags = pkgInfo.requestedPermissionsFlags[i];
                // An entry counts when its flags have the bit of value 2 set.
                boolean granted = (requestedFlags & 2) != 0;
                if (granted) {
                    // Keep only the last segment of the permission name
                    String perm = pkgInfo.requestedPermissions[i];
                    // android.permission.CAMERA splits into three tokens and becomes CAMERA; a
                    // name without dots stays whole.
                    String[] tokens = perm.split("\\.");
                    int tokenCount = tokens.length;
                    boolean hasDot = tokenCount > 0;
                    if (hasDot) {
                        String[] tokens2 = perm.split("\\.");
                        int lastIndex = tokens2.length - 1;
                        perm = tokens2[lastIndex];
                    }
                    grantedPerms.add(perm);
                }
            }
        } catch (Exception e) {
        }
        Context permContext = context;
        // The checks below add a short name only when the manifest pass did not, so none of these
        // names is listed twice.
        if (!grantedPerms.contains("PACKAGE_USAGE_STATS")) {
            // A result of 0 from checkSelfPermission counts as granted.
            int permission = permContext.checkSelfPermission("android.permission.PACKAGE_USAGE_STATS");
            boolean hasUsageStats = permission == 0;
            if (hasUsageStats) {
                grantedPerms.add("PACKAGE_USAGE_STATS");
            }
        }
        if (!grantedPerms.contains("REQUEST_INSTALL_PACKAGES")) {
            boolean canInstall = false;
            try {
                // Below API 26 installs count as allowed; from API 26 the package manager is
                // asked, and any exception leaves the answer false.
                if (Build.VERSION.SDK_INT < 26) {
                    canInstall = true;
                } else {
                    PackageManager inPm = permContext.getPackageManager();
                    if (inPm != null) {
                        canInstall = inPm.canRequestPackageInstalls();
                    }
                }
            } catch (Exception e2) {
            }
            if (canInstall) {
                grantedPerms.add("REQUEST_INSTALL_PACKAGES");
            }
        }
        if (!grantedPerms.contains("WRITE_EXTERNAL_STORAGE")) {
            int permission2 = permContext.checkSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE");
            boolean hasWriteStorage = permission2 == 0;
            if (hasWriteStorage) {
                grantedPerms.add("WRITE_EXTERNAL_STORAGE");
            }
        }
        // On API 30+, MANAGE_EXTERNAL_STORAGE is listed when the raw app op check returns 0.
        if (Build.VERSION.SDK_INT >= 30 && !grantedPerms.contains("MANAGE_EXTERNAL_STORAGE")) {
            Context ctx2 = permContext;
            Object svc = ctx2.getSystemService("appops");
            AppOpsManager ops = (AppOpsManager) svc;
            String packageName3 = ctx2.getPackageName();
            int uid2 = ctx2.getApplicationInfo().uid;
            int rawMode = ops.unsafeCheckOpNoThrow("android:manage_external_storage", uid2, packageName3);
            boolean hasRawManage = rawMode != 0;
            if (!hasRawManage) {
                grantedPerms.add("MANAGE_EXTERNAL_STORAGE");
            }
        }
        // Notification and overlay states are added as pseudo-entries under their own names.
        NotificationManagerCompat notifComp = NotificationManagerCompat.from(permContext);
        boolean notificationsEnabled = notifComp.areNotificationsEnabled();
        if (notificationsEnabled) {
            grantedPerms.add("areNotificationsEnabled");
        }
        boolean hasOverlay2 = kotlinx.reflect.full.EventFacade.canDrawOverlays(permContext);
        if (hasOverlay2) {
            grantedPerms.add("floatWindowPermission");
        }
        StringBuilder builder = new StringBuilder();
        int size = grantedPerms.size();
        int idx = 0;
        // Joins with commas and no trailing comma: [CAMERA, INTERNET] gives CAMERA,INTERNET, and
        // an empty list gives an empty string.
        while (idx < size) {
            String perm2 = (String) grantedPerms.get(idx);
            builder.append(perm2);
            if (idx + 1 >= size) {
                idx++;
            } else {
                builder.append(",");
                idx++;
            }
        }
        String permissionsStr = builder.toString();
        deviceProps.put("grantedPermissions", permissionsStr);
        Context regCtx = this.context;
        AppSession.initialize(regCtx);
        // AppSession.initialize is called first, as it is before every other read of AppSession
        // fields in this class.
        deviceProps.put("unique_id", AppSession.uniqueId);
        EventSender sender2 = this.sender;
        sender2.getClass();
        // An InvalidArgumentException from userSet drops the whole profile update after printing
        // the trace.
        try {
            sender2.sdk.userSet(deviceProps);
        } catch (InvalidArgumentException e3) {
            e3.printStackTrace();
        }
    }
}
