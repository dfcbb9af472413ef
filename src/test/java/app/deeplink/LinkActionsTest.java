package app.deeplink;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Await.until;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalretec.apppublicmodule.thirdparty.wx.WXPayEntryActivity;
import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.data.model.Order;
import com.jaltarel.gchat.module.club.ClubInvitationDialog;
import com.jaltarel.gchat.module.club.activity.ClubAvActivity;
import com.jaltarel.gchat.module.club.activity.ClubListActivity;
import com.jaltarel.gchat.module.home.FriendVideoActivity;
import com.jaltarel.gchat.module.login.TPLoginActivity;
import com.jaltarel.gchat.nim.NimManager;
import com.jaltarel.gchat.service.NimLogUploadService;
import com.jaltarel.gchat.thirdparty.wx.ShareInfo;
import com.jaltarel.gchat.thirdparty.wx.WXActionActivity;
import com.jaltarel.gchat.web.BrowserActivity;
import com.netease.nim.demo.R;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.business.session.activity.TeamMessageActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import com.jaltarel.gchat.ui.activity.RandomBoxPrizeActivity;

import app.api.ApiRepository;
import app.api.ApiService;
import app.api.ChargeRepository;
import app.browser.ActivityRouter;
import app.config.RealmManager;
import app.config.UserDataStore;
import app.manager.SignUtil;
import app.util.GsonUtils;
import app.util.ToastUtils2;
import app.util.XorCipher;
import backend.Backend;
import backend.ClubsEndpoints;
import backend.GiftsPayEndpoints;
import backend.LinksEndpoints;
import testsupport.Await;

