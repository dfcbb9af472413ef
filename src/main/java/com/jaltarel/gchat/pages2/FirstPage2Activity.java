package com.jaltarel.gchat.pages2;

import android.app.Activity;
import android.os.Bundle;

public class FirstPage2Activity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Layout referenced by raw id, so the build does not validate it.
        setContentView(2131493165);

    }
}
