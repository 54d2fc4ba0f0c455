package com.velvatra.fileclean.zen.function.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.velvatra.fileclean.zen.R;
import com.velvatra.fileclean.zen.function.base.FunctionType;
import com.velvatra.fileclean.zen.function.receiver.ZFScheduleReceiver;
import com.velvatra.fileclean.zen.function.util.NetworkSpeedMonitor;
import com.velvatra.fileclean.zen.function.util.NotificationHelper;
import com.velvatra.fileclean.zen.function.util.NotificationSpHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowTrafficStats;

/** The resident notification toolbar: ZenFileService, its notification, its buttons, its restarts. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class ResidentNotificationTest {
    private Application app;
    private ServiceController<ZenFileService> service;

    @Before
    public void setUp() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f1c0a2e9b7d4c63");
        ReflectionHelpers.setStaticField(policy.PolicyManager.class, "instance", null);
        app = ApplicationProvider.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        NotificationSpHolder.sp.getValue().edit().putBoolean("user_set_notification_toolbar", true).commit();
        shadowOf(app).clearStartedServices();
    }

    @After
    public void tearDown() {
        if (service != null) service.destroy();
        ReflectionHelpers.setStaticField(policy.PolicyManager.class, "instance", null);
    }

    /** Starts the service as the toolbar switch does and returns the notification it runs under. */
    private Notification startService() {
        NotificationHelper.INSTANCE.startZenFileService(true);
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(ZenFileService.class.getName(), started.getComponent().getClassName());
        service = Robolectric.buildService(ZenFileService.class, started).create().startCommand(0, 1);
        return shadowOf(service.get()).getLastForegroundNotification();
    }

    private View apply(Notification notification) {
        return notification.contentView.apply(app, new FrameLayout(app));
    }

    @Test
    public void serviceRunsUnderTheToolbarWithFourButtonsAndTheSpeed() {
        Notification notification = startService();
        assertEquals(10101, shadowOf(service.get()).getLastForegroundNotificationId());
        View views = apply(notification);
        for (int id : new int[] {R.id.jc, R.id.jg, R.id.jf, R.id.kr}) {
            assertTrue(views.findViewById(id).hasOnClickListeners());
        }
        assertEquals("0 KB/s", ((TextView) views.findViewById(R.id.we)).getText().toString());
        assertNotNull(notification.bigContentView);
    }

    @Test
    public void eachButtonOpensItsFeatureThroughTheSimplifyPage() {
        View views = apply(startService());
        int[] ids = {R.id.jc, R.id.jg, R.id.jf, R.id.kr};
        FunctionType[] types = {FunctionType.GARBAGE_CLEAN, FunctionType.FILE_MANAGER_IMAGE,
                FunctionType.NOTIFY_CLEAN, FunctionType.FLOW_MONITOR};
        for (int i = 0; i < ids.length; i++) {
            views.findViewById(ids[i]).performClick();
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(com.velvatra.fileclean.zen.function.simplify.ZFCommSimplifyFunActivity.class.getName(),
                    opened.getComponent().getClassName());
            assertEquals(types[i], opened.getSerializableExtra("key_function_type"));
            assertTrue(opened.getBooleanExtra("key_is_from_recall", false));
        }
    }

    @Test
    public void theSpeedIsSampledEveryFourSecondsAndShown() throws InterruptedException {
        startService();
        ShadowTrafficStats.setTotalRxBytes(3 * 1024 * 1024);
        Thread.sleep(4500);
        shadowOf(Looper.getMainLooper()).idle();
        Notification shown = shadowOf(app.getSystemService(android.app.NotificationManager.class))
                .getNotification(10101);
        assertEquals("3 MB/s", ((TextView) apply(shown).findViewById(R.id.we)).getText().toString());
    }

    @Test
    public void theScheduleReceiverStartsTheServiceOnlyWhenTheToolbarIsOn() {
        new ZFScheduleReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(ZenFileService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());

        NotificationSpHolder.sp.getValue().edit().putBoolean("user_set_notification_toolbar", false).commit();
        new ZFScheduleReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void removingTheTaskStartsTheServiceAgainTwoSecondsLater() {
        startService();
        service.get().onTaskRemoved(null);
        assertNull(shadowOf(app).getNextStartedService());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        assertEquals(ZenFileService.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }
}
