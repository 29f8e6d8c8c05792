/*
 * Has no screen of its own: onCreate launches a single chooser, and onActivityResult turns its
 * answer into file paths and finishes on every path. Options come from the extras named below,
 * which PhotoPickerIntent sets.
 */
package com.fenronix.spring.busy.common.pickerphoto;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Picks photos through the system's image chooser (with the camera offered when asked) and returns
 * the earlier selection plus the new photos, copied to local files, up to the maximum. The camera
 * writes its photo to a fixed file in the cache, since it usually answers with no Uri.
 */
public class PhotoPickerActivity extends Activity {
    public static final String EXTRA_RESULT = "select_result";
    public static final String EXTRA_SELECT_MODE = "select_mode";
    public static final String EXTRA_SHOW_CAMERA = "show_camera";
    public static final String EXTRA_MAX_TOTAL = "max_total";
    public static final String EXTRA_SELECTED = "selected_paths";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the chooser is already running and its answer reaches this new
        // instance, so launching again would open a second chooser.
        if (savedInstanceState != null) {
            return;
        }
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
        // Multiple choice is allowed only when the mode extra is exactly SelectMode.MULTI, so a
        // missing extra gives single choice.
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, getIntent().getSerializableExtra(EXTRA_SELECT_MODE) == SelectMode.MULTI);
        Intent chooser = Intent.createChooser(pick, null);
        if (getIntent().getBooleanExtra(EXTRA_SHOW_CAMERA, false)) {
            File photo = cameraPhoto();
            // Deleting any earlier photo first keeps an old file's nonzero length from being read
            // as a fresh camera shot.
            photo.delete();
            Intent capture = new Intent(MediaStore.ACTION_IMAGE_CAPTURE).addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    .putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.fenronix.spring.provider", photo));
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{capture});
        }
        startActivityForResult(chooser, 1);
    }

    /** Where the camera writes its photo; the chooser and its answer both name it here. */
    private File cameraPhoto() {
        return new File(getCacheDir(), "camera.jpg");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        File photo = cameraPhoto();
        // && binds tighter than ||, so the picker closes with no result on any non-OK code, or
        // when there is neither returned data nor a camera photo.
        if (resultCode != RESULT_OK || data == null && photo.length() == 0) {
            finish();
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        ClipData clip = data == null ? null : data.getClipData();
        // Multi-select answers come as ClipData, single picks as getData, and the camera usually
        // with neither, so the cache file is checked last.
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data != null && data.getData() != null) {
            uris.add(data.getData());
        } else if (photo.length() > 0) {
            uris.add(Uri.fromFile(photo));
        }
        ArrayList<String> paths = getIntent().getStringArrayListExtra(EXTRA_SELECTED);
        // Earlier paths are copied into a fresh list and keep their place before the new photos.
        paths = paths == null ? new ArrayList<>() : new ArrayList<>(paths);
        int max = getIntent().getIntExtra(EXTRA_MAX_TOTAL, 9);
        for (Uri uri : uris) {
            // New photos only fill what the maximum leaves: with 7 earlier paths and the default
            // 9, only the first 2 picked images are copied.
            if (paths.size() >= max) {
                break;
            }
            // The time plus the current count keeps names distinct within one pass, since the
            // count grows after each successful copy.
            File file = new File(getCacheDir(), "pick_" + System.currentTimeMillis() + "_" + paths.size() + ".jpg");
            try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                paths.add(file.getAbsolutePath());
            } catch (Exception ignored) {
                // An unreadable image is left out of the selection.
            }
        }
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(EXTRA_RESULT, paths));
        finish();
    }
}
