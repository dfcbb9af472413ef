package com.jaltarel.gchat.pagegroup2;

import android.app.Activity;
import android.os.Bundle;

public class Page06Activity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493143);
    }
}
