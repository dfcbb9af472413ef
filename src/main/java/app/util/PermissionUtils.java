/*
 * Wraps XXPermissions runtime requests behind a listener with two methods. Every request method
 * ends in doRequestPermissions, either directly or through requestPermissionsImmediately,
 * requestPermissionsMaybeDelayed and requestPermissionsNow. The delayed path waits 1500 ms first.
 * doRequestPermissions attaches a PermissionInterceptor built from the tips text. It turns the
 * library's granted and denied callbacks into onRequestSuccess or into onRequestFail with the
 * joined permission names. openNotificationSettings is separate and only launches a settings
 * screen.
 */
package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Handler;
import android.provider.Settings;

import androidx.annotation.NonNull;

import app.permission.internal.PermissionInterceptor;
import app.permission.internal.PermissionNameUtils;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.pingan.baselibs.R;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtils {

    public interface PermissionResultListener{
        void onRequestSuccess();
        void onRequestFail(String tips);
    }

    /**
     * 集合申请
     */
    public static void requestPermissions(final Activity context, PermissionResultListener listener, List<String> permissions){
        // Passes null as tips and requests without delay.
        requestPermissionsImmediately(context,null,listener,permissions);
    }

    /**
     * Takes a raw List and hands it on unchecked to the List<String> overloads.
     */
    public static void requestPermissionList(Activity activity, String tips, PermissionResultListener listener, List permissions){
        requestPermissionsNow(activity, tips, listener, permissions);
    }

    public static void requestCameraAndAudio(Activity activity, String tips, PermissionResultListener listener) {
        // Builds a fresh list of five permissions: the three media read permissions, then camera
        // and audio recording.
        List<String> permissionList = getMediaPermissions();
        permissionList.add(Permission.CAMERA);
        permissionList.add(Permission.RECORD_AUDIO);
        requestPermissionsImmediately(activity, tips, listener, permissionList);
    }

    public static List<String> getMediaPermissions() {
        // Returns a new mutable list on each call, so callers such as requestCameraAndAudio can
        // append to it.
        List<String> permissionList = new ArrayList<>();
        // 读取图片权限
        permissionList.add(Permission.READ_MEDIA_IMAGES);
        // 读取音频权限
        permissionList.add(Permission.READ_MEDIA_AUDIO);
        // 读取视频权限
        permissionList.add(Permission.READ_MEDIA_VIDEO);
        return permissionList;
    }

    public static void requestPermissionsNow(Activity activity, String tips, PermissionResultListener listener, List<String> permissions) {
        doRequestPermissions(activity, tips, listener, permissions);
    }

    public static void requestCameraAndAudioDefault(Activity activity, PermissionResultListener listener) {
        requestCameraAndAudio(activity, null, listener);
    }

    public static List<String> newPermissionList() {
        List<String> permissions = new ArrayList<>();
        return permissions;
    }

    public static void requestPermissionsMaybeDelayed(Activity activity, String tips, PermissionResultListener listener, boolean delay, List<String> permissions) {
        if(delay) {
            // The Handler binds to the calling thread's looper, so this must run on a thread that
            // has one. The activity state is checked only when the request runs 1500 ms later, so
            // an activity that has finished by then is skipped silently.
            new Handler().postDelayed(() -> requestPermissionList(activity, tips, listener, permissions), 1500);
        }else {
            requestPermissionsNow(activity, tips, listener, permissions);
        }
    }

    public static void doRequestPermissions(final Activity activity, String tips, PermissionResultListener listener, List<String> permissions) {
        // A missing, destroyed or finishing activity ends the request without calling the
        // listener.
        if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
            return;
        }
        final PermissionInterceptor interceptor = new PermissionInterceptor(tips);
        // requested keeps the full input list, because the callbacks' permissions parameters
        // shadow it and hold only the granted or denied subset.
        final List<String> requested = permissions;
        XXPermissions.with(activity).permission(permissions)
                .interceptor(interceptor)
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(@NonNull List<String> permissions, boolean all) {
                        if(listener !=null) {
                            // A partial grant is reported as a failure. Its tips are built from
                            // the requested permissions that were not granted.
                            if (all) {
                                listener.onRequestSuccess();
                            } else {
                                // For example, if CAMERA and RECORD_AUDIO are requested and only
                                // CAMERA is granted, denied holds RECORD_AUDIO.
                                List<String> denied = new ArrayList<>(requested);
                                denied.removeAll(permissions);
                                List<String> list = PermissionNameUtils.getPermissionNames(activity, denied);
                                listener.onRequestFail(PermissionNameUtils.joinPermissionNames(activity, list));
                            }

                        }
                        // Runs whether or not a listener was given.
                        interceptor.onRequestFinished();
                    }

                    @Override
                    public void onDenied(@NonNull List<String> permissions, boolean never) {
                        // When never is true, a toast names the denied permissions and points to
                        // this app's permission settings, using app_name.
                        if (never) {
                            List<String> list = PermissionNameUtils.getPermissionNames(activity, permissions);
                            ToastUtils2.showToast(String.format("申请的%s已被勾选了不再询问选项，请在设置-应用-"+activity.getString(R.string.app_name)+"-权限中开启相关权限", PermissionNameUtils.joinPermissionNames(activity, list)));
                        }
                        // The listener fails here only when the denied list is at least as long as
                        // the requested one. A shorter denied list gives no failure from this
                        // branch.
                        if (listener != null && permissions.size() >= requested.size()) {
                            List<String> deniedNames = PermissionNameUtils.getPermissionNames(activity, permissions);
                            listener.onRequestFail(PermissionNameUtils.joinPermissionNames(activity, deniedNames));
                        }
                        interceptor.onRequestFinished();
                    }
                });
    }

    /**
     * Opens the system's notification settings for this app. Returns Activity.RESULT_OK when the
     * settings screen was started, Activity.RESULT_CANCELED when nothing could show it.
     */
    public static int openNotificationSettings(Activity activity) {
        // EXTRA_APP_PACKAGE selects this app's own entry in the notification settings.
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
        intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        try {
            activity.startActivity(intent);
            return Activity.RESULT_OK;
        } catch (ActivityNotFoundException e) {
            return Activity.RESULT_CANCELED;
        }
    }

    public static void requestPermissionsImmediately(final Activity activity, String tips, PermissionResultListener listener,List<String> permissions){
        requestPermissionsMaybeDelayed(activity, tips, listener, false, permissions);
    }

}
