/*
 * Exercises the dynamic (blog) tab and the screens it leads to, under Robolectric against an
 * in-process backend. setUp seeds two users: Bea as the other poster and Ann, logged in, as me.
 * Each test adds blogs, comments, news or gold on the server, opens a screen the way the app
 * would, and checks both the views and the server's records or call log. dynamicTab builds
 * MainActivity, selects tab 1 and waits for the first list to load. clickRow, openDetailFromList,
 * dynamicDetail and tap wrap the layout, throttle and looper steps that clicks on these screens
 * need.
 */
package com.jaltarel.gchat.module.blogs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Await.until;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.dalretec.modellib.data.model.dynamic.DynamicModel;
import com.jaltarel.gchat.module.MainActivity;
import com.pingan.baselibs.utils.PropertiesUtil;


import app.api.ApiService;
import app.util.ClickThrottle;
import app.manager.SignUtil;
import backend.Backend;
import backend.BlogsEndpoints;
import testsupport.Await;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The dynamic tab: its blog lists, praise, flowers and delete, the blog detail with its comments,
 * blog news, publishing, and the dynamic grid's full-screen detail.
 */
@RunWith(RobolectricTestRunner.class)
public class BlogsTest {
    /**
     * User ids set in setUp for every test: me is Ann, the logged-in user, and other is Bea, who
     * posts most of the blogs.
     */
    private String me;
    private String other;

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void setUp() throws Exception {
        // Wipes server data, recorded taps and the session before the two users are created, so
        // both ids are new in every test.
        Backend.reset();
        testsupport.Taps.reset();
        ApiService.clearSession();
        // Bea exists only on the server with a nickname and gender 1; she is never logged in
        // unless signIn is called.
        other = Backend.addUser("13800000021", "secret");
        Backend.setUserField(other, "nickname", "Bea");
        Backend.setUserField(other, "gender", 1);
        // The home tab in front lists Bea: its one-column cell (a verified woman's view) needs her name colour.
        Backend.setUserField(other, "nickname_color", "#333333");
        // Ann is created and logged in last, so the session and current user are hers when a test
        // starts.
        me = login("13800000020", "Ann");
    }

    private static String login(String phone, String nickname) throws Exception {
        // Sets nickname, gender 2 and video_verified 1 on the server before logging in, so the
        // profile loaded afterwards already carries them. It then stores the agreement flag as
        // accepted and logs in with the MD5 of "secret".
        String userid = Backend.addUser(phone, "secret");
        Backend.setUserField(userid, "nickname", nickname);
        Backend.setUserField(userid, "gender", 2);
        Backend.setUserField(userid, "video_verified", 1);
        PropertiesUtil.getInstance().putBooleanByKey(PropertiesUtil.SpKey.AGREE_AGREEMENT, true);
        Await.value(ApiService.loginByPassword(userid, SignUtil.md5("secret")));
        Await.value(ApiService.loadUserInfo(userid));
        return userid;
    }

    /** Signs in a stored user (password "secret") in place of the current one. */
    private static void signIn(String userid) throws Exception {
        // Clearing the session first drops Ann's login, so the login and profile load that follow
        // make the given user the current one.
        ApiService.clearSession();
        Await.value(ApiService.loginByPassword(userid, SignUtil.md5("secret")));
        Await.value(ApiService.loadUserInfo(userid));
    }


    /** The main screen with its dynamic tab chosen; answers the tab's first list (the first blogtab). */
    private BlogListFragment dynamicTab() throws InterruptedException {
        // Built without an intent; selecting tab 1 commits BlogFragment under "tab1", and idling
        // lets that commit run before the fragment is looked up.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.bottomNavigation.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        BlogFragment tab = (BlogFragment) main.getSupportFragmentManager().findFragmentByTag("tab1");
        assertNotNull(tab);
        // The dynamic tab holds two sub-tabs, and only the pager's first page is returned.
        assertEquals(2, tab.tabLayout.getTabCount());
        BlogListFragment list = (BlogListFragment) tab.pagerAdapter.getItem(0);
        // Ready means the adapter exists, no refresh is running and the offset has moved past zero
        // after the first page.
        until(() -> list.adapter != null && !list.refreshLayout.isRefreshing() && list.offset > 0);
        return list;
    }

