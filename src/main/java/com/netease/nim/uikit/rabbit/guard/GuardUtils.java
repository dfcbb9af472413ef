package com.netease.nim.uikit.rabbit.guard;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.widget.Toast;

import com.dalretec.modellib.data.model.GuardCondition;

import app.api.ApiService;
import app.net.ResultCallback;

/**
 * Shows what it takes to become a user's guard.
 */
public class GuardUtils {

    /**
     * Loads the guard condition for userid from the server and shows it in a dialog over activity;
     * a failure is shown as a toast. Nothing is shown once activity is finishing.
     */
    public static void requestGuardCondition(final Activity activity, String userid) {
        if (activity == null || TextUtils.isEmpty(userid)) {
            return;
        }
        ApiService.fetchGuardCondition(userid).subscribe(new ResultCallback<GuardCondition>() {
            @Override
            public void onSuccess(GuardCondition condition) {
                if (condition != null && !activity.isFinishing()) {
                    showGuardCondition(activity, condition);
                }
            }

            @Override
            public void onError(String msg) {
                if (!TextUtils.isEmpty(msg) && !activity.isFinishing()) {
                    Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    public static AlertDialog showGuardCondition(Activity activity, GuardCondition condition) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setMessage(buildMessage(condition))
                .setPositiveButton("知道了", null);
        if (!TextUtils.isEmpty(condition.title)) {
            builder.setTitle(condition.title);
        }
        return builder.show();
    }

    /**
     * The subtitle, the description and the gift the condition asks for, one to a line; parts
     * that are missing are left out.
     */
    public static String buildMessage(GuardCondition condition) {
        StringBuilder message = new StringBuilder();
        appendLine(message, condition.subtitle);
        appendLine(message, condition.description);
        if (condition.gift != null && !TextUtils.isEmpty(condition.gift.realmGet$name())) {
            appendLine(message, condition.giftNum > 0
                    ? String.format("守护礼物：%s x%s", condition.gift.realmGet$name(), condition.giftNum)
                    : String.format("守护礼物：%s", condition.gift.realmGet$name()));
        }
        if (!TextUtils.isEmpty(condition.guardscore)) {
            appendLine(message, String.format("守护值：%s", condition.guardscore));
        }
        return message.toString();
    }

    private static void appendLine(StringBuilder builder, String line) {
        if (TextUtils.isEmpty(line)) {
            return;
        }
        if (builder.length() > 0) {
            builder.append('\n');
        }
        builder.append(line);
    }
}
