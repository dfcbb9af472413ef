/*
 * Stores the app's startup configuration as a Realm object that Gson fills from the init response.
 * It holds domains, upgrade data, tab lists, products, payment modes, feature flags and icons. The
 * constructor gives each new instance _id 1 and an empty menu list. getIcons lazily copies the
 * Gson-only icons map into a persisted InitConfig_Icon list and hands it to IconManager, and
 * cascadeDelete removes the object along with some of its linked data. The realmGet$ and realmSet$
 * methods implement InitConfigRealmProxyInterface by reading and writing the fields directly; a
 * managed Realm proxy overrides them so that they go through the database.
 */
package com.dalretec.modellib.data.model.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.dalretec.modellib.data.model.GoodsListBean;
import com.dalretec.modellib.data.model.IconInfo;
import com.dalretec.modellib.data.model.MenuEntity;
import com.dalretec.modellib.data.model.NoticeConfig;
import com.dalretec.modellib.data.model.PayListBean;

import manager.IconManager;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.InitConfigRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Map;

/**
 * 初始化配置 realm model
 */

public class InitConfig extends RealmObject implements InitConfigRealmProxyInterface {
    /**
     * The constructor sets this to 1, so every new InitConfig starts with the same id unless
     * realmSet$_id changes it.
     */
    public int _id;

