/*
 * Builds the picker's launch intent. Each setter writes one of the picker's extras, so unset
 * options fall back to the picker's defaults: single choice, no camera, at most 9 photos.
 */
package com.fenronix.spring.busy.common.pickerphoto.intent;

import android.content.Context;
import android.content.Intent;

import com.fenronix.spring.busy.common.pickerphoto.PhotoPickerActivity;
import com.fenronix.spring.busy.common.pickerphoto.SelectMode;

import java.util.ArrayList;

/**
 * Opens the photo picker; its result holds the whole new selection as "select_result".
 */
public class PhotoPickerIntent extends Intent {

    public PhotoPickerIntent(Context context) {
        super(context, PhotoPickerActivity.class);
    }

    public void setSelectMode(SelectMode mode) {
        putExtra(PhotoPickerActivity.EXTRA_SELECT_MODE, mode);
    }

    public void setShowCamera(boolean showCamera) {
        putExtra(PhotoPickerActivity.EXTRA_SHOW_CAMERA, showCamera);
    }

    /**
     * The maximum counts the earlier selection too, and setMaxCount writes the same setting.
     */
    public void setMaxTotal(int total) {
        putExtra(PhotoPickerActivity.EXTRA_MAX_TOTAL, total);
    }

    public void setMaxCount(int count) {
        setMaxTotal(count);
    }

    /**
     * These paths are kept at the front of the result.
     */
    public void setSelectedPaths(ArrayList<String> paths) {
        putStringArrayListExtra(PhotoPickerActivity.EXTRA_SELECTED, paths);
    }
}
