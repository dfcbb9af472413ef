/*
 * Base view for live rooms. It keeps the init config, the room info and an IM presenter. Incoming
 * messages are filtered down to team messages whose session id matches commonInfo.msgroomId, and
 * each match goes to the handleRoomMessage hook, which subclasses override. init applies the
 * config's screenshot interval and then creates the presenter, so config must be assigned before
 * init for the interval to take effect.
 */
package com.jaltarel.gchat.agroom.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.nim.uikit.rabbit.custommsg.msg.BaseCustomMsg;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pingan.baselibs.base.BaseFrameView;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.InitConfig_Config_Pron;
import com.dalretec.modellib.data.model.live.LiveCommonInfo;
import com.jaltarel.gchat.mvp.presenter.NimImPresenter;

import java.util.List;

import app.social.view.LiveMessageView;

public class BaseAvLiveView extends BaseFrameView implements LiveMessageView {

    public InitConfig config;
    public boolean loaded = false;
    public NimImPresenter<LiveMessageView> presenter;
    public LiveCommonInfo commonInfo;

    public BaseAvLiveView(@NonNull Context context) {
        super(context);
    }

    public BaseAvLiveView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseAvLiveView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Returns false when commonInfo or the message is null, when the session is not a Team
     * session, or when the session id is null. For example, a P2P message with the room's id is
     * rejected.
     */
    public boolean isCurrentRoomMessage(IMMessage message) {
        return commonInfo != null && message != null
                && message.getSessionType() == SessionTypeEnum.Team
                && message.getSessionId() != null
                && message.getSessionId().equals(commonInfo.msgroomId);
    }

    @Override
    public void showMessages(List<IMMessage> messages) {
        // A null or empty batch returns at once. Otherwise each message is checked on its own, so
        // one batch can mix rooms.
        if (messages == null || messages.isEmpty()) return;
        for (IMMessage message : messages) {
            if (isCurrentRoomMessage(message)) {
                handleRoomMessage(message);
            }
        }
    }

    /** 处理房间消息 */
    public void handleRoomMessage(IMMessage message) {

    }

    /**
     * The cast assumes the view was inflated with an Activity context. Any other context throws
     * ClassCastException.
     */
    public Activity getActivity() {
        return (Activity) getContext();
    }

    @Override
    public void init() {
        super.init();
        if (config != null && config.realmGet$config() != null) {
            InitConfig_Config_Pron config_pron = config.realmGet$config().realmGet$pron();//拿配置
            //截图间隔
            if (config_pron != null && config_pron.realmGet$shotinterval() != 0) {
                shotInterval = config_pron.realmGet$shotinterval();
            }
        }
        presenter = new NimImPresenter<>(this);//聊天
    }

    /**
     * Custom messages are ignored at this level.
     */
    @Override
    public void onCustomMessage(BaseCustomMsg msg) {

    }

    /**
     * Default screenshot interval, used when the config has none or gives zero.
     */
    public int shotInterval = 30;

}
