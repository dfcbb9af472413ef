package com.netease.nim.rabbit;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Host screen of a one-to-one audio/video call (the call views join it in the calls part).
 * Extras: "account" (the other user), "callType", "source", "joinInfo", "black".
 */
public class AvCallActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
    }
}
