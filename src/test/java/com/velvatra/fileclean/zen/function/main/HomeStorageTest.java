package com.velvatra.fileclean.zen.function.main;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.os.Environment;

import androidx.compose.runtime.MutableState;
import androidx.fragment.app.FragmentActivity;
import androidx.test.core.app.ApplicationProvider;

import com.velvatra.fileclean.zen.function.base.FunctionType;
import com.velvatra.fileclean.zen.function.clean.notification.viewmodel.NotificationViewModel;
import com.velvatra.fileclean.zen.function.util.FileSizeFormatter;
import com.velvatra.fileclean.zen.function.util.Storage;

import appcontext.AppContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

/** The home's storage gauge and file cards, from the device's storage and the scanners' figures. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class HomeStorageTest {

    @Test
    public void gaugeShowsUsedAndTotalSizeOfTheMountedStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // 1,000,000 blocks of 4 KiB, a quarter of them available: 4.1 GB, 3.1 GB of it used.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1_000_000, 250_000, 250_000);

        Storage storage = FileSizeFormatter.INSTANCE.getStorage();

        assertEquals("3.1GB", storage.getUse().getFormat1000().toString());
        assertEquals("4.1GB", storage.getTotal().getFormat1000().toString());
        assertEquals("1.0GB", storage.getFree().getFormat1000().toString());
        assertEquals(75, storage.getUseProgressIn100());
    }

    @Test
    public void gaugeFallsBackToTheDataPartitionWithoutExternalStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 500_000, 400_000, 400_000);

        Storage storage = FileSizeFormatter.INSTANCE.getStorage();

        assertEquals("409.6MB", storage.getUse().getFormat1000().toString());
        assertEquals(20, storage.getUseProgressIn100());
    }

    @Test
    public void emptyStorageShowsNoUse() {
        assertEquals(0, FileSizeFormatter.INSTANCE.createStorageStats(0L, 0L, 0L).getUseProgressIn100());
    }

    @Test
    public void fileCardShowsTheScannedCountAndSizeOnlyWhileSizesAreKnown() {
        AppContextHolder.app = ApplicationProvider.getApplicationContext();
        FragmentActivity activity = Robolectric.setupActivity(FragmentActivity.class);
        FunctionMainViewModel viewModel = new FunctionMainViewModel();
        FunctionType video = FunctionType.FILE_MANAGER_VIDEO;
        NotificationViewModel.INSTANCE.putLong(12L, video.getIdentity() + "_total_count");
        NotificationViewModel.INSTANCE.putLong(1_500_000L, video.getIdentity() + "_file_size");
        MutableState<FileManagerItem> card = viewModel.getVideoItem();

        FMCache stats = FunctionMainViewModel.Companion.loadFileTypeStats(viewModel, video);
        viewModel.getScanningState().setValue(true);
        FunctionMainViewModel.Companion.updateStateFromStats(viewModel, card, stats, activity);
        assertEquals(12L, card.getValue().getCount());
        assertEquals("1.5MB  in total", card.getValue().getContent().getText());

        // A type whose size was never stored keeps the dash.
        FMCache unknown = FunctionMainViewModel.Companion.loadFileTypeStats(viewModel, FunctionType.FILE_MANAGER_AUDIO);
        FunctionMainViewModel.Companion.updateStateFromStats(viewModel, viewModel.getAudioItem(), unknown, activity);
        assertEquals("-- ", viewModel.getAudioItem().getValue().getContent().getText());
    }
}
