package app.imagepicker;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import app.util.PictureSelectorUtils;

/**
 * Picks one picture, from the gallery or the camera, for a screen or a dialog; the screen hands its
 * activity results on, and the chosen file's path comes back through the callback.
 */
public class ImagePicker {
    /** Request code of a pick (the selector also takes it as the image mime type). */
    private static final int REQUEST_PICK = SelectMimeType.ofImage();
    private static final int REQUEST_CAMERA = 0x1f02;

    public interface ResultListener {
        void onPathReady(String path);
    }

    private Activity activity;
    private Fragment fragment;
    private final boolean crop;
    private ResultListener callback;

    public ImagePicker(Activity activity, boolean crop) {
        this.activity = activity;
        this.crop = crop;
    }

    public ImagePicker(Fragment fragment, boolean crop) {
        this.fragment = fragment;
        this.crop = crop;
    }

    public void setCallback(ResultListener callback) {
        this.callback = callback;
    }

    public void pickFromGallery() {
        if (fragment != null) {
            PictureSelectorUtils.openGalleryFromFragment(fragment, REQUEST_PICK, 1, SelectModeConfig.SINGLE, false, true, crop, null);
        } else {
            PictureSelectorUtils.openGallery(activity, REQUEST_PICK, 1, SelectModeConfig.SINGLE, false, true, crop, null);
        }
    }

    public void takePhoto() {
        PictureSelector selector = fragment != null ? PictureSelector.create(fragment) : PictureSelector.create(activity);
        selector.openCamera(SelectMimeType.ofImage()).forResultActivity(REQUEST_CAMERA);
    }

    /**
     * Takes the result of a pick or a photo; other results are left alone.
     */
    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK || data == null || (requestCode != REQUEST_PICK && requestCode != REQUEST_CAMERA)) {
            return;
        }
        List<LocalMedia> list = PictureSelector.obtainSelectorList(data);
        if (list == null || list.isEmpty() || callback == null) {
            return;
        }
        LocalMedia media = list.get(0);
        // A file path, for the upload: the cropped file, else the compressed one, else the original.
        String path = media.getCutPath();
        if (TextUtils.isEmpty(path)) {
            path = media.getCompressPath();
        }
        if (TextUtils.isEmpty(path)) {
            path = media.getRealPath();
        }
        callback.onPathReady(path);
    }
}
