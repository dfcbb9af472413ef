/*
 * Shows the page_stub_third layout. It holds no state and handles nothing else.
 */
package com.jaltarel.gchat.stub;

import com.jaltarel.gchat.R;

import android.app.Activity;
import android.os.Bundle;

public class ThirdActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_stub_third);
    }

}
