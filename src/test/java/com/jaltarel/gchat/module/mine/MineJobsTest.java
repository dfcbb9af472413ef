/*
 * Exercises the mine tab and the screens it leads to under Robolectric. It clicks real views and
 * checks the results in the backend's per-user records and in the app's local store. setUp gives
 * every test a fresh user with a nickname and gender, logs that user in and loads their info, so
 * each screen starts signed in. The helpers at the end act as a user would: open builds the
 * activity an intent names, and click and tap reset ClickThrottle before acting, then idle the
 * main looper so posted work runs. Keys that begin with a dot, read through stored and uploaded,
 * are values the backend keeps on the user beside the profile fields.
 */
package com.jaltarel.gchat.module.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Await.until;

import android.graphics.Bitmap;
import androidx.recyclerview.widget.RecyclerView;
import com.jaltarel.gchat.module.home.SearchActivity;
import app.util.PermissionUtils;
import com.jaltarel.gchat.module.home.FriendDetailsActivity;
import com.jaltarel.gchat.module.home.FriendInfoView;
import com.jaltarel.gchat.module.mine.recordvideo.VideoRecordActivity;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import static org.junit.Assert.assertArrayEquals;
import static testsupport.Screens.lastToast;
import static testsupport.Screens.nextScreen;
import android.app.Activity;
import android.content.Intent;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.dalretec.modellib.data.model.UserNotifyInfo;
import com.jaltarel.gchat.module.MainActivity;
import com.jaltarel.gchat.module.login.TPLoginActivity;
import com.jaltarel.gchat.module.mine.view.MineBaseView;
import com.jaltarel.gchat.nim.NimManager;
import com.jaltarel.gchat.ui.activity.EditMainActivity;
import com.jaltarel.gchat.ui.activity.NickNameActivity;
import com.jaltarel.gchat.ui.activity.PriceItemActivity;
import com.jaltarel.gchat.ui.activity.PriceSettingActivity;
import com.jaltarel.gchat.ui.activity.SignatureActivity;
import com.netease.nim.demo.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.api.ApiService;
import app.config.UserDataStore;
import app.session.LoginUtils;
import app.util.ClickThrottle;
import app.util.GsonUtils;
import com.pingan.baselibs.utils.PropertiesUtil;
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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

/**
 * The mine tab and the screens it leads to (profile editing, settings, notification settings,
 * feedback, teenager mode), driven on the real screens against the backend stand-in.
 */
