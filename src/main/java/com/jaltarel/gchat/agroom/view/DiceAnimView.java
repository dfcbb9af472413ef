/*
 * Frame view that holds one dice message. When DiceAnimUtils reports that the dice result is done,
 * it forwards that message to a registered callback. The owner sets diceMsg, the size and the
 * callback. onDiceResult is the only path that passes the message on.
 */
package com.jaltarel.gchat.agroom.view;

import app.util.DiceAnimUtils;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.nim.uikit.rabbit.custommsg.msg.LiveDiceMsg;
import com.pingan.baselibs.base.BaseFrameView;

public class DiceAnimView extends BaseFrameView implements DiceAnimUtils.DiceResultListener {

    public DiceAnimView(@NonNull Context context) {
        super(context);
    }

    public DiceAnimView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DiceAnimView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LiveDiceMsg diceMsg;
    public DiceResultCallback callback;
    /**
     * Only stored through setSize.
     */
    public int size;

    @Override
    public void init() {
        super.init();
    }

    @Override
    public void onDiceResult() {
        // Nothing is forwarded unless both the callback and diceMsg have been set before the
        // result arrives.
        if (callback != null && diceMsg != null) callback.onDiceMessage(diceMsg);
    }
    /**
     * Receives the finished dice message once its animation reports a result.
     */
    public interface DiceResultCallback {
        void onDiceMessage(LiveDiceMsg diceMsg);
    }

    public void setDiceAnimCallBack(DiceResultCallback callback) {
        this.callback = callback;
    }

    public void setSize(int size) {
        this.size = size;
    }
}
