package com.netease.nim.rabbit.pop;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.netease.nimlib.sdk.avchat.constant.AVChatType;

/**
 * Asks the caller to show her face on camera before the call starts; the call goes on only when
 * she agrees.
 */
public class PopCallFaceView {

    public interface OnCallListener {
        void onCall(Context context, String accId, AVChatType callType);
    }

    private final Context context;

    public PopCallFaceView(Context context) {
        this.context = context;
    }

    /**
     * Shows the request in contentView; on agreement listener dials.
     */
    public void show(TextView contentView, final String accId, final AVChatType callType, final OnCallListener listener) {
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        contentView.setPadding(padding, padding, padding, padding);
        contentView.setGravity(Gravity.CENTER);
        contentView.setText("通话中请保持正脸出镜，未露脸将无法接通");
        new AlertDialog.Builder(context)
                .setView(contentView)
                .setPositiveButton("开始通话", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        listener.onCall(context, accId, callType);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
