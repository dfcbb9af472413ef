/*
 * Drives phone login by SMS code or password, registration, password reset and profile completion
 * on the real screens under Robolectric, with the Backend server holding accounts and issuing
 * codes. setUp resets the server, the tap record and the stored user data, and starts the IM SDK
 * before each test. Tests fill fields and tap views through type and click, wait with until for
 * codes and toasts, and judge where the app went by the class of the next started intent. They
 * then read back what Backend and UserDataStore hold.
 */
package com.jaltarel.gchat.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Await.until;
import static testsupport.Screens.lastToast;
import static testsupport.Screens.nextScreen;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.dalretec.modellib.data.model.UserInfo;
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout;
import com.jaltarel.gchat.module.MainActivity;
import com.jaltarel.gchat.module.mine.SetPasswordActivity;
import com.jaltarel.gchat.module.mine.TeenagerModeCloseActivity;
import com.jaltarel.gchat.nim.NimManager;
import com.jaltarel.gchat.ui.login.RegisterActivity;
import com.netease.nim.demo.R;

import java.util.Map;

import app.api.ApiService;
import app.config.UserDataStore;
import app.manager.SignUtil;
import app.session.LoginUtils;
import app.util.ClickThrottle;
import backend.Backend;
import testsupport.Await;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Phone login (SMS code / password), register, reset password and complete profile, driven on the
 * real screens against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    /**
     * Every test uses this one number; Backend.codeFor returns the code issued to it.
     */
    private static final String PHONE = "13800000001";

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void setUp() throws Exception {
        // Server, taps and locally stored login data are all cleared, so getLoginInfo starts out
        // null in each test.
        Backend.reset();
        testsupport.Taps.reset();
        UserDataStore.getInstance().clearUserData();
        // The IM SDK, as the login landing starts it once the user agrees to the privacy terms.
        NimManager.initNimSdk(RuntimeEnvironment.getApplication());
    }

    @Test
    public void smsCodeLoginOfACompleteProfileOpensTheMainScreen() throws Exception {
        String userid = completeUser();
        Activity screen = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();

        // tv_change_login switches the screen to SMS-code mode; without that tap, et_verify takes
        // the password, as in the password tests.
        click(screen, R.id.tv_change_login);
        type(screen, R.id.et_phone, PHONE);
        click(screen, R.id.tv_get_code);
        // The code is issued asynchronously after the request, so the test waits before reading
        // it.
        until(() -> Backend.codeFor(PHONE) != null);
        type(screen, R.id.et_verify, Backend.codeFor(PHONE));
        click(screen, R.id.bt_login);

        assertEquals(MainActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertEquals(userid, UserDataStore.getInstance().getLoginInfo().realmGet$userid());
    }

    @Test
    public void passwordLoginOfANewUserOpensCompleteInfo() throws Exception {
        // This user has no nickname or gender, which is what completeUser adds, so login leads to
        // CompleteInfoActivity instead of the main screen.
        Backend.addUser(PHONE, "secret");
        Activity screen = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();

        type(screen, R.id.et_phone, PHONE);
        type(screen, R.id.et_verify, "secret");
        click(screen, R.id.bt_login);

        assertEquals(CompleteInfoActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void passwordLoginWhoseSettingsRequestFailsShowsItsErrorOnTheScreen() throws Exception {
        completeUser();
        // Fails only the next call to the settings endpoint, with status 500 and this message; the
        // toast shows that message and the login screen stays open.
        Backend.failNext("/setting/get.php", 500, "settings are busy");
        Activity screen = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();

        type(screen, R.id.et_phone, PHONE);
        type(screen, R.id.et_verify, "secret");
        click(screen, R.id.bt_login);

        until(() -> "settings are busy".equals(lastToast()));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void loginInTeenagerModeOpensTheTeenagerModeGate() throws Exception {
        // The .junior flag set to 1 on the account sends login to TeenagerModeCloseActivity with 2
        // in the type extra.
        Backend.setUserField(completeUser(), ".junior", 1);
        Activity screen = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();

        type(screen, R.id.et_phone, PHONE);
        type(screen, R.id.et_verify, "secret");
        click(screen, R.id.bt_login);

        Intent next = nextScreen();
        assertEquals(TeenagerModeCloseActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, next.getIntExtra("type", 0));
    }

    @Test
    public void wrongCodeShowsTheServersErrorAndStaysOnTheScreen() throws Exception {
        completeUser();
        Activity screen = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();

        click(screen, R.id.tv_change_login);
        type(screen, R.id.et_phone, PHONE);
        click(screen, R.id.tv_get_code);
        until(() -> Backend.codeFor(PHONE) != null);
        // Picks a six-digit code that always differs from the issued one: 111111 if the issued
        // code happens to be 000000, otherwise 000000.
        type(screen, R.id.et_verify, Backend.codeFor(PHONE).equals("000000") ? "111111" : "000000");
        click(screen, R.id.bt_login);

        until(() -> "wrong verify code".equals(lastToast()));
        assertFalse(screen.isFinishing());
        // A rejected code starts no screen and stores no login info.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertNull(UserDataStore.getInstance().getLoginInfo());
    }

    @Test
    public void registerStoresTheUserAndOpensCompleteInfo() throws Exception {
        Activity screen = Robolectric.buildActivity(RegisterActivity.class).setup().get();

        type(screen, R.id.et_phone, PHONE);
        click(screen, R.id.tv_send_code);
        until(() -> Backend.codeFor(PHONE) != null);
        type(screen, R.id.et_vertcode, Backend.codeFor(PHONE));
        type(screen, R.id.et_password, "secret7");
        click(screen, R.id.tv_register);

        assertEquals(CompleteInfoActivity.class.getName(), nextScreen().getComponent().getClassName());
        String userid = Backend.userIdByPhone(PHONE);
        // Backend keeps the md5 of the typed password, so secret7 is compared through
        // SignUtil.md5.
        assertEquals(SignUtil.md5("secret7"), Backend.user(userid).get(".password"));
        assertEquals(userid, UserDataStore.getInstance().getLoginInfo().realmGet$userid());
    }

    @Test
    public void resetPasswordLetsTheNewPasswordLogIn() throws Exception {
        completeUser();
        Activity reset = Robolectric.buildActivity(SetPasswordActivity.class).setup().get();

        type(reset, R.id.et_phone, PHONE);
        click(reset, R.id.tv_send_code);
        until(() -> Backend.codeFor(PHONE) != null);
        type(reset, R.id.et_code, Backend.codeFor(PHONE));
        type(reset, R.id.et_pwd_new, "newpass1");
        type(reset, R.id.et_pwd_sure, "newpass1");
        click(reset, R.id.btn_commit);
        // Waits for the success toast before a new login screen tries the new password.
        until(() -> "Password changed".equals(lastToast()));

        Activity login = Robolectric.buildActivity(LoginPhoneActivity.class).setup().get();
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_verify, "newpass1");
        click(login, R.id.bt_login);
        assertEquals(MainActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void resetForAnUnknownAccountGoesBackToPhoneLogin() throws Exception {
        Activity reset = Robolectric.buildActivity(SetPasswordActivity.class).setup().get();

        type(reset, R.id.et_phone, PHONE);
        click(reset, R.id.tv_send_code);
        until(() -> Backend.codeFor(PHONE) != null);
        type(reset, R.id.et_code, Backend.codeFor(PHONE));
        type(reset, R.id.et_pwd_new, "newpass1");
        type(reset, R.id.et_pwd_sure, "newpass1");
        click(reset, R.id.btn_commit);

        // With no account for the number, the reset ends by starting LoginPhoneActivity and
        // finishing the reset screen.
        assertEquals(LoginPhoneActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertTrue(reset.isFinishing());
    }

    @Test
    public void completeInfoStoresTheProfileAfterTheUnderageConfirmationAndOpensMain() throws Exception {
        String userid = Backend.addUser(PHONE, "secret");
        // Logs in directly through LoginUtils so that CompleteInfoActivity opens with a session.
        Await.value(LoginUtils.loginWithPassword(PHONE, "secret", "", "device"));
        // Only create runs here, so the watcher below is attached before start and resume fill in
        // the default name.
        org.robolectric.android.controller.ActivityController<CompleteInfoActivity> created =
                Robolectric.buildActivity(CompleteInfoActivity.class).create();
        CompleteInfoActivity screen = created.get();
        EditText nickname = screen.findViewById(R.id.nick_name_et);
        // at start the screen asks twice for a default (men's) name: checking "male" and its no-profile branch
        int[] answers = {nickname.length() > 0 ? 1 : 0};
        nickname.addTextChangedListener(new android.text.TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            public void onTextChanged(CharSequence s, int start, int before, int count) { }
            public void afterTextChanged(android.text.Editable s) { answers[0]++; }
        });
        created.start().postCreate(null).resume().visible();
        // Waits for at least two text changes, meaning both default-name answers have arrived.
        until(() -> answers[0] >= 2);
        assertTrue(nickname.getText().toString().matches("(Leo|Max|Sam|Jack|Tom)\\d{3}"));

        click(screen, R.id.rb_female);
        // the stand-in's random names for women
        until(() -> nickname.getText().toString().matches("(Lily|Rose|Iris|Luna|Mia)\\d{3}"));
        click(screen, R.id.ll_birthday);
        // The wheels are year, month and day in child order, set to 2000, 3 and 5.
        DateWheelLayout wheels = screen.datePicker.getWheelLayout();
        ((NumberPicker) wheels.getChildAt(0)).setValue(2000);
        ((NumberPicker) wheels.getChildAt(1)).setValue(3);
        ((NumberPicker) wheels.getChildAt(2)).setValue(5);
        // the picker's header row: cancel, title, confirm
        ViewGroup header = (ViewGroup) ((ViewGroup) ((ViewGroup) screen.datePicker.getWindow().getDecorView()
                .findViewById(android.R.id.content)).getChildAt(0)).getChildAt(0);
        click(header.getChildAt(2));
        // The birthday is shown and stored without zero padding, as 2000-3-5.
        assertEquals("2000-3-5", ((TextView) screen.findViewById(R.id.birth_tv)).getText().toString());
        // btn_start first shows the underage confirmation, and its ok button submits the profile.
        click(screen, R.id.btn_start);
        assertTrue(screen.underageDialog.isAdded());
        click(screen.underageDialog.getDialog().findViewById(R.id.btn_ok));

        assertEquals(MainActivity.class.getName(), nextScreen().getComponent().getClassName());
        Map<String, Object> stored = Backend.user(userid);
        assertEquals(nickname.getText().toString(), stored.get("nickname"));
        // Gender 2 follows from the rb_female tap.
        assertEquals(2L, ((Number) stored.get("gender")).longValue());
        assertEquals("2000-3-5", stored.get("birthday"));
        // The cached userInfo is cleared first, so the checks below cannot pass from that field
        // alone.
        UserDataStore.getInstance().userInfo = null;
        UserInfo local = ApiService.getCurrentUser();
        assertEquals(nickname.getText().toString(), local.realmGet$nickname());
        assertEquals(2, local.realmGet$gender());
        assertEquals("2000-3-5", local.realmGet$birthday());
    }

    /** A user with a complete profile (nickname and gender), password "secret". */
    private static String completeUser() {
        String userid = Backend.addUser(PHONE, "secret");
        Backend.setUserField(userid, "nickname", "Ann");
        Backend.setUserField(userid, "gender", 2);
        return userid;
    }

    // ---------------------------------------------------------------- a user's hands

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /**
     * Fails with the id in the message when the view is missing, instead of a NullPointerException
     * from performClick.
     */
    private static void click(Activity screen, int id) {
        View view = screen.findViewById(id);
        assertNotNull("no view " + id, view);
        click(view);
    }

    private static void click(View view) {
        // A user's taps are further apart than the app's 600 ms double-tap window (on the wall clock).
        ClickThrottle.lastClickTime = 0;
        view.performClick();
        // Idling the main looper runs the work the click posted, so its effects are visible when
        // click returns.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