    @Test
    public void dynamicTabListsTheStoredBlogsOfItsFirstTab() throws Exception {
        Backend.addBlog(other, "hello from Bea", "");
        BlogListFragment list = dynamicTab();
        // The first list's type is "new", and it lists Bea's single blog with the nickname the
        // server holds for her.
        assertEquals("new", list.type);
        assertEquals(1, list.adapter.getData().size());
        DynamicModel row = list.adapter.getData().get(0);
        assertEquals("hello from Bea", row.realmGet$description());
        assertEquals("Bea", row.realmGet$nickname());
    }

    /** Clicks a view of the list's row at this position (past the click throttle of the last click). */
    private static void clickRow(BlogListFragment list, int position, int viewId) {
        // Rows exist only after a measure and layout at a fixed 1080×1920. Without them
        // findViewHolderForAdapterPosition returns null and the click would throw a
        // NullPointerException.
        list.rv_list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.rv_list.layout(0, 0, 1080, 1920);
        // Clearing the throttle's last click time lets two clickRow calls in a row both be handled
        // as clicks.
        ClickThrottle.lastClickTime = 0;
        list.rv_list.findViewHolderForAdapterPosition(position).itemView.findViewById(viewId).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void praisingARowCountsOnceOnTheServerAndInTheRow() throws Exception {
        String blogid = Backend.addBlog(other, "hello from Bea", "");
        BlogListFragment list = dynamicTab();

        // The first like must land, with praised at 1, before the second click. The second click
        // on an already praised row must not add another praise.
        clickRow(list, 0, com.netease.yunxin.nertc.nertcvideocall.R.id.tv_like);
        until(() -> list.adapter.getData().get(0).realmGet$praised() == 1);
        clickRow(list, 0, com.netease.yunxin.nertc.nertcvideocall.R.id.tv_like);

        // The row and the server both stay at 1 praise, and praise.php is called exactly once.
        assertEquals(1, list.adapter.getData().get(0).realmGet$praises());
        assertEquals(1, ((Number) BlogsEndpoints.blog(blogid).get("praises")).intValue());
        assertEquals(1, Backend.calls().stream().filter(c -> c.endsWith("/nearby/blogs/praise.php")).count());
    }

    @Test
    public void deletingOnesOwnRowAfterConfirmingRemovesItThere() throws Exception {
        String blogid = Backend.addBlog(me, "my post", "");
        BlogListFragment list = dynamicTab();

        // On one's own row this control asks for confirmation. Pressing the positive button
        // removes the row from the list, and the server then has no blog with that id.
        clickRow(list, 0, com.netease.yunxin.nertc.nertcvideocall.R.id.tv_clean_flowers);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> list.adapter.getData().isEmpty());

        assertEquals(null, BlogsEndpoints.blog(blogid));
    }

