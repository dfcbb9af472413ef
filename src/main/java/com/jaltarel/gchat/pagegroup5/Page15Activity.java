package com.jaltarel.gchat.pagegroup5;

import android.app.Activity;
import android.os.Bundle;

public class Page15Activity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493152);
    }
}
