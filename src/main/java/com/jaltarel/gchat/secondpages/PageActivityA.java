/*
 * Activity that only shows the page_secondpages_page_a layout, with no state, input handling or
 * further lifecycle code.
 */
package com.jaltarel.gchat.secondpages;

import com.jaltarel.gchat.R;

import android.app.Activity;
import android.os.Bundle;

public class PageActivityA extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.page_secondpages_page_a);
	}
}
