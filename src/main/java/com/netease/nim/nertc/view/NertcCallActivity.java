package com.netease.nim.nertc.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.dalretec.modellib.data.model.JoinInfo;

/**
 * Host screen of a one-to-one call on the NERTC engine (the call views join it in the calls part).
 */
public class NertcCallActivity extends AppCompatActivity {

    /**
     * Starts an outgoing call to account with the join answer of the server.
     */
    public static void startCallOther(Context context, JoinInfo joinInfo, String account, int callType) {
        context.startActivity(new Intent(context, NertcCallActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("account", account)
                .putExtra("callType", callType)
                .putExtra("joinInfo", joinInfo));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
    }
}
