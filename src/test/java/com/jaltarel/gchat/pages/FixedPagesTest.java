/*
 * Builds a sample of the fixed-layout page activities one after another and checks that each puts
 * exactly one visible FrameLayout into its content view. The backend is started once for the class
 * and reset, together with the tap record, before the test.
 */
package com.jaltarel.gchat.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import backend.Backend;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The fixed-layout pages: each shows the layout its literal id names (all 72 are alike apart from the id).
 */
@RunWith(RobolectricTestRunner.class)
public class FixedPagesTest {

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void setUp() throws Exception {
        Backend.reset();
        testsupport.Taps.reset();
    }

    @Test
    public void pagesShowTheirLayout() {
        // Five pages are sampled from different packages; any other page class that extends
        // Activity could be added to this array.
        Class<?>[] pages = {com.jaltarel.gchat.stub.FirstActivity.class,
                com.jaltarel.gchat.alpha.SecondPageActivity.class,
                com.jaltarel.gchat.fourthpages.PageActivityC.class,
                com.jaltarel.gchat.pagegroup6.Page18Activity.class,
                com.jaltarel.gchat.pages15.ThirdPage15Activity.class};
        for (Class<?> page : pages) {
            @SuppressWarnings("unchecked")
            Activity activity = Robolectric.buildActivity((Class<? extends Activity>) page).setup().get();
            ViewGroup content = activity.findViewById(android.R.id.content);
            // The page's class name is the assertion message, so a failure says which page broke.
            assertEquals(page.getName(), 1, content.getChildCount());
            View root = content.getChildAt(0);
            // isShown also needs every ancestor to be visible, so a page that hides its content
            // fails even when the layout is inflated.
            assertTrue(page.getName(), root instanceof FrameLayout && root.isShown());
        }
    }
}
