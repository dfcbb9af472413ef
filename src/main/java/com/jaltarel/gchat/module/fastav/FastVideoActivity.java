/*
 * Runs the fast-match video screen from the intent at creation and from each new intent. Without
 * an accepted invite it adds PreFastVideoView to fl_content, whose callbacks start matching, send
 * the auto-accept state or close. An intent with other_accepted and a caller invite replaces that
 * view with FastVideoControlView and the video renderers. finishCall, reached from close, back and
 * both views' close callbacks, tells the server to quit when matching or in a call, then finishes;
 * a non-null controlView marks a call that was set up.
 */
package com.jaltarel.gchat.module.fastav;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.dalretec.modellib.data.model.FastTextBean;
import com.dalretec.modellib.data.model.FastVideoStartInfo;
import com.dalretec.modellib.data.model.UserInfo;
import com.jaltarel.gchat.R;
import com.netease.nim.demo.DemoCache;
import com.netease.nim.demo.avchat.AVChatProfile;
import com.netease.nim.uikit.rabbit.custommsg.msg.FastVideoInviteMsg;
import com.netease.nimlib.sdk.avchat.AVChatManager;

import java.util.Map;

import app.api.ApiService;
import app.net.ResponseCallback;
import app.util.ToastUtils2;
import butterknife.ButterKnife;
import butterknife.Unbinder;
import image.ImageLoader;

/**
 * Host screen of a fast-match video call. Without an accepted invite it shows the pre-match view
 * (start / quit matching); an accepted invite ("other_accepted", "caller") runs the call UI.
 * Extras: "room_id", "other_accepted", "accepted_state", "caller", "CALL_VERSION".
 */
public class FastVideoActivity extends AppCompatActivity {
    public FrameLayout fl_content;
    public FrameLayout flEnd;
    public FastVideoView video_render;
    public ImageView iv_cover;
    public LinearLayout video_content_ll;

