package com.jaltarel.gchat.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jaltarel.gchat.module.MainActivity;
import com.jaltarel.gchat.module.mine.view.MineBaseView;
import com.jaltarel.gchat.nim.NimManager;
import com.jaltarel.gchat.ui.activity.EditMainActivity;
import com.jaltarel.gchat.ui.activity.NickNameActivity;
import com.jaltarel.gchat.ui.activity.SignatureActivity;
import com.netease.nim.demo.R;

import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.api.ApiService;
import app.config.UserDataStore;
import app.session.LoginUtils;
import app.util.ClickThrottle;
import backend.Backend;
import backend.MineEndpoints;
import testsupport.Await;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The mine tab and the screens it leads to (profile editing, settings, notification settings,
 * feedback, teenager mode), driven on the real screens against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    private static final String PHONE = "13800000012";
    private String userid;

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void setUp() throws Exception {
        Backend.reset();
        UserDataStore.getInstance().clearUserData();
        NimManager.initNimSdk(RuntimeEnvironment.getApplication());
        userid = Backend.addUser(PHONE, "secret");
        Backend.setUserField(userid, "nickname", "Ann");
        Backend.setUserField(userid, "gender", 1);
        Await.value(LoginUtils.loginWithPassword(PHONE, "secret", "", "device"));
        Await.value(ApiService.loadUserInfo(userid));
    }

    @Test
    public void mineTabShowsTheUserAndItsMenuOpensSettings() throws Exception {
        MineEndpoints.addMenuItem(userid, 3, "set_up", "Settings");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.bottomNavigation.getTabAt(4).select();
        shadowOf(Looper.getMainLooper()).idle();

        MineFragment mine = (MineFragment) main.getSupportFragmentManager().findFragmentByTag("tab4");
        assertTrue(mine.isVisible());
        assertEquals("Ann", mine.tvName.getText().toString());
        until(() -> mine.functionControlView.getChildCount() == 1);
        click(mine.functionControlView.getChildAt(0));
        assertEquals(SettingsActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void newNicknameAndSignatureReachTheServerAndTheLocalStore() throws Exception {
        Activity edit = Robolectric.buildActivity(EditMainActivity.class).setup().get();

        click(edit, R.id.ll_nickname);
        NickNameActivity nick = open(NickNameActivity.class, nextScreen());
        nick.etNickname.setText("Bea");
        click(nick, R.id.tv_title_right);
        until(nick::isFinishing);
        click(edit, R.id.ll_signature);
        SignatureActivity sign = open(SignatureActivity.class, nextScreen());
        ((EditText) sign.findViewById(R.id.et_signature)).setText("Hello there");
        click(sign, R.id.tv_title_right);
        until(sign::isFinishing);

        assertEquals("Bea", Backend.user(userid).get("nickname"));
        assertEquals("Hello there", Backend.user(userid).get("signtext"));
        // The own profile page reloads the user into the local store.
        Await.value(ApiService.loadUserInfo(userid));
        assertEquals("Bea", ApiService.getCurrentUser().realmGet$nickname());
        assertEquals("Hello there", ApiService.getCurrentUser().realmGet$signtext());
    }

    @Test
    public void blankNicknameIsRefusedWithoutARequest() throws Exception {
        NickNameActivity nick = Robolectric.buildActivity(NickNameActivity.class).setup().get();

        nick.etNickname.setText("   ");
        click(nick, R.id.tv_title_right);

        assertEquals(nick.getString(R.string.name_null), lastToast());
        assertFalse(nick.isFinishing());
        assertEquals("Ann", Backend.user(userid).get("nickname"));
    }

    // ---------------------------------------------------------------- a user's hands

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void click(Activity screen, int id) {
        View view = screen.findViewById(id);
        assertNotNull("no view " + id, view);
        click(view);
    }

    private static void click(View view) {
        // A user's taps are further apart than the app's 600 ms double-tap window (on the wall clock).
        ClickThrottle.lastClickTime = 0;
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500; i++) {
            if (done.getAsBoolean()) return;
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        throw new AssertionError("no answer");
    }

    private static Intent nextScreen() throws InterruptedException {
        Intent[] next = {null};
        until(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return next[0];
    }

    private static String lastToast() {
        if (ShadowToast.getLatestToast() == null) return null;
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(com.pingan.baselibs.R.id.toast_text))
                .getText().toString();
    }
}
