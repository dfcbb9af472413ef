/*
 * Declares realmGet$/realmSet$ accessor pairs for 28 persisted fields of one model. The fields are
 * ints, strings, single linked model objects, and RealmList fields holding either strings or model
 * objects. Every getter has a setter of exactly the same type, so changing a field's type means
 * changing both declarations together.
 */
package io.realm;

import com.dalretec.modellib.data.model.GoodsListBean;
import com.dalretec.modellib.data.model.InitConfigDomainResult;
import com.dalretec.modellib.data.model.InitConfig_Beauty;
import com.dalretec.modellib.data.model.InitConfig_Beian;
import com.dalretec.modellib.data.model.InitConfig_Config;
import com.dalretec.modellib.data.model.InitConfig_ExtInfo;
import com.dalretec.modellib.data.model.InitConfig_Icon;
import com.dalretec.modellib.data.model.InitConfig_Tab;
import com.dalretec.modellib.data.model.InitConfig_Upgrade;
import com.dalretec.modellib.data.model.MenuEntity;
import com.dalretec.modellib.data.model.NoticeConfig;
import com.dalretec.modellib.data.model.PayListBean;

/**
 * Accessors for the persisted fields of a model class.
 */
public interface InitConfigRealmProxyInterface {
    /**
     * black and _id are the only int fields; every other plain value field in this interface is
     * declared String, so any numeric or yes/no meaning of those values is carried as text.
     */
    public int realmGet$black();
    public int realmGet$_id();
    /**
     * hotcellbutton is the only RealmList of plain String values; every other RealmList here holds
     * model objects.
     */
    public RealmList<String> realmGet$hotcellbutton();
    public RealmList<GoodsListBean> realmGet$products();
    public RealmList<PayListBean> realmGet$paymode();
    /**
     * Single-object links (config, upgrade, sys_notice, domain, ext_info, beauty, beian) each
     * refer to one model object or none, unlike the RealmList fields.
     */
    public InitConfig_Config realmGet$config();
    public String realmGet$is_frist_pay();
    public RealmList<InitConfig_Icon> realmGet$initConfigIcons();
    public InitConfig_Upgrade realmGet$upgrade();
    public String realmGet$face_analyze();
    public String realmGet$chat_notice();
    public NoticeConfig realmGet$sys_notice();
    public String realmGet$chat_btn();
    public InitConfigDomainResult realmGet$domain();
    /**
     * Four tab lists (livetab, liveshowtab, hometab, blogtab) share the InitConfig_Tab element
     * type, so a change to that class affects all four fields at once.
     */
    public RealmList<InitConfig_Tab> realmGet$livetab();
    public RealmList<InitConfig_Tab> realmGet$liveshowtab();
    public RealmList<InitConfig_Tab> realmGet$hometab();
    public RealmList<InitConfig_Tab> realmGet$blogtab();
    public RealmList<MenuEntity> realmGet$get_my_menulist();
    public InitConfig_ExtInfo realmGet$ext_info();
    public String realmGet$is_open_fishing();
    public String realmGet$is_open_club();
    public String realmGet$hangup_not_income();
    public String realmGet$prize_url();
    public String realmGet$fishing_url();
    public String realmGet$rank();
    public InitConfig_Beauty realmGet$beauty();
    public InitConfig_Beian realmGet$beian();

    /**
     * Setters repeat the getters' order and types; the list setters replace the field with a whole
     * RealmList value rather than adding single elements.
     */
    public void realmSet$black(int value);
    public void realmSet$_id(int value);
    public void realmSet$hotcellbutton(RealmList<String> value);
    public void realmSet$products(RealmList<GoodsListBean> value);
    public void realmSet$paymode(RealmList<PayListBean> value);
    public void realmSet$config(InitConfig_Config value);
    public void realmSet$is_frist_pay(String value);
    public void realmSet$initConfigIcons(RealmList<InitConfig_Icon> value);
    public void realmSet$upgrade(InitConfig_Upgrade value);
    public void realmSet$face_analyze(String value);
    public void realmSet$chat_notice(String value);
    public void realmSet$sys_notice(NoticeConfig value);
    public void realmSet$chat_btn(String value);
    public void realmSet$domain(InitConfigDomainResult value);
    public void realmSet$livetab(RealmList<InitConfig_Tab> value);
    public void realmSet$liveshowtab(RealmList<InitConfig_Tab> value);
    public void realmSet$hometab(RealmList<InitConfig_Tab> value);
    public void realmSet$blogtab(RealmList<InitConfig_Tab> value);
    public void realmSet$get_my_menulist(RealmList<MenuEntity> value);
    public void realmSet$ext_info(InitConfig_ExtInfo value);
    public void realmSet$is_open_fishing(String value);
    public void realmSet$is_open_club(String value);
    public void realmSet$hangup_not_income(String value);
    public void realmSet$prize_url(String value);
    public void realmSet$fishing_url(String value);
    public void realmSet$rank(String value);
    public void realmSet$beauty(InitConfig_Beauty value);
    public void realmSet$beian(InitConfig_Beian value);
}
