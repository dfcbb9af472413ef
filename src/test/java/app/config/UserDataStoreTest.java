/*
 * Robolectric tests of how UserDataStore persists data. Each test saves login, user or config
 * objects built from JSON with Gson, then drops the in-memory copies through dropCache, so every
 * read comes back through Realm. setUp reopens Realm and clears the store, because the store is
 * one shared instance across tests.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.InitConfig_Tab;
import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.data.model.UserInfo;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserDataStoreTest {
    private final Gson gson = new Gson();
    private UserDataStore store;

    @Before
    public void setUp() {
        RealmManager.init(RuntimeEnvironment.getApplication());
        store = UserDataStore.getInstance();
        store.clearUserData();
    }

    /** Forgets what the store holds in memory, so the next read comes from Realm. */
    private void dropCache() {
        store.loginInfo = null;
        store.userInfo = null;
        store.initConfig = null;
    }

    /**
     * Builds a config whose limited flag is the argument, with an empty pron object and one home
     * tab named hot.
     */
    private InitConfig config(int limited) {
        return gson.fromJson("{\"config\":{\"limited\":" + limited + ",\"pron\":{}},\"hometab\":[{\"name\":\"hot\"}]}", InitConfig.class);
    }

    @Test
    public void loggedInUserAndConfigAreReadBackFromTheStore() {
        // The login JSON holds a nested sysinit config. No config is saved separately, yet limited
        // 1 is read back, so saving the login stores that config too.
        LoginInfo login = gson.fromJson("{\"userid\":\"1001\",\"token\":\"t-1\",\"imtoken\":\"im-1\",\"sysinit\":{\"config\":{\"limited\":1}}}", LoginInfo.class);
        UserInfo user = gson.fromJson("{\"userid\":\"1001\",\"nickname\":\"Ann\",\"charm\":{\"level\":3}}", UserInfo.class);
        store.saveLoginInfo(login);
        // Passing null as the config here must keep the config saved with the login, as the last
        // assert shows.
        store.saveUserInfo(user, null);
        dropCache();

        LoginInfo storedLogin = store.getLoginInfo();
        assertEquals("1001", storedLogin.getUserid());
        assertEquals("t-1", storedLogin.getToken());
        assertEquals("im-1", storedLogin.realmGet$imtoken());
        UserInfo storedUser = store.getUserInfo();
        assertEquals("Ann", storedUser.realmGet$nickname());
        // Nested objects such as charm are persisted along with the user.
        assertEquals(3, storedUser.realmGet$charm().realmGet$level());
        assertEquals(1, store.getInitConfig().realmGet$config().realmGet$limited());
    }

    @Test
    public void clearUserDataEmptiesTheStore() {
        store.saveLoginInfo(gson.fromJson("{\"userid\":\"7\",\"token\":\"x\"}", LoginInfo.class));
        store.saveUserInfo(gson.fromJson("{\"userid\":\"7\"}", UserInfo.class), config(0));

        store.clearUserData();
        dropCache();

        assertNull(store.getLoginInfo());
        assertNull(store.getUserInfo());
        assertNull(store.getInitConfig());
        // With no config stored, isLimited gives false instead of failing.
        assertFalse(store.isLimited());
    }

    @Test
    public void isLimitedFollowsTheStoredConfig() {
        store.saveInitConfig(config(1));
        dropCache();
        assertTrue(store.isLimited());

        store.saveInitConfig(config(0));
        dropCache();
        assertFalse(store.isLimited());
        // With limited 0 and an empty pron object, the second limit check is false as well.
        assertFalse(store.isHuaweiLimited());
    }

    @Test
    public void savingAConfigReplacesTheOldOneWithItsChildren() {
        store.saveInitConfig(config(1));
        InitConfig second = config(0);
        ((InitConfig_Tab) second.realmGet$hometab().get(0)).realmSet$name("new");
        store.saveInitConfig(second);
        dropCache();

        InitConfig stored = store.getInitConfig();
        assertNotNull(stored);
        assertEquals(0, stored.realmGet$config().realmGet$limited());
        // There is one tab, not two: saving replaces the old config and its tab list instead of
        // adding to it.
        assertEquals(1, stored.realmGet$hometab().size());
        assertEquals("new", ((InitConfig_Tab) stored.realmGet$hometab().get(0)).realmGet$name());
    }
}
