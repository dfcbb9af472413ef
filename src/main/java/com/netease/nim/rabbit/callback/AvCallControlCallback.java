package com.netease.nim.rabbit.callback;

/**
 * What a call's control overlay asks of the screen that hosts it.
 */
public interface AvCallControlCallback {
    void closeActivity();

    /**
     * Called once a second while the call runs.
     */
    void countTime();

    void getDice();

    void attention(String userId);
}
