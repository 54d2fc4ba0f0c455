package com.velvatra.fileclean.zen.function.files;

import com.velvatra.fileclean.zen.function.files.core.control.FileDataProvider;
import com.velvatra.fileclean.zen.function.files.core.models.DuplicateFile;
import com.velvatra.fileclean.zen.function.files.core.models.Medium;
import com.velvatra.fileclean.zen.function.files.ui.util.FileDeleteUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.experimental.LazyApplication;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The duplicate page's data: files with the same content in one group; deleting keeps one of each group. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class DuplicateFilesTest {
    private DeviceMedia media;

    @Before
    public void setUp() {
        media = DeviceMedia.install();
    }

    private static List<String> names(List<Medium> list) {
        return list == null ? List.of() : list.stream().map(m -> new File(m.getPath()).getName()).sorted().collect(Collectors.toList());
    }

    @Test
    public void sameContentIsGroupedAndDeletingKeepsOneOfEachGroup() throws Exception {
        File first = media.add("DCIM/one.jpg", "image/jpeg", "same bytes".getBytes());
        File copy = media.add("Download/copy.jpg", "image/jpeg", "same bytes".getBytes());
        File other = media.add("DCIM/other.jpg", "image/jpeg", "else bytes".getBytes());
        FileDataProvider provider = new FileDataProvider();
        DeviceMedia.await(() -> names(provider.getPhotoFiles().getValue()).size() == 3);

        provider.loadDuplicateMd5Medias();
        DeviceMedia.await(() -> provider.getFileListLiveData().getValue() != null && !provider.getFileListLiveData().getValue().isEmpty());
        ArrayList<DuplicateFile> groups = provider.getFileListLiveData().getValue();
        assertEquals(1, groups.size());
        assertEquals(2, groups.get(0).getMediums().size());
        File kept = new File(groups.get(0).getMediums().get(0).getItem().getPath());
        File dropped = kept.equals(first) ? copy : first;

        FileDeleteUtils.INSTANCE.deleteDuplicateFiles(groups);
        DeviceMedia.await(() -> !dropped.exists() && !media.hasRow(dropped));
        assertTrue(kept.exists());
        assertTrue(other.exists());
        assertFalse(dropped.exists());
        assertFalse(media.hasRow(dropped));
    }
}