/**
 * App targets that pages and server answers hand to LinkRouter run their deep-link actions,
 * against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkActionsTest {
    /**
     * The field me is the logged-in user's id and peer is a second registered user. Both are set
     * anew in setUp.
     */
    private String me;
    private String peer;

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void setUp() throws Exception {
        Backend.reset();
        testsupport.Taps.reset();
        ToastUtils2.toast = null;
        RealmManager.init(RuntimeEnvironment.getApplication());
        UserDataStore.getInstance().clearUserData();
        // The IM SDK must be set up before login, because loginAs also logs into it.
        NimManager.initNimSdk(RuntimeEnvironment.getApplication());
        peer = Backend.addUser("13800000132", "secret");
        Backend.setUserField(peer, "nickname", "Bob");
        // The peer is only registered. The user saved as me logs in last, so the stored session
        // belongs to it.
        me = login("13800000131", "Ann");
    }

    private static String login(String phone, String nickname) throws Exception {
        String userid = Backend.addUser(phone, "secret");
        Backend.setUserField(userid, "nickname", nickname);
        loginAs(userid);
        return userid;
    }

    /**
     * Each step blocks in turn: password login, then loading the user into the store, then IM
     * login with the returned IM token. Calling it again switches the stored session to another
     * user.
     */
    private static void loginAs(String userid) throws Exception {
        LoginInfo info = Await.value(ApiService.loginByPassword(userid, SignUtil.md5("secret")));
        Await.value(ApiService.loadUserInfo(userid));
        Await.value(NimManager.login(info.realmGet$userid(), info.realmGet$imtoken()));
    }


    private static String lastToast() {
        // Returns null when no toast has been shown since setUp cleared it. Otherwise it returns
        // the text of the toast's text view.
        if (ToastUtils2.toast == null) return null;
        android.widget.TextView text = ToastUtils2.toast.getView().findViewById(com.pingan.baselibs.R.id.toast_text);
        return text.getText().toString();
    }

    /** The in-app browser on a page, opened as the app opens pages. */
    private static BrowserActivity page() {
        // A plain host activity starts the browser through ActivityRouter. The recorded intent is
        // then used to build and set up the real browser activity.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActivityRouter.openBrowserSimple(host, "https://h5.example/page", null, true);
        return Robolectric.buildActivity(BrowserActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
    }

    /** The page's link to url is clicked: the browser's client decides where it goes. */
    private static void click(BrowserActivity page, String url) {
        WebView web = page.webview;
        // The link goes straight to the browser's WebViewClient. The main looper is then idled so
        // that posted work runs before the checks.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pageLinkToAScreenOpensItWithTheTargetsKeys() {
        BrowserActivity page = page();

        // user_profile2 opens FriendVideoActivity with the userid passed as the friendid extra.
        click(page, "app://user_profile2?userid=" + peer);

        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(FriendVideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(peer, next.getStringExtra("friendid"));
    }

    @Test
    public void pageLinksToChatsOpenThePersonalAndTheGroupSession() {
        String roomid = ClubsEndpoints.addClub(me, "Chess", "0");
        BrowserActivity page = page();

        click(page, "app://p2p_session?userid=" + peer);
        // The chat screen is built from the started intent to show that it takes the peer's id and
        // stays open.
        P2PMessageActivity chat = Robolectric.buildActivity(P2PMessageActivity.class,
                shadowOf(page).getNextStartedActivity()).setup().get();
        assertEquals(peer, chat.getFId());
        assertFalse(chat.isFinishing());

        click(page, "app://team_session?roomid=" + roomid);
        Intent team = shadowOf(page).getNextStartedActivity();
        assertEquals(TeamMessageActivity.class.getName(), team.getComponent().getClassName());
        assertFalse(Robolectric.buildActivity(TeamMessageActivity.class, team).setup().get().isFinishing());
    }

    @Test
    public void randomBoxLinkOpensTheBoxOnceAndShowsItsPrize() throws Exception {
        LinksEndpoints.addBox(me, "b1");
        BrowserActivity page = page();

        click(page, "app://random_box?boxid=b1");
        // The box is opened through the server, so the test waits for the prize screen to start.
        until(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertEquals(RandomBoxPrizeActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());

        // A second open of the same box fails on the server. Its message is shown as a toast and
        // no screen is started.
        click(page, "app://random_box?boxid=b1");
        until(() -> "no such box".equals(lastToast()));
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void pagePayLinkWithWeChatArgsOpensThePayEntryAndTheOrderStaysUnpaid() throws Exception {
        Backend.addProduct("p2", "300 coins", "30", "wxpay", "");
        // The order is created first so its pay args can be put into the link as URL-encoded JSON.
        Order order = Await.value(ChargeRepository.createOrder("p2", "wxpay", 1, null, null));
        BrowserActivity page = page();

        click(page, "app://payment?paymode=wxpay&gocoin=1&wxpay_args="
                + android.net.Uri.encode(GsonUtils.toJson(order.wxpayArgs)));

        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), next.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<WXPayEntryActivity> entry =
                Robolectric.buildActivity(WXPayEntryActivity.class, next).setup();
        // The order's prepay id matches the id of the order the server recorded.
        assertEquals(order.wxpayArgs.prepayid, GiftsPayEndpoints.orders().get(0).get("id"));
        // WeChat is not installed, so the request is not sent: the entry closes as failed
        assertFalse(entry.get().payPending);
        assertTrue(entry.get().isFinishing());
        assertEquals(page.getString(R.string.pay_failed), lastToast());
        // Nothing paid the order, so it stays unpaid on the server.
        assertEquals("unpaid", GiftsPayEndpoints.orders().get(0).get("state"));
    }

    @Test
    public void pagePayLinkWithoutArgsLoadsThePayPageAndOpensTheWeChatLinkItAnswers() throws Exception {
        Backend.addProduct("p2", "300 coins", "30", "wxpay", "");
        BrowserActivity page = page();
        String payPage = "https://service.example/pay/web_order.php?paymode=wxpay&productid=p2";

        // Without pay args, the link carries a pay page url and a referer, and the app requests
        // that page itself.
        click(page, "app://payment?paymode=wxpay&referer=" + android.net.Uri.encode("https://h5.example/page")
                + "&url=" + android.net.Uri.encode(payPage));
        org.robolectric.shadows.ShadowActivity shadow = shadowOf(page);
        until(() -> shadow.peekNextStartedActivity() != null);

        Map<String, Object> order = GiftsPayEndpoints.orders().get(0);
        assertEquals("unpaid", order.get("state"));
        // The pay page request carries the user's id as the UID header and the link's referer as
        // the Referer header.
        assertEquals(me, Backend.lastHeaders("/pay/web_order.php").get("UID"));
        assertEquals("https://h5.example/page", Backend.lastHeaders("/pay/web_order.php").get("Referer"));
        Intent weChat = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, weChat.getAction());
        // The pay page answers with a link that the app opens with ACTION_VIEW. That link carries
        // the id of the order the server created.
        assertEquals("weixin://wap/pay?orderid=" + order.get("id"), weChat.getDataString());
    }

    @Test
    public void pageShareLinkWithoutContentLeavesThePageOpen() {
        BrowserActivity page = page();

        // A share link without content shows no sheet and leaves the page open.
        click(page, "app://share");

        assertFalse(page.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void pageShareLinkShowsTheSharedImageAndWeChatAnswersAsNotInstalled() throws Exception {
        module.ModuleInitializer.init(RuntimeEnvironment.getApplication()); // as the start does after the agreement
        String image = Backend.addFile("poster.png", new byte[]{1, 2, 3, 4});
        String json = "{\"image\":\"" + image + "\",\"weixin\":{\"appid\":\"wx-share\"},\"qq\":{\"appid\":\"qq-share\"}}";
        // The share content is JSON that is XOR-encrypted with SignUtil.KEY, Base64-encoded, and
        // then URL-encoded again in the link.
        String content = Base64.encodeToString(XorCipher.encrypt(json, SignUtil.KEY), Base64.NO_WRAP);
        BrowserActivity page = page();

        click(page, "app://share?content=" + android.net.Uri.encode(content));
        // Waits until the shown dialog is the share sheet with its share row.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_weixin) != null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // The image is saved under the app's pictures folder, named by the Base64 of the image
        // value. Its length of 4 shows that every byte was written.
        File saved = new File(page.getExternalFilesDir(Environment.DIRECTORY_PICTURES),
                Base64.encodeToString(image.getBytes(), Base64.NO_WRAP));
        assertEquals(4, saved.length());

        sheet.findViewById(R.id.tv_weixin).performClick();
        // Choosing the row closes the sheet and starts the share activity, passing the share app
        // id and the saved file's path.
        assertFalse(sheet.isShowing());
        Intent next = shadowOf(page).getNextStartedActivity();
        assertEquals(WXActionActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("wx-share", next.getStringExtra("appId"));
        assertEquals(saved.getAbsolutePath(), ((ShareInfo) next.getSerializableExtra("shareInfo")).imageUrl);
        WXActionActivity weChat = Robolectric.buildActivity(WXActionActivity.class, next).setup().get();
        // The share activity closes at once, and the page shows the share-failed toast.
        assertTrue(weChat.isFinishing());
        assertEquals(page.getString(R.string.share_failed), lastToast());
    }

    @Test
    public void pageFinishLinkClosesThePageAndLogoutLinkEndsTheSession() {
        BrowserActivity page = page();
        click(page, "app://finish_activity");
        assertTrue(page.isFinishing());
        // finish_activity closes only the page, and the login stays cached.
        assertNotNull(ApiService.getCachedLoginInfo());

        BrowserActivity other = page();
        click(other, "app://logout");
        assertTrue(other.isFinishing());
        // logout closes the page, drops the cached login and starts the login screen from the
        // application.
        assertNull(ApiService.getCachedLoginInfo());
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TPLoginActivity.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void unknownTargetIsLeftToThePage() {
        BrowserActivity page = page();
        String url = "app://no_such_target?userid=" + peer;

        // LinkRouter rejects the unknown target. The browser then loads the url itself instead of
        // starting any screen.
        assertFalse(link.LinkRouter.openLink(page, url));
        click(page, url);

        assertNull(shadowOf(page).getNextStartedActivity());
        assertEquals(url, shadowOf(page.webview).getLastLoadedUrl());
        assertFalse(page.isFinishing());
    }

    @Test
    public void clubListRowEntersItsRoom() throws Exception {
        String roomid = ClubsEndpoints.addClub(me, "Chess", "0");
        ClubListActivity list = Robolectric.buildActivity(ClubListActivity.class).setup().get();
        // The list fills from the server in the background, so the test waits for its one row.
        until(() -> list.adapter.getData().size() == 1);
        RecyclerView rows = list.findViewById(R.id.rv_club_list);
        // The RecyclerView is measured and laid out by hand, so row 0 has a view holder to click.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);

        // Clicking the row enters the room in the background. The started room must carry the
        // club's room id.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        until(() -> shadowOf(list).peekNextStartedActivity() != null);

        Intent room = shadowOf(list).getNextStartedActivity();
        assertEquals(ClubAvActivity.class.getName(), room.getComponent().getClassName());
        ClubAvActivity av = Robolectric.buildActivity(ClubAvActivity.class, room).setup().get();
        assertEquals(roomid, av.clubInitInfo.roomId);
    }

    @Test
    public void inviteLinkShowsTheInvitationWhoseButtonJoinsTheClubWhoseRoomSends() throws Exception {
        String owner = peer;
        // The peer logs in as the owner to create the club and invite me. Then me logs in again,
        // so the link is opened as the invitee.
        loginAs(owner);
        String roomid = ClubsEndpoints.addClub(owner, "Night Owls", "0");
        Await.values(ApiRepository.inviteClubUsers(roomid, me));
        loginAs(me);
        // The invitation id is taken from what the server recorded for the invite.
        String inviteId = (String) ClubsEndpoints.invitations(roomid).get(0).get("invite_id");
        BrowserActivity page = page();

        click(page, "app://club_invite2?invite_id=" + inviteId);
        // The invitation card is a fragment of the browser, which invitationCard finds.
        until(() -> invitationCard(page) != null);
        ClubInvitationDialog card = invitationCard(page);
        assertEquals("Night Owls", card.tv_title.getText().toString());

        // The card's button joins the club on the server and then starts the room screen.
        card.btn_option.performClick();
        until(() -> shadowOf(page).peekNextStartedActivity() != null);
        assertTrue(ClubsEndpoints.members(roomid).contains(me));
        Intent room = shadowOf(page).getNextStartedActivity();
        assertEquals(ClubAvActivity.class.getName(), room.getComponent().getClassName());
        ClubAvActivity av = Robolectric.buildActivity(ClubAvActivity.class, room).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((android.widget.EditText) av.findViewById(R.id.et_sendMessage)).setText("hi owls");
        testsupport.Taps.reset();
        av.findViewById(R.id.btn_send).performClick();
        until(() -> ClubsEndpoints.messages(roomid).size() == 1);
        // The server records the room's message with the sender's id as a prefix.
        assertEquals(me + ": hi owls", ClubsEndpoints.messages(roomid).get(0));
    }

    private static ClubInvitationDialog invitationCard(BrowserActivity page) {
        // Returns the first ClubInvitationDialog among the browser's fragments, or null while none
        // is attached.
        for (androidx.fragment.app.Fragment f : page.getSupportFragmentManager().getFragments()) {
            if (f instanceof ClubInvitationDialog) return (ClubInvitationDialog) f;
        }
        return null;
    }

    @Test
    public void logUploadLinkZipsTheImLogAndPostsIt() throws Exception {
        // A log file is first written into the service's log folder, so the upload has content to
        // zip.
        File dir = new File(NimLogUploadService.logDirectory);
        assertTrue(dir.isDirectory() || dir.mkdirs());
        try (FileOutputStream out = new FileOutputStream(new File(dir, "nim_sdk.log"))) {
            out.write("login ok\n".getBytes(StandardCharsets.UTF_8));
        }
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_AUDIO, Manifest.permission.READ_MEDIA_VIDEO);
        BrowserActivity page = page();

        click(page, "app://log_upload");
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(NimLogUploadService.class.getName(), started.getComponent().getClassName());
        // The service is built and its handler called directly, and then the test waits for the
        // success toast.
        NimLogUploadService service = Robolectric.buildIntentService(NimLogUploadService.class, started).create().get();
        service.onHandleIntent(started);
        until(() -> "日志上传成功".equals(lastToast()));

        Map<String, Object> log = LinksEndpoints.errLogs(me).get(0);
        Map<String, String> entries = new LinkedHashMap<>();
        // The uploaded bytes are read back as a zip and each entry's text is collected by name.
        // The log file must be there unchanged.
        try (ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream((byte[]) log.get("bytes")))) {
            for (ZipEntry e = zip.getNextEntry(); e != null; e = zip.getNextEntry()) {
                entries.put(e.getName(), new String(zip.readAllBytes(), StandardCharsets.UTF_8));
            }
        }
        assertEquals("login ok\n", entries.get("nim_sdk.log"));
    }
}
