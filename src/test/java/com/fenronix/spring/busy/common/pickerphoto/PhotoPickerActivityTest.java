/*
 * Checks that a photo taken through PhotoPickerActivity's camera option ends up in the picker's
 * result. With EXTRA_SHOW_CAMERA set, the picker starts a chooser whose first initial intent is
 * the capture request, carrying an output Uri. The test plays the camera app: it writes bytes to
 * the file behind that Uri and answers OK with no data. Then it checks that the returned path
 * holds the same bytes.
 */
package com.fenronix.spring.busy.common.pickerphoto;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Map;

import androidx.core.content.FileProvider;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhotoPickerActivityTest {
    // FileProvider keeps the folders of the first test that shares a file; each test has its own
    @Before
    @After
    public void forgetTheSharedFolders() {
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    @Test
    public void aCameraPhotoJoinsTheSelection() throws Exception {
        // EXTRA_SHOW_CAMERA is what makes the picker offer the camera, so this test depends on it.
        Intent start = new Intent().putExtra(PhotoPickerActivity.EXTRA_SHOW_CAMERA, true);
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, start).setup().get();
        ShadowActivity.IntentForResult chooser = shadowOf(picker).getNextStartedActivityForResult();
        // The capture intent is the first of the chooser's initial intents; a different order
        // would make this pick the wrong one.
        Intent capture = (Intent) chooser.intent.getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera app fills the file behind the output Uri and answers OK with no Intent.
        byte[] photo = {1, 2, 3, 4};
        // The Uri's last path segment is the file name, and the file sits directly under the cache
        // dir, where the picker's FileProvider path points.
        Files.write(new File(picker.getCacheDir(), output.getLastPathSegment()).toPath(), photo);
        // The picker must work out the photo from the Uri it made itself, because a camera may
        // answer OK with a null Intent.
        shadowOf(picker).receiveResult(chooser.intent, Activity.RESULT_OK, null);
        ArrayList<String> paths = shadowOf(picker).getResultIntent().getStringArrayListExtra(PhotoPickerActivity.EXTRA_RESULT);
        assertEquals(1, paths.size());
        // Equal bytes show the result path is the file the camera wrote, or a faithful copy of it.
        assertArrayEquals(photo, Files.readAllBytes(new File(paths.get(0)).toPath()));
    }
}
