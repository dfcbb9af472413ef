/*
 * Maps each manifest permission to a string resource, with storage read and write sharing one name
 * and image and video sharing another. getPermissionNames looks up each name, drops duplicates and
 * merges the two media names. joinPermissionNames then joins the list with "、". No state is kept.
 */
package app.permission.internal;

import android.Manifest;
import android.content.Context;
import android.text.TextUtils;

import com.pingan.baselibs.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns permission strings into the names shown to the user.
 */
public final class PermissionNameUtils {

    /**
     * One name per kind of permission, in the order first met; permissions without a known name
     * are left out. When both media names are present they become one entry, "image and video、
     * music and audio", the form PermissionMessageBuilder describes.
     */
    public static List<String> getPermissionNames(Context context, List<String> permissions) {
        List<String> names = new ArrayList<>();
        // A null context or list gives an empty list, never null.
        if (context == null || permissions == null) {
            return names;
        }
        for (String permission : permissions) {
            String name = getPermissionName(context, permission);
            // Dedupes shared names: CAMERA, READ_MEDIA_IMAGES and READ_MEDIA_VIDEO give [camera,
            // image and video].
            if (!TextUtils.isEmpty(name) && !names.contains(name)) {
                names.add(name);
            }
        }
        String imageAndVideo = context.getString(R.string.common_permission_image_and_video);
        String musicAndAudio = context.getString(R.string.common_permission_music_and_audio);
        // For [image and video, camera, music and audio], the merged text takes index 0 and the
        // separate music entry goes, leaving two names.
        int imageIndex = names.indexOf(imageAndVideo);
        if (imageIndex >= 0 && names.contains(musicAndAudio)) {
            names.set(imageIndex, String.format("%s、%s", imageAndVideo, musicAndAudio));
            // Runs after set, so the lone music entry is found by value wherever it sits, and the
            // shifting indexes do not matter.
            names.remove(musicAndAudio);
        }
        return names;
    }

    public static String joinPermissionNames(Context context, List<String> names) {
        // A null list gives the empty text; an empty list also joins to "".
        return names == null ? "" : TextUtils.join("、", names);
    }

    public static String getPermissionName(Context context, String permission) {
        // A switch on a null String throws NullPointerException, so null is answered first.
        if (permission == null) {
            return null;
        }
        switch (permission) {
            case Manifest.permission.CAMERA:
                return context.getString(R.string.common_permission_camera);
            case Manifest.permission.RECORD_AUDIO:
                return context.getString(R.string.common_permission_microphone);
            case Manifest.permission.READ_EXTERNAL_STORAGE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                return context.getString(R.string.common_permission_storage);
            case Manifest.permission.READ_MEDIA_IMAGES:
            case Manifest.permission.READ_MEDIA_VIDEO:
                return context.getString(R.string.common_permission_image_and_video);
            case Manifest.permission.READ_MEDIA_AUDIO:
                return context.getString(R.string.common_permission_music_and_audio);
            case Manifest.permission.POST_NOTIFICATIONS:
                return context.getString(R.string.common_permission_post_notifications);
            // Any other permission, for example a location one, gets null, which
            // getPermissionNames leaves out.
            default:
                return null;
        }
    }
}
