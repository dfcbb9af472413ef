package com.jaltarel.gchat.pagegroup4;

import android.app.Activity;
import android.os.Bundle;

public class Page11Activity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493148);
    }
}
