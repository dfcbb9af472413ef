package com.jaltarel.gchat.pagegroup1;

import android.app.Activity;
import android.os.Bundle;

public class Page03Activity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493140);
    }
}
