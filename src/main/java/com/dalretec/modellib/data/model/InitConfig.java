/*
 * Holds the whole start-up configuration, read from JSON by Gson and persisted as one Realm
 * object. It carries tab lists, the nested config, upgrade, notice, domain, beauty and filing
 * sections, pay modes, products, menu entries, and assorted flags kept as text. Fields are reached
 * through realmGet$/realmSet$ accessors that implement the generated proxy interface. getIcons
 * turns the icons map into a Realm list of InitConfig_Icon and hands that list to
 * IconConfigManager. cascadeDelete removes several linked objects before the config itself.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.manager.IconConfigManager;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.InitConfigRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Map;

public class InitConfig extends RealmObject implements InitConfigRealmProxyInterface {
    /**
     * Set to 1 by the constructor, so every instance built here carries the same id value.
     */
    public int _id;

    @SerializedName("is_frist_pay")
    public String is_frist_pay;
    @SerializedName("is_open_club")
    public String is_open_club;

    /**
     * Tab lists are RealmLists, so they are stored with the object; their accessors return a raw
     * RealmList, so readers must cast to the element type.
     */
    @SerializedName("liveshowtab")
    public RealmList<InitConfig_Tab> liveshowtab;
    @SerializedName("livetab")
    public RealmList<InitConfig_Tab> livetab;
    /**
     * 首页Tab
     */
    @SerializedName("hometab")
    public RealmList<InitConfig_Tab> hometab;
    @SerializedName("blogtab")
    public RealmList<InitConfig_Tab> blogtab;

    /**
     * 配置
     */
    @SerializedName("config")
    public InitConfig_Config config;

    @SerializedName("upgrade")
    public InitConfig_Upgrade upgrade;

    /**
     * 系统公告
     */
    @SerializedName("sys_notice")
    public NoticeConfig sys_notice;

    /**
     * 域名
     */
    @SerializedName("domain")
    public InitConfigDomainResult domain;

    @SerializedName("chat_notice")
    public String chat_notice;

    /**
     * 美颜
     */
    @SerializedName("beauty")
    public InitConfig_Beauty beauty;

    @SerializedName("black")
    public int black;

    /**
     * 备案
     */
    @SerializedName("beian")
    public InitConfig_Beian beian;

    @SerializedName("hangup_not_income")
    public String hangup_not_income;

    @SerializedName("chat_btn")
    public String chat_btn;

    /**
     * 开启人脸识别
     */
    @SerializedName("face_analyze")
    public String face_analyze;

    /**
     * 钓鱼网站
     */
    @SerializedName("fishing_url")
    public String fishing_url;
    /**
     * 开启钓鱼界面
     */
    @SerializedName("is_open_fishing")
    public String is_open_fishing;

    /**
     * Payment modes and products are RealmLists of PayListBean and GoodsListBean; cascadeDelete
     * removes the products but leaves the paymode entries in Realm.
     */
    @SerializedName("paymode")
    public RealmList<PayListBean> paymode;

    @SerializedName("prize_url")
    public String prize_url;

    @SerializedName("products")
    public RealmList<GoodsListBean> products;
    /**
     * 获取用户快捷菜单
     */
    @SerializedName("get_my_menulist")
    public RealmList<MenuEntity> get_my_menulist ;
    @SerializedName("ext_info")
    public InitConfig_ExtInfo ext_info;
    /**
     * 等级页
     */
    @SerializedName("rank")
    public String rank;
    /**
     * A list of plain strings; cascadeDelete clears its values with deleteAllFromRealm, the same
     * way it clears the object lists.
     */
    @SerializedName("hotcellbutton")
    public RealmList<String> hotcellbutton;

    /**
     * Filled by Gson from the icons object, keyed by string; it has no realm accessor, and
     * getIcons copies it into initConfigIcons.
     */
    @SerializedName("icons")
    private Map<String, IconInfo> icons;

    /**
     * Built by getIcons from icons rather than read from JSON; the Expose flags keep Gson from
     * reading or writing it when Gson is set to honour Expose. cascadeDelete first removes each
     * entry's own links and then the entries.
     */
    @Expose(serialize = false, deserialize = false)
    private RealmList<InitConfig_Icon> initConfigIcons;

    /**
     * Injects the Realm context for RealmObjectProxy instances before any setter runs, then sets
     * _id to 1. It also gives get_my_menulist an empty list, so that list is non-null on a fresh
     * object, while the other lists stay null until Gson or a setter fills them.
     */
    public InitConfig() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        this.realmSet$_id(1);
        this.realmSet$get_my_menulist(new RealmList<>());
    }

    /**
     * Removes linked data bottom-up: config (which deletes its own pron first), the hometab
     * entries, the products, the hotcellbutton values, each icon's own links and then the icon
     * list, and finally this object. This object goes last because a deleted Realm object's links
     * can no longer be read. Each step skips a null link. liveshowtab, livetab, blogtab, paymode,
     * get_my_menulist and single sections such as upgrade and domain are not deleted here.
     */
    public void cascadeDelete() {
        if (this.realmGet$config() != null)
            this.realmGet$config().cascadeDelete();
        if (this.realmGet$hometab() != null)
            this.realmGet$hometab().deleteAllFromRealm();
        if (this.realmGet$products() != null)
            this.realmGet$products().deleteAllFromRealm();
        if (this.realmGet$hotcellbutton() != null)
            this.realmGet$hotcellbutton().deleteAllFromRealm();
        if (this.realmGet$initConfigIcons() != null) {
            // The cast is needed because realmGet$initConfigIcons returns a raw RealmList; each
            // icon clears its own links before the list removes the icons themselves.
            for (InitConfig_Icon icon : (RealmList<InitConfig_Icon>) this.realmGet$initConfigIcons()) {
                icon.cascadeDelete();
            }
            this.realmGet$initConfigIcons().deleteAllFromRealm();
        }
        this.deleteFromRealm();
    }

    /**
     * Builds the icon list lazily, and only when initConfigIcons is still null and icons holds at
     * least one entry. It then adds one InitConfig_Icon per map entry, in the map's iteration
     * order; for example, icons with keys a and b yields a two-entry list. Once built, the list is
     * reused, so later changes to icons are not picked up. Every call pushes the current list to
     * IconConfigManager, including a call that returns null because icons was null or empty.
     */
    public RealmList<InitConfig_Icon> getIcons() {
        if (this.realmGet$initConfigIcons() == null && icons != null && !icons.isEmpty()) {
            this.realmSet$initConfigIcons(new RealmList<>());
            for (Map.Entry<String, IconInfo> entry : icons.entrySet()) {
                this.realmGet$initConfigIcons().add(new InitConfig_Icon(entry.getKey(), entry.getValue()));
            }
        }
        IconConfigManager.getInstance().setIcons(this.realmGet$initConfigIcons());
        return this.realmGet$initConfigIcons();
    }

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

    /**
     * Returns a raw RealmList, like every list accessor here; callers cast to the element type.
     */
    @Override
    public RealmList realmGet$blogtab() {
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
    public RealmList realmGet$get_my_menulist() {
        return get_my_menulist;
    }

    @Override
    public String realmGet$hangup_not_income() {
        return hangup_not_income;
    }

    @Override
    public RealmList realmGet$hometab() {
        return hometab;
    }

    @Override
    public RealmList realmGet$hotcellbutton() {
        return hotcellbutton;
    }

    @Override
    public RealmList realmGet$initConfigIcons() {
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
    public RealmList realmGet$liveshowtab() {
        return liveshowtab;
    }

    @Override
    public RealmList realmGet$livetab() {
        return livetab;
    }

    @Override
    public RealmList realmGet$paymode() {
        return paymode;
    }

    @Override
    public String realmGet$prize_url() {
        return prize_url;
    }

    @Override
    public RealmList realmGet$products() {
        return products;
    }

    @Override
    public String realmGet$rank() {
        return rank;
    }

    @Override
    public NoticeConfig realmGet$sys_notice() {
        return sys_notice;
    }

    @Override
    public InitConfig_Upgrade realmGet$upgrade() {
        return upgrade;
    }

    @Override
    public void realmSet$_id(int _id) {
        this._id = _id;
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
    public void realmSet$blogtab(RealmList blogtab) {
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

    @Override
    public void realmSet$get_my_menulist(RealmList get_my_menulist) {
        this.get_my_menulist = get_my_menulist;
    }

    @Override
    public void realmSet$hangup_not_income(String hangup_not_income) {
        this.hangup_not_income = hangup_not_income;
    }

    @Override
    public void realmSet$hometab(RealmList hometab) {
        this.hometab = hometab;
    }

    @Override
    public void realmSet$hotcellbutton(RealmList hotcellbutton) {
        this.hotcellbutton = hotcellbutton;
    }

    /**
     * Replaces the list outright; getIcons only rebuilds from icons while this is null, so setting
     * it to null makes the next getIcons call rebuild it.
     */
    @Override
    public void realmSet$initConfigIcons(RealmList initConfigIcons) {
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
    public void realmSet$liveshowtab(RealmList liveshowtab) {
        this.liveshowtab = liveshowtab;
    }

    @Override
    public void realmSet$livetab(RealmList livetab) {
        this.livetab = livetab;
    }

    @Override
    public void realmSet$paymode(RealmList paymode) {
        this.paymode = paymode;
    }

    @Override
    public void realmSet$prize_url(String prize_url) {
        this.prize_url = prize_url;
    }

    @Override
    public void realmSet$products(RealmList products) {
        this.products = products;
    }

    @Override
    public void realmSet$rank(String rank) {
        this.rank = rank;
    }

    @Override
    public void realmSet$sys_notice(NoticeConfig sys_notice) {
        this.sys_notice = sys_notice;
    }

    @Override
    public void realmSet$upgrade(InitConfig_Upgrade upgrade) {
        this.upgrade = upgrade;
    }
}
