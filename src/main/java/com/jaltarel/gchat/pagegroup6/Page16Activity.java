package com.jaltarel.gchat.pagegroup6;

import android.app.Activity;
import android.os.Bundle;

public class Page16Activity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493153);
    }
}
