package com.jaltarel.gchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalretec.modellib.data.model.MsgUserInfo;
import com.jaltarel.gchat.dialog.gift.GiftPagerItemRecyclerView;
import com.jaltarel.gchat.dialog.gift.GiftShopDialog;
import com.jaltarel.gchat.nim.NimManager;
import com.netease.nim.demo.R;
import com.netease.nim.demo.session.SessionHelper;
import com.netease.nim.uikit.rabbit.GiftShopListener;
import com.netease.nim.uikit.rabbit.custommsg.msg.GiftChatMsg;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import app.api.ApiService;
import app.api.ChargeRepository;
import app.config.RealmManager;
import app.config.UserDataStore;
import app.manager.SignUtil;
import backend.Backend;
import backend.GiftsPayEndpoints;
import testsupport.Await;

/**
 * Gifts, recharge, pay and VIP jobs, driven from where the app opens them against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class GiftsPayJobsTest {
    private String me;
    private String peer;

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void setUp() throws Exception {
        Backend.reset();
        RealmManager.init(RuntimeEnvironment.getApplication());
        UserDataStore.getInstance().clearUserData();
        ChargeRepository.currentAccount = null;
        NimManager.initNimSdk(RuntimeEnvironment.getApplication());
        me = Backend.addUser("13800000091", "secret");
        Backend.setUserField(me, "nickname", "Ann");
        Backend.setUserField(me, "gender", 1);
        peer = Backend.addUser("13800000092", "secret");
        Backend.setUserField(peer, "nickname", "Bob");
        Backend.setUserField(peer, "gender", 2);
        Await.value(ApiService.loginByPassword(me, SignUtil.md5("secret")));
        Await.value(ApiService.loadUserInfo(me));
    }

    /** Runs the main looper until the condition holds (answers come from the stand-in on other threads). */
    private static void until(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("condition not reached", condition.getAsBoolean());
    }

    private static <T extends View> List<T> findAll(View root, Class<T> type, List<T> into) {
        if (type.isInstance(root)) into.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) findAll(((ViewGroup) root).getChildAt(i), type, into);
        }
        return into;
    }

    private static List<IMMessage> messages(String session) {
        List<IMMessage> stored = new ArrayList<>();
        NIMClient.getService(MsgService.class).queryMessageList(session, SessionTypeEnum.P2P, 0, 10)
                .setCallback(new RequestCallback<List<IMMessage>>() {
                    public void onSuccess(List<IMMessage> result) { stored.addAll(result); }
                    public void onFailed(int code) { }
                    public void onException(Throwable exception) { }
                });
        shadowOf(Looper.getMainLooper()).idle();
        return stored;
    }

    /** Opens the gift panel as a profile's gift button does (the P2P session customization) and picks the first gift. */
    private GiftShopDialog openPanelAndPickGift(FragmentActivity screen, List<GiftChatMsg> sent) throws Exception {
        MsgUserInfo receiver = new MsgUserInfo();
        receiver.userid = peer;
        receiver.nickname = "Bob";
        SessionHelper.getP2pCustomization().onSendGiftButtonClickListener.onClick(screen, peer, null, receiver,
                new GiftShopListener() {
                    public void onGiftDismiss(GiftChatMsg msg) { }
                    public int getSpend() { return 0; }
                    public void onSendGiftMsg(GiftChatMsg msg) { sent.add(msg); }
                });
        shadowOf(Looper.getMainLooper()).idle();
        GiftShopDialog panel = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof GiftShopDialog) panel = (GiftShopDialog) f;
        }
        assertNotNull("gift panel not shown", panel);
        GiftShopDialog shown = panel;
        until(() -> ChargeRepository.currentAccount != null
                && shown.pagerAdapter.getViews() != null && !shown.pagerAdapter.getViews().isEmpty());
        RecyclerView gifts = findAll(shown.pagerAdapter.getViews().get(0), GiftPagerItemRecyclerView.class, new ArrayList<>())
                .get(0).rv_list;
        gifts.measure(0, 0);
        gifts.layout(0, 0, 1000, 1000);
        gifts.getChildAt(0).performClick();
        return shown;
    }

    @Test
    public void giftPanelSendsTheGiftMessageToTheSessionAndLowersTheBalance() throws Exception {
        Backend.setGold(me, 100);
        GiftsPayEndpoints.addPanelGift("Hot", "g1", "Rose", 30, "normal");
        Await.value(NimManager.login(me, "im-token"));
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        List<GiftChatMsg> sent = new ArrayList<>();

        GiftShopDialog panel = openPanelAndPickGift(screen, sent);
        panel.getView().findViewById(R.id.btn_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<IMMessage> stored = messages(peer);
        assertEquals(1, stored.size());
        GiftChatMsg gift = (GiftChatMsg) stored.get(0).getAttachment();
        assertEquals("Rose", gift.info.gift.name);
        assertEquals(me, gift.info.from);
        assertEquals(1, sent.size());
        assertEquals(70, ChargeRepository.getAccount().realmGet$gold());
        assertTrue(panel.tv_balance.getText().toString().contains("70"));
    }

    @Test
    public void giftCostingMoreThanTheBalanceOpensTheRechargePopupInstead() throws Exception {
        Backend.setGold(me, 10);
        GiftsPayEndpoints.addPanelGift("Hot", "g1", "Rose", 30, "normal");
        Await.value(NimManager.login(me, "im-token"));
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShadowWindowManagerImpl windows = Shadow.extract(screen.getSystemService(Context.WINDOW_SERVICE));
        List<GiftChatMsg> sent = new ArrayList<>();

        GiftShopDialog panel = openPanelAndPickGift(screen, sent);
        int before = windows.getViews().size();
        panel.getView().findViewById(R.id.btn_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(before + 1, windows.getViews().size());
        View popup = windows.getViews().get(windows.getViews().size() - 1);
        assertNotNull(popup.findViewById(com.netease.yunxin.nertc.nertcvideocall.R.id.chargeLayout));
        assertEquals(0, messages(peer).size());
        assertEquals(10, ChargeRepository.getAccount().realmGet$gold());
    }
}
