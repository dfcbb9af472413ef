package com.jaltarel.gchat.pages12;

import android.app.Activity;
import android.os.Bundle;

public class ThirdPage12Activity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Raw layout id here must match the built resource table exactly.
        setContentView(2131493158);

    }
}
