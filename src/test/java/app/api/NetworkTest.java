/*
 * Robolectric tests of the app's API layer against the Backend server, which is started once for
 * the class and reset before each test. Each test also reopens Realm, clears stored user data and
 * removes any error handler, so logins, cached config and dispatched errors do not carry over
 * between tests. Tests block on Rx results through Await. They then check both the returned models
 * and what Backend recorded, such as request headers and call counts.
 */
package app.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.dalretec.modellib.data.model.ErrorDialogInfo;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.data.model.MyAccount;
import com.dalretec.modellib.data.model.Product;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.dynamic.BlogNewsInfo;
import com.dalretec.modellib.data.model.gift.Gift;
import com.dalretec.modellib.net.ApiError;

import java.util.ArrayList;
import java.util.List;

import app.config.RealmManager;
import app.config.UserDataStore;
import app.manager.SignUtil;
import backend.Backend;
import io.reactivex.observers.TestObserver;
import net.ErrorMessageDispatcher;

import testsupport.Await;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    private static final String PHONE = "13800000001";

    @BeforeClass
    public static void startBackend() {
        Backend.start();
    }

    @Before
    public void setUp() {
        Backend.reset();
        RealmManager.init(RuntimeEnvironment.getApplication());
        UserDataStore.getInstance().clearUserData();
        ErrorMessageDispatcher.setHandler(null);
    }

    /**
     * Logs in with the password that every test user is registered with. loginByPassword takes its
     * md5 form, not the plain text.
     */
    private static LoginInfo login(String userid) throws InterruptedException {
        return Await.value(ApiService.loginByPassword(userid, SignUtil.md5("secret")));
    }

    @Test
    public void loginByPasswordIsStoredAndSignsTheNextCall() throws Exception {
        String userid = Backend.addUser(PHONE, "secret");
        Backend.setUserField(userid, "nickname", "Ann");

        LoginInfo info = login(userid);
        assertEquals(userid, info.getUserid());
        // Logging in saves the login to UserDataStore as a side effect, and later requests are
        // signed from it.
        assertEquals(info.getToken(), UserDataStore.getInstance().getLoginInfo().getToken());

        UserInfo user = Await.value(ApiService.loadUserInfo(userid));
        assertEquals("Ann", user.realmGet$nickname());
        // The next call carries uid and token headers taken from the stored login.
        assertEquals(userid, Backend.lastHeaders("/user/viewinfo.php").get("uid"));
        assertEquals(info.getToken(), Backend.lastHeaders("/user/viewinfo.php").get("token"));
        // With the in-memory user cleared, getCurrentUser must return the user that loadUserInfo
        // saved, not the field.
        UserDataStore.getInstance().userInfo = null;
        assertEquals("Ann", ApiService.getCurrentUser().realmGet$nickname());
    }

    @Test
    public void wrongPasswordIsTheServersError() throws Exception {
        String userid = Backend.addUser(PHONE, "secret");

        TestObserver<LoginInfo> observer = Await.observer(ApiService.loginByPassword(userid, SignUtil.md5("guess")));

        // The server's message reaches the caller as an ApiError, and a failed login stores
        // nothing.
        observer.assertNoValues().assertError(e -> e instanceof ApiError && "wrong password".equals(e.getMessage()));
        assertEquals(null, UserDataStore.getInstance().getLoginInfo());
    }

    @Test
    public void expiredSessionLogsInAgainAndRetries() throws Exception {
        String userid = Backend.addUser(PHONE, "secret");
        String firstToken = login(userid).getToken();
        // After the sessions expire, fetchUserInfo must log in again by itself and retry, so the
        // caller sees one value and no error.
        Backend.expireSessions(userid);

        Await.observer(ApiService.fetchUserInfo(userid)).assertNoErrors().assertValueCount(1);

        String newToken = UserDataStore.getInstance().getLoginInfo().getToken();
        assertTrue(!firstToken.equals(newToken));
        // The retried request carries the new token, not the first one.
        assertEquals(newToken, Backend.lastHeaders("/user/viewinfo.php").get("token"));
    }

    @Test
    public void initConfigIsLoadedOnceThenReadFromTheStore() throws Exception {
        Backend.setLimited(1);

        InitConfig first = Await.value(AppInitRepository.loadInitConfig());
        assertEquals(1, first.realmGet$config().realmGet$limited());
        // The backend call count is taken after the first load. This lets the second load show
        // that it made no request once the in-memory config was dropped.
        int calls = Backend.calls().size();

        UserDataStore.getInstance().initConfig = null;
        InitConfig second = Await.value(AppInitRepository.loadInitConfig());
        assertEquals(1, second.realmGet$config().realmGet$limited());
        assertEquals(calls, Backend.calls().size());
        // isLimited follows the stored config's limited flag of 1.
        assertTrue(UserDataStore.getInstance().isLimited());
    }

    @Test
    public void repositoriesReadTheirMainData() throws Exception {
        String userid = Backend.addUser(PHONE, "secret");
        login(userid);
        Backend.setGold(userid, 120);
        Backend.addProduct("p1", "60 gold", "6.00", "wxpay", "");
        Backend.addGift("g1", "Rose", 10, "1", "rose.png");
        Backend.addGift("g2", "Car", 500, "2", "car.png");
        String blogid = Backend.addBlog(userid, "hello", "");
        Backend.addBlogNews(blogid, userid, "1", "liked");

        assertEquals(120, Await.value(ChargeRepository.fetchAccount()).realmGet$gold());
        // Only the first emitted product list is checked.
        List<Product> products = Await.values(ChargeRepository.loadProducts(false)).get(0);
        assertEquals("60 gold", products.get(0).title);
        List<Gift> gifts = Await.value(GiftRepository.fetchGifts(1));
        List<String> names = new ArrayList<>();
        for (Gift gift : gifts) names.add(gift.realmGet$name());
        // fetchGifts(1) keeps the gift added with "1" and leaves out the one added with "2".
        assertTrue(names.contains("Rose") && !names.contains("Car"));
        List<BlogNewsInfo> news = Await.value(ApiRepository.getBlogNews(0, 20));
        assertEquals("liked", news.get(0).msg);
        assertEquals(blogid, news.get(0).blogid);
    }

    @Test
    public void toastAndDialogCodesReachTheInstalledHandler() throws Exception {
        List<Message> received = new ArrayList<>();
        // The handler copies each message, because the Looper recycles a Message once
        // handleMessage returns.
        ErrorMessageDispatcher.setHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                received.add(Message.obtain(msg));
            }
        });
        // Each failNext sets up one failure for its path: code 200 with a text, and code 207 with
        // a detail body.
        Backend.failNext("/sys/init.php", 200, "busy, try later");
        Backend.failNext("/sys/ext/get_new.php", 207, "no gold",
                "{\"status\":\"new_open_goods\",\"detail\":{\"title\":\"Recharge\",\"content\":\"top up first\"}}");

        Await.observer(AppInitRepository.fetchInitConfig()).assertError(ApiError.class);
        Await.observer(AppInitRepository.fetchInitConfigUpgrade()).assertError(ApiError.class);

        // Code 200 carries its text as obj, while 207 carries the parsed detail as an
        // ErrorDialogInfo. The two arrive in the order the requests were made.
        assertEquals(2, received.size());
        assertEquals(200, received.get(0).what);
        assertEquals("busy, try later", received.get(0).obj);
        assertEquals(207, received.get(1).what);
        ErrorDialogInfo detail = (ErrorDialogInfo) received.get(1).obj;
        assertNotNull(detail);
        assertEquals("top up first", detail.content);
        assertEquals("new_open_goods", detail.status);
    }
}