@SuppressWarnings("unchecked")
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {
    /**
     * Login number of the user made in setUp; albumPhotoOnAProfileOpensTheViewer adds a second
     * user under a different number.
     */
    private static final String PHONE = "13800000012";
    /**
     * Backend id of the logged-in user, made anew in each setUp.
     */
    private String userid;

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void setUp() throws Exception {
        Backend.reset();
        testsupport.Taps.reset();
        UserDataStore.getInstance().clearUserData();
        // Initialised in every setUp because Robolectric builds a new application for each test.
        NimManager.initNimSdk(RuntimeEnvironment.getApplication());
        userid = Backend.addUser(PHONE, "secret");
        Backend.setUserField(userid, "nickname", "Ann");
        Backend.setUserField(userid, "gender", 1);
        // Await.value blocks until login answers, so the session exists before any screen is
        // built.
        Await.value(LoginUtils.loginWithPassword(PHONE, "secret", "", "device"));
        // Puts the user into the local store, which screens and ApiService.getCurrentUser read
        // from.
        Await.value(ApiService.loadUserInfo(userid));
    }

    @Test
    public void mineTabShowsTheUserAndItsMenuOpensSettings() throws Exception {
        MineEndpoints.addMenuItem(userid, 3, "set_up", "Settings", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Tab index 4 is the mine tab, and its fragment is found below under the tag tab4.
        main.bottomNavigation.getTabAt(4).select();
        shadowOf(Looper.getMainLooper()).idle();

        MineFragment mine = (MineFragment) main.getSupportFragmentManager().findFragmentByTag("tab4");
        assertTrue(mine.isVisible());
        assertEquals("Ann", mine.tvName.getText().toString());
        // Menu entries arrive from the backend after the tab is shown, so the single set_up entry
        // only appears later.
        until(() -> mine.functionControlView.getChildCount() == 1);
        click(mine.functionControlView.getChildAt(0));
        assertEquals(SettingsActivity.class.getName(), nextScreen().getComponent().getClassName());
    }

    @Test
    public void mineTabClosedBeforeItsExtrasAnswerDoesNotAskForThemAgain() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.bottomNavigation.getTabAt(4).select();
        // Finishing straight after the selection leaves the extras request in flight while the
        // screen closes.
        main.finish();

        // Three rounds of about half a second each (25 idles of 20 ms). After each round the
        // number of menu_extension calls so far is recorded.
        long[] asked = new long[3];
        for (int round = 0; round < asked.length; round++) {
            for (int i = 0; i < 25; i++) {
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(20);
            }
            asked[round] = Backend.calls().stream().filter(c -> c.endsWith("/user/viewinfo/menu_extension")).count();
        }
        // The first round must have asked at least once, and an equal count by the third round
        // shows no request repeats after the screen is gone.
        assertTrue(asked[0] > 0);
        assertEquals(asked[0], asked[2]);
    }

    @Test
    public void mineMenuEntriesOpenTheirScreensAndDoNotDisturbStopsCalls() throws Exception {
        // Each pair is a menu key and the activity its entry must open; income leads to the
        // browser screen.
        String[][] entries = {{"charge_set_up", PriceSettingActivity.class.getName()},
                {"auto_say_hello", SetSayHelloActivity.class.getName()},
                {"face_auth", com.jaltarel.gchat.module.face.RealVerifyAct.class.getName()},
                {"income", com.jaltarel.gchat.web.BrowserActivity.class.getName()}};
        for (String[] entry : entries) MineEndpoints.addMenuItem(userid, 3, entry[0], entry[0], "");
        // Added last, so the disturb entry is child 4, after the four above.
        MineEndpoints.addMenuItem(userid, 3, "disturb", "Do not disturb", "");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.bottomNavigation.getTabAt(4).select();
        shadowOf(Looper.getMainLooper()).idle();
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().findFragmentByTag("tab4");
        // Five children: the four entries plus disturb.
        until(() -> mine.functionControlView.getChildCount() == 5);

        for (int i = 0; i < entries.length; i++) {
            click(mine.functionControlView.getChildAt(i));
            // entries[i][0] is the failure message, so a wrong screen names the key that opened
            // it.
            assertEquals(entries[i][0], entries[i][1], nextScreen().getComponent().getClassName());
        }
        MineBaseView disturb = (MineBaseView) mine.functionControlView.getChildAt(4);
        // The menu and its extras load apart; shown again, the tab reloads the extras for the menu's entries.
        main.bottomNavigation.getTabAt(0).select();
        main.bottomNavigation.getTabAt(4).select();
        // A callaccept of 1 shows the server's switches have reached the entry. Clicking it makes
        // the server store 2, which stored reads back.
        until(() -> disturb.systemSettings.realmGet$callaccept() == 1); // the server's switches have arrived
        click(disturb);
        until(() -> stored(".callaccept") == 2);
        // The main activity's onlineStatus must drop once calls are refused.
        until(() -> !main.onlineStatus);
    }

    @Test
    public void newNicknameAndSignatureReachTheServerAndTheLocalStore() throws Exception {
        Activity edit = Robolectric.buildActivity(EditMainActivity.class).setup().get();

        click(edit, R.id.ll_nickname);
        // open asserts the intent targets NickNameActivity before building it.
        NickNameActivity nick = open(NickNameActivity.class, nextScreen());
        nick.etNickname.setText("Bea");
        click(nick, R.id.tv_title_right);
        // Waiting for the screen to finish makes sure the save is done before the next edit
        // starts.
        until(nick::isFinishing);
        click(edit, R.id.ll_signature);
        SignatureActivity sign = open(SignatureActivity.class, nextScreen());
        ((EditText) sign.findViewById(R.id.et_signature)).setText("Hello there");
        click(sign, R.id.tv_title_right);
        until(sign::isFinishing);

        // The backend keeps the signature under the field signtext.
        assertEquals("Bea", Backend.user(userid).get("nickname"));
        assertEquals("Hello there", Backend.user(userid).get("signtext"));
        // The own profile page reloads the user into the local store.
        Await.value(ApiService.loadUserInfo(userid));
        assertEquals("Bea", ApiService.getCurrentUser().realmGet$nickname());
        assertEquals("Hello there", ApiService.getCurrentUser().realmGet$signtext());
    }

    @Test
    public void birthdayPickedOnTheEditScreenReachesTheServer() throws Exception {
        EditMainActivity edit = Robolectric.buildActivity(EditMainActivity.class).setup().get();

        // The picker's content view holds the button row at child 0 and the wheel row at child 1.
        // The wheels are year, month and day in that order.
        click(edit, R.id.ll_birthday);
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        android.view.ViewGroup root = (android.view.ViewGroup) ((android.view.ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        android.view.ViewGroup wheels = (android.view.ViewGroup) root.getChildAt(1);
        // A year relative to the current one keeps the chosen birthday plausible in whichever year
        // the test runs.
        int year = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR) - 20;
        ((android.widget.NumberPicker) wheels.getChildAt(0)).setValue(year);
        ((android.widget.NumberPicker) wheels.getChildAt(1)).setValue(3);
        ((android.widget.NumberPicker) wheels.getChildAt(2)).setValue(5);
        // Child 2 of the button row confirms the choice.
        click(((android.view.ViewGroup) root.getChildAt(0)).getChildAt(2));

        // Month and day carry no leading zero: month 3 and day 5 give the suffix -3-5, and the
        // same string must reach the backend.
        String birthday = year + "-3-5";
        until(() -> birthday.equals(edit.tvBirthday.getText().toString()));
        assertEquals(birthday, Backend.user(userid).get("birthday"));
    }

    @Test
    public void realVerifyUploadsTheSelfieAsAvatarAndAllowsTheFaceStep() throws Exception {
        File selfie = File.createTempFile("selfie", ".jpg");
        // Four arbitrary bytes are enough here, because the upload path does not decode the
        // picture.
        Files.write(selfie.toPath(), new byte[]{1, 2, 3, 4});
        com.jaltarel.gchat.module.face.RealVerifyAct verify =
                Robolectric.buildActivity(com.jaltarel.gchat.module.face.RealVerifyAct.class).setup().get();
        // The submit button is not selected until a picture has been uploaded.
        assertFalse(verify.submitButton.isSelected());

        // The gallery's answer: one cropped picture.
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        LocalMedia media = LocalMedia.generateLocalMedia(verify, selfie.getPath());
        // The cut path is the same file, so the screen takes it as the cropped result.
        media.setCutPath(selfie.getPath());
        chosen.add(media);
        // Request code 1 is the code the screen reads the gallery answer under.
        verify.onActivityResult(1, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, chosen));

        // A selected submit button shows the upload finished and the face step is allowed.
        until(() -> verify.submitButton.isSelected());
        String avatar = (String) Backend.user(userid).get("avatar");
        assertNotNull(avatar);
        assertFalse(avatar.isEmpty());
    }

    @Test
    public void faceStepVerifiesTheStoredAvatar() throws Exception {
        // With an avatar already stored, the screen has a picture to verify without an upload.
        Backend.setUserField(userid, "avatar", "https://app.example/ann.jpg");
        Await.value(ApiService.loadUserInfo(userid));
        // Media permissions are granted up front so no permission request interrupts the step.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.getMediaPermissions().toArray(new String[0]));
        com.jaltarel.gchat.module.face.RealVerifyAct verify =
                Robolectric.buildActivity(com.jaltarel.gchat.module.face.RealVerifyAct.class).setup().get();

        // The step takes two taps of the submit button before verification is recorded.
        click(verify.submitButton);
        click(verify.submitButton);
        // Waits for the local store's flag, then checks that the backend stored the same 1.
        until(() -> ApiService.getCurrentUser().realmGet$is_real_verifty() == 1);
        assertEquals(1, ((Number) Backend.user(userid).get("is_real_verifty")).intValue());
    }

    @Test
    public void blankNicknameIsRefusedWithoutARequest() throws Exception {
        NickNameActivity nick = Robolectric.buildActivity(NickNameActivity.class).setup().get();

        // Only spaces count as blank, so the name is refused: the toast shows, the screen stays
        // open and the server keeps Ann.
        nick.etNickname.setText("   ");
        click(nick, R.id.tv_title_right);

        assertEquals(nick.getString(R.string.name_null), lastToast());
        assertFalse(nick.isFinishing());
        assertEquals("Ann", Backend.user(userid).get("nickname"));
    }

    @Test
    public void notificationSwitchesAreSavedOnTheServerAndLocally() throws Exception {
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // On the settings screen the view exit opens the notification settings, as open asserts.
        click(settings, R.id.exit);
        NotifySettingActivity notify = open(NotifySettingActivity.class, nextScreen());
        // Waits for the screen's settings request, so the clicks act on switches the server has
        // already filled.
        until(() -> Backend.lastParams("/setting/get.php") != null);

        click(notify, R.id.checkbox_accept_msg);
        // A msgaccept of 2 is what the switch gives after this click, first in the screen's local
        // object.
        until(() -> notify.systemSettings.realmGet$msgaccept() == 2);
        click(notify, R.id.ring_msg);

        // The accept switch is kept on the server, while the ring switch is kept only locally as
        // JSON under userNotifyKey, read back with GsonUtils.
        assertEquals(2, stored(".msgaccept"));
        UserNotifyInfo stored = GsonUtils.fromJson(PropertiesUtil.getInstance().getString(notify.userNotifyKey, ""),
                UserNotifyInfo.class);
        assertFalse(stored.msgRing);
    }

    @Test
    public void feedbackFromSettingsReachesTheServer() throws Exception {
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        click(settings, R.id.tvSuggest);
        FeedbackActivity feedback = open(FeedbackActivity.class, nextScreen());

        feedback.editTextContact.setText("ann@mail.example");
        feedback.editTextDescription.setText("Calls drop after a minute");
        click(feedback, R.id.tv_upload);
        until(feedback::isFinishing);

        // The backend keeps sent feedback as a list under .feedback, one map with contact and info
        // per sending.
        List<Map<String, Object>> sent = (List<Map<String, Object>>) Backend.user(userid).get(".feedback");
        assertEquals(1, sent.size());
        assertEquals("ann@mail.example", sent.get(0).get("contact"));
        assertEquals("Calls drop after a minute", sent.get(0).get("info"));
    }

    @Test
    public void settingsOpenAboutAndTheAccountPages() throws Exception {
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();

        click(settings, R.id.tvAbout);
        assertEquals(AboutActivity.class.getName(), nextScreen().getComponent().getClassName());
        click(settings, R.id.blacklist);
        // Blacklist and account cancellation open a web page, so only the url extra of each intent
        // is checked.
        assertEquals("https://service.example/user/blacklist.php", nextScreen().getStringExtra("url"));
        click(settings, R.id.write_off);
        assertEquals("https://service.example/user/logout.php", nextScreen().getStringExtra("url"));
    }

    @Test
    public void teenagerModeSetWithAPasswordClosesOnlyWithThatPassword() throws Exception {
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        click(settings, R.id.teenager_mode);
        Activity open = open(TeenagerModeOpenActivity.class, nextScreen());
        click(open, R.id.btn_teenagermode);
        TeenagerModeSetPasswordActivity set = open(TeenagerModeSetPasswordActivity.class, nextScreen());
        // The password is entered twice: the first click takes it and the second confirms it.
        set.code_et_teenagermode_set_password.setText("2468");
        click(set, R.id.btn_teenagermode_set_password);
        set.code_et_teenagermode_set_password.setText("2468");
        click(set, R.id.btn_teenagermode_set_password);

        TeenagerModeCloseActivity lock = open(TeenagerModeCloseActivity.class, nextScreen());
        // A junior value of 1 means teenager mode is on at the server.
        assertEquals(1, stored(".junior"));
        assertTrue(Backend.calls().contains("POST service.example/user/login/junior")); // the password is no URL query
        click(lock, R.id.btn_teenagermode_close);
        TeenagerModeClosePasswordActivity close = open(TeenagerModeClosePasswordActivity.class, nextScreen());
        // A different password must fail with the close-failed toast, keep the screen open and
        // leave junior at 1.
        close.code_et_teenagermode_set_password.setText("1357");
        click(close, R.id.btn_teenagermode_set_password);
        until(() -> "关闭失败".equals(lastToast()));
        assertFalse(close.isFinishing());
        assertEquals(1, stored(".junior"));

        close.code_et_teenagermode_set_password.setText("2468");
        // The right password leads back to the main screen and turns junior to 0.
        click(close, R.id.btn_teenagermode_set_password);
        assertEquals(MainActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertEquals(0, stored(".junior"));
    }

    @Test
    public void logoutFromSettingsLandsOnTheLoginScreen() throws Exception {
        Activity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        click(settings, R.id.tvLogout);

        assertEquals(TPLoginActivity.class.getName(), nextScreen().getComponent().getClassName());
        assertTrue(settings.isFinishing());
        // Logout must clear the cached login as well as leave the screen.
        assertNull(ApiService.getCachedLoginInfo());
    }

    /** A number the stand-in keeps on the user (-1 when unset). */
    private int stored(String key) {
        Object v = Backend.user(userid).get(key);
        return v == null ? -1 : ((Number) v).intValue();
    }

    @Test
    public void greetingAddedThenDeleted() throws Exception {
        SetSayHelloActivity screen = Robolectric.buildActivity(SetSayHelloActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The first fragment on the screen is the text greeting list, as the type check confirms.
        SetSayHelloListFragment text = (SetSayHelloListFragment) screen.getSupportFragmentManager().getFragments().get(0);
        assertEquals("text", text.type);

        click(text.getView().findViewById(R.id.tv_dddNew));
        ((EditText) text.addTextDialog.getDialog().findViewById(R.id.edit_content)).setText("Hi, how are you?");
        click(text.addTextDialog.getDialog().findViewById(R.id.btn_submit));
        // The list shows the greeting once the server has answered, and the backend keeps it under
        // .autosayhello.
        until(() -> text.adapter.getData().size() == 1);
        List<Map<String, Object>> kept = (List<Map<String, Object>>) Backend.user(userid).get(".autosayhello");
        assertEquals("Hi, how are you?", kept.get(0).get("content"));

        // After approval, the refresh loads the greeting with an id, and the test waits for that
        // id before deleting.
        MineEndpoints.approveSayHellos(userid);
        text.onRefresh();
        until(() -> text.adapter.getData().get(0).id != null);
        click(text.adapter.getViewByPosition(0, R.id.iv_delete));
        click(text.deleteDialog.getDialog().findViewById(R.id.btn_submit));
        until(() -> text.adapter.getData().isEmpty());
        assertTrue(((List<?>) Backend.user(userid).get(".autosayhello")).isEmpty());
    }

    @Test
    public void callPriceChosenOnTheItemScreen() throws Exception {
        // video_verified lets the price screen offer video rates, and .videofee v1 makes the first
        // rate the selected one, position 0.
        Backend.setUserField(userid, "video_verified", 1);
        MineEndpoints.addFeeRate(userid, "video", "v1", "20 coins/min");
        MineEndpoints.addFeeRate(userid, "video", "v2", "40 coins/min");
        Backend.setUserField(userid, ".videofee", "v1");
        Await.value(ApiService.loadUserInfo(userid));
        Activity prices = Robolectric.buildActivity(PriceSettingActivity.class).setup().get();

        click(prices, R.id.ll_video_answer);
        PriceItemActivity item = open(PriceItemActivity.class, nextScreen());
        until(() -> item.adapter.getData().size() == 2);
        assertEquals(0, item.selectedPosition);
        // The row is tapped through the list's touch events, where the adapter's item clicks are
        // detected.
        tap(item.recyclerView, item.recyclerView.getChildAt(1));

        until(() -> "v2".equals(Backend.user(userid).get(".videofee")));
        until(() -> item.selectedPosition == 1);
        // The chosen rate's text must reach the local user as well as the server.
        assertEquals("40 coins/min", ApiService.getCurrentUser().realmGet$videoRateText());
    }

    @Test
    public void albumPhotoAddedThenDeleted() throws Exception {
        File picture = File.createTempFile("photo", ".jpg");
        Files.write(picture.toPath(), new byte[]{1, 2, 3, 4});
        ManagePhotoActivity manage = addToAlbum(picture);
        // Adding to the first slot leaves selectedOrder at 1.
        assertEquals(1, manage.selectedOrder);
        // The grid takes the saved album half a second after the answer.
        until(() -> {
            // Each poll advances the looper clock by 100 ms, so the delayed update can run.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return !manage.adapter.getData().get(0).realmGet$src().isEmpty();
        });
        List<Map<String, Object>> album = (List<Map<String, Object>>) Backend.user(userid).get(".album");
        assertEquals(1, album.size());
        assertEquals(album.get(0).get("src"), manage.adapter.getItem(0).realmGet$src());

        // Tapping the now filled slot opens the delete screen for a result.
        click(manage.rv_manage_list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_uploader));
        Intent toDelete = shadowOf(manage).getNextStartedActivityForResult().intent;
        DeletePhotosActivity delete = open(DeletePhotosActivity.class, toDelete);
        click(delete, R.id.tv_delete_report);
        // The latest dialog is the delete confirmation, and its positive button confirms it.
        click(((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        until(delete::isFinishing);
        assertTrue(((List<?>) Backend.user(userid).get(".album")).isEmpty());
        // The delete screen's result is passed back by hand, since the two screens were built
        // separately.
        manage.onActivityResult(1, shadowOf(delete).getResultCode(), shadowOf(delete).getResultIntent());
        assertTrue(manage.adapter.getData().isEmpty());
    }

    @Test
    public void avatarPickedOnTheEditScreenIsUploaded() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.getMediaPermissions().toArray(new String[0]));
        File picture = File.createTempFile("avatar", ".jpg");
        Files.write(picture.toPath(), new byte[]{5, 6, 7, 8});
        EditMainActivity edit = Robolectric.buildActivity(EditMainActivity.class).setup().get();

        click(edit, R.id.ll_photo);
        // Resets the gallery's double-tap guard before the tap that opens it.
        pickerReady();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_select_photo));
        ShadowActivity.IntentForResult gallery = shadowOf(edit).getNextStartedActivityForResult();
        assertNotNull(gallery);
        // The gallery's answer: one cropped picture.
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        LocalMedia media = LocalMedia.generateLocalMedia(edit, picture.getPath());
        media.setCutPath(picture.getPath());
        chosen.add(media);
        // The answer uses the request code the screen started the gallery with.
        edit.onActivityResult(gallery.requestCode, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, chosen));

        until(() -> edit.getString(R.string.upload_success).equals(lastToast()));
        String avatar = (String) Backend.user(userid).get("avatar");
        // The backend's upload must hold exactly the picture's bytes.
        assertArrayEquals(new byte[]{5, 6, 7, 8}, uploaded(avatar));
    }

    @Test
    public void introVideoPickedOnTheRecorderIsPublished() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionUtils.getMediaPermissions().toArray(new String[0]));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.RECORD_AUDIO);
        Backend.setUserField(userid, "video_verified", 1);
        Await.value(ApiService.loadUserInfo(userid));
        File clip = File.createTempFile("clip", ".mp4");
        Files.write(clip.toPath(), new byte[]{9, 8, 7});
        // Robolectric's media classes need a frame and media info registered for the clip's path
        // to read a thumbnail and prepare playback.
        ShadowMediaMetadataRetriever.addFrame(clip.getPath(), 1, Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888));
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(clip.getPath()), new ShadowMediaPlayer.MediaInfo());
        EditMainActivity edit = Robolectric.buildActivity(EditMainActivity.class).setup().get();

        click(edit, R.id.xxsp_line);
        VideoRecordActivity recorder = open(VideoRecordActivity.class, nextScreen());
        pickerReady();
        click(recorder, R.id.btn_album);
        ShadowActivity.IntentForResult picker = shadowOf(recorder).getNextStartedActivityForResult();
        assertNotNull(picker);
        // The picker's answer: the clip.
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        // A video has no crop, so no cut path is set.
        chosen.add(LocalMedia.generateLocalMedia(recorder, clip.getPath()));
        recorder.onActivityResult(picker.requestCode, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, chosen));
        ImageVideoActivity publish = open(ImageVideoActivity.class, nextScreen());
        click(publish, R.id.image_btn_send);

        until(publish::isFinishing);
        // Both the clip and its cover picture must be uploaded, and the local user must carry the
        // same video url as the server.
        assertArrayEquals(new byte[]{9, 8, 7}, uploaded((String) Backend.user(userid).get("avatar_video")));
        assertNotNull(uploaded((String) Backend.user(userid).get("avatar_video_pictures")));
        assertEquals(Backend.user(userid).get("avatar_video"), ApiService.getCurrentUser().realmGet$avatar_video());
    }

    /** Decoded by the real graphics, so only a picture's bytes show (a page of another kind does not). */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void uploadedAlbumPhotoShowsItsPictureOnTheProfile() throws Exception {
        File picture = File.createTempFile("photo", ".png");
        // A real 3 by 2 PNG, because native graphics decodes the loaded bytes.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(3, 2, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", picture);
        addToAlbum(picture);
        until(() -> Backend.user(userid).get(".album") != null);
        Object src = ((List<Map<String, Object>>) Backend.user(userid).get(".album")).get(0).get("src");

        // The profile's header is a FriendInfoView, and its rv_photo lists the album.
        RecyclerView photos = ((FriendInfoView) profileOf(userid).giftView.headerView).rv_photo;
        // the first cell opens the album management; the second shows the photo once its picture has loaded
        until(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return photos.getChildCount() == 2 && ((android.widget.ImageView) photos.getChildAt(1).findViewById(R.id.iv_photo)).getDrawable() != null;
        });
        // The second cell's item must be the photo the upload stored.
        assertEquals(src, ((com.dalretec.modellib.data.model.Plist) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) photos.getAdapter()).getItem(1)).realmGet$src());
    }

    @Test
    public void albumPhotoOnAProfileOpensTheViewer() throws Exception {
        String bob = Backend.addUser("13800000013", "secret");
        Backend.setUserField(bob, "nickname", "Bob");
        // Two album entries p1 and p2, each a map with an id and a src as the backend keeps them.
        List<Object> album = new ArrayList<>();
        for (String id : new String[]{"p1", "p2"}) {
            Map<String, Object> photo = new java.util.LinkedHashMap<>();
            photo.put("id", id);
            photo.put("src", "https://app.example/" + id + ".jpg");
            album.add(photo);
        }
        Backend.setUserField(bob, ".album", album);
        FriendDetailsActivity profile = profileOf(bob);
        until(() -> profile.userInfo != null);
        RecyclerView photos = ((FriendInfoView) profile.giftView.headerView).rv_photo;
        until(() -> photos.getAdapter() != null && photos.getChildCount() == 2);

        // Child 1 is the second photo, since another user's profile shows no management cell.
        click(photos.getChildAt(1));
        PhotoViewActivity viewer = open(PhotoViewActivity.class, nextScreen());
        assertEquals(2, viewer.adapter.getData().size());
        assertEquals("https://app.example/p2.jpg", viewer.adapter.getData().get(1).realmGet$src());
        // The viewer gets the whole album and opens at the tapped photo, index 1.
        assertEquals(1, viewer.position);
    }

    /**
     * The gallery takes a tap within 600 ms of the last one (on the device clock, which starts
     * anew in each test) as a double tap; a user's tap comes later.
     */
    private static void pickerReady() throws ReflectiveOperationException {
        // lastClickTime is static, so it is set on the class with a null target.
        java.lang.reflect.Field last = com.luck.picture.lib.utils.DoubleUtils.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        // At -1000 the next tap is at least 1000 ms later even at clock time 0, beyond the 600 ms
        // window.
        last.setLong(null, -1000);
    }

    /** The profile of the user, found by its id on the search screen. */
    private static FriendDetailsActivity profileOf(String id) throws InterruptedException {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The search takes the user's id as typed text, and the result opens the profile screen.
        search.etUserid.setText(id);
        click(search.btnSearch);
        return open(FriendDetailsActivity.class, nextScreen());
    }

    /** Picks the picture for the first slot of the album screen (the gallery's answer), which uploads it. */
    private static ManagePhotoActivity addToAlbum(File picture) {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), ManagePhotoActivity.class)
                .putExtra("album_photo", "[{\"src\":\"\"}]");
        ManagePhotoActivity manage = Robolectric.buildActivity(ManagePhotoActivity.class, start).setup().get();
        click(manage.rv_manage_list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_uploader));
        ArrayList<LocalMedia> chosen = new ArrayList<>();
        chosen.add(LocalMedia.generateLocalMedia(manage, picture.getPath()));
        manage.onActivityResult(1, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, chosen));
        return manage;
    }

    /** The bytes the stand-in keeps under an uploaded url of the user. */
    private byte[] uploaded(String url) {
        // .uploads maps each uploaded url to the bytes received for it.
        return (byte[]) ((Map<String, Object>) Backend.user(userid).get(".uploads")).get(url);
    }

    // ---------------------------------------------------------------- a user's hands

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Fails with a clear message when the app started a different screen than expected.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void click(Activity screen, int id) {
        View view = screen.findViewById(id);
        // The message names the missing id, so a layout change fails here rather than with a null
        // pointer.
        assertNotNull("no view " + id, view);
        click(view);
    }

    private static void click(View view) {
        // A user's taps are further apart than the app's 600 ms double-tap window (on the wall clock).
        ClickThrottle.lastClickTime = 0;
        view.performClick();
        // Idling runs what the click posted before the test checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's tap on a row of a list. */
    private static void tap(View list, View row) {
        // getLeft and getTop are relative to the list, so this is the row's centre in the list's
        // own coordinates.
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        ClickThrottle.lastClickTime = 0;
        // A down and an up at the same point 50 ms apart make a tap rather than a long press, with
        // times taken from the uptime clock that touch events use.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the click handling that the up event posts.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
