/*
 * Shows a fixed screen by setting layout page_pages12_first_page12 in onCreate; there is no state,
 * input handling or logic.
 */
package com.jaltarel.gchat.pages12;

import com.jaltarel.gchat.R;

import android.app.Activity;
import android.os.Bundle;

public class FirstPage12Activity extends Activity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.page_pages12_first_page12);
    }
}
