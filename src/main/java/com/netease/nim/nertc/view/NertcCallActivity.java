package com.netease.nim.nertc.view;

import android.content.Context;
import android.content.Intent;

import com.dalretec.modellib.data.model.JoinInfo;
import com.netease.nim.rabbit.AvCallActivity;
import com.netease.nim.rabbit.view.BaseControllerView;

/**
 * Host screen of a one-to-one call on the NERTC engine: the call screen with the NERTC overlay.
 */
public class NertcCallActivity extends AvCallActivity {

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
    protected BaseControllerView newControlView() {
        return new NertcVideoView(this);
    }
}
