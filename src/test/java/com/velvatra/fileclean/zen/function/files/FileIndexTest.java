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

/** The file index behind the file pages: what each kind lists, duplicate groups and their deletion. */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
public class FileIndexTest {
    private DeviceMedia media;

    @Before
    public void setUp() {
        media = DeviceMedia.install();
    }

    private static List<String> names(List<Medium> list) {
        return list == null ? List.of() : list.stream().map(m -> new File(m.getPath()).getName()).sorted().collect(Collectors.toList());
    }

    @Test
    public void eachKindIsListedUnderTheFieldItsPageReads() throws Exception {
        media.add("DCIM/Camera/a.jpg", "image/jpeg", new byte[300]);
        media.add("Movies/v.mp4", "video/mp4", new byte[400]);
        media.add("Music/b.mp3", "audio/mpeg", new byte[500]);
        media.add("Documents/c.pdf", "application/pdf", new byte[600]);
        media.add("Download/d.zip", "application/zip", new byte[700]);
        media.add("Pictures/Screenshots/s.png", "image/png", new byte[800]);

        FileDataProvider provider = new FileDataProvider();
        // Two scans post the lists in turn: wait until every list holds its file.
        DeviceMedia.await(() -> names(provider.getCompressedFiles().getValue()).size() == 1 && names(provider.getAudioFiles().getValue()).size() == 1
                && names(provider.getDocumentFiles().getValue()).size() == 1 && names(provider.getPhotoFiles().getValue()).size() == 2
                && names(provider.getVideoFiles().getValue()).size() == 1 && names(provider.getScreenshotFiles().getValue()).size() == 1);

        assertEquals(List.of("a.jpg", "s.png"), names(provider.getPhotoFiles().getValue()));
        assertEquals(List.of("v.mp4"), names(provider.getVideoFiles().getValue()));
        assertEquals(List.of("b.mp3"), names(provider.getAudioFiles().getValue()));
        assertEquals(List.of("c.pdf"), names(provider.getDocumentFiles().getValue()));
        assertEquals(List.of("d.zip"), names(provider.getCompressedFiles().getValue()));
        assertEquals(List.of("d.zip"), names(provider.getDownloadedFiles().getValue()));
        assertEquals(List.of("s.png"), names(provider.getScreenshotFiles().getValue()));
        assertEquals(500L, provider.getAudioFiles().getValue().get(0).getSize());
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
