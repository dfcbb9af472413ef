/*
 * Drives the home tab's user grid, search by id, another user's profile and the video feed on real
 * screens under Robolectric, with the Backend server holding the data each test checks. setUp
 * clears that server and logs in a fresh woman before each test, and other adds the users a test
 * expects to see. Tests build MainActivity or SearchActivity, wait with until for asynchronous
 * loads, and then check either the intent read through nextScreen or what HomeEndpoints reports
 * the app posted. The private helpers find screens, nested tab fragments and views by walking
 * fragment managers and view trees.
 */
package com.jaltarel.gchat.module.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Await.until;
import static testsupport.Screens.lastToast;

import android.app.Activity;
import androidx.appcompat.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltarel.gchat.module.MainActivity;
import com.jaltarel.gchat.module.video.VideoChatItemView;
import com.jaltarel.gchat.module.video.VideoPagerFragment;
import com.netease.nim.demo.R;
import com.pingan.baselibs.widget.MPVideoView;
import com.pingan.baselibs.utils.PropertiesUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.api.ApiService;
import app.manager.SignUtil;
import backend.Backend;
import backend.HomeEndpoints;
import testsupport.Await;
import testsupport.Screens;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The home tab's user grid, search by id, another user's profile (follow, greet, block) and the
 * video feed tab, driven from the main screen against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * Id of the logged-in user, set in setUp from Backend.addUser; tests pass it to Backend and
     * HomeEndpoints to read or change that user's server-side record.
     */
    private String me;

    /**
     * Starts the server once for the whole class; setUp only resets it between tests.
     */
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    /** Logged in as a video-verified woman (whose grid has one column) with a complete profile. */
    @Before
    public void setUp() throws Exception {
        // Reset comes first so users and fields left by an earlier test cannot change the grid
        // counts asserted below.
        Backend.reset();
        // Reset per test, like the server, and again inside tests between taps on successive
        // controls.
        testsupport.Taps.reset();
        me = Backend.addUser("13800000011", "secret");
        Backend.setUserField(me, "nickname", "Ann");
        // Gender 2 with video_verified 1 is the video-verified woman the setUp comment describes;
        // the male-viewer test sets this to 1 and logs in again.
        Backend.setUserField(me, "gender", 2);
        Backend.setUserField(me, "video_verified", 1);
        // Marks the user agreement as accepted in stored preferences before any screen is built.
        PropertiesUtil.getInstance().putBooleanByKey(PropertiesUtil.SpKey.AGREE_AGREEMENT, true);
        // Login has to follow the field changes above, because it loads the user info from the
        // server at that point.
        login();
    }

    /** A fresh login, which hands over the server's init config. */
    private void login() throws Exception {
        // Clearing the session first makes each call a fresh login, also when a test changes a
        // field or the init config after setUp and calls login again.
        ApiService.clearSession();
        // The password is sent as its md5 digest, the form Backend stores (the register test
        // compares .password with SignUtil.md5); Await.value blocks until each call completes.
        Await.value(ApiService.loginByPassword(me, SignUtil.md5("secret")));
        Await.value(ApiService.loadUserInfo(me));
    }

    /**
     * Adds a gender-1 user with a nickname and a nickname colour and returns its id; a test that
     * needs no colour overwrites nickname_color after this returns.
     */
    private static String other(String phone, String nickname) {
        String id = Backend.addUser(phone, "secret");
        Backend.setUserField(id, "nickname", nickname);
        Backend.setUserField(id, "gender", 1);
        Backend.setUserField(id, "nickname_color", "#333333");
        return id;
    }

    /**
     * Two other users give two grid cells in the order they were added; tapping the first opens
     * FriendDetailsActivity with that user's id in the friendid extra.
     */
    @Test
    public void homeTabGridListsTheStandInsUsers() throws Exception {
        String bob = other("13800000012", "Bob");
        other("13800000013", "Cid");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The grid lives in a child fragment of the tab-0 host, so tabPage polls until that child
        // is attached.
        RecyclerView grid = ((NewFriendListFragment) tabPage(main, 0, NewFriendListFragment.class)).mFriendRecycleView;
        // Both the adapter and the cells arrive asynchronously, and names counts only laid-out
        // children, so this waits until both cells are bound.
        until(() -> grid.getAdapter() != null && names(grid).size() == 2);
        assertEquals(Arrays.asList("Bob", "Cid"), names(grid));

        grid.getChildAt(0).performClick();
        assertEquals(bob, nextScreen(FriendDetailsActivity.class).getStringExtra("friendid"));
    }

    @Test
    public void maleViewersTwoColumnGridDrawsUsersWithAndWithoutANicknameColour() throws Exception {
        // The gender change only reaches the app through a new login.
        Backend.setUserField(me, "gender", 1);
        login();
        other("13800000012", "Bob");
        Backend.setUserField(other("13800000013", "Cid"), "nickname_color", "");
        // MainActivity is then built from the intent StartActivity starts after two seconds of
        // looper time, not built directly.
        Robolectric.buildActivity(com.jaltarel.gchat.module.StartActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        MainActivity main = (MainActivity) Robolectric.buildActivity(MainActivity.class, nextScreen(MainActivity.class)).setup().get();

        RecyclerView grid = ((NewFriendListFragment) tabPage(main, 0, NewFriendListFragment.class)).mFriendRecycleView;
        until(() -> grid.getAdapter() != null && names(grid).size() == 2);
        // The male viewer's grid has two spans, whereas setUp's woman gets one column.
        assertEquals(2, ((androidx.recyclerview.widget.GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // Index 1 is Cid because cells keep the order users were added; with his colour set to
        // empty, his name is drawn in the hm_nick_male colour.
        TextView cid = grid.getChildAt(1).findViewById(com.netease.nim.uikit.R.id.tv_name);
        assertEquals(main.getColor(com.netease.nim.uikit.R.color.hm_nick_male), cid.getCurrentTextColor());
    }

    @Test
    public void gridVideoThatEndedPlaysAgainWhenTheTabIsShownAgain() throws Exception {
        // Bob is the only other user, so the grid has one cell and index 0 below is his.
        Backend.setUserField(other("13800000012", "Bob"), "avatar_video", "https://app.example/bob.mp4");
        // Every data source gets a default MediaInfo, so the shadow player can prepare whatever
        // URL the grid passes it.
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(ds -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo());
        ((com.jaltarel.gchat.RabbitApplication) RuntimeEnvironment.getApplication()).agreePrivacy(); // the app's set-up: its video player
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewFriendListFragment page = (NewFriendListFragment) tabPage(main, 0, NewFriendListFragment.class);
        RecyclerView grid = page.mFriendRecycleView;
        until(() -> grid.getAdapter() != null && names(grid).size() == 1);
        MPVideoView video = grid.getChildAt(0).findViewById(R.id.videoView);

        page.lazyLoad(false); // the pager leaves the tab and comes back to it
        page.lazyLoad(true);
        // Playback starts only after the page is shown again, so the test polls isPlaying.
        until(video::isPlaying);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2)); // the clip ends
        assertFalse(video.isPlaying());

        // The second hide-and-show cycle is the case under test: a clip that has ended must play
        // again, be visible and have its picture child back.
        page.lazyLoad(false);
        page.lazyLoad(true);
        until(video::isPlaying);
        assertEquals(View.VISIBLE, video.getVisibility());
        assertEquals(1, video.getChildCount()); // the player's picture is in the view again
    }

    @Test
    public void floatAdOnTheHomeGridOpensItsPage() throws Exception {
        other("13800000012", "Bob");
        java.util.Map<String, Object> ad = new java.util.LinkedHashMap<>();
        ad.put("target", "https://h5.example/ad.php");
        // The ad map is stored on the logged-in user under .floatad; the grid page reads it into
        // floatAdView.adInfo asynchronously, hence the wait.
        Backend.setUserField(me, ".floatad", ad);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        NewFriendListFragment page = (NewFriendListFragment) tabPage(main, 0, NewFriendListFragment.class);
        until(() -> page.floatAdView.adInfo != null);
        assertEquals(View.VISIBLE, page.floatAdView.getVisibility());

        // Tapping the ad image opens BrowserActivity with the ad's target in the url extra.
        page.floatAdView.iv_ad.performClick();
        assertEquals("https://h5.example/ad.php", nextScreen(com.jaltarel.gchat.web.BrowserActivity.class).getStringExtra("url"));
    }

    @Test
    public void searchingAnIdOpensThatProfileAndAnUnknownIdShowsTheMessage() throws Exception {
        String bob = other("13800000012", "Bob");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The home tab is the fragment tagged tab0, and its search button only becomes visible
        // after loading.
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("tab0");
        until(() -> home.btnSearch.getVisibility() == View.VISIBLE);
        home.btnSearch.performClick();
        // SearchActivity is built from the intent the button started, so it gets exactly the
        // extras the app passed.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, nextScreen(SearchActivity.class)).setup().get();

        search.etUserid.setText(bob);
        search.btnSearch.performClick();
        assertEquals(bob, nextScreen(FriendDetailsActivity.class).getStringExtra("friendid"));

        // No user has this id: the screen toasts the server's message and starts nothing. The
        // earlier profile intent was already taken by nextScreen, so null here means no new start.
        search.etUserid.setText("999999");
        search.btnSearch.performClick();
        until(() -> "user not found".equals(lastToast()));
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void followThenUnfollowChangesTheFollowList() throws Exception {
        String bob = other("13800000012", "Bob");
        FriendDetailsActivity profile = profile(bob);

        profile.mBtnFollow.performClick();
        // The first tap makes Bob the only entry of the server's follow list, and isfollowed
        // becomes 1 once the profile applies the response; the second tap, made while it is 1,
        // removes him.
        until(() -> HomeEndpoints.follows(me).equals(Collections.singletonList(bob)));
        until(() -> profile.userInfo.realmGet$isfollowed() == 1);
        profile.mBtnFollow.performClick();
        until(() -> HomeEndpoints.follows(me).isEmpty());
    }

    @Test
    public void greetPostsOneAccost() throws Exception {
        String bob = other("13800000012", "Bob");
        FriendDetailsActivity profile = profile(bob);
        assertEquals(View.VISIBLE, profile.btn_greet.getVisibility());

        // The first tap greets and marks the button selected; a second tap on the selected button
        // must not post again, so the server counts exactly one accost.
        profile.btn_greet.performClick();
        until(profile.btn_greet::isSelected);
        profile.btn_greet.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, HomeEndpoints.accosts(me, bob));
    }

    @Test
    public void blockThenUnblockFromTheProfileMenu() throws Exception {
        String bob = other("13800000012", "Bob");
        FriendDetailsActivity profile = profile(bob);

        // The sheet item is matched by its exact text; blocking asks for confirmation in an
        // AlertDialog, and its positive button sends the request.
        clickSheetItem(profile, "拉黑");
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> HomeEndpoints.blocked(me).equals(Collections.singletonList(bob)));
        until(() -> profile.userInfo.realmGet$blocked() == 1);

        // With blocked at 1 the sheet offers the other item text, and that item acts without a
        // confirmation dialog.
        clickSheetItem(profile, "取消拉黑");
        until(() -> HomeEndpoints.blocked(me).isEmpty());
    }

    @Test
    public void videoFeedPagesInTheStandInsVideos() throws Exception {
        String bob = other("13800000012", "Bob");
        // Twelve clips for Bob, from clip 0 (added first) to clip 11 (added last).
        for (int i = 0; i < 12; i++) Backend.addBlog(bob, "clip " + i, "https://app.example/v" + i + ".mp4", "https://app.example/c" + i + ".jpg");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Selecting tab index 2 creates the feed fragment tagged tab2.
        main.bottomNavigation.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();

        VideoPagerFragment feed = (VideoPagerFragment) main.getSupportFragmentManager().findFragmentByTag("tab2");
        // The first page holds ten of the twelve clips, newest first, so item 0 is clip 11.
        until(() -> feed.adapter != null && feed.adapter.getCount() == 10);
        assertEquals("clip 11", feed.adapter.items.get(0).realmGet$description());
        assertEquals("Bob", ((TextView) feed.itemViews.get(0).findViewById(R.id.tv_nick)).getText().toString());

        // Moving to position 8 of 10 loads the next page; the remaining two clips are appended, so
        // the count reaches 12 and the last item is the oldest, clip 0.
        feed.view_pager.setCurrentItem(8);
        until(() -> feed.adapter.getCount() == 12);
        assertEquals("clip 0", feed.adapter.items.get(11).realmGet$description());
    }

    @Test
    public void profileGiftWallListsTheReceivedGifts() throws Exception {
        String bob = other("13800000012", "Bob");
        List<Object> gifts = new ArrayList<>();
        // Each row is a gift name and its count, giving Rose 2 then Car 3, with the image URL
        // built from the name.
        for (String[] g : new String[][]{{"Rose", "2"}, {"Car", "3"}}) {
            java.util.Map<String, Object> gift = new java.util.LinkedHashMap<>();
            gift.put("name", g[0]);
            gift.put("image", "https://app.example/" + g[0] + ".png");
            gift.put("num", Integer.parseInt(g[1]));
            gifts.add(gift);
        }
        Backend.setUserField(bob, ".received_gifts", gifts);
        ((com.jaltarel.gchat.RabbitApplication) RuntimeEnvironment.getApplication()).agreePrivacy(); // image loader
        FriendDetailsActivity profile = profile(bob);

        // The wall keeps the server's order, so index 0 is Rose and index 1 carries Car's count of
        // 3.
        until(() -> profile.giftView.giftAdapter.getData().size() == 2);
        assertEquals("Rose", profile.giftView.giftAdapter.getData().get(0).name);
        assertEquals(3, profile.giftView.giftAdapter.getData().get(1).num);
    }

    @Test
    public void profileOpensTheVideoCardWithTheUsersVideo() throws Exception {
        String bob = other("13800000012", "Bob");
        Backend.setUserField(bob, "avatar_video", "https://app.example/bob.mp4");
        ((com.jaltarel.gchat.RabbitApplication) RuntimeEnvironment.getApplication()).agreePrivacy(); // the app's set-up: its video player
        // Registers media info for exactly this URL so the shadow player can prepare the card's
        // video.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource("https://app.example/bob.mp4"),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo());
        FriendDetailsActivity profile = profile(bob);

        // grass_rl opens FriendVideoActivity; the card, built from that intent, loads one entry
        // holding Bob's avatar video, and that video must then start playing.
        profile.grass_rl.performClick();
        FriendVideoActivity card = Robolectric.buildActivity(FriendVideoActivity.class,
                nextScreen(FriendVideoActivity.class)).setup().get();
        until(() -> card.photoVideoAdapter.getData().size() == 1);
        assertEquals("Bob", card.tvName.getText().toString());
        assertEquals("https://app.example/bob.mp4", card.photoVideoAdapter.getData().get(0).realmGet$avatar_video());
        until(() -> card.currentVideoView != null && card.currentVideoView.isPlaying());
    }

    @Test
    public void acceptCallSwitchOnTheHomeTabLetsCallsIn() throws Exception {
        // Starting from .callaccept 2, the switch row is shown; after the tap that takes effect,
        // the server holds 1, the row hides and MainActivity reports onlineStatus true.
        Backend.setUserField(me, ".callaccept", 2);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("tab0");
        until(() -> home.rl_video_setting.getVisibility() == View.VISIBLE);

        // A woman is shown the beauty tips once; the switch acts on the next tap.
        home.rl_video_setting.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first tap only produced the tips dialog, so the server value is still 2.
        assertEquals(2, ((Number) Backend.user(me).get(".callaccept")).intValue());
        testsupport.Taps.reset();
        home.rl_video_setting.performClick();

        until(() -> home.rl_video_setting.getVisibility() == View.GONE);
        assertEquals(1, ((Number) Backend.user(me).get(".callaccept")).intValue());
        assertEquals(true, main.onlineStatus);
    }

    @Test
    public void rankAndPrizePagesOpenFromTheHomeTab() throws Exception {
        // The init config is handed over at login, so login runs again after these keys are set.
        Backend.initConfig().put("rank", "1");
        Backend.initConfig().put("is_frist_pay", "1");
        Backend.initConfig().put("prize_url", "https://h5.example/prize.php");
        login();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentByTag("tab0");
        // The rank button and the prize icon both appear only once that config has been applied.
        until(() -> home.btnRank.getVisibility() == View.VISIBLE && home.action_drag_iv.getVisibility() == View.VISIBLE);

        // The rank button opens the topusers page in BrowserActivity; the prize icon opens
        // prize_url from the config.
        home.btnRank.performClick();
        assertEquals("https://app.example/user/topusers.php",
                nextScreen(com.jaltarel.gchat.web.BrowserActivity.class).getStringExtra("url"));
        testsupport.Taps.reset();
        home.action_drag_iv.performClick();
        assertEquals("https://h5.example/prize.php",
                nextScreen(com.jaltarel.gchat.web.BrowserActivity.class).getStringExtra("url"));
    }

    @Test
    public void profileChatGiftAndReportReachTheirScreens() throws Exception {
        String bob = other("13800000012", "Bob");
        FriendDetailsActivity profile = profile(bob);

        // The chat button starts P2PMessageActivity with Bob's id as its account extra.
        profile.findViewById(R.id.btn_chat).performClick();
        assertEquals(bob, nextScreen(com.netease.nim.uikit.business.session.activity.P2PMessageActivity.class)
                .getStringExtra(com.netease.nim.uikit.business.session.activity.P2PMessageActivity.EXTRA_ACCOUNT));

        testsupport.Taps.reset();
        // The gift button adds GiftShopDialog to the profile's fragment manager; the loop finds it
        // by type, and its forward field must name Bob.
        profile.findViewById(R.id.btn_gift).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        com.jaltarel.gchat.dialog.gift.GiftShopDialog panel = null;
        for (Fragment f : profile.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.jaltarel.gchat.dialog.gift.GiftShopDialog) panel = (com.jaltarel.gchat.dialog.gift.GiftShopDialog) f;
        }
        assertEquals(bob, panel.forward);
        // Dismissing the panel and idling removes it before the report item is tapped.
        panel.dismiss();
        shadowOf(Looper.getMainLooper()).idle();

        testsupport.Taps.reset();
        // The report item starts ReportReasonActivity carrying Bob's id.
        clickSheetItem(profile, "举报");
        assertEquals(bob, nextScreen(com.dalretec.apppublicmodule.module.report.ReportReasonActivity.class)
                .getStringExtra(com.dalretec.apppublicmodule.module.report.ReportReasonActivity.EXTRA_USER_ID));
    }

    // ---------------------------------------------------------------- helpers

    /** Opens the profile from the search screen and waits until it has loaded. */
    private FriendDetailsActivity profile(String userid) throws Exception {
        // Reaches the profile the way a user does, through search, then builds
        // FriendDetailsActivity from the intent the search started.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        search.etUserid.setText(userid);
        search.btnSearch.performClick();
        FriendDetailsActivity profile = Robolectric.buildActivity(FriendDetailsActivity.class,
                nextScreen(FriendDetailsActivity.class)).setup().get();
        // Waits for the loaded userInfo and for the loading dialog to close, so callers can tap
        // buttons whose state depends on that user.
        until(() -> profile.userInfo != null && !profile.loadingDialog.isShowing());
        return profile;
    }

    /**
     * Opens the title-bar menu, then clicks the one view in the latest dialog whose text equals
     * text; the assertion fails if no item or more than one item matches.
     */
    private static void clickSheetItem(FriendDetailsActivity profile, String text) {
        profile.findViewById(R.id.iv_title_right).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        List<View> found = new ArrayList<>();
        collect(sheet.getWindow().getDecorView(), text, found);
        assertEquals(1, found.size());
        found.get(0).performClick();
        // Runs the work the click posted, such as a confirmation dialog or a request, before the
        // caller checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first walk adding, in tree order, each TextView (buttons included) whose whole text
     * equals text.
     */
    private static void collect(View v, String text, List<View> into) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) into.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), text, into);
        }
    }

    /**
     * Polls until the host tagged "tab" plus the index has a child fragment of the given type; if
     * several match, the last in the list wins. The one-element array carries the result out of
     * the lambda, which can only capture effectively final locals.
     */
    private static Fragment tabPage(MainActivity main, int tab, Class<?> type) throws InterruptedException {
        Fragment[] page = {null};
        until(() -> {
            Fragment host = main.getSupportFragmentManager().findFragmentByTag("tab" + tab);
            for (Fragment f : host.getChildFragmentManager().getFragments()) {
                if (type.isInstance(f)) page[0] = f;
            }
            return page[0] != null;
        });
        return page[0];
    }

    /**
     * Reads nickname texts of laid-out children only and skips cells without tv_name, so items
     * that are not laid out are not counted.
     */
    private static List<String> names(RecyclerView grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView name = grid.getChildAt(i).findViewById(com.netease.nim.uikit.R.id.tv_name);
            if (name != null) names.add(name.getText().toString());
        }
        return names;
    }


    /**
     * Takes the next started intent from Screens and asserts that its component class is type,
     * returning the intent so its extras can be checked.
     */
    private static Intent nextScreen(Class<? extends Activity> type) throws InterruptedException {
        Intent next = Screens.nextScreen();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }
}
