package com.jaltarel.gchat.pages14;

import android.app.Activity;
import android.os.Bundle;

public class SecondPage14Activity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Layout given as a raw id rather than an R reference.
        setContentView(2131493159);

    }
}
