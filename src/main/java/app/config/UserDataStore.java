/*
 * Keeps one shared, in-memory copy each of the login info, user info and init config, backed by
 * the default Realm. The getters load the first stored row lazily and cache a detached copy made
 * with copyFromRealm. The save methods update the cache first, then replace the stored row inside
 * a transaction. Friend records are read and deleted through the in-memory Realm from RealmManager
 * instead. RealmManager.init must have run before any of these calls.
 */
package app.config;

import com.dalretec.modellib.data.model.FlowerPopInfo;
import com.dalretec.modellib.data.model.Friend;
import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.data.model.UserInfo;

import io.realm.Realm;
import io.realm.RealmResults;

import app.manager.SignUtil;

public class UserDataStore {

    public static UserDataStore instance;
    public LoginInfo loginInfo;
    public UserInfo userInfo;
    public InitConfig initConfig;

    /**
     * Creates the store lazily; the lock makes two threads racing on the first call end up with
     * one instance.
     */
    public static UserDataStore getInstance() {
        if (instance == null) {
            synchronized (UserDataStore.class) {
                if (instance == null) {
                    instance = new UserDataStore();
                }
            }
        }
        return instance;
    }

    /**
     * On a cache miss, this reads the first LoginInfo row. If no row exists, the field stays null
     * and the next call queries again.
     */
    public LoginInfo getLoginInfo() {
        if (loginInfo == null) {
            Realm realm = Realm.getDefaultInstance();
            LoginInfo data = realm.where(LoginInfo.class).findFirst();
            // The detached copy stays readable after realm.close() on the next line.
            if (data != null) loginInfo = realm.copyFromRealm(data);
            realm.close();
        }
        return loginInfo;
    }

    public UserInfo getUserInfo() {
        if (userInfo == null) {
            Realm realm = Realm.getDefaultInstance();
            UserInfo data = realm.where(UserInfo.class).findFirst();
            if (data != null) userInfo = realm.copyFromRealm(data);
            realm.close();
        }
        return userInfo;
    }

    public InitConfig getInitConfig() {
        if (initConfig == null) {
            Realm realm = Realm.getDefaultInstance();
            InitConfig data = realm.where(InitConfig.class).findFirst();
            if (data != null) initConfig = realm.copyFromRealm(data);
            realm.close();
        }
        return initConfig;
    }

    /**
     * Returns true only when a config and its inner config exist and limited equals 1. A value of
     * 0 or 2 gives false.
     */
    public boolean isLimited() {
        if (initConfig == null) {
            getInitConfig();
        }
        return initConfig != null && initConfig.realmGet$config() != null && initConfig.realmGet$config().realmGet$limited() == 1;
    }

    public boolean isHuaweiLimited() {
        if (initConfig == null) {
            getInitConfig();
        }
        // Adds a channel check to isLimited. equalsIgnoreCase means "HUAWEI" also matches.
        return initConfig != null && initConfig.realmGet$config() != null && initConfig.realmGet$config().realmGet$limited() == 1 &&
                "huawei".equalsIgnoreCase(SignUtil.getChannel());
    }

    public void clearUserData() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                realm.delete(LoginInfo.class);
                realm.delete(UserInfo.class);
                realm.delete(InitConfig.class);

                // The cached fields are cleared inside the transaction body, together with the
                // three deleted tables.
                setLoginInfo(null);
                setUserInfo(null);
                setInitConfig(null);
            }
        });
        realm.close();
    }

    public void saveLoginInfo(final LoginInfo info) {
        // The cache is updated even when info is null. In that case the transaction body returns
        // without writing anything.
        setLoginInfo(info);
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                if (info == null) return;
                // The init config carried inside the login info replaces the stored one before the
                // login info itself is inserted.
                storeInitConfig(info.realmGet$sysinit());
                realm.insertOrUpdate(info);
            }
        });
        realm.close();
    }

    public void saveInitConfig(final InitConfig config) {
        setInitConfig(config);
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // Only the first stored InitConfig is removed, then the new one is inserted. A
                // null config therefore just clears that first row.
                InitConfig oldConfig = realm.where(InitConfig.class).findFirst();
                if (oldConfig != null) {
                    oldConfig.cascadeDelete();
                }
                if (config != null) {
                    config.getIcons();
                    realm.insertOrUpdate(config);
                }
            }
        });
        realm.close();
    }

    public void saveUserInfo(final UserInfo info, final InitConfig config) {
        setUserInfo(info);
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // The previous user row is cascade-deleted before the new one is inserted. The
                // init config is stored only when one is given.
                UserInfo userInfo = realm.where(UserInfo.class).findFirst();
                if (userInfo != null) userInfo.cascadeDelete();
                realm.insertOrUpdate(info);

                if (config != null) storeInitConfig(config);
            }
        });
        realm.close();
    }

    public void saveFlowerPopInfo(final FlowerPopInfo info) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                FlowerPopInfo flowerPopInfo = realm.where(FlowerPopInfo.class).findFirst();
                // When a row exists, it is cascade-deleted, every FlowerPopInfo row is then
                // removed, and the new info is written. When no row exists, a plain insert is
                // used.
                if (flowerPopInfo != null) {
                    flowerPopInfo.cascadeDelete();
                    realm.delete(FlowerPopInfo.class);
                    realm.insertOrUpdate(info);
                }else{
                    realm.insert(info);
                }
            }
        });
        realm.close();
    }

    /**
     * Nothing is cached here: each call queries again and returns a detached copy, or null when no
     * row exists.
     */
    public FlowerPopInfo getFlowerPopInfo() {
        Realm realm = Realm.getDefaultInstance();
        FlowerPopInfo info = realm.where(FlowerPopInfo.class).findFirst();
        FlowerPopInfo data = null;
        if (info != null) data = realm.copyFromRealm(info);
        realm.close();
        return data;
    }

    /**
     * Opens no transaction of its own, although its writes need one. Both callers in this class
     * invoke it from inside executeTransaction.
     */
    public final void storeInitConfig(InitConfig config) {
        setInitConfig(config);
        Realm realm = Realm.getDefaultInstance();
        InitConfig value = realm.where(InitConfig.class).findFirst();
        if (value != null) value.cascadeDelete();
        if (config != null) {
            config.getIcons();
            // initConfig holds the same object as config, because setInitConfig assigned it above.
            realm.insertOrUpdate(initConfig);
        }
        realm.close();
    }

    private InitConfig setInitConfig(InitConfig config) {
        this.initConfig = config;
        return config;
    }

    private LoginInfo setLoginInfo(LoginInfo info) {
        this.loginInfo = info;
        return info;
    }

    private UserInfo setUserInfo(UserInfo data) {
        this.userInfo = data;
        return data;
    }

    /**
     * Removes every Friend whose userid matches. The shared in-memory Realm is deliberately not
     * closed here.
     */
    public void deleteFriendsByUserId(final String userId) {
        Realm realm = RealmManager.getRealm();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmResults<Friend> friend = realm.where(Friend.class).equalTo("userid", userId).findAll();
                if (!friend.isEmpty()) {
                    for (Friend friend1 : friend) {
                        friend1.cascadeDelete();
                    }
                }
            }
        });
    }

    public Friend getFriend(String userId) {
        RealmResults<Friend> friendVector = RealmManager.getRealm().where(Friend.class).equalTo("userid", userId).findAll();
        Friend data = null;
        if (!friendVector.isEmpty()) {
            // When several rows match, the last one in the results is the one returned, as a
            // detached copy.
            data = friendVector.last();
        }
        return data != null ? RealmManager.getRealm().copyFromRealm(data) : data;
    }
}
