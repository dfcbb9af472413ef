/*
 * Drives the message tab, one-to-one video calls, fast video matching, invites and gifts through
 * the app's own screens, against the Backend server and a logged-in IM session. setUp registers
 * and logs in a fresh user for each test. Helpers then build activities, tap views with the click
 * throttle cleared, and pump the main looper until asynchronous answers arrive. The call tests
 * share videoCallFromProfile, which opens a profile and taps its video button. The intent it
 * returns decides which call screen the test builds next. Charges are checked against Backend's
 * gold balance once the call-end request has been handled.
 */
package com.jaltarel.gchat.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltarel.gchat.module.MainActivity;
import com.jaltarel.gchat.module.fastav.FastVideoActivity;
import com.jaltarel.gchat.module.fastav.FastVideoFloatDialog;
import com.dalretec.modellib.data.model.MsgUserInfo;
import com.netease.nim.uikit.rabbit.custommsg.msg.FastVideoInviteMsg;
import com.dalretec.apppublicmodule.module.mine.ChargeCoinActivity;
import com.jaltarel.gchat.module.home.FriendDetailsActivity;
import com.netease.nim.demo.R;
import com.netease.nim.rabbit.AvCallActivity;
import com.netease.nim.rabbit.view.VideoCallControlView;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.jaltarel.gchat.nim.NimManager;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.pingan.baselibs.utils.PropertiesUtil;

import android.Manifest;

import app.api.ApiService;
import app.api.ChargeRepository;
import app.browser.ActivityRouter;
import app.util.ClickThrottle;
import app.util.PermissionUtils;
import app.config.RealmManager;
import app.manager.SignUtil;
import backend.Backend;
import backend.CallsEndpoints;
import backend.GiftsPayEndpoints;
import app.manager.OverlayNotifyManager;
import com.jaltarel.gchat.dialog.gift.GiftPagerItemRecyclerView;
import com.jaltarel.gchat.dialog.gift.GiftShopDialog;
import com.netease.lava.nertc.sdk.NERtcEx;
import com.netease.nim.nertc.view.NertcCallActivity;
import com.netease.nim.nertc.view.NertcVideoView;
import com.netease.nim.uikit.rabbit.custommsg.msg.GiftChatMsg;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import testsupport.Await;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The msg tab, 1:1 calls and fast video match, driven from where the app starts them. */
@RunWith(RobolectricTestRunner.class)
public class MsgCallsTest {
    /**
     * Application of the current test; the call helpers read started activities from it and grant
     * permissions on it.
     */
    private Application app;
    /**
     * User id of the logged-in test user; it is the caller in the call and fast match tests.
     */
    private String me;

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void setUp() throws Exception {
        Backend.reset();
        testsupport.Taps.reset();
        // Zeroing lastClickTime lets the first click of a test pass ClickThrottle.
        ClickThrottle.lastClickTime = 0;
        app = RuntimeEnvironment.getApplication();
        // Realm, the API session and the IM SDK are set up again on this test's application, since
        // each test gets a new one.
        RealmManager.init(app);
        ApiService.clearSession();
        NimManager.initNimSdk(app);
        // The ring player a test before created holds that test's application, whose receivers are gone.
        org.robolectric.util.ReflectionHelpers.setStaticField(
                com.netease.nim.demo.avchat.AVChatSoundPlayer.class, "instance", null);
        // addUser returns the new user's id, which the rest of the test uses as me.
        me = Backend.addUser("13800000010", "secret");
        Backend.setUserField(me, "nickname", "Ann");
        Backend.setUserField(me, "gender", 1);
        // The agreement flag is stored as accepted before logging in.
        PropertiesUtil.getInstance().putBooleanByKey(PropertiesUtil.SpKey.AGREE_AGREEMENT, true);
        // Logs in with the MD5 of the password, loads the profile, then logs into IM with the user
        // id and IM token from the login answer. Await.value blocks on each step, so the whole
        // session is ready before any test body runs.
        com.dalretec.modellib.data.model.LoginInfo info = Await.value(ApiService.loginByPassword(me, SignUtil.md5("secret")));
        Await.value(ApiService.loadUserInfo(me));
        Await.value(NimManager.login(info.realmGet$userid(), info.realmGet$imtoken()));
    }

