/*
 * Drives the app's start-up path end to end under Robolectric against an in-process backend. Each
 * test seeds server state through the Backend helpers and launches the manifest's launcher through
 * afterSplash. It then opens whichever screen the splash started and checks what that screen shows
 * or sends. The backend starts once per class, and setUp wipes its data, the recorded taps and the
 * API session, so tests share no users or login. loggedIn and completeProfile run before
 * afterSplash when a test needs a stored-login branch, because the tests show the splash choosing
 * its target from the login and profile present at launch.
 */
package com.jaltarel.gchat.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Screens.nextScreen;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.fragment.app.Fragment;

import com.dalretec.modellib.data.model.UserUpdateResp;
import com.dalretec.modellib.net.ApiError;
import com.jaltarel.gchat.dialog.AgreementTipsDialog;
import com.jaltarel.gchat.module.blogs.BlogFragment;
import com.jaltarel.gchat.module.blogs.BlogListFragment;
import com.jaltarel.gchat.module.login.CompleteInfoActivity;
import com.jaltarel.gchat.module.login.RedPacketDialog;
import com.jaltarel.gchat.module.login.TPLoginActivity;
import com.netease.nim.demo.R;
import com.netease.nim.uikit.api.NimUIKit;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.StatusCode;
import com.jaltarel.gchat.module.club.activity.ClubAvActivity;
import com.jaltarel.gchat.module.club.activity.ClubListActivity;
import com.jaltarel.gchat.module.mine.MineFragment;
import com.jaltarel.gchat.ui.activity.PriceSettingActivity;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pingan.baselibs.utils.PropertiesUtil;

import java.time.Duration;

