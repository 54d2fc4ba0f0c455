package com.velvatra.fileclean.zen;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (see README), not a test: Robolectric plays the device. It creates MApp from
 * the manifest, launches the launcher activity (or -Dstart.activity with -Dstart.extras, as a
 * notification or the system would), runs the main looper for -Dstart.seconds, follows each
 * activity the app starts, and prints each screen reached with a PNG of it under target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LazyApplication(LazyApplication.LazyLoad.ON)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h760dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // The device, before the app starts: its id and a mounted 64 GB storage, 40% of it free.
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5f1c0a2e9b7d4c63");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.addExternalDir(Environment.getExternalStorageDirectory().getPath());
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 15_625_000, 6_250_000, 6_250_000);
        Context app = ApplicationProvider.getApplicationContext();
        Intent intent = firstIntent(app);
        long steps = Long.getLong("start.seconds", 10L) * 10;
        File dir = new File("target/start");
        dir.mkdirs();
        int screens = 0;
        Activity current = launch(intent);
        screens = show(current, ++screens, dir);
        for (long i = 0; i < steps; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Intent next = shadowOf(current).getNextStartedActivity();
            if (next == null) {
                next = shadowOf(ApplicationProvider.<android.app.Application>getApplicationContext()).getNextStartedActivity();
            }
            if (next != null && next.getComponent() != null) {
                current = launch(next);
                screens = show(current, ++screens, dir);
            }
        }
        // The last screen again, as the looper has left it.
        screens = show(current, ++screens, dir);
        System.out.println("[start] done after " + steps / 10 + " s, " + screens + " screens; last: "
                + current.getClass().getName() + (current.isFinishing() ? " (finishing)" : ""));
    }

    private static Intent firstIntent(Context app) {
        String name = System.getProperty("start.activity", "");
        Intent intent;
        if (name.isEmpty()) {
            Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
            ResolveInfo info = app.getPackageManager().resolveActivity(main, 0);
            intent = main.setComponent(new ComponentName(app, info.activityInfo.name));
        } else {
            intent = new Intent().setComponent(new ComponentName(app, name.startsWith(".") ? app.getPackageName() + name : name));
        }
        // -Dstart.extras=key=value,key2=value2: true/false become booleans, whole numbers ints.
        for (String pair : System.getProperty("start.extras", "").split(",")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String key = pair.substring(0, eq), value = pair.substring(eq + 1);
            if (value.equals("true") || value.equals("false")) {
                intent.putExtra(key, Boolean.parseBoolean(value));
            } else if (value.matches("-?\\d{1,9}")) {
                intent.putExtra(key, Integer.parseInt(value));
            } else {
                intent.putExtra(key, value);
            }
        }
        return intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }

    @SuppressWarnings("unchecked")
    private static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("[start] starting " + type.getName() + " " + intent.getExtras());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        // The window of the resumed activity gets the focus, as on a device.
        return controller.setup().windowFocusChanged(true).get();
    }

    private static int show(Activity activity, int index, File dir) throws Exception {
        View root = activity.getWindow().getDecorView();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        root.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        Bitmap bitmap = Bitmap.createBitmap(metrics.widthPixels, metrics.heightPixels, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File(dir, String.format("%02d-%s.png", index, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("[start] screen " + index + ": " + activity.getClass().getName() + " -> " + png.getPath());
        return index;
    }
}