    /** Opens the detail of the list's first row by clicking it, as the list does (detail.php, then the router). */
    private BlogDetailActivity openDetailFromList(BlogListFragment list) throws InterruptedException {
        ClickThrottle.lastClickTime = 0;
        list.rv_list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.rv_list.layout(0, 0, 1080, 1920);
        list.rv_list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // A one-element array lets the polling lambda keep the intent once found.
        // getNextStartedActivity removes the intent from the queue, so the short-circuit stops it
        // from being called again after the first hit.
        Intent[] started = new Intent[1];
        until(() -> started[0] != null || (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(BlogDetailActivity.class.getName(), started[0].getComponent().getClassName());
        // The detail is built from the intent the list started, so it opens with whatever the list
        // put into it.
        BlogDetailActivity detail = Robolectric.buildActivity(BlogDetailActivity.class, started[0]).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return detail;
    }

    @Test
    public void detailOpenedFromTheListPagesItsCommentsAndListsASentOneFirst() throws Exception {
        String blogid = Backend.addBlog(me, "my post", "");
        // 21 comments make two pages: the first holds 20 with the newest, c21, on top and offset
        // 20.
        for (int i = 1; i <= 21; i++) BlogsEndpoints.addComment(blogid, other, "c" + i);
        BlogDetailActivity detail = openDetailFromList(dynamicTab());
        until(() -> detail.loadOffset == 20);
        assertEquals(20, detail.commentAdapter.getData().size());
        assertEquals("c21", detail.commentAdapter.getData().get(0).realmGet$content());

        // Loading more brings the offset to 40 and adds the 21st row, the oldest comment c1, at
        // index 20.
        detail.onLoadMoreRequested();
        until(() -> detail.loadOffset == 40);
        assertEquals("c1", detail.commentAdapter.getData().get(20).realmGet$content());

        // Sending reloads from the start, so the offset returns to 20 and the new comment, written
        // by me, is first.
        detail.commentInput.editText.setText("nice one");
        detail.commentInput.sendButton.performClick();
        until(() -> detail.loadOffset == 20 && "nice one".equals(detail.commentAdapter.getData().get(0).realmGet$content()));
        assertEquals(me, detail.commentAdapter.getData().get(0).realmGet$userid());
    }

    @Test
    public void anEmptyCommentIsNotSent() throws Exception {
        Backend.addBlog(other, "hello from Bea", "");
        BlogDetailActivity detail = openDetailFromList(dynamicTab());

        // With empty text the send button must not reach add_comments.php at all, which the
        // backend's call log confirms.
        detail.commentInput.editText.setText("");
        detail.commentInput.sendButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(Backend.calls().stream().noneMatch(c -> c.endsWith("/nearby/blogs/add_comments.php")));
    }

    @Test
    public void aNewsRowOpensTheDetailOfItsBlog() throws Exception {
        String blogid = Backend.addBlog(me, "my post", "");
        // A news entry for Bea's activity on my blog; the news screen must list one row carrying
        // her nickname.
        Backend.addBlogNews(blogid, other, "1", "nice one");
        BlogNewsActivity news = Robolectric.buildActivity(BlogNewsActivity.class).setup().get();
        until(() -> news.adapter.getData().size() == 1);
        assertEquals("Bea", news.adapter.getData().get(0).nickname);

        ClickThrottle.lastClickTime = 0;
        // onItemClick is called directly at position 0; the detail it starts is polled for, as in
        // openDetailFromList, and must hold the stored blog's id and description.
        news.onItemClick(news.adapter, null, 0);
        Intent[] started = new Intent[1];
        until(() -> started[0] != null || (started[0] = shadowOf(news).getNextStartedActivity()) != null);

        assertEquals(BlogDetailActivity.class.getName(), started[0].getComponent().getClassName());
        BlogDetailActivity detail = Robolectric.buildActivity(BlogDetailActivity.class, started[0]).setup().get();
        assertEquals(blogid, detail.blog.realmGet$blogid());
        assertEquals("my post", detail.blog.realmGet$description());
    }

    @Test
    public void anImagePostPublishedFromTheTabsSendButtonIsListedInTheTab() throws Exception {
        BlogListFragment list = dynamicTab();
        BlogFragment tab = (BlogFragment) list.getParentFragment();
        ClickThrottle.lastClickTime = 0;
        // The tab's send button starts PostImgDynamicActivity, and the test builds it from the
        // intent the button queued.
        tab.btn_send.performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(com.jaltarel.gchat.module.dynamic.PostImgDynamicActivity.class.getName(), started.getComponent().getClassName());
        com.jaltarel.gchat.module.dynamic.PostImgDynamicActivity post =
                Robolectric.buildActivity(com.jaltarel.gchat.module.dynamic.PostImgDynamicActivity.class, started).setup().get();

        // The picked image is a small temporary file; later only its name matters, as the end of
        // the listed picture URL.
        java.io.File png = java.io.File.createTempFile("pic", ".png");
        java.nio.file.Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setPath(png.getPath());
        media.setMimeType("image/png");
        // onPickResult is called directly with a one-element list, as the picker would return a
        // single chosen item.
        post.onPickResult(new java.util.ArrayList<>(java.util.Collections.singletonList(media)));
        ((android.widget.TextView) post.findViewById(com.netease.yunxin.nertc.nertcvideocall.R.id.et_content)).setText("sunny day");
        ClickThrottle.lastClickTime = 0;
        post.findViewById(com.netease.yunxin.nertc.nertcvideocall.R.id.tv_send).performClick();
        // The wait is for add.php in the server log; a manual refresh then lists the new post
        // first, by me, with its picture URL ending in the file's name.
        until(() -> Backend.calls().stream().anyMatch(c -> c.endsWith("/nearby/blogs/add.php")));

        list.onRefresh();
        until(() -> !list.refreshLayout.isRefreshing());
        DynamicModel row = list.adapter.getData().get(0);
        assertEquals("sunny day", row.realmGet$description());
        assertEquals(me, row.realmGet$userid());
        assertTrue(row.realmGet$picturelist().get(0).endsWith(png.getName()));
    }

    @Test
    public void theDynamicDetailUnlocksALockedPostForItsGold() throws Exception {
        String blogid = Backend.addBlog(other, "secret clip", "https://api.example/v/1.mp4");
        BlogsEndpoints.lockBlog(blogid, 20);
        Backend.setGold(me, 50);
        DynamicModel locked = Await.value(app.api.ApiRepository.getDynamicDetailById(blogid)).blog;
        assertEquals(1, locked.realmGet$locked());
        // The activity takes its posts as a JSON list under "data" and the index of the post to
        // show under "position".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.jaltarel.gchat.module.dynamic.DynamicDetailActivity.class)
                .putExtra("data", new com.google.gson.Gson().toJson(java.util.Collections.singletonList(locked)))
                .putExtra("position", 0);
        com.jaltarel.gchat.module.dynamic.DynamicDetailActivity detail =
                Robolectric.buildActivity(com.jaltarel.gchat.module.dynamic.DynamicDetailActivity.class, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();

        // showUnlockDialog is called directly, and the positive button pays. 50 − 20 leaves 30
        // gold, and both the current model and the adapter row become unlocked.
        detail.showUnlockDialog();
        ((androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog())
                .getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        until(() -> detail.currentModel != null && detail.currentModel.realmGet$locked() == 0);

        assertEquals(30, Backend.gold(me));
        assertEquals(0, detail.adapter.getData().get(0).realmGet$locked());
    }

    @Test
    public void theTabsMineButtonOpensMyBlogsListingOnlyMyOwnPosts() throws Exception {
        Backend.addBlog(other, "hello from Bea", "");
        Backend.addBlog(me, "my post", "");
        BlogFragment tab = (BlogFragment) dynamicTab().getParentFragment();
        ClickThrottle.lastClickTime = 0;
        // The tab's mine button starts BlogMineActivity. Its list fragment, once loaded, must hold
        // only my post of the two stored.
        tab.btn_mine.performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BlogMineActivity.class.getName(), started.getComponent().getClassName());

        BlogMineActivity mine = Robolectric.buildActivity(BlogMineActivity.class, started).setup().get();
        BlogListFragment own = mine.listFragment;
        until(() -> own.adapter != null && own.offset > 0);
        assertEquals(1, own.adapter.getData().size());
        assertEquals("my post", own.adapter.getData().get(0).realmGet$description());
    }

    @Test
    public void aVideoPostsPictureOpensTheVideoPreviewPlayingItsVideo() throws Exception {
        // A video blog with a cover picture; the cover is the first cell of the row's nested
        // picture list.
        Backend.addBlog(other, "a clip", "https://api.example/v/1.mp4", "https://api.example/p/cover.png");
        ((com.jaltarel.gchat.RabbitApplication) RuntimeEnvironment.getApplication()).agreePrivacy(); // the app's set-up: its video player
        BlogListFragment list = dynamicTab();
        list.rv_list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.rv_list.layout(0, 0, 1080, 1920);
        // The row's nested picture list shares the id rv_list with the outer list. Clicking its
        // first cell starts BlogVideoPreviewActivity rather than an image viewer.
        androidx.recyclerview.widget.RecyclerView pics = list.rv_list.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(com.netease.yunxin.nertc.nertcvideocall.R.id.rv_list);
        pics.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BlogVideoPreviewActivity.class.getName(), started.getComponent().getClassName());

        // The player of the stand-in device knows the clip (no real media is decoded).
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(ds -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo());
        BlogVideoPreviewActivity preview = Robolectric.buildActivity(BlogVideoPreviewActivity.class, started).setup().get();
        // The preview must load the blog's video URL and be playing right after setup.
        assertEquals("https://api.example/v/1.mp4", preview.videoView.getUrl());
        assertEquals(xyz.doikki.videoplayer.player.VideoView.STATE_PLAYING, preview.videoView.getCurrentPlayState());
    }

    @Test
    public void aFlowerConfirmedOnARowIsCountedOnTheServerAndInTheRow() throws Exception {
        String blogid = Backend.addBlog(other, "hello from Bea", "");
        BlogListFragment list = dynamicTab();

        // Send-flower opens a confirm view that the adapter keeps as checkView. Its confirm button
        // sends one flower, and flowers is a string, "1" both in the row and on the server.
        clickRow(list, 0, com.netease.yunxin.nertc.nertcvideocall.R.id.ll_send_flower);
        list.adapter.checkView.getRootView().findViewById(com.netease.yunxin.nertc.nertcvideocall.R.id.confirm_btn).performClick();
        until(() -> "1".equals(list.adapter.getData().get(0).realmGet$flowers()));

        assertEquals("1", BlogsEndpoints.blog(blogid).get("flowers"));
    }

    @Test
    public void aCommentSentFromTheDetailIsListedInThePostAuthorsNews() throws Exception {
        // Ann comments on Bea's blog through the detail, and the comment must appear first in the
        // detail's list before the session changes.
        Backend.addBlog(other, "hello from Bea", "");
        BlogDetailActivity detail = openDetailFromList(dynamicTab());
        detail.commentInput.editText.setText("nice one");
        detail.commentInput.sendButton.performClick();
        until(() -> !detail.commentAdapter.getData().isEmpty()
                && "nice one".equals(detail.commentAdapter.getData().get(0).realmGet$content()));

        // Bea opens her blogs' news from the title bar of "my blogs".
        signIn(other);
        BlogMineActivity mine = Robolectric.buildActivity(BlogMineActivity.class).setup().get();
        ClickThrottle.lastClickTime = 0;
        mine.findViewById(com.netease.nim.demo.R.id.iv_title_right).performClick();
        Intent started = shadowOf(mine).getNextStartedActivity();
        assertEquals(BlogNewsActivity.class.getName(), started.getComponent().getClassName());
        BlogNewsActivity news = Robolectric.buildActivity(BlogNewsActivity.class, started).setup().get();
        // The single news row must carry the commenter's nickname, Ann, and the comment text.
        until(() -> news.adapter.getData().size() == 1);
        assertEquals("Ann", news.adapter.getData().get(0).nickname);
        assertEquals("nice one", news.adapter.getData().get(0).msg);
    }

    @Test
    public void anotherUsersCommentShowsTheAuthorsNewsBarWhichOpensTheNews() throws Exception {
        String blogid = Backend.addBlog(me, "my post", "");
        // The app's IM, signed in with the stored login as at the app's start.
        com.jaltarel.gchat.nim.NimManager.initNimSdk(RuntimeEnvironment.getApplication());
        BlogFragment tab = (BlogFragment) dynamicTab().getParentFragment();
        // Two comments from Bea reach my blog while the tab is open. The news bar must then be
        // visible with unread "2" and the text of the latest comment.
        BlogsEndpoints.addComment(blogid, other, "first");
        BlogsEndpoints.addComment(blogid, other, "nice one");
        until(() -> tab.ll_news_tips.getVisibility() == View.VISIBLE && "2".equals(tab.tv_top_unread.getText().toString()));
        assertEquals("nice one", tab.tv_tips.getText().toString());

        ClickThrottle.lastClickTime = 0;
        // Clicking the bar opens BlogNewsActivity and hides the bar again.
        tab.ll_news_tips.performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BlogNewsActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(View.GONE, tab.ll_news_tips.getVisibility());
    }

    @Test
    public void aRowsChatButtonOpensTheChatWithItsPoster() throws Exception {
        Backend.addBlog(other, "hello from Bea", "");
        BlogListFragment list = dynamicTab();

        // The row's chat button opens the P2P chat directly, with the poster's account in
        // EXTRA_ACCOUNT.
        clickRow(list, 0, com.netease.yunxin.nertc.nertcvideocall.R.id.btn_chat);
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();

        assertEquals(com.netease.nim.uikit.business.session.activity.P2PMessageActivity.class.getName(),
                started.getComponent().getClassName());
        assertEquals(other, started.getStringExtra(com.netease.nim.uikit.business.session.activity.P2PMessageActivity.EXTRA_ACCOUNT));
    }

    /** The full-screen detail of one stored post, opened as the dynamic grid opens it (its list as JSON and a position). */
    private static com.jaltarel.gchat.module.dynamic.DynamicDetailActivity dynamicDetail(String blogid) throws Exception {
        // The post is fetched through the app's repository first, so the intent carries it in the
        // same shape the grid passes.
        DynamicModel post = Await.value(app.api.ApiRepository.getDynamicDetailById(blogid)).blog;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.jaltarel.gchat.module.dynamic.DynamicDetailActivity.class)
                .putExtra("data", new com.google.gson.Gson().toJson(java.util.Collections.singletonList(post)))
                .putExtra("position", 0);
        com.jaltarel.gchat.module.dynamic.DynamicDetailActivity detail =
                Robolectric.buildActivity(com.jaltarel.gchat.module.dynamic.DynamicDetailActivity.class, intent).setup().visible().get();
        // The page in view asks the server for the post again (its second view) and shows the answer.
        until(() -> detail.currentView != null && "2".equals(((android.widget.TextView) detail.currentView
                .findViewById(com.netease.nim.demo.R.id.tv_look_count)).getText().toString()));
        return detail;
    }

    /**
     * Resets the throttle, clicks and drains the looper, so one page can take several taps in a
     * row and each one's posted work has run.
     */
    private static void tap(View view) {
        ClickThrottle.lastClickTime = 0;
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theDynamicDetailsPraiseAndFollowButtonsReachTheServerAndThePage() throws Exception {
        String blogid = Backend.addBlog(other, "a picture", "");
        com.jaltarel.gchat.module.dynamic.DynamicDetailActivity detail = dynamicDetail(blogid);
        View page = detail.currentView;
        android.widget.TextView praises = page.findViewById(com.netease.nim.demo.R.id.tv_praise_count);
        View follow = page.findViewById(com.netease.nim.demo.R.id.iv_action_follow);
        // The follow button shows on another user's post. Praising must show 1 on the page and on
        // the server.
        assertEquals(View.VISIBLE, follow.getVisibility());

        tap(page.findViewById(com.netease.nim.demo.R.id.ll_action_praise));
        until(() -> "1".equals(praises.getText().toString()));
        assertEquals(1, ((Number) BlogsEndpoints.blog(blogid).get("praises")).intValue());

        // Following hides the button and adds Bea to my follows on the server.
        tap(follow);
        until(() -> follow.getVisibility() == View.GONE);
        assertTrue(backend.HomeEndpoints.follows(me).contains(other));
    }

    @Test
    public void theDynamicDetailsChatReportGiftAndCallButtonsOpenTheirScreens() throws Exception {
        String blogid = Backend.addBlog(other, "a picture", "");
        Backend.setUserField(other, "video_rate", 20);
        Backend.setGold(me, 100);
        // Audio, camera and media permissions are granted before the page opens, so the call
        // button does not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                app.util.PermissionUtils.getMediaPermissions().toArray(new String[0]));
        com.jaltarel.gchat.module.dynamic.DynamicDetailActivity detail = dynamicDetail(blogid);
        View page = detail.currentView;
        org.robolectric.shadows.ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());

        // The chat icon opens FriendDetailsActivity for Bea, passed as "friendid", rather than a
        // chat screen.
        tap(page.findViewById(com.netease.nim.demo.R.id.iv_action_chat));
        Intent chat = app.getNextStartedActivity();
        assertEquals(com.jaltarel.gchat.module.home.FriendDetailsActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(other, chat.getStringExtra("friendid"));

        // Report opens a sheet dialog, and its first entry starts ReportReasonActivity for Bea.
        tap(detail.tv_report);
        android.view.ViewGroup sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog()
                .findViewById(com.netease.nim.demo.R.id.lLayout_content);
        tap(sheet.getChildAt(0));
        Intent report = app.getNextStartedActivity();
        assertEquals(com.dalretec.apppublicmodule.module.report.ReportReasonActivity.class.getName(), report.getComponent().getClassName());
        assertEquals(other, report.getStringExtra(com.dalretec.apppublicmodule.module.report.ReportReasonActivity.EXTRA_USER_ID));

        // The gift icon adds a GiftShopDialog to the detail's fragments instead of starting a
        // screen.
        tap(page.findViewById(com.netease.nim.demo.R.id.iv_gift));
        assertTrue(detail.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof com.jaltarel.gchat.dialog.gift.GiftShopDialog));

        // The video call starts AvCallActivity only after its own steps, so it is polled with
        // peek, which leaves the intent queued, before being taken.
        tap(page.findViewById(com.netease.nim.demo.R.id.tv_video_call));
        until(() -> app.peekNextStartedActivity() != null);
        Intent call = app.getNextStartedActivity();
        assertEquals(com.netease.nim.rabbit.AvCallActivity.class.getName(), call.getComponent().getClassName());
    }

    @Test
    public void aVideoPostPublishedFromTheTabsSendButtonIsListedWithItsVideoAndCover() throws Exception {
        BlogListFragment list = dynamicTab();
        ClickThrottle.lastClickTime = 0;
        ((BlogFragment) list.getParentFragment()).btn_send.performClick();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        com.jaltarel.gchat.module.dynamic.PostImgDynamicActivity post =
                Robolectric.buildActivity(com.jaltarel.gchat.module.dynamic.PostImgDynamicActivity.class, started).setup().get();

        // The picked clip (a file of the stand-in device) and the frame its player hands back as the cover.
        java.io.File mp4 = java.io.File.createTempFile("clip", ".mp4");
        java.nio.file.Files.write(mp4.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        // The 4×4 frame is registered under the clip's own path, so the retriever finds a frame
        // for this clip.
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(mp4.getPath(), 1,
                android.graphics.Bitmap.createBitmap(4, 4, android.graphics.Bitmap.Config.ARGB_8888));
        com.luck.picture.lib.entity.LocalMedia media = new com.luck.picture.lib.entity.LocalMedia();
        media.setPath(mp4.getPath());
        media.setMimeType("video/mp4");
        // Picking a single video item sends the post down the video path, with its video URL and a
        // cover picture.
        post.onPickResult(new java.util.ArrayList<>(java.util.Collections.singletonList(media)));
        ((android.widget.TextView) post.findViewById(com.netease.yunxin.nertc.nertcvideocall.R.id.et_content)).setText("my clip");
        ClickThrottle.lastClickTime = 0;
        post.findViewById(com.netease.yunxin.nertc.nertcvideocall.R.id.tv_send).performClick();
        // This wait is for the post screen to finish. After a refresh, the listed row must have a
        // video URL ending in the clip's name and a .jpg cover as its first picture.
        until(post::isFinishing);

        list.onRefresh();
        until(() -> !list.refreshLayout.isRefreshing());
        DynamicModel row = list.adapter.getData().get(0);
        assertEquals("my clip", row.realmGet$description());
        assertTrue(row.realmGet$video_url().endsWith(mp4.getName()));
        assertTrue(row.realmGet$picturelist().get(0).endsWith(".jpg"));
    }
}
