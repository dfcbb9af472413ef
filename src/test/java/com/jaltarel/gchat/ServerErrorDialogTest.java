/*
 * Checks that a failed init request whose server code is 207 or 202 turns into visible UI on the
 * top screen. For 207, the payload picks the result: a top-level status of new_open_goods adds a
 * recharge popup window, while a status inside detail leads to an ErrorCode207Dialog fragment. For
 * 202, a hint dialog shows the content and button text, and its button starts BrowserActivity with
 * the button's tag as the url. Each test builds a FragmentActivity first, queues the failure with
 * Backend.failNext, and requires fetchInitConfig to end in an ApiError before checking the screen.
 */
package com.jaltarel.gchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dalretec.modellib.net.ApiError;
import com.jaltarel.gchat.dialog.ErrorCode207Dialog;
import com.jaltarel.gchat.web.BrowserActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import app.api.AppInitRepository;
import app.config.UserDataStore;
import backend.Backend;
import testsupport.Await;

/**
 * Server codes 207 and 202 of a real API answer reach the handler RabbitApplication installs and
 * open their dialogs over the top screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ServerErrorDialogTest {

    /**
     * Backend is started once for the class and reset before each test.
     */
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void setUp() throws Exception {
        // Clears state that lives across tests: the backend's data and queued answers,
        // testsupport.Taps, and the stored user data, so no login or failure carries over.
        Backend.reset();
        testsupport.Taps.reset();
        UserDataStore.getInstance().clearUserData();
    }

    @Test
    public void code207OpensRechargeForNewGoodsAndTheServersDialogOtherwise() throws Exception {
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShadowWindowManagerImpl windows = Shadow.extract(screen.getSystemService(Context.WINDOW_SERVICE));
        // The window count is taken before the request, so the popup is found as exactly one added
        // window whatever the activity already shows.
        int before = windows.getViews().size();

        // Here new_open_goods sits at the top level of the body, which selects the recharge popup.
        Backend.failNext("/sys/init.php", 207, "no gold", "{\"status\":\"new_open_goods\",\"detail\":{}}");
        Await.observer(AppInitRepository.fetchInitConfig()).assertError(ApiError.class);

        assertEquals(before + 1, windows.getViews().size());
        View popup = windows.getViews().get(windows.getViews().size() - 1);
        // The recharge popup is a window view, not a fragment, so the fragment manager must stay
        // empty.
        assertNotNull(popup.findViewById(com.netease.yunxin.nertc.nertcvideocall.R.id.chargeLayout));
        assertEquals(0, screen.getSupportFragmentManager().getFragments().size());

        // This time the status is vip inside detail, which opens ErrorCode207Dialog and shows
        // detail's content text.
        Backend.failNext("/sys/init.php", 207, "vip only",
                "{\"detail\":{\"status\":\"vip\",\"title\":\"VIP\",\"content\":\"become a VIP first\"}}");
        Await.observer(AppInitRepository.fetchInitConfig()).assertError(ApiError.class);

        // get(0) is the 207 dialog because the first failure added no fragment.
        Fragment shown = screen.getSupportFragmentManager().getFragments().get(0);
        assertTrue(shown instanceof ErrorCode207Dialog);
        assertEquals("become a VIP first", ((ErrorCode207Dialog) shown).tv_content.getText().toString());
    }

    @Test
    public void code202HintButtonOpensItsLinkInTheBrowser() throws Exception {
        Robolectric.buildActivity(FragmentActivity.class).setup();
        Backend.failNext("/sys/init.php", 202, "limited", "{\"content\":\"verify your profile first\","
                + "\"button\":{\"text\":\"Verify\",\"tag\":\"https://h5.example/verify\"}}");

        Await.observer(AppInitRepository.fetchInitConfig()).assertError(ApiError.class);

        // The 202 hint is a plain Dialog, found as the most recent one shown.
        Dialog hint = ShadowDialog.getLatestDialog();
        assertTrue(hint.isShowing());
        TextView content = hint.findViewById(com.dalretec.apppublicmodule.R.id.tv_content);
        assertEquals("verify your profile first", content.getText().toString());
        TextView option = hint.findViewById(com.dalretec.apppublicmodule.R.id.tv_option);
        assertEquals("Verify", option.getText().toString());

        // Tapping the option must both start the browser and dismiss the hint.
        option.performClick();

        // The browser screen is started through the application, so the intent is read from its
        // shadow.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("nothing started", started);
        assertEquals(BrowserActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://h5.example/verify", started.getStringExtra("url"));
        assertFalse(hint.isShowing());
    }
}