    /**
     * Injects the Realm object context first when this is a managed proxy. It then sets values
     * through the realmSet$ methods instead of the fields, so a proxy's overridden setters receive
     * them.
     */
    public InitConfig() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$_id(1);
        // Starts the menu list empty instead of null, so a fresh object returns a list; Gson
        // overwrites it when the JSON has get_my_menulist.
        realmSet$get_my_menulist(new RealmList<MenuEntity>());
    }

    @SerializedName("domain")
    public InitConfigDomainResult domain;//域名

    /**
     * A plain string list; cascadeDelete clears it together with hometab and products.
     */
    @SerializedName("hotcellbutton")
    public RealmList<String> hotcellbutton;

    //版本更新
    @SerializedName("upgrade")
    public InitConfig_Upgrade upgrade;
    //更多按钮数据
    @SerializedName("get_my_menulist")
    public RealmList<MenuEntity> get_my_menulist;
    @SerializedName("is_frist_pay")
    public String is_frist_pay;      //是否显示首次充值奖励
    @SerializedName("prize_url")
    public String prize_url;         //首次充值奖励h5页面
    @SerializedName("beian")
    public InitConfig_Beian beian;           //版本备案信息

    @SerializedName("config")
    public InitConfig_Config config;

    @SerializedName("ext_info")
    public InitConfig_ExtInfo ext_info;    //扩展控制

    @SerializedName("blogtab")  //广场家族模块
    public RealmList<InitConfig_Tab> blogtab;

    @SerializedName("livetab")  //直播间模块
    public RealmList<InitConfig_Tab> livetab;

    @SerializedName("hometab")  //首页模块
    public RealmList<InitConfig_Tab> hometab;

    @SerializedName("liveshowtab")  //直播大厅
    public RealmList<InitConfig_Tab> liveshowtab;

    @SerializedName("sys_notice")  //系统通知
    public NoticeConfig sys_notice;

    @SerializedName("beauty")
    public InitConfig_Beauty beauty;           //美颜信息

    @SerializedName("products")
    public RealmList<GoodsListBean> products;

    @SerializedName("paymode")
    public RealmList<PayListBean> paymode;

    /**
     * is_open_club : 1
     * chat_notice : 1
     * chat_btn : 1
     */

    @SerializedName("is_open_club")
    public String is_open_club;
    @SerializedName("chat_notice")
    public String chat_notice;//广场顶部提示
    @SerializedName("chat_btn")
    public String chat_btn;//广场弹幕输入

    @SerializedName("face_analyze")
    public String face_analyze;
    @SerializedName("hangup_not_income")
    public String hangup_not_income;
    /**
     * is_open_fishing
     * fishing_url
     */
    @SerializedName("is_open_fishing")
    public String is_open_fishing;
    @SerializedName("fishing_url")
    public String fishing_url;

    /**
     * Kept as an int, so a missing black key leaves 0.
     */
    @SerializedName("black")
    public int black;

    /**
     * Deletes linked data before the object itself. It first runs config's own cascadeDelete, then
     * clears the hometab, products and hotcellbutton lists, then cascade-deletes each icon before
     * clearing the icon list. Each step is skipped when its link is null. deleteFromRealm comes
     * last because the realmGet$ calls above read from this object. The blogtab, livetab,
     * liveshowtab, paymode and other links are not touched here. Realm requires an open write
     * transaction for these deletions.
     */
    public void cascadeDelete() {
        if (realmGet$config() != null) {
            realmGet$config().cascadeDelete();
        }
        if (realmGet$hometab() != null) {
            realmGet$hometab().deleteAllFromRealm();
        }
        if (realmGet$products() != null) {
            realmGet$products().deleteAllFromRealm();
        }
        if (realmGet$hotcellbutton() != null) {
            realmGet$hotcellbutton().deleteAllFromRealm();
        }
        if (realmGet$initConfigIcons() != null) {
            // Each icon runs its own cascadeDelete first, so its linked data is removed before the
            // list entries are deleted.
            for (InitConfig_Icon cIcon : realmGet$initConfigIcons()) {
                cIcon.cascadeDelete();
            }
            realmGet$initConfigIcons().deleteAllFromRealm();
        }
        deleteFromRealm();
    }

    /**
     * Filled only by Gson from the icons JSON object and has no realm accessor; getIcons copies it
     * into initConfigIcons.
     */
    @SerializedName("icons")
    private Map<String, IconInfo> icons;

    /**
     * Holds the persisted form of icons. The Expose flags keep Gson from reading or writing this
     * field only when the Gson instance is built to honour Expose annotations.
     */
    @Expose(serialize = false, deserialize = false)
    private RealmList<InitConfig_Icon> initConfigIcons;

    /**
     * Builds initConfigIcons on the first call, when it is null and the icons map has entries,
     * adding one InitConfig_Icon per map entry; a map with 3 keys yields a list of 3. Once the
     * list exists, later calls reuse it and ignore the map. Every call passes the list to
     * IconManager, including null when nothing was built, and returns that same list.
     */
    public RealmList<InitConfig_Icon> getIcons() {
        if (realmGet$initConfigIcons() == null && icons != null && !icons.isEmpty()) {
            // The list is installed first and then filled through realmGet$, so the entries go to
            // whatever list the accessor returns.
            realmSet$initConfigIcons(new RealmList<InitConfig_Icon>());
            for (Map.Entry<String, IconInfo> info : icons.entrySet()) {
                realmGet$initConfigIcons().add(new InitConfig_Icon(info.getKey(), info.getValue()));
            }
        }
        IconManager.getInstance().setIcons(realmGet$initConfigIcons());
        return realmGet$initConfigIcons();
    }

    /**
     * Each realmGet$ method from here on returns its matching field unchanged.
     */
    @Override
    public int realmGet$_id() {
        return _id;
    }

    @Override
    public InitConfig_Beauty realmGet$beauty() {
        return beauty;
    }

    @Override
    public InitConfig_Beian realmGet$beian() {
        return beian;
    }

    @Override
    public int realmGet$black() {
        return black;
    }

    @Override
    public RealmList<InitConfig_Tab> realmGet$blogtab() {
        return blogtab;
    }

    @Override
    public String realmGet$chat_btn() {
        return chat_btn;
    }

    @Override
    public String realmGet$chat_notice() {
        return chat_notice;
    }

    @Override
    public InitConfig_Config realmGet$config() {
        return config;
    }

    @Override
    public InitConfigDomainResult realmGet$domain() {
        return domain;
    }

    @Override
    public InitConfig_ExtInfo realmGet$ext_info() {
        return ext_info;
    }

    @Override
    public String realmGet$face_analyze() {
        return face_analyze;
    }

    @Override
    public String realmGet$fishing_url() {
        return fishing_url;
    }

    @Override
    public RealmList<MenuEntity> realmGet$get_my_menulist() {
        return get_my_menulist;
    }

    @Override
    public String realmGet$hangup_not_income() {
        return hangup_not_income;
    }

    @Override
    public RealmList<InitConfig_Tab> realmGet$hometab() {
        return hometab;
    }

    @Override
    public RealmList<String> realmGet$hotcellbutton() {
        return hotcellbutton;
    }

    /**
     * Reading this instead of getIcons has no effect on IconManager, and it stays null until
     * getIcons or realmSet$initConfigIcons sets it.
     */
    @Override
    public RealmList<InitConfig_Icon> realmGet$initConfigIcons() {
        return initConfigIcons;
    }

    @Override
    public String realmGet$is_frist_pay() {
        return is_frist_pay;
    }

    @Override
    public String realmGet$is_open_club() {
        return is_open_club;
    }

    @Override
    public String realmGet$is_open_fishing() {
        return is_open_fishing;
    }

    @Override
    public RealmList<InitConfig_Tab> realmGet$liveshowtab() {
        return liveshowtab;
    }

    @Override
    public RealmList<InitConfig_Tab> realmGet$livetab() {
        return livetab;
    }

    @Override
    public RealmList<PayListBean> realmGet$paymode() {
        return paymode;
    }

    @Override
    public String realmGet$prize_url() {
        return prize_url;
    }

    @Override
    public RealmList<GoodsListBean> realmGet$products() {
        return products;
    }

    @Override
    public NoticeConfig realmGet$sys_notice() {
        return sys_notice;
    }

    @Override
    public InitConfig_Upgrade realmGet$upgrade() {
        return upgrade;
    }

    /**
     * Each realmSet$ method from here on assigns its argument to the field without a check, so
     * passing null clears that link.
     */
    @Override
    public void realmSet$_id(int id) {
        _id = id;
    }

    @Override
    public void realmSet$beauty(InitConfig_Beauty beauty) {
        this.beauty = beauty;
    }

    @Override
    public void realmSet$beian(InitConfig_Beian beian) {
        this.beian = beian;
    }

    @Override
    public void realmSet$black(int black) {
        this.black = black;
    }

    @Override
    public void realmSet$blogtab(RealmList<InitConfig_Tab> blogtab) {
        this.blogtab = blogtab;
    }

    @Override
    public void realmSet$chat_btn(String chat_btn) {
        this.chat_btn = chat_btn;
    }

    @Override
    public void realmSet$chat_notice(String chat_notice) {
        this.chat_notice = chat_notice;
    }

    @Override
    public void realmSet$config(InitConfig_Config config) {
        this.config = config;
    }

    @Override
    public void realmSet$domain(InitConfigDomainResult domain) {
        this.domain = domain;
    }

    @Override
    public void realmSet$ext_info(InitConfig_ExtInfo ext_info) {
        this.ext_info = ext_info;
    }

    @Override
    public void realmSet$face_analyze(String face_analyze) {
        this.face_analyze = face_analyze;
    }

    @Override
    public void realmSet$fishing_url(String fishing_url) {
        this.fishing_url = fishing_url;
    }

    /**
     * Called by the constructor with an empty list.
     */
    @Override
    public void realmSet$get_my_menulist(RealmList<MenuEntity> get_my_menulist) {
        this.get_my_menulist = get_my_menulist;
    }

    @Override
    public void realmSet$hangup_not_income(String hangup_not_income) {
        this.hangup_not_income = hangup_not_income;
    }

    @Override
    public void realmSet$hometab(RealmList<InitConfig_Tab> hometab) {
        this.hometab = hometab;
    }

    @Override
    public void realmSet$hotcellbutton(RealmList<String> hotcellbutton) {
        this.hotcellbutton = hotcellbutton;
    }

    /**
     * getIcons uses this to install the newly built icon list.
     */
    @Override
    public void realmSet$initConfigIcons(RealmList<InitConfig_Icon> initConfigIcons) {
        this.initConfigIcons = initConfigIcons;
    }

    @Override
    public void realmSet$is_frist_pay(String is_frist_pay) {
        this.is_frist_pay = is_frist_pay;
    }

    @Override
    public void realmSet$is_open_club(String is_open_club) {
        this.is_open_club = is_open_club;
    }

    @Override
    public void realmSet$is_open_fishing(String is_open_fishing) {
        this.is_open_fishing = is_open_fishing;
    }

    @Override
    public void realmSet$liveshowtab(RealmList<InitConfig_Tab> liveshowtab) {
        this.liveshowtab = liveshowtab;
    }

    @Override
    public void realmSet$livetab(RealmList<InitConfig_Tab> livetab) {
        this.livetab = livetab;
    }

    @Override
    public void realmSet$paymode(RealmList<PayListBean> paymode) {
        this.paymode = paymode;
    }

    @Override
    public void realmSet$prize_url(String prize_url) {
        this.prize_url = prize_url;
    }

    @Override
    public void realmSet$products(RealmList<GoodsListBean> products) {
        this.products = products;
    }

    @Override
    public void realmSet$sys_notice(NoticeConfig sys_notice) {
        this.sys_notice = sys_notice;
    }

    @Override
    public void realmSet$upgrade(InitConfig_Upgrade upgrade) {
        // Last of the setters; like the rest, it replaces the linked upgrade object outright.
        this.upgrade = upgrade;
    }
}
