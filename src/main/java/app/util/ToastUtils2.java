/*
 * Shows short, centered toasts built from a custom layout, with an optional icon, through one
 * Toast kept in a static field. The application context is fetched lazily from AppContext; while
 * it is unavailable, every call returns without showing anything. Each call updates the text and
 * icon visibility on the same toast view, then shows it.
 */
package app.util;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.pingan.baselibs.R;

import core.AppContext;

public class ToastUtils2 {

    public static Context appContext;
    public static Toast toast;

    /**
     * Null or empty messages are ignored before any context lookup.
     */
    public static void showToastInternal(String message, boolean iconVisile) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        initContext();
        if (appContext == null) {
            return;
        }
        // The layout is inflated once with the application context; later calls only change its
        // text and icon.
        if (toast == null) {
            View toastRoot = LayoutInflater.from(appContext).inflate(R.layout.common_toast, null);
            //获取Toast对象，并设置显示的文本内容和时长
            toast = new Toast(appContext);
            //设置Toast的位置
            toast.setGravity(Gravity.CENTER, 0, 0);
            //指定Toast显示的时长
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.setView(toastRoot);
        }
        View view = toast.getView();
        // Relies on common_toast containing both toast_text and toast_img.
        TextView tv = (TextView) view.findViewById(R.id.toast_text);
        tv.setText(message);
        view.findViewById(R.id.toast_img).setVisibility(iconVisile ? View.VISIBLE : View.GONE);
        toast.show();
    }

    public static void showToast(String message) {
        showToastInternal(message, false);
    }

    /**
     * 显示带图标的 Toast
     *
     * @param format 显示的文本
     */
    public static void showToastWithIcon(String format) {
        showToastInternal(format, true);
    }

    /**
     * Toast 显示固定文本
     */
    public static void showToastRes(@StringRes int id) {
        // 0 is never a valid resource id, so it is ignored rather than looked up.
        if (id == 0) {
            return;
        }
        initContext();
        if (appContext == null) {
            return;
        }

        String message = appContext.getResources().getString(id);
        showToast(message);
    }

    public static void initContext() {
        if (appContext == null) {
            // If AppContext.getContext() returns null, the field stays null and the lookup is retried on
            // the next call.
            appContext = AppContext.getContext();
        }
    }

}
