package com.jaltarel.gchat.pages2;

import android.app.Activity;
import android.os.Bundle;

public class SecondPage2Activity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Layout is given as a raw id instead of an R constant.
        setContentView(2131493167);

    }
}
