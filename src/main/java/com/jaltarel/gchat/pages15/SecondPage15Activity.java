package com.jaltarel.gchat.pages15;

import android.app.Activity;
import android.os.Bundle;

public class SecondPage15Activity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Raw layout id; resource changes can break it with no compile error.
        setContentView(2131493168);

    }
}
