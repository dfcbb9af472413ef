/*
 * Implements the hook of the XXPermissions library that runs when a permission request is
 * launched. It builds a TextView, adds it to the activity's decor view just below the status bar,
 * and keeps it in tipsView. onRequestFinished then removes that one view.
 */
package app.permission.internal;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.hjq.permissions.IPermissionInterceptor;

import java.util.List;

import app.imagepicker.ScreenUtils;

/**
 * While the system asks for permissions, shows at the top of the screen why they are needed: the
 * tips given, or else the text PermissionMessageBuilder makes for them. onRequestFinished takes it
 * away again.
 */
public final class PermissionInterceptor implements IPermissionInterceptor {

    public final String tips;
    public View tipsView;

    public PermissionInterceptor(String tips) {
        this.tips = tips;
    }

    @Override
    public void launchPermissionRequest(Activity activity, List<String> permissions) {
        // Empty or null tips fall back to text built from the requested permissions.
        CharSequence text = TextUtils.isEmpty(tips) ? PermissionMessageBuilder.buildPermissionText(activity, permissions) : tips;
        // When neither source gives text, no banner is added and any earlier one stays.
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Removes a banner left from an earlier request, so repeated requests never stack views.
        onRequestFinished();
        int padding = ScreenUtils.dp2px(activity, 16);
        TextView textView = new TextView(activity);
        textView.setText(text);
        textView.setTextColor(Color.DKGRAY);
        textView.setBackgroundColor(Color.WHITE);
        textView.setPadding(padding, padding, padding, padding);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP);
        // Keeps the banner below the status bar; the margin is 0 where no height is found.
        params.topMargin = ScreenUtils.getStatusBarHeight(activity);
        ((ViewGroup) activity.getWindow().getDecorView()).addView(textView, params);
        tipsView = textView;
    }

    public void onRequestFinished() {
        // The parent check lets this run twice, or after the view was detached, without failing.
        if (tipsView != null && tipsView.getParent() instanceof ViewGroup) {
            ((ViewGroup) tipsView.getParent()).removeView(tipsView);
        }
        tipsView = null;
    }
}
