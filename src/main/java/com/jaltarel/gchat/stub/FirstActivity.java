package com.jaltarel.gchat.stub;

import android.app.Activity;
import android.os.Bundle;

/**
 * Minimal activity that only inflates one fixed layout and keeps no state.
 */
public class FirstActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493093);
    }

}
