/*
 * Holds the main config block of the init response as a Realm row: integer and string switches, a
 * contact string, and links to the live-mode, pron and screenshot sub-objects. Gson fills the
 * fields from their JSON keys, several of them renamed, for example `supeishow` into fastAvShow.
 * The link-typed realm overrides throw AbstractMethodError, so on this plain class the links are
 * read through getLiveSecondaryMode, getPron and getScreenshot and set through the simple-typed
 * realmSet$ overloads. cascadeDelete removes the pron child and then this row.
 */
package com.dalretec.modellib.data.model.config;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.InitConfig_ConfigRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

/**
 * 配置信息
 */
public class InitConfig_Config extends RealmObject implements InitConfig_ConfigRealmProxyInterface {

    /**
     * Int switches like this one read 0 when their key is absent.
     */
    @SerializedName("grade_show")
    public int grade_show;

    @SerializedName("is_search")
    public String is_search;

    @SerializedName("livemode")
    public String livemode;

    /**
     * Renamed from `livemode_lower`; the field is a link to a separate row, not an embedded value.
     */
    @SerializedName("livemode_lower")
    public InitConfig_Config_LiveModeSecondary LiveSecondaryMode;

    @SerializedName("limited")
    public int limited;

    @SerializedName("liveshow")
    public int liveshow;

    @SerializedName("qq")
    public String qq;

    @SerializedName("chat_msg_show")
    public String chat_msg_show;

    @SerializedName("pron")
    public InitConfig_Config_Pron pron;

    @SerializedName("screenshot")
    public InitConfig_Screenshot screenshot;

    /**
     * Both `supei` keys map to the fastAv field names, and Gson matches on the JSON keys, not on
     * the field names.
     */
    @SerializedName("supeishow")
    public String fastAvShow;

    @SerializedName("supei_free_pop")
    public String fastAvTips;

    public InitConfig_Config() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public void cascadeDelete() {
        // The pron child is deleted first, while this row can still reach it; the screenshot and
        // live-mode children are not deleted here.
        if (realmGet$pron() != null) realmGet$pron().deleteFromRealm();
        deleteFromRealm();
    }

    // 本类不提供实现
    @Override
    public com.dalretec.modellib.data.model.InitConfig_Config_LiveModeSecondary realmGet$LiveSecondaryMode() {
        // Calling this raises the error; use the plain getter below to read the field.
        throw new AbstractMethodError();
    }

    public InitConfig_Config_LiveModeSecondary getLiveSecondaryMode() {
        return LiveSecondaryMode;
    }

    /**
     * The scalar accessors from here on read or write their own field directly.
     */
    @Override
    public String realmGet$fastAvShow() {
        return fastAvShow;
    }
    @Override
    public String realmGet$fastAvTips() {
        return fastAvTips;
    }

    @Override
    public String realmGet$chat_msg_show() {
        return chat_msg_show;
    }

    @Override
    public String realmGet$is_search() {
        return is_search;
    }

    @Override
    public int realmGet$grade_show() {
        return grade_show;
    }

    @Override
    public String realmGet$livemode() {
        return livemode;
    }

    @Override
    public int realmGet$limited() {
        return limited;
    }

    @Override
    public int realmGet$liveshow() {
        return liveshow;
    }

    @Override
    public String realmGet$qq() {
        return qq;
    }

    // 本类不提供实现
    @Override
    public com.dalretec.modellib.data.model.InitConfig_Config_Pron realmGet$pron() {
        // This class only throws; the managed proxy overrides it with the stored link, which
        // cascadeDelete reads. Unmanaged objects use getPron().
        throw new AbstractMethodError();
    }

    public InitConfig_Config_Pron getPron() {
        return pron;
    }

    // 本类不提供实现
    @Override
    public com.dalretec.modellib.data.model.InitConfig_Screenshot realmGet$screenshot() {
        // As with the other link getters, call getScreenshot to read the field value.
        throw new AbstractMethodError();
    }

    public InitConfig_Screenshot getScreenshot() {
        return screenshot;
    }

    @Override
    public void realmSet$fastAvShow(String value) {
        fastAvShow = value;
    }

    @Override
    public void realmSet$fastAvTips(String value) {
        fastAvTips = value;
    }
    @Override
    public void realmSet$chat_msg_show(String value) {
        chat_msg_show = value;
    }

    // 本类不提供实现
    @Override
    public void realmSet$LiveSecondaryMode(com.dalretec.modellib.data.model.InitConfig_Config_LiveModeSecondary value) {
        throw new AbstractMethodError();
    }

    public void realmSet$LiveSecondaryMode(InitConfig_Config_LiveModeSecondary value) {
        // A plain field write that sets the link on an unmanaged object.
        LiveSecondaryMode = value;
    }

    @Override
    public void realmSet$is_search(String value) {
        is_search = value;
    }

    @Override
    public void realmSet$grade_show(int value) {
        grade_show = value;
    }

    @Override
    public void realmSet$livemode(String value) {
        livemode = value;
    }

    @Override
    public void realmSet$limited(int value) {
        limited = value;
    }

    @Override
    public void realmSet$liveshow(int value) {
        liveshow = value;
    }

    @Override
    public void realmSet$qq(String value) {
        qq = value;
    }

    // 本类不提供实现
    @Override
    public void realmSet$pron(com.dalretec.modellib.data.model.InitConfig_Config_Pron value) {
        throw new AbstractMethodError();
    }

    public void realmSet$pron(InitConfig_Config_Pron value) {
        // Writes the field directly, whereas the fully qualified overload above throws.
        pron = value;
    }

    // 本类不提供实现
    @Override
    public void realmSet$screenshot(com.dalretec.modellib.data.model.InitConfig_Screenshot value) {
        throw new AbstractMethodError();
    }

    public void realmSet$screenshot(InitConfig_Screenshot value) {
        // A direct field write for the screenshot link.
        screenshot = value;
    }
}
