/*
 * Drives the app's instant-messaging layer under Robolectric against the local backend: signing in
 * with the token the app's login returns, sending text in a one-to-one chat, round-tripping a gift
 * message, and toggling call switches. Each test starts from a reset backend and tap record, an
 * initialized Realm, cleared user data and a freshly initialized NIM SDK. Asynchronous results
 * from the SDK are gathered into lists by callbacks, and the main looper is idled so that queued
 * work and those callbacks run before anything is asserted.
 */
package com.jaltarel.gchat.nim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.data.model.MsgUserInfo;
import com.dalretec.modellib.data.model.gift.GiftInfo;
import com.dalretec.modellib.data.model.gift.GiftInMsg;
import com.netease.nim.demo.DemoCache;
import com.netease.nim.demo.session.SessionHelper;
import com.netease.nim.rabbit.view.AvController;
import com.netease.nim.uikit.business.session.activity.P2PMessageActivity;
import com.netease.nim.uikit.rabbit.custommsg.CustomMsgParser;
import com.netease.nim.uikit.rabbit.custommsg.NimCustomMsgManager;
import com.netease.nim.uikit.rabbit.custommsg.msg.GiftChatMsg;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.avchat.AVChatManager;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.List;

import app.api.ApiService;
import app.config.RealmManager;
import app.config.UserDataStore;
import app.manager.SignUtil;
import backend.Backend;

import testsupport.Await;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImTest {

    @BeforeClass
    public static void startBackend() {
        // Started once for the whole class; each test then only resets its state in setUp.
        Backend.start();
    }

    @Before
    public void setUp() throws Exception {
        Backend.reset();
        testsupport.Taps.reset();
        // Realm is initialized before user data is cleared and before the NIM SDK is set up, so
        // both steps run against an initialized store.
        RealmManager.init(RuntimeEnvironment.getApplication());
        UserDataStore.getInstance().clearUserData();
        NimManager.initNimSdk(RuntimeEnvironment.getApplication());
    }

    private static void idle() {
        // Runs every task already queued on the main looper, including posted UI work and SDK
        // callbacks, without moving the clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Depth-first, pre-order search that checks the root itself before its children and returns
     * the first view of the given type, or null when the tree has none. Where several views match,
     * tree order decides which one is returned.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void imSignsInWithTheAccountTheAppsLoginGave() throws Exception {
        String userid = Backend.addUser("13800000002", "secret");
        LoginInfo info = Await.value(ApiService.loginByPassword(userid, SignUtil.md5("secret")));

        // The user id and IM token come from the app's own login answer, so the NIM sign-in is
        // checked against the credentials the backend issued.
        Await.value(NimManager.login(info.realmGet$userid(), info.realmGet$imtoken()));

        assertEquals(userid, NIMClient.getCurrentAccount());
        assertEquals(userid, DemoCache.getAccount());
        NimManager.logout();
        // After logout the cached account is null again, so a later sign-in does not inherit it.
        assertEquals(null, DemoCache.getAccount());
    }

    @Test
    public void p2pSessionShowsSentTextInTheListAndRecentContacts() throws Exception {
        Await.value(NimManager.login("1001", "im-token"));
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();

        SessionHelper.startP2PSession(host, "2002");
        // Robolectric records started activities instead of launching them, so the chat screen is
        // built by hand from the captured intent.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(P2PMessageActivity.class.getName(), intent.getComponent().getClassName());

        P2PMessageActivity chat = Robolectric.buildActivity(P2PMessageActivity.class, intent).setup().get();
        View root = chat.findViewById(android.R.id.content);
        find(root, EditText.class).setText("hello there");
        // Clicks the first Button in tree order, which this test takes to be the send button.
        find(root, Button.class).performClick();
        idle();

        // One item in the message list means the sent text was added exactly once.
        assertEquals(1, find(root, RecyclerView.class).getAdapter().getItemCount());
        List<RecentContact> recents = new ArrayList<>();
        // The callback fills the list only on success; onFailed and onException leave it empty, so
        // get(0) below throws and the test fails.
        NIMClient.getService(MsgService.class).queryRecentContacts().setCallback(new com.netease.nimlib.sdk.RequestCallback<List<RecentContact>>() {
            public void onSuccess(List<RecentContact> result) { recents.addAll(result); }
            public void onFailed(int code) { }
            public void onException(Throwable exception) { }
        });
        idle();
        assertEquals("2002", recents.get(0).getContactId());
        assertEquals("hello there", recents.get(0).getContent());
    }

    @Test
    public void giftMessageComesBackAsTheSameMessage() throws Exception {
        Await.value(NimManager.login("1001", "im-token"));
        GiftChatMsg sent = new GiftChatMsg();
        sent.info = new GiftInfo();
        sent.info.forward = "2002";
        sent.info.number = 3;
        sent.info.gift = new GiftInMsg();
        sent.info.gift.name = "Rose";
        sent.info.msgUserInfo = new MsgUserInfo();
        sent.info.msgUserInfo.nickname = "Ann";

        // toJson(true) is fed straight to the parser, so a GiftChatMsg must survive a JSON round
        // trip with its gift name, count of 3 and sender nickname intact.
        Object parsed = new CustomMsgParser().parse(sent.toJson(true));

        assertTrue(parsed instanceof GiftChatMsg);
        GiftChatMsg back = (GiftChatMsg) parsed;
        assertEquals("Rose", back.info.gift.name);
        assertEquals(3, back.info.number);
        assertEquals("Ann", back.info.msgUserInfo.nickname);

        // Sent to the forward id "2002" as a P2P message, which is why the stored messages are
        // queried under that contact.
        NimCustomMsgManager.sendGiftMsg(sent, "chat", SessionTypeEnum.P2P);
        idle();
        List<IMMessage> stored = new ArrayList<>();
        NIMClient.getService(MsgService.class).queryMessageList("2002", SessionTypeEnum.P2P, 0, 10).setCallback(new com.netease.nimlib.sdk.RequestCallback<List<IMMessage>>() {
            public void onSuccess(List<IMMessage> result) { stored.addAll(result); }
            public void onFailed(int code) { }
            public void onException(Throwable exception) { }
        });
        idle();
        // The newest stored message carries a GiftChatMsg attachment, so the custom attachment is
        // kept on storage and not flattened.
        assertTrue(stored.get(0).getAttachment() instanceof GiftChatMsg);
        assertEquals("Rose", ((GiftChatMsg) stored.get(0).getAttachment()).info.gift.name);
    }

    @Test
    public void callSwitchesReadBackAsSet() {
        AVChatManager manager = AVChatManager.getInstance();
        // The starting states are read first, so the test checks that each toggle flips the value
        // rather than depending on the SDK's defaults.
        boolean muted = manager.isLocalAudioMuted();
        boolean speaker = manager.speakerEnabled();

        AvController.getInstance().toggleMute();
        AvController.getInstance().toggleSpeaker();
        // closeCamera(true) mutes local video and closeCamera(false) unmutes it, which is checked
        // in both directions.
        AvController.getInstance().closeCamera(true);

        assertEquals(!muted, manager.isLocalAudioMuted());
        assertEquals(!speaker, manager.speakerEnabled());
        assertTrue(manager.isLocalVideoMuted());
        AvController.getInstance().closeCamera(false);
        assertFalse(manager.isLocalVideoMuted());
    }
}
