package com.jaltarel.gchat.module.fastav;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Host screen of a fast-match video call (its views join it in the calls part).
 * Extras: "room_id", "other_accepted", "accepted_state", "caller", "CALL_VERSION".
 */
public class FastVideoActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
    }
}
