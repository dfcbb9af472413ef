/*
 * Sets up Realm for the app: an on-disk default database named grass_chat.realm at schema version
 * 8, and a separate in-memory database handed out through a static getter. init registers Realm
 * with the Android context and installs a migration that upgrades older files one version at a
 * time. init has to run before getRealm or any Realm.getDefaultInstance call, because Realm.init
 * must come first.
 */
package app.config;

import android.content.Context;

import io.realm.DynamicRealm;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmMigration;
import io.realm.RealmObjectSchema;
import io.realm.RealmSchema;

public class RealmManager {
    /**
     * Cached in-memory Realm; it stays null until the first getRealm call, and every later call
     * returns this same object.
     */
    public static Realm realm;

    /**
     * 内存中的 Realm 数据库 (inMem.realm)
     */
    public static Realm getRealm() {
        // The instance is created only once, from a configuration marked inMemory. Its contents
        // live in memory only and are never written to the grass_chat.realm file.
        if (realm == null) {
            realm = Realm.getInstance(new RealmConfiguration.Builder().name("inMem.realm").inMemory().build());
        }

        return realm;
    }

    /**
     * 初始化 Realm，设置默认数据库 grass_chat.realm 及其版本迁移
     */
    public static void init(Context context) {
        // This call must come before any Realm instance or configuration is built, including the
        // one inside getRealm.
        Realm.init(context);
        // Each block below upgrades exactly one version and then increments oldVersion, so the
        // next block runs on the same pass. For example, a file at version 5 runs the blocks for
        // 5, 6 and 7 in order and ends at schema 8.
        RealmMigration migration = new RealmMigration() {
            @Override
            public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
                RealmSchema schema = realm.getSchema();
                // Every step first looks the class up and creates it if it is absent, then adds
                // only the fields it lacks. A schema that already has them passes through
                // unchanged.
                if (oldVersion == 1) {
                    RealmObjectSchema systemSettings = schema.get("SystemSettings");
                    if (null == systemSettings)
                        systemSettings = schema.create("SystemSettings");
                    if (!systemSettings.hasField("junior")) systemSettings.addField("junior", int.class);
                    oldVersion++;
                }
                if (oldVersion == 2) {
                    RealmObjectSchema initConfig = schema.get("InitConfig");
                    if (null == initConfig)
                        initConfig = schema.create("InitConfig");
                    // The nested InitConfig_Beian class is built and linked only when InitConfig
                    // has no beian field yet. If that field already exists, the nested class is
                    // left as it is.
                    if (!initConfig.hasField("beian")) {
                        RealmObjectSchema beian = schema.get("InitConfig_Beian");

                        if (null == beian)
                            beian = schema.create("InitConfig_Beian");

                        if (!beian.hasField("num")) beian.addField("num", String.class);
                        if (!beian.hasField("b_url")) beian.addField("b_url", String.class);
                        initConfig.addRealmObjectField("beian", beian);
                    }
                    oldVersion++;
                }
                if (oldVersion == 3) {
                    RealmObjectSchema UserInfo_Guardstat = schema.get("UserInfo_Guardstat");
                    if (null == UserInfo_Guardstat)
                        UserInfo_Guardstat = schema.create("UserInfo_Guardstat");
                    if (!UserInfo_Guardstat.hasField("follows"))
                        UserInfo_Guardstat.addField("follows", int.class);
                    if (!UserInfo_Guardstat.hasField("funs"))
                        UserInfo_Guardstat.addField("funs", int.class);
                    oldVersion++;
                }
                if (oldVersion == 4) {
                    RealmObjectSchema InitConfig = schema.get("InitConfig");
                    if (null == InitConfig)
                        InitConfig = schema.create("InitConfig");
                    if (!InitConfig.hasField("black"))
                        InitConfig.addField("black", int.class);
                    RealmObjectSchema MenuEntity = schema.get("MenuEntity");
                    if (null == MenuEntity)
                        MenuEntity = schema.create("MenuEntity");
                    if (!MenuEntity.hasField("id"))
                        MenuEntity.addField("id", String.class);
                    if (!MenuEntity.hasField("img_src"))
                        MenuEntity.addField("img_src", String.class);
                    if (!MenuEntity.hasField("img_link"))
                        MenuEntity.addField("img_link", String.class);
                    if (!MenuEntity.hasField("btn"))
                        MenuEntity.addField("btn", String.class);
                    oldVersion++;
                }
                if (oldVersion == 5) {
                    RealmObjectSchema initConfig = schema.get("InitConfig");
                    if (null == initConfig)
                        initConfig = schema.create("InitConfig");
                    // This uses the same pattern as the beian step: InitConfigDomainResult gets
                    // ca, dm and tips, then it is linked as InitConfig.domain.
                    if (!initConfig.hasField("domain")) {
                        RealmObjectSchema InitConfigDomainResult = schema.get("InitConfigDomainResult");
                        if (InitConfigDomainResult == null)
                            InitConfigDomainResult = schema.create("InitConfigDomainResult");
                        if (!InitConfigDomainResult.hasField("ca")) InitConfigDomainResult.addField("ca", String.class);
                        if (!InitConfigDomainResult.hasField("dm")) InitConfigDomainResult.addField("dm", String.class);
                        if (!InitConfigDomainResult.hasField("tips")) InitConfigDomainResult.addField("tips", String.class);
                        initConfig.addRealmObjectField("domain", InitConfigDomainResult);
                    }
                    oldVersion++;
                }
                if (oldVersion == 6) {
                    RealmObjectSchema beauty = schema.get("InitConfig_Beauty");
                    if (beauty == null) beauty = schema.create("InitConfig_Beauty");
                    if (!beauty.hasField("upload_url")) beauty.addField("upload_url", String.class);
                    oldVersion++;
                }
                // This is the last step, so oldVersion is not incremented. Reaching this block
                // means the schema now matches version 8.
                if (oldVersion == 7) {
                    RealmObjectSchema initConfig = schema.get("InitConfig");
                    if (initConfig == null) initConfig = schema.create("InitConfig");
                    if (!initConfig.hasField("rank")) initConfig.addField("rank", String.class);
                }
            }
        };
        RealmConfiguration config = new RealmConfiguration.Builder()
                .name("grass_chat.realm")
                .schemaVersion(8L)
                .migration(migration)
                .build();
        // Only getDefaultInstance uses this configuration; the in-memory Realm from getRealm keeps
        // its own.
        Realm.setDefaultConfiguration(config);
    }
}
