package com.velvatra.fileclean.zen.function.simplify;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import androidx.test.core.app.ApplicationProvider;

import com.velvatra.fileclean.zen.function.base.FunctionType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.util.ReflectionHelpers;

/** The page the notifications land on: a short splash, then the page the extras name. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class SimplifyPageTest {

    @Before
    public void setUp() {
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f1c0a2e9b7d4c63");
        ReflectionHelpers.setStaticField(policy.PolicyManager.class, "instance", null);
    }

    /** The process ends: the preference store it made goes with it. */
    @After
    public void tearDown() {
        ReflectionHelpers.setStaticField(policy.PolicyManager.class, "instance", null);
    }

    private Intent opened(Intent launch) {
        ZFNtfSimplifyFunActivity page =
                Robolectric.buildActivity(ZFNtfSimplifyFunActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(page.isFinishing());
        return shadowOf(page).getNextStartedActivity();
    }

    @Test
    public void aRecallOpensItsTargetWithTheRecallExtras() {
        Intent launch = new Intent(ApplicationProvider.getApplicationContext(), ZFNtfSimplifyFunActivity.class)
                .putExtra("key_is_from_recall", true)
                .putExtra("key_function_type", FunctionType.APP_USAGE)
                .putExtra("key_recall_target_activity", "com.velvatra.fileclean.zen.function.appusage.ZFAppUsageActivity");
        Intent next = opened(launch);
        assertEquals("com.velvatra.fileclean.zen.function.appusage.ZFAppUsageActivity", next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("key_is_from_recall", false));
    }

    @Test
    public void aToolbarButtonOpensItsFeature() {
        Intent launch = new Intent(ApplicationProvider.getApplicationContext(), ZFNtfSimplifyFunActivity.class)
                .putExtra("key_is_from_recall", true)
                .putExtra("key_function_type", FunctionType.NOTIFY_CLEAN)
                .putExtra("KEY_NOTIFY_BAR_CLICK_FUNCTION_TYPE", FunctionType.NOTIFY_CLEAN.name());
        Intent next = opened(launch);
        assertEquals("com.velvatra.fileclean.zen.function.clean.notification.ZFNotificationCleanActivity",
                next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("key_is_from_recall", false));
    }

    @Test
    public void theToolBoxOpensTheHomeOnItsTab() {
        Intent launch = new Intent(ApplicationProvider.getApplicationContext(), ZFNtfSimplifyFunActivity.class)
                .putExtra("key_function_type", FunctionType.TOOL_BOX)
                .putExtra("tab_index", 1);
        Intent next = opened(launch);
        assertEquals("com.velvatra.fileclean.zen.function.main.ZFMainActivity", next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("tab_index", -1));
    }
}