import app.api.ApiService;
import app.browser.ActivityRouter;
import app.manager.SignUtil;
import app.util.ClickThrottle;
import backend.Backend;
import backend.ClubsEndpoints;
import backend.GiftsPayEndpoints;
import backend.MineEndpoints;
import link.LinkRouter;
import testsupport.Await;
import testsupport.ImMessages;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: splash, login landing with its agreement prompt, the main screen or complete-info for a
 * stored login, the red packet handed to the main screen (the server's, on completing the profile),
 * the dynamic tab of a fresh start, what the server held before the start (IM profiles, a club, the
 * user's prices), and logout back to the landing.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * The Robolectric application, fetched again in setUp for every test; it supplies the package
     * manager, the shared preferences and, through its shadow, the queue of started activities.
     */
    private Application app;

    @BeforeClass
    public static void startBackend() {
        // Started once for the whole class; between tests setUp only resets the backend's data, so
        // the server keeps running across tests.
        Backend.start();
    }

    @Before
    public void setUp() throws Exception {
        // Wipes server users and data, recorded taps and the stored API session, so no test
        // inherits a login or a user created by another.
        Backend.reset();
        testsupport.Taps.reset();
        app = RuntimeEnvironment.getApplication();
        ApiService.clearSession();
    }

    /** Launches the manifest's launcher and runs the splash; answers the screen it asks for. */
    private Intent afterSplash() {
        // Resolving the launcher intent and asserting its component ties every test to the real
        // entry point declared in the manifest, StartActivity.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(StartActivity.class.getName(), launch.getComponent().getClassName());
        Activity splash = Robolectric.buildActivity(StartActivity.class, launch).setup().get();
        // Advances the main looper by two seconds of virtual time so work the splash posted with a
        // delay runs; the splash must then be finishing, and the screen it started is taken from
        // the application's start queue.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        return shadowOf(app).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // Asserting the target class first makes a wrong routing fail with a clear message instead
        // of building the wrong activity. The activity is then taken through create, start and
        // resume, and the looper is drained so posted work such as dialogs and fragment commits
        // has run.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Logs in through the app's login, having agreed before; the profile is loaded and stored as the app does. */
    private String loggedIn() throws Exception {
        // Creates the user on the server and stores the agreement flag as already accepted. It
        // logs in with the MD5 of the password, as the app sends it, then loads the profile so the
        // app holds the stored login the splash later sees.
        String userid = Backend.addUser("13800000009", "secret");
        PropertiesUtil.getInstance().putBooleanByKey(PropertiesUtil.SpKey.AGREE_AGREEMENT, true);
        Await.value(ApiService.loginByPassword(userid, SignUtil.md5("secret")));
        Await.value(ApiService.loadUserInfo(userid));
        return userid;
    }

    private static void completeProfile(String userid) throws Exception {
        // Sets a nickname and a nonzero gender on the server, then reloads the profile so the
        // locally held user carries both before the next launch.
        Backend.setUserField(userid, "nickname", "Ann");
        Backend.setUserField(userid, "gender", 2);
        Await.value(ApiService.loadUserInfo(userid));
    }

    @Test
    public void freshStartShowsTheAgreementAndAgreeingStartsTheIm() {
        // With no stored login the splash lands on TPLoginActivity, which adds the agreement
        // dialog under the tag "agreement" by itself and reports that agreement is needed.
        TPLoginActivity landing = open(TPLoginActivity.class, afterSplash());
        AgreementTipsDialog dialog = (AgreementTipsDialog) landing.getSupportFragmentManager().findFragmentByTag("agreement");
        assertNotNull(dialog);
        assertTrue(AgreementTipsDialog.needsAgreement(app));

        // Clicking agree and idling makes the dialog store the privacy flag in "sp_privacy" and
        // hand the application to the IM UI kit. The dialog then dismisses itself, and the IM
        // client is left in the UNLOGIN state because no account is stored.
        dialog.rootView.findViewById(R.id.tv_agree).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(!AgreementTipsDialog.needsAgreement(app));
        assertTrue(app.getSharedPreferences("sp_privacy", Context.MODE_PRIVATE).getBoolean("key_privacy_agree", false));
        assertEquals(app, NimUIKit.getContext());
        assertEquals(StatusCode.UNLOGIN, NIMClient.getStatus());
        assertTrue(dialog.dismissed);
    }

    @Test
    public void storedLoginStartsOnCompleteInfoUntilTheProfileIsCompleteThenOnTheMainScreen() throws Exception {
        // A stored login whose profile lacks nickname and gender sends the splash to
        // CompleteInfoActivity, and the IM client is already signed in with the same account id.
        String userid = loggedIn();

        CompleteInfoActivity complete = open(CompleteInfoActivity.class, afterSplash());
        assertTrue(!complete.isFinishing());
        assertEquals(userid, NIMClient.getCurrentAccount());

        // Once the profile is complete, a second launch goes to MainActivity instead. Its bottom
        // navigation has five tabs; other tests use tab 1 as the dynamic tab, 3 for messages and 4
        // for the mine page.
        completeProfile(userid);
        MainActivity main = open(MainActivity.class, afterSplash());
        assertTrue(!main.isFinishing());
        assertEquals(5, main.bottomNavigation.getTabCount());
    }

    @Test
    public void redPacketHandedToTheMainScreenOpensItsDialog() throws Exception {
        completeProfile(loggedIn());
        // The packet is built by hand with a description; openMainWithRedpacket starts
        // MainActivity carrying it, and the intent it queued is opened as the main screen.
        UserUpdateResp.Redpacket packet = new UserUpdateResp.Redpacket();
        packet.redpacketId = "r1";
        packet.nickname = "Ann";
        packet.description = "welcome gift";
        packet.money = "1.00";
        ActivityRouter.openMainWithRedpacket(app, packet);

        MainActivity main = open(MainActivity.class, shadowOf(app).getNextStartedActivity());

        // The main screen must show the dialog at once and put the packet's description into the
        // remark text view.
        RedPacketDialog dialog = redPacketDialog(main);
        assertTrue(dialog.getDialog().isShowing());
        assertEquals("welcome gift", dialog.tv_remark.getText().toString());
    }

    /**
     * Looks the dialog up by type across all of the main screen's fragments, since no tag is used.
     * If several match, the last one in the list is returned; if none matches, the test fails.
     */
    private static RedPacketDialog redPacketDialog(MainActivity main) {
        RedPacketDialog dialog = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof RedPacketDialog) dialog = (RedPacketDialog) f;
        }
        assertNotNull(dialog);
        return dialog;
    }

    @Test
    public void completeInfoOpensTheMainScreenWithTheRedPacketTheServerHolds() throws Exception {
        String userid = loggedIn();
        // Unlike the previous test, this packet comes from the server: another user, named Bo,
        // creates it and it is held for this user. Completing the profile must then bring it to
        // the main screen.
        String owner = Backend.addUser("13800000008", "secret");
        Backend.setUserField(owner, "nickname", "Bo");
        GiftsPayEndpoints.holdRedPacket(userid, GiftsPayEndpoints.addRedPacket(owner, 100, 1, "welcome gift"));
        CompleteInfoActivity complete = open(CompleteInfoActivity.class, afterSplash());

        // Choosing the female button leads the screen to fill in a nickname; the test waits until
        // the nickname field is non-empty before pressing start.
        complete.rb_female.performClick();
        Await.until(() -> complete.nick_name_et.length() > 0);
        complete.findViewById(R.id.btn_start).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Clearing the throttle's last click time lets the underage dialog's OK button count as a
        // new click so soon after btn_start.
        ClickThrottle.lastClickTime = 0;
        complete.underageDialog.getDialog().findViewById(R.id.btn_ok).performClick();

        // The screen that completing the info starts must be the main screen, showing the
        // description of the packet the server held.
        MainActivity main = open(MainActivity.class, nextScreen());
        assertEquals("welcome gift", redPacketDialog(main).tv_remark.getText().toString());
    }

    @Test
    public void completeInfoBackgroundTapNeitherAsksTheAgeNorSubmits() throws Exception {
        String userid = loggedIn();
        CompleteInfoActivity complete = open(CompleteInfoActivity.class, afterSplash());
        complete.rb_female.performClick();
        Await.until(() -> complete.nick_name_et.length() > 0);

        // A tap on the background root view must neither add the underage dialog nor submit the
        // profile, so the server still holds gender 0 for the user.
        complete.findViewById(R.id.rootview).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(complete.underageDialog.isAdded());
        assertEquals(0, ((Number) Backend.user(userid).get("gender")).intValue());
    }

    @Test
    public void freshStartsDynamicTabListsThePosts() throws Exception {
        completeProfile(loggedIn());
        // Another user's blog is stored before the launch, so the first page the tab loads
        // includes it.
        Backend.addBlog(Backend.addUser("13800000008", "secret"), "hello", "");
        MainActivity main = open(MainActivity.class, afterSplash());

        // Selecting tab 1 commits BlogFragment under the tag "tab1", and idling lets the commit
        // happen; the list is the first page of its pager.
        main.bottomNavigation.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        BlogListFragment list = (BlogListFragment) ((BlogFragment) main.getSupportFragmentManager()
                .findFragmentByTag("tab1")).pagerAdapter.getItem(0);
        // The list counts as loaded once its adapter exists and its offset has moved past zero;
        // its first row then carries the stored description.
        Await.until(() -> list.adapter != null && list.offset > 0);
        assertEquals("hello", list.adapter.getData().get(0).realmGet$description());
    }

    @Test
    public void imProfilesTheServerHeldBeforeTheStartNameTheMessagesRowAndTheChat() throws Exception {
        String bob = Backend.addUser("13800000007", "secret");
        // Bob's nickname is set on the server before Ann logs in, so the name shown in the
        // messages row and the chat title must come from the profile the server already held.
        Backend.setUserField(bob, "nickname", "Bob");
        completeProfile(loggedIn());
        MainActivity main = open(MainActivity.class, afterSplash());
        main.bottomNavigation.getTabAt(3).select();
        shadowOf(Looper.getMainLooper()).idle();

        // A P2P text from Bob is built as incoming and saved only to the local message store,
        // which is enough for it to appear as a recent contact on the messages tab.
        IMMessage in = MessageBuilder.createTextMessage(bob, SessionTypeEnum.P2P, "hi Ann");
        in.setFromAccount(bob);
        in.setDirect(MsgDirectionEnum.In);
        NIMClient.getService(MsgService.class).saveMessageToLocal(in, true);
        shadowOf(Looper.getMainLooper()).idle();

        RecyclerView list = (RecyclerView) main.getMsgFragment().recentContactsFragment.getView();
        // The recent contacts list is measured and laid out by hand at 1000×2000 so it has child
        // rows to read; the first text view of the first row is the contact's label.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        TextView row = (TextView) ((ViewGroup) list.getChildAt(0)).getChildAt(0);
        // The label must start with "Bob " followed by further text, and the assertion message
        // prints the whole label when it does not.
        assertTrue(row.getText().toString(), row.getText().toString().startsWith("Bob "));
        list.getChildAt(0).performClick();
        // Clicking the row starts the P2P chat from the main screen, and the first text view in
        // the chat's content view must read "Bob".
        P2PMessageActivity chat = open(P2PMessageActivity.class, shadowOf(main).getNextStartedActivity());
        ViewGroup screen = chat.findViewById(android.R.id.content);
        assertEquals("Bob", ((TextView) ((ViewGroup) screen.getChildAt(0)).getChildAt(0)).getText().toString());
    }

    @Test
    public void clubTheServerHeldBeforeTheStartIsEnteredFromTheClubListAndSends() throws Exception {
        String userid = loggedIn();
        completeProfile(userid);
        // The club is created by a third user, and Ann is added as a member before the launch, so
        // the club list must show exactly one club for her.
        String roomid = ClubsEndpoints.addClub(Backend.addUser("13800000007", "secret"), "Chess", "0");
        ClubsEndpoints.addMember(roomid, userid);
        MainActivity main = open(MainActivity.class, afterSplash());

        // Opening this app link from the main screen routes to ClubListActivity, which nextScreen
        // returns as the next started screen.
        LinkRouter.openLink(main, "app://open_page");
        ClubListActivity clubs = open(ClubListActivity.class, nextScreen());
        Await.until(() -> clubs.adapter.getData().size() == 1);
        // onItemClick is called directly with a null view at position 0 to enter the only club.
        clubs.onItemClick(clubs.adapter, null, 0);
        ClubAvActivity room = open(ClubAvActivity.class, nextScreen());
        // The wait ends once the room has set isMyTeam; only then are the text and the send button
        // used.
        Await.until(() -> room.isMyTeam);
        ((EditText) room.findViewById(R.id.et_sendMessage)).setText("good evening");
        testsupport.Taps.reset();
        room.findViewById(R.id.btn_send).performClick();

        // The text must show up among the team messages that ImMessages reports for this room id.
        Await.until(() -> ImMessages.team(roomid).stream().anyMatch(m -> "good evening".equals(m.getContent())));
    }

    @Test
    public void pricePageShowsTheChosenOptionOrTheStoredPriceOfEachKind() throws Exception {
        String userid = loggedIn();
        // The video and audio rates are plain numbers on the server. The chat fee is an option:
        // "c1" is added as a fee-rate choice, and the user's chatfee field points at it.
        Backend.setUserField(userid, "video_rate", 30);
        Backend.setUserField(userid, "audio_rate", 10);
        MineEndpoints.addFeeRate(userid, "chat", "c1", "5 coins/msg");
        Backend.setUserField(userid, ".chatfee", "c1");
        // The "charge_set_up" menu item gives the mine tab one function entry, and the test waits
        // for that single child before clicking it.
        MineEndpoints.addMenuItem(userid, 3, "charge_set_up", "Prices", "");
        completeProfile(userid);
        MainActivity main = open(MainActivity.class, afterSplash());
        main.bottomNavigation.getTabAt(4).select();
        shadowOf(Looper.getMainLooper()).idle();
        MineFragment mine = (MineFragment) main.getSupportFragmentManager().findFragmentByTag("tab4");
        Await.until(() -> mine.functionControlView.getChildCount() == 1);

        mine.functionControlView.getChildAt(0).performClick();
        PriceSettingActivity prices = open(PriceSettingActivity.class, nextScreen());

        // The page renders the stored rates as "<n> coins/min", so 30 becomes "30 coins/min" and
        // 10 becomes "10 coins/min". Chat shows the chosen option's label, and the current user
        // carries the stored video rate 30.
        assertEquals("30 coins/min", prices.tvVideoAnswer.getText().toString());
        assertEquals("10 coins/min", prices.tvVoiceAnswer.getText().toString());
        assertEquals("5 coins/msg", prices.tv_chat_fee.getText().toString());
        assertEquals(30, ApiService.getCurrentUser().realmGet$videoRate());
    }

    @Test
    public void kickedAccountIsLoggedOutToTheLanding() throws Exception {
        String userid = loggedIn();
        completeProfile(userid);
        MainActivity main = open(MainActivity.class, afterSplash());
        // The kick happens on the server after the main screen is up; the next profile load must
        // then fail with ApiError, and idling lets the app react to that failure.
        Backend.kick(userid);

        Await.observer(ApiService.loadUserInfo(userid)).assertError(ApiError.class);
        shadowOf(Looper.getMainLooper()).idle();

        // The reaction is a full logout: the cached login, the current user and the IM account are
        // cleared, the main screen finishes, and the landing it started stays open.
        assertNull(ApiService.getCachedLoginInfo());
        assertNull(ApiService.getCurrentUser());
        assertNull(NIMClient.getCurrentAccount());
        assertTrue(main.isFinishing());
        Intent next = shadowOf(app).getNextStartedActivity();
        TPLoginActivity landing = open(TPLoginActivity.class, next);
        assertTrue(!landing.isFinishing());
    }
}
