package com.jaltarel.gchat.calls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jaltarel.gchat.module.MainActivity;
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
import app.browser.ActivityRouter;
import app.config.RealmManager;
import app.manager.SignUtil;
import backend.Backend;
import backend.CallsEndpoints;
import testsupport.Await;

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
    private Application app;
    private String me;

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void setUp() throws Exception {
        Backend.reset();
        app = RuntimeEnvironment.getApplication();
        RealmManager.init(app);
        ApiService.clearSession();
        NimManager.initNimSdk(app);
        me = Backend.addUser("13800000010", "secret");
        Backend.setUserField(me, "nickname", "Ann");
        Backend.setUserField(me, "gender", 1);
        PropertiesUtil.getInstance().putBooleanByKey(PropertiesUtil.SpKey.AGREE_AGREEMENT, true);
        com.dalretec.modellib.data.model.LoginInfo info = Await.value(ApiService.loginByPassword(me, SignUtil.md5("secret")));
        Await.value(ApiService.loadUserInfo(me));
        Await.value(NimManager.login(info.realmGet$userid(), info.realmGet$imtoken()));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (answers of the stand-in arrive there). */
    private static void idleUntil(java.util.function.BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("never happened", condition.getAsBoolean());
    }

    @Test
    public void msgTabListsAnArrivedMessageAndOpeningItClearsItsUnread() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.bottomNavigation.getTabAt(3).select();
        idle();
        assertNotNull(main.getMsgFragment());

        IMMessage in = MessageBuilder.createTextMessage("2002", SessionTypeEnum.P2P, "hi Ann");
        in.setFromAccount("2002");
        in.setDirect(MsgDirectionEnum.In);
        NIMClient.getService(MsgService.class).saveMessageToLocal(in, true);
        idle();

        RecyclerView list = (RecyclerView) main.getMsgFragment().recentContactsFragment.getView();
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals(1, main.bottomNavigation.getTabAt(3).getBadge().getNumber());

        list.getChildAt(0).performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(P2PMessageActivity.class.getName(), chat.getComponent().getClassName());
        Robolectric.buildActivity(P2PMessageActivity.class, chat).setup();
        idle();

        assertEquals(0, main.getMsgFragment().getRecentContactItem().get(0).getUnreadCount());
        assertNull(main.bottomNavigation.getTabAt(3).getBadge());
    }
}
