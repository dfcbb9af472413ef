/*
 * Shows a static page: on creation the activity sets layout page_pagegroup1_page02 as its content
 * and keeps no other state.
 */
package com.jaltarel.gchat.pagegroup1;

import com.jaltarel.gchat.R;

import android.app.Activity;
import android.os.Bundle;

public class Page02Activity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_pagegroup1_page02);
    }
}
