/*
 * Shows a fixed screen by setting layout page_pages18_second_page18 in onCreate; there is no
 * state, input handling or logic.
 */
package com.jaltarel.gchat.pages18;

import com.jaltarel.gchat.R;

import android.app.Activity;
import android.os.Bundle;

public class SecondPage18Activity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.page_pages18_second_page18);

    }
}
