package com.jaltarel.gchat.pagegroup3;

import android.app.Activity;
import android.os.Bundle;

public class Page07Activity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493144);
    }
}
