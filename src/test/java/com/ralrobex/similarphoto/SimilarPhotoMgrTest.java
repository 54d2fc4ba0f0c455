package com.ralrobex.similarphoto;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.test.core.app.ApplicationProvider;

import com.velvatra.fileclean.zen.function.files.DeviceMedia;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;

import records.ListRecord;
import records.SimilarPhoto;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The similar-photo scan over the device's MediaStore images, and its rescan when one is added. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SimilarPhotoMgrTest {
    /** A 64×64 pattern of diagonal bands; reversed turns them the other way; shade tints one corner. */
    private static byte[] png(boolean reversed, int shade) {
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                int v = ((reversed ? y * 7 + x * 3 : x * 7 + y * 3) % 48) * 5;
                bitmap.setPixel(x, y, Color.rgb(v, (v + 80) % 240, 240 - v));
            }
        }
        bitmap.setPixel(0, 0, Color.rgb(shade, shade, shade));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    @Test
    public void nearIdenticalPhotosFormOneGroupAndAnotherPhotoNoneAndANewOneJoins() throws Exception {
        DeviceMedia media = DeviceMedia.install();
        File first = media.add("DCIM/Camera/IMG_1.png", "image/png", png(false, 0));
        File second = media.add("DCIM/Camera/IMG_2.png", "image/png", png(false, 40));
        media.add("DCIM/Camera/IMG_3.png", "image/png", png(true, 0));
        List<List<ListRecord>> heard = new ArrayList<>();
        SimilarPhotoMgr mgr = SimilarPhotoMgr.Companion.getInstance();
        mgr.getListeners().add(heard::add);

        mgr.prepareData(ApplicationProvider.<Context>getApplicationContext());
        DeviceMedia.await(() -> !heard.isEmpty());

        List<ListRecord> groups = heard.get(0);
        assertEquals(1, groups.size());
        List<String> paths = new ArrayList<>();
        for (SimilarPhoto photo : groups.get(0).getPhotos()) paths.add(photo.getPath());
        paths.sort(null);
        assertEquals(List.of(first.getAbsolutePath(), second.getAbsolutePath()), paths);

        // A photo taken later: MediaStore tells its observers, and the rescan adds it to the group.
        media.add("DCIM/Camera/IMG_4.png", "image/png", png(false, 80));
        Context context = ApplicationProvider.getApplicationContext();
        context.getContentResolver().notifyChange(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "4"), null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        DeviceMedia.await(() -> heard.size() > 1);
        assertEquals(1, heard.get(1).size());
        assertEquals(3, heard.get(1).get(0).getPhotos().size());
    }
}
