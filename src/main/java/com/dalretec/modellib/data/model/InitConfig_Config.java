/*
 * Holds the config section of InitConfig: the live mode and its lower-version fallback, list
 * display and grade settings, a minimum free duration, screenshot settings, contact and search
 * flags, and a nested pron object. Values come from JSON via SerializedName and are persisted
 * through Realm. Each field is read and written directly by accessors that implement the generated
 * proxy interface. InitConfig.cascadeDelete calls cascadeDelete here, which removes pron before
 * this object.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.InitConfig_ConfigRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class InitConfig_Config extends RealmObject implements InitConfig_ConfigRealmProxyInterface {

    @SerializedName("pron")
    public InitConfig_Config_Pron pron;

    /**
     * QQ 联系客服
     */
    @SerializedName("qq")
    public String qq;

    /* 模式 */
    @SerializedName("livemode")
    public String livemode;

    /* 视频列表展示 */
    @SerializedName("liveshow")
    public int liveshow;

    /* 最低免费时长 */
    @SerializedName("limited")
    public int limited;

    /* 私信文案显示 */
    @SerializedName("chat_msg_show")
    public String chat_msg_show;



    /* 截屏 */
    @SerializedName("screenshot")
    public InitConfig_Screenshot screenshot;


    /* 快速 */
    @SerializedName("supeishow")
    public String fastAvShow;
    /* 快速邀请提示文案 */
    @SerializedName("supei_free_pop")
    public String fastAvTips;

    /* 开播客户端显示等级 */
    @SerializedName("grade_show")
    public int grade_show;

    /* 是否开启搜索 */
    @SerializedName("is_search")
    public String is_search;
   //低版本时备份的模式
    @SerializedName("livemode_lower")
    public InitConfig_Config_LiveModeSecondary LiveSecondaryMode;

    /**
     * Injects the Realm object context when the instance is a RealmObjectProxy; every field keeps
     * its Java default (null or 0) until Gson or a setter fills it.
     */
    public InitConfig_Config() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Deletes pron first, while this object is still valid and its link can be read, then deletes
     * this object. A null pron is skipped. screenshot and LiveSecondaryMode are not deleted here,
     * so they stay in Realm.
     */
    public void cascadeDelete()
    {
        if(this.realmGet$pron() != null)
            this.realmGet$pron().deleteFromRealm();
        this.deleteFromRealm();
    }

    @Override
    public InitConfig_Config_LiveModeSecondary realmGet$LiveSecondaryMode() {
        return LiveSecondaryMode;
    }

    @Override
    public String realmGet$chat_msg_show() {
        return chat_msg_show;
    }

    @Override
    public String realmGet$fastAvShow() {
        return fastAvShow;
    }

    @Override
    public String realmGet$fastAvTips() {
        return fastAvTips;
    }

    @Override
    public int realmGet$grade_show() {
        return grade_show;
    }

    @Override
    public String realmGet$is_search() {
        return is_search;
    }

    @Override
    public int realmGet$limited() {
        return limited;
    }

    @Override
    public String realmGet$livemode() {
        return livemode;
    }

    @Override
    public int realmGet$liveshow() {
        return liveshow;
    }

    @Override
    public InitConfig_Config_Pron realmGet$pron() {
        return pron;
    }

    @Override
    public String realmGet$qq() {
        return qq;
    }

    @Override
    public InitConfig_Screenshot realmGet$screenshot() {
        return screenshot;
    }

    /**
     * Assigns without this. because the parameter is named secondary, which differs from the field
     * name.
     */
    @Override
    public void realmSet$LiveSecondaryMode(InitConfig_Config_LiveModeSecondary secondary) {
        LiveSecondaryMode = secondary;
    }

    @Override
    public void realmSet$chat_msg_show(String chat_msg_show) {
        this.chat_msg_show = chat_msg_show;
    }

    @Override
    public void realmSet$fastAvShow(String fastAvShow) {
        this.fastAvShow = fastAvShow;
    }

    @Override
    public void realmSet$fastAvTips(String fastAvTips) {
        this.fastAvTips = fastAvTips;
    }

    @Override
    public void realmSet$grade_show(int grade_show) {
        this.grade_show = grade_show;
    }

    @Override
    public void realmSet$is_search(String is_search) {
        this.is_search = is_search;
    }

    @Override
    public void realmSet$limited(int limited) {
        this.limited = limited;
    }

    @Override
    public void realmSet$livemode(String livemode) {
        this.livemode = livemode;
    }

    @Override
    public void realmSet$liveshow(int liveshow) {
        this.liveshow = liveshow;
    }

    @Override
    public void realmSet$pron(InitConfig_Config_Pron pron) {
        this.pron = pron;
    }

    @Override
    public void realmSet$qq(String qq) {
        this.qq = qq;
    }

    @Override
    public void realmSet$screenshot(InitConfig_Screenshot screenshot) {
        this.screenshot = screenshot;
    }
}