    /** Runs what the test left queued (the click debouncer re-enables clicks there). */
    @After
    public void tearDown() {
        idle();
        // Clears the chatting flag a call may leave set, so one test's call state does not reach
        // the next.
        com.netease.nim.demo.avchat.AVChatProfile.getInstance().setAVChatting(false);
    }

    private static void idle() {
        // Runs every task already due on the paused main looper; it does not advance the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A user's tap, spaced from the one before (the app ignores taps closer than its throttle). */
    private static void tap(View view) {
        // Cleared right before the click, so taps made milliseconds apart still each count.
        ClickThrottle.lastClickTime = 0;
        view.performClick();
        // Idling afterwards lets handlers posted by the click run before the caller asserts.
        idle();
    }

    private void grantCallPermissions() {
        // Grants the app's media permission list plus audio and camera, so call and fast-match
        // flows do not stop at a permission request.
        shadowOf(app).grantPermissions(PermissionUtils.getMediaPermissions().toArray(new String[0]));
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
    }

    /** Runs the main looper until the condition holds (answers of the stand-in arrive there). */
    private static void idleUntil(java.util.function.BooleanSupplier condition) {
        // Polls at most 500 times with 20 ms sleeps, roughly ten seconds. The sleep gives
        // background threads time to post their answers, and idle then runs them on the main
        // looper. Both are needed because neither alone delivers them.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // On timeout the message lists Backend.calls(), showing which requests were made.
        assertTrue("never happened; requests: " + Backend.calls(), condition.getAsBoolean());
    }

    @Test
    public void msgTabListsAnArrivedMessageUnderItsSendersNicknameAndOpeningItClearsItsUnread() {
        String bob = Backend.addUser("13800000011", "secret");
        Backend.setUserField(bob, "nickname", "Bob");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Selecting tab 3 creates the message fragment, which the next line requires.
        main.bottomNavigation.getTabAt(3).select();
        idle();
        assertNotNull(main.getMsgFragment());

        IMMessage in = MessageBuilder.createTextMessage(bob, SessionTypeEnum.P2P, "hi Ann");
        in.setFromAccount(bob);
        in.setDirect(MsgDirectionEnum.In);
        // Saving an incoming message locally with notify true makes the IM SDK report it as a new
        // arrival. That report updates the recent contacts list and the tab badge.
        NIMClient.getService(MsgService.class).saveMessageToLocal(in, true);
        idle();

        RecyclerView list = (RecyclerView) main.getMsgFragment().recentContactsFragment.getView();
        // A RecyclerView has no child views until it is measured and laid out, so getChildAt(0)
        // below would return null without these two calls.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, main.bottomNavigation.getTabAt(3).getBadge().getNumber());
        // The row's first child is its title, whose text starts with the sender's nickname
        // followed by a space.
        TextView row = (TextView) ((android.view.ViewGroup) list.getChildAt(0)).getChildAt(0);
        assertTrue(row.getText().toString().startsWith("Bob "));

        list.getChildAt(0).performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        // Robolectric records the started intent without launching it, so the chat screen is built
        // from that intent.
        P2PMessageActivity opened = Robolectric.buildActivity(P2PMessageActivity.class, chat).setup().get();
        idle();
        android.view.ViewGroup screen = opened.findViewById(android.R.id.content);
        assertEquals("Bob", ((TextView) ((android.view.ViewGroup) screen.getChildAt(0)).getChildAt(0)).getText().toString());

        // Opening the chat must clear the unread count and remove the badge altogether, not just
        // set it to zero.
        assertEquals(0, main.getMsgFragment().getRecentContactItem().get(0).getUnreadCount());
        assertNull(main.bottomNavigation.getTabAt(3).getBadge());
    }

    /** Opens the profile of a new user and taps its video call button; answers the started screen. */
    private Intent videoCallFromProfile(String callee) {
        grantCallPermissions();
        // A plain host activity exists only so ActivityRouter has something to start the profile
        // from.
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ActivityRouter.openFriendDetails(host, callee);
        Intent details = shadowOf(host).getNextStartedActivity();
        FriendDetailsActivity profile = Robolectric.buildActivity(FriendDetailsActivity.class, details).setup().get();
        // Waits until the profile's user info has loaded and the video button is visible, so the
        // tap hits a filled-in profile.
        idleUntil(() -> profile.userInfo != null && profile.findViewById(R.id.btn_video).isShown());
        tap(profile.findViewById(R.id.btn_video));
        // peek leaves the intent queued, so getNextStartedActivity below still returns it.
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void videoCallFromAProfileOpensTheCallScreenNamingTheCalleeWhoseControlsSwitchTheEngine() {
        String callee = Backend.addUser("13800000011", "secret");
        Backend.setUserField(callee, "video_rate", 20);
        Backend.setUserField(callee, "nickname", "Cid");
        Backend.setGold(me, 100);

        Intent call = videoCallFromProfile(callee);
        assertEquals(AvCallActivity.class.getName(), call.getComponent().getClassName());
        AvCallActivity screen = Robolectric.buildActivity(AvCallActivity.class, call).setup().get();
        VideoCallControlView controls = (VideoCallControlView) screen.controlView;
        // The nickname appearing shows the callee's info has been answered. Only then are the call
        // config fields read.
        idleUntil(() -> "Cid".equals(controls.tvNick.getText().toString()));
        assertEquals(callee, screen.callConfig.calledId);
        assertEquals(20, screen.callConfig.joinInfo.feeRate);

        AVChatManager engine = AVChatManager.getInstance();
        // Engine state is read before tapping, so each toggle is checked against its own starting
        // value whatever the defaults are.
        boolean muted = engine.isLocalAudioMuted();
        boolean speaker = engine.speakerEnabled();
        boolean camera = engine.isLocalVideoMuted();
        tap(controls.btnMute);
        tap(controls.btnSpeaker);
        tap(controls.btnCloseCamera);
        assertEquals(!muted, engine.isLocalAudioMuted());
        assertEquals(!speaker, engine.speakerEnabled());
        assertEquals(!camera, engine.isLocalVideoMuted());
        assertEquals(!muted, controls.btnMute.isSelected());

        controls.etInput.setText("hello");
        tap(controls.btnSend);
        // Sending text adds one item to the call's message list, and Backend counts one private
        // message to the callee.
        idleUntil(() -> controls.rvMsg.getAdapter().getItemCount() == 1);
        assertEquals(1, CallsEndpoints.privateMessages(callee));
    }

    @Test
    public void hangingUpPostsTheCallEndWhichChargesTheCaller() {
        String callee = Backend.addUser("13800000011", "secret");
        AvCallActivity screen = callHalfAMinuteIn(callee);

        tap(((VideoCallControlView) screen.controlView).btnEndcall);
        // A change in gold signals that the call-end request reached Backend and was charged.
        idleUntil(() -> Backend.gold(me) != 100);

        assertTrue(screen.isFinishing());
        java.util.Map<String, String> end = Backend.lastParams("/video/cdr/talk_clone.php");
        assertEquals(callee, end.get("called_userid"));
        int seconds = screen.callConfig.callTime;
        assertEquals(String.valueOf(seconds), end.get("call_times"));
        // Charges per started minute at rate 20. After half a minute, callTime 30 gives (30+59)/60
        // = 1, so 100 - 20 = 80 gold remain. At 61 seconds it would be two minutes, leaving 60.
        assertEquals(100 - 20 * ((seconds + 59) / 60), Backend.gold(me));
    }

    @Test
    public void leavingTheCallWithTheBackKeyAlsoPostsTheCallEnd() {
        String callee = Backend.addUser("13800000011", "secret");
        AvCallActivity screen = callHalfAMinuteIn(callee);

        // The back key takes the same call-end path as the hang-up button.
        screen.onBackPressed();
        idleUntil(() -> Backend.gold(me) != 100);

        assertTrue(screen.isFinishing());
        assertEquals(callee, Backend.lastParams("/video/cdr/talk_clone.php").get("called_userid"));
        // Leaving by back must also clear the chatting flag.
        assertTrue(!com.netease.nim.demo.avchat.AVChatProfile.getInstance().isAVChatting());
    }

    /** A video call from me (100 gold) to the callee at a price of 20, half a minute in. */
    private AvCallActivity callHalfAMinuteIn(String callee) {
        Backend.setUserField(callee, "video_rate", 20);
        Backend.setGold(me, 100);
        AvCallActivity screen = Robolectric.buildActivity(AvCallActivity.class, videoCallFromProfile(callee)).setup().get();
        // idleFor moves the paused main looper's clock by 30 seconds, running the call timer's
        // posted tasks as if half a minute had passed.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(30));
        return screen;
    }

    @Test
    public void callerWithTooLittleGoldIsSentToRecharge() {
        String callee = Backend.addUser("13800000011", "secret");
        Backend.setUserField(callee, "video_rate", 20);
        // Against a rate of 20 the caller holds only 5 gold. The test requires recharge to open
        // and Backend to record no .avcall field for me.
        Backend.setGold(me, 5);

        Intent next = videoCallFromProfile(callee);

        assertEquals(ChargeCoinActivity.class.getName(), next.getComponent().getClassName());
        assertNull(Backend.user(me).get(".avcall"));
    }

    @Test
    public void fastMatchFromTheMainScreenStartsAndQuits() {
        grantCallPermissions();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The centre tab button leads to the fast video screen.
        tap(main.iv_tab_center);
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(FastVideoActivity.class.getName(), intent.getComponent().getClassName());
        FastVideoActivity fast = Robolectric.buildActivity(FastVideoActivity.class, intent).setup().get();
        // The room id is the fixed prefix followed by the logged-in user's id.
        assertEquals("supei-" + me, fast.roomId);

        tap(fast.preView.btnStart);
        // matching turning true means the start request has been answered; Backend must then list
        // me as matching.
        idleUntil(() -> fast.matching);
        assertTrue(CallsEndpoints.fastMatching(me));

        // Closing while matching must make Backend drop me from matching and finish the screen.
        tap(fast.preView.findViewById(R.id.iv_close));
        idleUntil(() -> !CallsEndpoints.fastMatching(me));
        assertTrue(fast.isFinishing());
    }

    @Test
    public void fastMatchsPreMatchViewListsTheServersMatchTypes() {
        // Defines the server's match types: the opposite_sex label and two tiers, each given as
        // three strings. The second tier's name and rate are the ones expected on the premium
        // button and its price text.
        CallsEndpoints.setFastType("opposite_sex", "Women", new String[]{"1", "Ordinary", "10 coins/min"},
                new String[]{"2", "Premium", "30 coins/min"});
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.iv_tab_center);
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        FastVideoActivity fast = Robolectric.buildActivity(FastVideoActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();

        idleUntil(() -> "Women".equals(fast.preView.type_different_tv.getText().toString()));
        // Anyone is not among the values set above, so the unlimited label is not taken from these
        // types.
        assertEquals("Anyone", fast.preView.type_unlimited_tv.getText().toString());
        assertEquals("Premium", fast.preView.high_btn.getText().toString());
        assertEquals("30 coins/min", fast.preView.high_times_tv.getText().toString());
    }

    /** An IM message from user 2002 (Bea) inviting to a fast video call on the channel arrives. */
    private static void receiveInvite(String channel) {
        FastVideoInviteMsg invite = new FastVideoInviteMsg();
        // The type, channel, room and caller fields make the app treat this custom message as a
        // fast video invite from Bea.
        invite.type = "video_supei_valid";
        invite.channelid = channel;
        invite.room_name = "supei-2002";
        invite.msg = "wants to video chat";
        invite.caller = new MsgUserInfo();
        invite.caller.userid = "2002";
        invite.caller.nickname = "Bea";
        IMMessage in = MessageBuilder.createCustomMessage("2002", SessionTypeEnum.P2P, invite);
        in.setFromAccount("2002");
        in.setDirect(MsgDirectionEnum.In);
        // Saved with notify so the app's message observer sees it arrive, as with the text message
        // earlier.
        NIMClient.getService(MsgService.class).saveMessageToLocal(in, true);
        idle();
    }

    @Test
    public void inviteMessageShowsThePopupAndAcceptingOpensTheFastVideoScreen() {
        grantCallPermissions();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        receiveInvite("ch-7");

        // With the activity in the foreground, the invite shows as a FastVideoFloatDialog fragment
        // tagged by its simple class name.
        FastVideoFloatDialog popup = (FastVideoFloatDialog) main.getSupportFragmentManager()
                .findFragmentByTag(FastVideoFloatDialog.class.getSimpleName());
        assertEquals("Bea", popup.tv_nick.getText().toString());
        tap(popup.btn_accept);
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);

        // Accepting records an answer for this channel on Backend before the fast video screen
        // opens.
        assertEquals("1", CallsEndpoints.inviteAnswer(me, "ch-7"));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(FastVideoActivity.class.getName(), next.getComponent().getClassName());
        FastVideoActivity fast = Robolectric.buildActivity(FastVideoActivity.class, next).setup().get();
        assertNotNull(fast.controlView);
        // The screen opened by accepting carries the invite's channel as its caller's channel id.
        assertEquals("ch-7", fast.caller.channelid);
    }

    @Test
    public void inviteWhileTheAppIsInTheBackgroundShowsTheFloatingWindowWhoseAcceptOpensTheFastVideoScreen() {
        grantCallPermissions();
        // With overlay drawing allowed and the main screen paused and stopped, the invite takes
        // the floating-window path instead of the dialog fragment.
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        main.pause().stop();
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        int before = windows.getViews().size();

        receiveInvite("ch-8");

        assertNull(main.get().getSupportFragmentManager().findFragmentByTag(FastVideoFloatDialog.class.getSimpleName()));
        assertEquals(before + 1, windows.getViews().size());
        // The list grew by exactly one, so the window at index before is the one the invite added.
        View window = windows.getViews().get(before);
        assertEquals("Bea", ((TextView) window.findViewById(R.id.tv_nick)).getText().toString());
        tap(window.findViewById(R.id.btn_accept));
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);

        assertEquals("1", CallsEndpoints.inviteAnswer(me, "ch-8"));
        assertEquals(FastVideoActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // Accepting must also remove the floating window, bringing the count back.
        assertEquals(before, windows.getViews().size());
    }

    @Test
    public void giftFromTheCallScreenGoesToTheCalleeAndShowsInTheCall() {
        String callee = Backend.addUser("13800000011", "secret");
        Backend.setUserField(callee, "video_rate", 20);
        Backend.setUserField(callee, "nickname", "Cid");
        Backend.setGold(me, 100);
        // Puts one gift named Rose on the gift panel under Hot, so the shop has a first item to
        // pick.
        GiftsPayEndpoints.addPanelGift("Hot", "g1", "Rose", 30, "normal");
        AvCallActivity screen = Robolectric.buildActivity(AvCallActivity.class, videoCallFromProfile(callee)).setup().get();
        VideoCallControlView controls = (VideoCallControlView) screen.controlView;
        idleUntil(() -> "Cid".equals(controls.tvNick.getText().toString()));

        tap(controls.btnGift);
        GiftShopDialog shop = (GiftShopDialog) screen.getSupportFragmentManager()
                .findFragmentByTag(GiftShopDialog.class.getSimpleName());
        // The shop opened from the call screen is tagged with the call source.
        assertEquals("call", shop.sessionSource);
        // Waits for the balance text, the stored account's gold and the gift pages all to be
        // loaded. Picking a gift earlier would find no pages to search.
        idleUntil(() -> shop.tv_balance.getText().toString().contains("100")
                && ChargeRepository.getAccount().realmGet$gold() == 100
                && shop.pagerAdapter.getViews() != null && !shop.pagerAdapter.getViews().isEmpty());
        // findAll walks the first page's view tree to reach its gift list.
        RecyclerView gifts = findAll(shop.pagerAdapter.getViews().get(0), GiftPagerItemRecyclerView.class,
                new java.util.ArrayList<>()).get(0).rv_list;
        // Measured and laid out so the first gift row exists and can be clicked to select it.
        gifts.measure(0, 0);
        gifts.layout(0, 0, 1000, 1000);
        gifts.getChildAt(0).performClick();
        tap(shop.getView().findViewById(R.id.btn_send));

        java.util.List<IMMessage> sent = new java.util.ArrayList<>();
        // queryMessageList answers through a callback; the idle below lets it deliver into sent.
        NIMClient.getService(MsgService.class).queryMessageList(callee, SessionTypeEnum.P2P, 0, 10)
                .setCallback(new com.netease.nimlib.sdk.RequestCallbackWrapper<java.util.List<IMMessage>>() {
                    public void onResult(int code, java.util.List<IMMessage> result, Throwable e) {
                        if (result != null) sent.addAll(result);
                    }
                });
        idle();
        // The newest message to the callee must be a gift message naming Rose.
        assertEquals("Rose", ((GiftChatMsg) sent.get(sent.size() - 1).getAttachment()).info.gift.name);
        // The gift also appears as the single item in the call's message list.
        assertEquals(1, controls.rvMsg.getAdapter().getItemCount());
    }

    @Test
    public void calleeOnTheNertcEngineGetsTheNertcCallScreenWhoseControlsSwitchThatEngine() {
        String callee = Backend.addUser("13800000011", "secret");
        Backend.setUserField(callee, "video_rate", 20);
        // With .audio_edition set to 2.0 on the callee, the call goes to NertcCallActivity instead
        // of AvCallActivity.
        Backend.setUserField(callee, ".audio_edition", "2.0");
        Backend.setGold(me, 100);

        Intent call = videoCallFromProfile(callee);
        assertEquals(NertcCallActivity.class.getName(), call.getComponent().getClassName());
        NertcCallActivity screen = Robolectric.buildActivity(NertcCallActivity.class, call).setup().get();
        NertcVideoView controls = (NertcVideoView) screen.controlView;
        // The speakerphone state is read before the tap, as with the other engine toggles.
        boolean speaker = NERtcEx.getInstance().isSpeakerphoneOn();
        tap(controls.btnSpeaker);
        assertEquals(!speaker, NERtcEx.getInstance().isSpeakerphoneOn());

        tap(controls.btnEndcall);
        // Ending the call on this screen also charges the caller and posts the call end for the
        // callee.
        idleUntil(() -> Backend.gold(me) != 100);
        assertTrue(screen.isFinishing());
        assertEquals(callee, Backend.lastParams("/video/cdr/talk_clone.php").get("called_userid"));
    }

    @Test
    public void tappingTheIncomingMessagePopupOpensThatChat() {
        ShadowSettings.setCanDrawOverlays(true);
        OverlayNotifyManager.instance = null; // the notice switches as this user's settings have them
        Robolectric.buildActivity(MainActivity.class).setup();
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        int before = windows.getViews().size();

        IMMessage in = MessageBuilder.createTextMessage("2003", SessionTypeEnum.P2P, "hi there");
        in.setFromAccount("2003");
        in.setDirect(MsgDirectionEnum.In);
        NIMClient.getService(MsgService.class).saveMessageToLocal(in, true);
        idle();
        // The incoming message adds the popup as the window at index before.
        View popup = windows.getViews().get(before);
        long now = android.os.SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a tap. The popup uses touch events,
        // not performClick.
        popup.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        popup.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));

        Intent chat = shadowOf(app).getNextStartedActivity();
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        // Opening the chat also removes the popup window.
        assertEquals(before, windows.getViews().size());
    }

    /**
     * Depth-first walk that adds the root and then each descendant of the given type to into, in
     * tree order. It returns the same list, so a call can index it directly.
     */
    private static <T extends View> java.util.List<T> findAll(View root, Class<T> type, java.util.List<T> into) {
        if (type.isInstance(root)) into.add(type.cast(root));
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                findAll(((android.view.ViewGroup) root).getChildAt(i), type, into);
            }
        }
        return into;
    }
}