    public Unbinder unbinder;
    public String roomId;
    public FastVideoStartInfo startInfo;
    public PreFastVideoView preView;
    public FastVideoControlView controlView;
    public FastVideoInviteMsg caller;
    /**
     * Set by a successful start request and cleared when finishCall sends the quit.
     */
    public boolean matching;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fast_video);
        unbinder = ButterKnife.bind(this);
        handleIntent(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() current, which showPreView reads for accepted_state.
        setIntent(intent);
        handleIntent(intent);
    }

    public void handleIntent(Intent intent) {
        if (!TextUtils.isEmpty(intent.getStringExtra("room_id"))) {
            // An intent without room_id keeps the room of an earlier intent.
            roomId = intent.getStringExtra("room_id");
        }
        FastVideoInviteMsg invite = (FastVideoInviteMsg) intent.getSerializableExtra("caller");
        // A call starts only when other_accepted is true and a caller invite is present. Otherwise
        // the pre-match view is added only if neither view exists, so repeated intents do not
        // stack a second one.
        if (intent.getBooleanExtra("other_accepted", false) && invite != null) {
            startCall(invite, intent.getStringExtra("CALL_VERSION"));
        } else if (preView == null && controlView == null) {
            showPreView();
        }
    }

    public void showPreView() {
        // user may be null; the text fetch still runs, but the initial state is shown only for a
        // logged-in user.
        final UserInfo user = ApiService.getCurrentUser();
        preView = new PreFastVideoView(this);
        fl_content.addView(preView);
        preView.setCallBack(new BaseFastView.CallBack() {
            @Override
            public void onInputSubmitted(String state) {
                // the auto-accept switch of the match
                ApiService.dealFastVideo(roomId, "deal", state).subscribe(new ResponseCallback<Map<String, String>>());
            }

            @Override
            public void closeActivity() {
                finishCall();
            }

            @Override
            public void onInputChanged(String supeiId) {
                startMatch(supeiId);
            }
        });
        ApiService.fetchFastText().subscribe(new ResponseCallback<FastTextBean>() {
            @Override
            public void onSafeNext(FastTextBean data) {
                // The reply can arrive after startCall removed the pre-match view, hence the null
                // check.
                if (preView != null && data != null) {
                    preView.bindData(user, data);
                }
            }
        });
        if (user != null) {
            // The "1" value means already accepted; any other value or a missing extra means
            // false.
            preView.showInitialState("1".equals(getIntent().getStringExtra("accepted_state")), user);
        }
    }

    public void startMatch(String supeiId) {
        ApiService.startFastVideo(roomId, "start", supeiId).subscribe(new ResponseCallback<FastVideoStartInfo>() {
            @Override
            public void onSafeNext(FastVideoStartInfo data) {
                // startInfo is passed to the control view when startCall runs, and stays null if
                // the call comes before any start succeeded.
                startInfo = data;
                matching = true;
                if (preView != null) {
                    preView.setStartButton(false);
                }
            }

            @Override
            public void onError(String msg) {
                ToastUtils2.showToast(msg);
                if (preView != null) {
                    preView.setStartButton(true);
                }
            }
        });
    }

    /**
     * Shows the two video panels and the control overlay for the accepted invite.
     */
    public void startCall(FastVideoInviteMsg invite, String callVersion) {
        caller = invite;
        if (preView != null) {
            // The pre-match view is destroyed and removed first, and setting preView to null makes
            // its pending callbacks skip it.
            preView.destroyView();
            fl_content.removeView(preView);
            preView = null;
        }
        if (invite.caller != null) {
            ImageLoader.loadImage(invite.caller.avatar, iv_cover);
        }
        // The chatting flag is raised before the local preview starts; finishCall and onDestroy
        // lower it again.
        AVChatProfile.getInstance().setAVChatting(true);
        AVChatManager.getInstance().startVideoPreview();
        String peer = invite.caller == null ? null : invite.caller.userid;
        // The local panel uses this device's account and the other uses the caller's userid, which
        // is null when the invite has no caller.
        video_render.setupVideo(DemoCache.getAccount(), peer, true);
        if (controlView == null) {
            controlView = new FastVideoControlView(this);
            video_content_ll.addView(controlView, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
        controlView.setStartInfo(startInfo);
        // Only a digits-only version other than 1 is passed on, so 2 sets version 2, while null, 1
        // or 2a leave it unchanged.
        if (!TextUtils.isEmpty(callVersion) && TextUtils.isDigitsOnly(callVersion) && !"1".equals(callVersion)) {
            controlView.setCall_version(Integer.parseInt(callVersion));
        }
        controlView.setCallBack(new BaseFastView.CallBack() {
            @Override
            public void onInputSubmitted(String inputContent) {
            }

            @Override
            public void closeActivity() {
                finishCall();
            }

            @Override
            public void onInputChanged(String inputContent) {
            }
        });
        if (peer != null) {
            // The peer's profile fills the nickname once it arrives, and errors are ignored.
            ApiService.fetchUserInfo(peer).subscribe(new app.net.ResultCallback<UserInfo>() {
                @Override
                public void onSuccess(UserInfo data) {
                    if (controlView != null && data != null) {
                        controlView.updateNickname(data, data.realmGet$userid());
                    }
                }

                @Override
                public void onError(String msg) {
                }
            });
        }
    }

    /**
     * Leaves the match (or the call) on the server and closes the screen.
     */
    public void finishCall() {
        // The quit goes out while matching or after a call was set up, and matching is cleared
        // with it.
        if (matching || controlView != null) {
            ApiService.quitFastVideo(roomId, "quit", "1").subscribe(new ResponseCallback<>());
            matching = false;
        }
        if (controlView != null) {
            AVChatManager.getInstance().stopVideoPreview();
            AVChatProfile.getInstance().setAVChatting(false);
        }
        finish();
    }

    public void click(View v) {
        // Only btn_close quits on the server; any other view just closes the screen.
        if (v.getId() == R.id.btn_close) {
            finishCall();
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes through finishCall instead of the default finish, so the server is told.
        finishCall();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (controlView != null) {
            controlView.onActivityResume();
        }
    }

    @Override
    protected void onDestroy() {
        if (controlView != null) {
            // The control view and renderers are released here even when the screen closed without
            // finishCall, as after a tap on a view other than btn_close.
            controlView.release();
            AVChatProfile.getInstance().setAVChatting(false);
        }
        if (video_render != null) {
            video_render.releaseRenderers();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
