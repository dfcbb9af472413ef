/*
 * Shows a static page: on creation the activity sets layout page_pagegroup4_page11 as its content
 * and keeps no other state.
 */
package com.jaltarel.gchat.pagegroup4;

import com.jaltarel.gchat.R;

import android.app.Activity;
import android.os.Bundle;

public class Page11Activity extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_pagegroup4_page11);
    }
}
