/*
 * Walks FileUtils.getPath through each kind of Uri it resolves: a file Uri, a media-store content
 * Uri, a provider without a _data column whose stream is copied into the cache, and a content Uri
 * that yields nothing.
 */
package com.SydaZa.Valentine.Maker.ValentineCollageMaker.photo.corephoto.support;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;

import com.SydaZa.Valentine.Maker.ValentineCollageMaker.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {
    /**
     * Initialised per test instance, after Robolectric has created the application.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Test
    public void fileUriGivesItsPathContentUriTheMediaFileElseACopyElseNull() throws Exception {
        // A file Uri gives back its path as is, space included; the file never has to exist.
        assertEquals("/sdcard/DCIM/a b.jpg", FileUtils.getPath(app, Uri.fromFile(new File("/sdcard/DCIM/a b.jpg"))));

        File photo = TestSupport.jpeg(new File(app.getFilesDir(), "p.jpg"), 8, 8);
        TestSupport.mediaImages(photo);
        // Once mediaImages has registered the photo, media id 1 is expected to resolve to the
        // photo's own path rather than to a copy.
        assertEquals(photo.getPath(), FileUtils.getPath(app, Uri.parse("content://media/external/images/media/1")));

        byte[] bytes = {1, 2, 3};
        Uri other = Uri.parse("content://other.app/photos/2"); // a provider without a _data column
        shadowOf(app.getContentResolver()).registerInputStream(other, new ByteArrayInputStream(bytes));
        // With no _data column, the stream's bytes are copied into the cache directory, and the
        // path of that copy is returned.
        String copy = FileUtils.getPath(app, other);
        assertTrue(copy.startsWith(app.getCacheDir().getPath()));
        assertArrayEquals(bytes, Files.readAllBytes(new File(copy).toPath()));

        // No stream is registered for photos/3, so there is nothing to copy and null comes back.
        assertNull(FileUtils.getPath(app, Uri.parse("content://other.app/photos/3")));
    }
}
