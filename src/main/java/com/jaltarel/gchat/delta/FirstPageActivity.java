/*
 * Displays the delta first page: onCreate runs the base Activity setup and then inflates that
 * page's layout.
 */
package com.jaltarel.gchat.delta;

import com.jaltarel.gchat.R;

import android.app.Activity;
import android.os.Bundle;

public class FirstPageActivity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_delta_first_page);
    }
}
