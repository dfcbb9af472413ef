/*
 * Robolectric journeys through gift sending, recharging, ordering, VIP buying and red packets,
 * each started from the listener, router or screen the app itself uses. Each is checked both on
 * screen and in Backend's recorded gold, income and orders. Backend starts once per class; setUp
 * resets it and the app's static state, creates Ann as `me` and Bob as `peer`, and logs Ann in
 * with her profile loaded. Asynchronous steps are settled by draining the main looper with idle()
 * or by polling with until(). Helpers collect views by type, read stored P2P messages, pick from
 * the gift panel and check the gift animation.
 */
package com.jaltarel.gchat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static testsupport.Await.until;
import static testsupport.Screens.lastToast;

import android.content.Context;
import android.widget.TextView;

import com.dalretec.modellib.data.model.UserUpdateResp;
import com.dalretec.modellib.net.ApiError;
import com.jaltarel.gchat.module.login.RedPacketDetailActivity;
import com.jaltarel.gchat.module.login.RedPacketDialog;
import com.jaltarel.gchat.module.mine.VipCenterActivity;
import com.jaltarel.gchat.ui.activity.CoinChargeSsActivity;
import com.jaltarel.gchat.web.BrowserActivity;
import app.api.AppInitRepository;
import com.pingan.baselibs.base.BaseDialogFragment;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.dalretec.apppublicmodule.module.mine.ChargeCoinActivity;
import com.dalretec.apppublicmodule.module.mine.SelectChargeWayActivity;
import com.dalretec.modellib.data.model.Product;
import com.dalretec.apppublicmodule.thirdparty.wx.WXPayEntryActivity;
import app.browser.ActivityRouter;
import java.util.Map;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalretec.apppublicmodule.anim.gift.GiftComboPathView;
import com.dalretec.apppublicmodule.anim.gift.GiftNumberView;
import com.dalretec.modellib.data.model.MsgUserInfo;
import com.jaltarel.gchat.dialog.gift.GiftNumInputDialog;
import com.jaltarel.gchat.dialog.gift.GiftPagerItemRecyclerView;
import com.netease.nim.uikit.business.session.dialog.GiftShopNumDialog;
import com.jaltarel.gchat.dialog.gift.GiftShopDialog;
import com.jaltarel.gchat.dialog.gift.SendGiftDialog;
import com.jaltarel.gchat.module.club.activity.ClubAvActivity;
import com.dalretec.modellib.data.model.gift.GiftInMsg;
import com.dalretec.modellib.data.model.gift.GiftInfo;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import app.api.ApiRepository;
import app.util.GsonUtils;
import backend.ClubsEndpoints;
import com.jaltarel.gchat.module.home.FriendDetailsActivity;
import com.netease.nim.rabbit.AvCallActivity;
import com.netease.nim.rabbit.view.VideoCallControlView;
import android.Manifest;
import app.util.PermissionUtils;
import com.jaltarel.gchat.nim.NimManager;
import com.netease.nim.demo.R;
import com.netease.nim.demo.session.SessionHelper;
import com.netease.nim.uikit.rabbit.GiftShopListener;
import com.netease.nim.uikit.rabbit.custommsg.msg.GiftChatMsg;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallback;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.local.LocalMsgService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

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
    /**
     * Backend id of Ann, the logged-in user, replaced in each setUp.
     */
    private String me;
    /**
     * Backend id of Bob, who receives the gifts, owns the club and sends the red packet.
     */
    private String peer;

    /**
     * Started once for the class; each test reuses it after reset() in setUp.
     */
    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void setUp() throws Exception {
        // Each test begins with empty Backend data and tap records, an initialised Realm with no
        // user data, and no cached account in ChargeRepository.
        Backend.reset();
        testsupport.Taps.reset();
        RealmManager.init(RuntimeEnvironment.getApplication());
        UserDataStore.getInstance().clearUserData();
        ChargeRepository.currentAccount = null;
        // The IM SDK is initialised per test; tests that need a session log in themselves through
        // NimManager.login.
        NimManager.initNimSdk(RuntimeEnvironment.getApplication());
        // Ann gets gender 1 and Bob gender 2; their nicknames are what the gift banners and the
        // VIP page are expected to show.
        me = Backend.addUser("13800000091", "secret");
        Backend.setUserField(me, "nickname", "Ann");
        Backend.setUserField(me, "gender", 1);
        peer = Backend.addUser("13800000092", "secret");
        Backend.setUserField(peer, "nickname", "Bob");
        Backend.setUserField(peer, "gender", 2);
        // The password goes out hashed with SignUtil.md5, and loadUserInfo then fetches Ann's
        // profile, whose nickname the VIP page shows later.
        Await.value(ApiService.loginByPassword(me, SignUtil.md5("secret")));
        Await.value(ApiService.loadUserInfo(me));
    }


    /**
     * Pre-order walk that appends `root` and each descendant that is a `type` to `into` and
     * returns that same list, so callers pass a fresh list and index the result; a root that is no
     * ViewGroup is checked alone.
     */
    private static <T extends View> List<T> findAll(View root, Class<T> type, List<T> into) {
        if (type.isInstance(root)) into.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) findAll(((ViewGroup) root).getChildAt(i), type, into);
        }
        return into;
    }

    /**
     * Reads up to 10 stored messages of the P2P session with `session`, from offset 0. Failures
     * and exceptions are ignored and leave the list empty, which the size assertions then report.
     * The looper is drained so a callback posted to the main thread has run before the list
     * returns.
     */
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
        // Receiver details as a profile would pass them to the panel.
        MsgUserInfo receiver = new MsgUserInfo();
        receiver.userid = peer;
        receiver.nickname = "Bob";
        // Calls the P2P customization's gift listener directly with a null third argument; the
        // GiftShopListener reports no spend and collects each sent gift message into `sent`.
        SessionHelper.getP2pCustomization().onSendGiftButtonClickListener.onClick(screen, peer, null, receiver,
                new GiftShopListener() {
                    public void onGiftDismiss(GiftChatMsg msg) { }
                    public int getSpend() { return 0; }
                    public void onSendGiftMsg(GiftChatMsg msg) { sent.add(msg); }
                });
        // Drains the looper so the dialog fragment has been committed before pickFirstGift
        // searches the fragments.
        shadowOf(Looper.getMainLooper()).idle();
        return pickFirstGift(screen);
    }

    /** Waits for the gift panel shown on the screen to load its gifts and balance, and picks the first gift. */
    private GiftShopDialog pickFirstGift(FragmentActivity screen) throws Exception {
        GiftShopDialog shown = shown(screen, GiftShopDialog.class);
        // Expected balance as text, e.g. "100" when Backend holds 100 gold.
        String gold = String.valueOf(Backend.gold(me));
        // Polls until three things agree: the balance label contains that number, the cached
        // account holds the same gold, and the gift pager has built at least one page. contains()
        // allows other text around the number.
        until(() -> shown.tv_balance.getText().toString().contains(gold)
                && ChargeRepository.getAccount().realmGet$gold() == Integer.parseInt(gold)
                && shown.pagerAdapter.getViews() != null && !shown.pagerAdapter.getViews().isEmpty());
        // First GiftPagerItemRecyclerView on the first page, and its inner list.
        RecyclerView gifts = findAll(shown.pagerAdapter.getViews().get(0), GiftPagerItemRecyclerView.class, new ArrayList<>())
                .get(0).rv_list;
        // measure and layout make the list create its rows; before layout getChildAt(0) has no row
        // to click. Measure specs of 0 are unspecified, and the 1000 by 1000 box gives the rows
        // room.
        gifts.measure(0, 0);
        gifts.layout(0, 0, 1000, 1000);
        // The first row is the first gift of the first page, e.g. Rose when it is the only gift
        // added.
        gifts.getChildAt(0).performClick();
        return shown;
    }

    /**
     * Asserts the gift animation (anim/gift) of the overlay shows the gift: after its slide-in, a
     * combo track holds the gift, its banner names the sender and its number view draws the count.
     */
    private static void assertGiftAnimShows(View overlay, String sender, String giftName, int count) {
        // Advances the paused main looper by 1100 ms, past the slide-in, so a combo track has
        // taken its model before the search.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        GiftComboPathView track = null;
        for (GiftComboPathView t : findAll(overlay, GiftComboPathView.class, new ArrayList<>())) {
            // The last track with a model is kept; tracks without a model are passed over.
            if (t.getModel() != null) track = t;
        }
        assertNotNull("no gift animation playing", track);
        assertEquals(giftName, track.getModel().name);
        TextView nick = track.findViewById(com.dalretec.apppublicmodule.R.id.tv_nick);
        assertEquals(sender, nick.getText().toString());
        GiftNumberView number = track.findViewById(com.dalretec.apppublicmodule.R.id.tv_num);
        // Each digit of the count is one ImageView whose drawable must come from the resource
        // named number_<digit>. For count 12, two children drawn from number_1 and number_2 are
        // expected, resolved by name with getIdentifier and compared by resource id.
        String digits = String.valueOf(count);
        assertEquals(digits.length(), number.getChildCount());
        for (int i = 0; i < digits.length(); i++) {
            android.widget.ImageView digit = (android.widget.ImageView) number.getChildAt(i);
            int expected = RuntimeEnvironment.getApplication().getResources().getIdentifier(
                    "number_" + digits.charAt(i), "drawable", RuntimeEnvironment.getApplication().getPackageName());
            assertEquals(expected, shadowOf(digit.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void giftPanelSendsTheGiftMessageToTheSessionAndTheServerChargesIt() throws Exception {
        // 100 gold against a 30-gold gift of "normal" type leaves 70 after one send.
        Backend.setGold(me, 100);
        GiftsPayEndpoints.addPanelGift("Hot", "g1", "Rose", 30, "normal");
        // Logs Ann in to the IM so the gift message can go into Bob's session.
        Await.value(NimManager.login(me, "im-token"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The profile is built from the intent the router started on the host, so it gets the
        // router's extras.
        ActivityRouter.openFriendDetails(host, peer);
        FriendDetailsActivity profile = Robolectric.buildActivity(FriendDetailsActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // Polls until the profile has loaded its user and the gift button is visible.
        until(() -> profile.userInfo != null && profile.btn_gift.isShown());

        profile.btn_gift.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        GiftShopDialog panel = pickFirstGift(profile);
        panel.getView().findViewById(R.id.btn_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<IMMessage> stored = messages(peer);
        // Exactly one message is in Bob's session, carrying a GiftChatMsg attachment for Rose from
        // Ann.
        assertEquals(1, stored.size());
        GiftChatMsg gift = (GiftChatMsg) stored.get(0).getAttachment();
        assertEquals("Rose", gift.info.gift.name);
        assertEquals(me, gift.info.from);
        // The cached account already shows 100 - 30 = 70, and so does the panel's balance label.
        assertEquals(70, ChargeRepository.getAccount().realmGet$gold());
        assertTrue(panel.tv_balance.getText().toString().contains("70"));
        // the sent gift plays on the profile
        assertGiftAnimShows(profile.vGlobAnim, "Ann", "Rose", 1);
        // the server heard of it: the sender paid, the receiver earned, and the panel reopened shows it
        assertEquals(70, Backend.gold(me));
        // Bob's income is read as a Number and widened to long, so either boxed type compares with
        // 30L, the gift's price.
        assertEquals(30L, ((Number) Backend.user(peer).get(".income")).longValue());
        // On reopening, pickFirstGift waits again until the label matches Backend's 70, so the
        // reopened panel shows the charged balance.
        panel.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        profile.btn_gift.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(pickFirstGift(profile).tv_balance.getText().toString().contains("70"));
    }

    @Test
    public void giftCostingMoreThanTheBalanceOpensTheRechargePopupInstead() throws Exception {
        // 10 gold is below the 30-gold price, so the send is expected to open the recharge popup
        // instead.
        Backend.setGold(me, 10);
        GiftsPayEndpoints.addPanelGift("Hot", "g1", "Rose", 30, "normal");
        Await.value(NimManager.login(me, "im-token"));
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ShadowWindowManagerImpl windows = Shadow.extract(screen.getSystemService(Context.WINDOW_SERVICE));
        List<GiftChatMsg> sent = new ArrayList<>();

        GiftShopDialog panel = openPanelAndPickGift(screen, sent);
        // The window count is taken after the panel is up, so the one extra view is the popup
        // alone.
        int before = windows.getViews().size();
        panel.getView().findViewById(R.id.btn_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(before + 1, windows.getViews().size());
        View popup = windows.getViews().get(windows.getViews().size() - 1);
        // The popup is the last window, and its chargeLayout id comes from the video-call
        // library's resources.
        assertNotNull(popup.findViewById(com.netease.yunxin.nertc.nertcvideocall.R.id.chargeLayout));
        // Nothing was sent or charged: Bob's session is empty and the cached gold stays 10.
        assertEquals(0, messages(peer).size());
        assertEquals(10, ChargeRepository.getAccount().realmGet$gold());
    }

    /** A tap on a RecyclerView row, for lists that take clicks through an item touch listener. */
    private static void tap(RecyclerView list, int position) {
        // Sends a real DOWN and UP touch at the row's centre, 50 ms apart, because clicks in such
        // lists come through an item touch listener, not performClick. The list must be laid out,
        // or findViewByPosition returns null.
        View row = list.getLayoutManager().findViewByPosition(position);
        float x = row.getLeft() + row.getWidth() / 2f;
        float y = row.getTop() + row.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The dialog fragment of the type that the screen shows last. */
    private static <T extends Fragment> T shown(FragmentActivity screen, Class<T> type) {
        // Keeps the last matching fragment in the manager's list, so with stacked dialogs of one
        // type the one added last is returned; when none is shown, the test fails naming the type.
        T found = null;
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) found = type.cast(f);
        }
        assertNotNull(type.getSimpleName() + " not shown", found);
        return found;
    }

    @Test
    public void customCountClosedWithoutANumberKeepsTheCountTheGiftIsSentAndChargedWith() throws Exception {
        Backend.setGold(me, 100);
        // The same 30-gold Rose as above, but of type multi, used here with the count button.
        GiftsPayEndpoints.addPanelGift("Hot", "g1", "Rose", 30, "multi");
        Await.value(NimManager.login(me, "im-token"));
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        GiftShopDialog panel = openPanelAndPickGift(screen, new ArrayList<>());

        // The count button opens GiftShopNumDialog; its last child is the custom-count entry,
        // which opens GiftNumInputDialog.
        panel.btn_num.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup counts = (ViewGroup) shown(screen, GiftShopNumDialog.class).getView();
        counts.getChildAt(counts.getChildCount() - 1).performClick(); // "其他数量"
        shadowOf(Looper.getMainLooper()).idle();
        shown(screen, GiftNumInputDialog.class).dismiss(); // closed with no number typed
        shadowOf(Looper.getMainLooper()).idle();
        panel.getView().findViewById(R.id.btn_send).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The message carries count 1, and Backend's gold is polled down to 100 - 30 = 70, one
        // Rose's price, since the charge lands asynchronously.
        assertEquals(1, ((GiftChatMsg) messages(peer).get(0).getAttachment()).info.number);
        until(() -> Backend.gold(me) == 70);
    }

    @Test
    public void rechargePopupTakesAnotherConfirmAfterItsOrderFailed() throws Exception {
        // 40 gold and a single product p1 payable by alipay, so the popup lists one good.
        Backend.setGold(me, 40);
        Backend.addProduct("p1", "60 coins", "6", "alipay", "");
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        View popup = rechargePopupOfCode207(screen);
        RecyclerView goods = popup.findViewById(com.netease.yunxin.nertc.nertcvideocall.R.id.recyclerView);
        // Polls until the popup's list has its one good, then lays it out so row 0 exists as a
        // view and can be selected.
        until(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 1);
        layOut(goods);
        goods.getLayoutManager().findViewByPosition(0).performClick();
        TextView confirm = popup.findViewById(com.netease.yunxin.nertc.nertcvideocall.R.id.confirm_tv);

        // Makes the next order request answer 500, so the first confirm fails with the expected
        // failure toast.
        Backend.failNext("/pay/web_order.php", 500, "busy");
        confirm.performClick();
        until(() -> "付款失败，请重试".equals(lastToast()));
        // After the failure the confirm label is back at its idle text, and a second tap places
        // the order for p1.
        assertEquals("确定充值", confirm.getText().toString());
        confirm.performClick();
        until(() -> !GiftsPayEndpoints.orders().isEmpty());
        assertEquals("p1", GiftsPayEndpoints.orders().get(0).get("productid"));
    }

    @Test
    public void coinShopListsProductsAndAChosenOneIsOrderedUnpaidOnThePayMethodScreen() throws Exception {
        // Backend holds 50 gold, the balance the shop must show, and two products; p1 pays only by
        // alipay.
        Backend.setGold(me, 50);
        Backend.addProduct("p1", "60 coins", "6", "alipay", "");
        Backend.addProduct("p2", "300 coins", "30", "wxpay,alipay", "");
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        // The shop is built from the intent the router started, as it is in the app.
        ActivityRouter.openChargeCoin(screen);
        ChargeCoinActivity shop = Robolectric.buildActivity(ChargeCoinActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        // Polls until both products are listed, then checks the balance label and the first
        // product's title.
        until(() -> shop.adapter.getData().size() == 2);
        assertEquals("50", shop.tvRestMoney.getText().toString());
        assertEquals("60 coins", ((Product) shop.adapter.getData().get(0)).title);

        // An exact 1080 by 1920 layout makes the rows exist so tap() can find row 1.
        shop.rcyclvProduct.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        shop.rcyclvProduct.layout(0, 0, 1080, 1920);
        tap(shop.rcyclvProduct, 1); // row 0 is the header
        // The tap starts SelectChargeWayActivity with the chosen product, whose title it shows.
        Intent next = shadowOf(shop).getNextStartedActivity();
        assertEquals(SelectChargeWayActivity.class.getName(), next.getComponent().getClassName());

        SelectChargeWayActivity payWay = Robolectric.buildActivity(SelectChargeWayActivity.class, next).setup().get();
        assertEquals("60 coins", payWay.tvCoin.getText().toString());
        // Paying is expected to end with the cancelled toast, and the order stays unpaid.
        payWay.payButton.performClick();
        until(() -> "Payment cancelled".equals(lastToast()));

        // The single order records p1, its only pay mode alipay, the unpaid state and Ann as user.
        Map<String, Object> order = GiftsPayEndpoints.orders().get(0);
        assertEquals("p1", order.get("productid"));
        assertEquals("alipay", order.get("paymode"));
        assertEquals("unpaid", order.get("state"));
        assertEquals(me, order.get("userid"));
    }

    /** Lays a list out at phone size, so that its rows exist as views. */
    private static void layOut(RecyclerView list) {
        // EXACTLY specs fix the size, unlike measure(0, 0), so the layout manager places rows
        // within a phone-sized box.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    /** The recharge popup that the server's 207 "new_open_goods" answer to the app's init opens over the screen. */
    private static View rechargePopupOfCode207(FragmentActivity screen) throws InterruptedException {
        ShadowWindowManagerImpl windows = Shadow.extract(screen.getSystemService(Context.WINDOW_SERVICE));
        // Arms a one-off 207 answer with a new_open_goods status on the init call. Fetching init
        // then fails with ApiError, and the popup it opened is taken as the window added last.
        Backend.failNext("/sys/init.php", 207, "no gold", "{\"status\":\"new_open_goods\",\"detail\":{}}");
        Await.observer(AppInitRepository.fetchInitConfig()).assertError(ApiError.class);
        return windows.getViews().get(windows.getViews().size() - 1);
    }

    @Test
    public void rechargePopupOfCode207ListsItsGoodsAndOrdersTheChosenOneUnpaidInThePayApp() throws Exception {
        Backend.setGold(me, 40);
        Backend.addProduct("p1", "60 coins", "6", "alipay", "");
        Backend.addProduct("p2", "300 coins", "30", "wxpay,alipay", "");
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        View popup = rechargePopupOfCode207(screen);
        RecyclerView goods = popup.findViewById(com.netease.yunxin.nertc.nertcvideocall.R.id.recyclerView);
        // Polls until both goods are in the popup's list; the balance label shows Backend's 40.
        until(() -> goods.getAdapter() != null && goods.getAdapter().getItemCount() == 2);
        TextView balance = popup.findViewById(com.netease.yunxin.nertc.nertcvideocall.R.id.balance_tv);
        assertEquals("Balance: 40", balance.getText().toString());

        layOut(goods);
        // Row 1 is p2; confirming places its order and opens the pay app, and both are polled
        // together.
        goods.getLayoutManager().findViewByPosition(1).performClick();
        popup.findViewById(com.netease.yunxin.nertc.nertcvideocall.R.id.confirm_tv).performClick();
        until(() -> !GiftsPayEndpoints.orders().isEmpty() && shadowOf(screen).peekNextStartedActivity() != null);

        Map<String, Object> order = GiftsPayEndpoints.orders().get(0);
        assertEquals("p2", order.get("productid"));
        // p2 accepts wxpay and alipay, and the order from this popup is expected in alipay.
        assertEquals("alipay", order.get("paymode"));
        assertEquals("unpaid", order.get("state"));
        Intent payApp = shadowOf(screen).getNextStartedActivity();
        // The pay app is opened by a VIEW intent whose URI ends with the new order's id.
        assertEquals(Intent.ACTION_VIEW, payApp.getAction());
        assertEquals("alipays://platformapi/startapp?orderid=" + order.get("id"), payApp.getDataString());
    }

    @Test
    public void chargeSuccessShowsTheRoutersTip() {
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();

        // The test reads the success screen's intent from the application shadow, not from the
        // screen's.
        router.RouterHolder.getRouter().openCoinChargeSuccess(screen, "300");
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CoinChargeSsActivity.class.getName(), next.getComponent().getClassName());
        CoinChargeSsActivity done = Robolectric.buildActivity(CoinChargeSsActivity.class, next).setup().get();

        // The hint begins with the amount passed to the router, 300, followed by fixed text.
        assertEquals("300金币充值成功", done.tv_hint.getText().toString());
    }

    @Test
    public void vipCentreShowsItsPricesAndBuysTheChosenOneOnItsPage() throws Exception {
        // Two VIP goods, each with its own purchase page URL, and one right, which fills the
        // actions list.
        GiftsPayEndpoints.addVipGood("v1", "1 month", "30", "https://h5.example/vip?good=v1");
        GiftsPayEndpoints.addVipGood("v2", "3 months", "80", "https://h5.example/vip?good=v2");
        GiftsPayEndpoints.addVipRight("r1", "Badge", "VIP badge");

        // the mine page's "vip" item starts it with a plain intent
        VipCenterActivity vip = Robolectric.buildActivity(VipCenterActivity.class).setup().get();
        // Polls until the price list holds both goods; the nickname comes from the profile loaded
        // in setUp.
        until(() -> vip.priceAdapter != null && vip.priceAdapter.getData().size() == 2);
        assertEquals("Ann", vip.nick_name_tv.getText().toString());
        assertEquals(1, vip.actionAdapter.getData().size());

        layOut(vip.price_rv);
        // Row 1 is v2, so the price label shows 80, v2's price, in the expected format.
        vip.price_rv.getLayoutManager().findViewByPosition(1).performClick();
        assertEquals("\uffe580", vip.price_tv.getText().toString());
        vip.buy_tv.performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets the bound views take clicks again

        // Buying starts BrowserActivity through the application, with v2's page URL in the "url"
        // extra.
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(BrowserActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://h5.example/vip?good=v2", page.getStringExtra("url"));
    }

    @Test
    public void redPacketOpensItsShareAndItsDetailListsTheGrabs() throws Exception {
        // Bob's packet holds 100 split into 2 shares with a greeting; its id links the dialog and
        // the detail list.
        String packet = GiftsPayEndpoints.addRedPacket(peer, 100, 2, "Happy day");
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The dialog is given the packet id, amount and sender's nickname.
        UserUpdateResp.Redpacket info = new UserUpdateResp.Redpacket();
        info.redpacketId = packet;
        info.money = "100";
        info.nickname = "Bob";
        RedPacketDialog dialog = new RedPacketDialog().setRedPacket(info);
        BaseDialogFragment.showDialogFragment(screen, dialog);
        shadowOf(Looper.getMainLooper()).idle();

        // Opening is polled until the opened layout shows; Ann's share is 50, half of 100 over 2
        // shares, and Backend's gold for Ann reads 50.
        dialog.btnOpen.performClick();
        until(() -> dialog.layoutOpened.getVisibility() == View.VISIBLE);
        assertEquals("50", dialog.tvOpened.getText().toString());
        assertEquals(50, Backend.gold(me));

        app.browser.ActivityRouter.openRedPacketDetail(screen, packet);
        RedPacketDetailActivity detail = Robolectric.buildActivity(RedPacketDetailActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        // The detail page lists one grab, Ann's 50, under a single header.
        until(() -> detail.adapter.getData().size() == 1);
        assertEquals("Ann", detail.adapter.getData().get(0).nickname);
        assertEquals("50", detail.adapter.getData().get(0).goldnum);
        assertEquals(1, detail.adapter.getHeaderLayoutCount());
    }

    @Test
    public void weChatChoiceGoesToThePayEntryWhichOrdersUnpaid() throws Exception {
        Backend.addProduct("p2", "300 coins", "30", "wxpay,alipay", "");
        // Fetches the shop to get p2 as the app parses it, then passes it in the "product" extra.
        Product product = Await.value(ChargeRepository.fetchChargeShop()).get(0);
        SelectChargeWayActivity payWay = Robolectric.buildActivity(SelectChargeWayActivity.class,
                new Intent().putExtra("product", product)).setup().get();

        payWay.payButton.performClick(); // the first row, WeChat, is chosen
        Intent next = shadowOf(payWay).getNextStartedActivity();
        // With its first row chosen, the pay button starts WXPayEntryActivity; setting that screen
        // up places the order, which is polled until recorded.
        assertEquals(WXPayEntryActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(WXPayEntryActivity.class, next).setup();
        until(() -> !GiftsPayEndpoints.orders().isEmpty());

        Map<String, Object> order = GiftsPayEndpoints.orders().get(0);
        assertEquals("p2", order.get("productid"));
        // The order records p2 with paymode wxpay, still unpaid.
        assertEquals("wxpay", order.get("paymode"));
        assertEquals("unpaid", order.get("state"));
    }

    /** Logged in to the IM, opens Bob's profile and taps its video call button; the call screen it opens. */
    private AvCallActivity videoCallToPeer() throws Exception {
        // Bob's video rate is set to 20 before the call is placed.
        Backend.setUserField(peer, "video_rate", 20);
        Await.value(NimManager.login(me, "im-token"));
        android.app.Application app = RuntimeEnvironment.getApplication();
        // Grants the media permissions PermissionUtils lists, plus audio and camera, so permission
        // checks don't stop the call.
        shadowOf(app).grantPermissions(PermissionUtils.getMediaPermissions().toArray(new String[0]));
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        ActivityRouter.openFriendDetails(host, peer);
        FriendDetailsActivity profile = Robolectric.buildActivity(FriendDetailsActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // Polls until the profile has loaded and its video button is visible, then clicks it.
        until(() -> profile.userInfo != null && profile.findViewById(R.id.btn_video).isShown());
        profile.findViewById(R.id.btn_video).performClick();
        // The call screen is started through the application, so its intent is polled on the
        // application shadow and then used to build the AvCallActivity.
        until(() -> shadowOf(app).peekNextStartedActivity() != null);
        return Robolectric.buildActivity(AvCallActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
    }

    /** In a video call to Bob, with 100 gold, the send sheet that a tap on his wish gift (of that animation) opens. */
    private SendGiftDialog wishGiftSheet(String animType) throws Exception {
        // Ann holds 100 gold, and Bob wishes for a 30-gold Rose of the given animation type.
        Backend.setGold(me, 100);
        GiftsPayEndpoints.addWishGift(peer, "g1", "Rose", 30, animType);
        Await.value(ChargeRepository.fetchAccount()); // the wallet as an earlier visit stored it (the sheet reads it)
        AvCallActivity call = videoCallToPeer();
        VideoCallControlView controls = (VideoCallControlView) call.controlView;

        // The wish gifts sit in top_gift; it is laid out and row 0, the Rose, is clicked, which
        // shows SendGiftDialog on the call screen.
        layOut(controls.top_gift);
        controls.top_gift.getLayoutManager().findViewByPosition(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shown(call, SendGiftDialog.class);
    }

    @Test
    public void wishGiftOfAVideoCallOpensTheSendSheetWhichSendsTheGiftToTheCallee() throws Exception {
        SendGiftDialog sheet = wishGiftSheet("multi");
        // The sheet names the wished Rose; sending stores one message in Bob's session, from Ann,
        // with Bob first among its recipients.
        assertEquals("Rose", sheet.giftName.getText().toString());
        sheet.sendGiftButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<IMMessage> stored = messages(peer);
        assertEquals(1, stored.size());
        GiftChatMsg gift = (GiftChatMsg) stored.get(0).getAttachment();
        assertEquals("Rose", gift.info.gift.name);
        assertEquals(me, gift.info.from);
        assertEquals(peer, gift.info.to.get(0));
    }

    @Test
    public void wishGiftWithoutTheComboAnimationReachesTheCalleeToo() throws Exception {
        // The same flow for a normal-type wish gift, which is still expected to reach Bob's
        // session.
        wishGiftSheet("normal").sendGiftButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        List<IMMessage> stored = messages(peer);
        assertEquals(1, stored.size());
        assertEquals("Rose", ((GiftChatMsg) stored.get(0).getAttachment()).info.gift.name);
    }

    @Test
    public void giftReceivedInAClubRoomPlaysItsAnimation() throws Exception {
        // Bob owns a club room named Chess that Ann joins; the room id also serves as the Team
        // session id of the message.
        String roomid = ClubsEndpoints.addClub(peer, "Chess", "0");
        ClubsEndpoints.addMember(roomid, me);
        Await.value(NimManager.login(me, "im-token"));
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The club init result is serialised to JSON and handed to the router, which starts
        // ClubAvActivity; idling lets the room finish setting up.
        ActivityRouter.openClubAv(host, GsonUtils.toJson(Await.value(ApiRepository.initClub(roomid))));
        ClubAvActivity room = Robolectric.buildActivity(ClubAvActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // Bob's app sends the third rose of a combo to the room
        IMMessage in = MessageBuilder.createCustomMessage(roomid, SessionTypeEnum.Team, bobsRose(roomid, 3));
        // Marking the message as from Bob and incoming makes the local save look like a received
        // room message.
        in.setFromAccount(peer);
        in.setDirect(MsgDirectionEnum.In);
        NIMClient.getService(MsgService.class).saveMessageToLocal(in, true);
        shadowOf(Looper.getMainLooper()).idle();

        // The number view is expected to show 3, the combo count, not the message's per-send
        // number 1.
        assertGiftAnimShows(room.globalAnimView, "Bob", "Rose", 3);
    }

    /** The gift message Bob's app sends for the combo's `combo`th rose, to `forward` (a room, or the receiver in a call). */
    private GiftChatMsg bobsRose(String forward, int combo) {
        // Builds a gift message whose multi_amount is the combo position, with one Rose per
        // message; from and msgUserInfo both name Bob, the sender the banner shows.
        GiftChatMsg rose = new GiftChatMsg();
        rose.multi_amount = combo;
        rose.info = new GiftInfo();
        rose.info.forward = forward;
        rose.info.from = peer;
        rose.info.number = 1;
        rose.info.gift = new GiftInMsg();
        rose.info.gift.id = "g1";
        rose.info.gift.name = "Rose";
        rose.info.msgUserInfo = new MsgUserInfo();
        rose.info.msgUserInfo.userid = peer;
        rose.info.msgUserInfo.nickname = "Bob";
        return rose;
    }

    @Test
    public void giftTheCalleeSendsDuringAVideoCallPlaysItsBannerOnTheCallScreen() throws Exception {
        Backend.setGold(me, 100);
        AvCallActivity call = videoCallToPeer();

        // Bob's app sends Ann the second rose of a combo in the call; the IM's server hands her its notification
        CustomNotification notification = new CustomNotification();
        // A notification in Ann's P2P session from Bob, whose content is the rose's JSON for combo
        // 2.
        notification.setSessionId(me);
        notification.setSessionType(SessionTypeEnum.P2P);
        notification.setFromAccount(peer);
        notification.setContent(bobsRose(me, 2).toJson(true));
        ((LocalMsgService) NIMClient.getService(MsgService.class)).receiveCustomNotification(notification);
        // After the notification is injected through the local message service, draining the
        // looper lets the call screen play the banner before the check.
        shadowOf(Looper.getMainLooper()).idle();

        // The banner plays on the call controls' animation view: Bob, Rose and the combo count 2.
        assertGiftAnimShows(((VideoCallControlView) call.controlView).vGlobAnim, "Bob", "Rose", 2);
    }
}
