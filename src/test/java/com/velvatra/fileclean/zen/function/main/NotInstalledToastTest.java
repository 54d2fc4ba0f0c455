package com.velvatra.fileclean.zen.function.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.velvatra.fileclean.zen.R;
import com.velvatra.fileclean.zen.function.util.FileSizeFormatter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The toast the WhatsApp and TikTok entries show when the app is missing (FunctionRouteHelper). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotInstalledToastTest {

    @Test
    public void toastIsPostedToTheMainThreadForALiveScreenOnly() {
        Activity home = Robolectric.setupActivity(Activity.class);
        FileSizeFormatter.INSTANCE.showToast(R.string.gd, home);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("WhatsApp is not installed", ShadowToast.getTextOfLatestToast());

        ShadowToast.reset();
        home.finish();
        FileSizeFormatter.INSTANCE.showToast(R.string.gc, home);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowToast.getLatestToast());
    }
}
