/*
 * Holds a guardian entry that Gson fills from the @SerializedName keys and Realm stores, along
 * with a nested icon object that is deleted together with it. Each realmGet$/realmSet$ accessor
 * reads or writes the matching public field on this object directly. The icon accessors are left
 * abstract for the Realm proxy, while getIconObject and a second setter work on the icon field
 * itself. cascadeDelete removes the icon first and then the entry.
 */
package com.dalretec.modellib.data.model.user;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.VWgzOnj_2;
import io.realm.internal.RealmObjectProxy;

public abstract class UserInfo_Guardian extends RealmObject implements VWgzOnj_2 {

    @SerializedName("avatar")
    public String avatar; // 用户头像
    @SerializedName("nickname")
    public String nickname; // 用户昵称
    @SerializedName("url")
    public String url;
    @SerializedName("freecall")
    public int freecall;//	是否可免费通话
    @SerializedName("guardscore")
    public int guardscore;// 守护值
    @SerializedName("icon")
    public UserInfo_Guardian_Icon icon;//			守护团图标
    @SerializedName("description")
    public String description;//		守护团描述
    /**
     * isAngel is a boxed Integer, so it stays null when the JSON has no is_angel key, whereas the
     * int fields default to 0.
     */
    @SerializedName("is_angel")
    public Integer isAngel;

    /**
     * The constructor runs for plain and proxy instances alike, but only a RealmObjectProxy gets
     * its Realm object context injected, so an instance built by Gson or new stays unmanaged.
     */
    public UserInfo_Guardian() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$avatar() {
        return avatar;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public int realmGet$freecall() {
        return freecall;
    }

    @Override
    public int realmGet$guardscore() {
        return guardscore;
    }

    @Override
    public abstract com.dalretec.modellib.data.model.UserInfo_Guardian_Icon realmGet$icon();

    public UserInfo_Guardian_Icon getIconObject() {
        return icon;
    }

    @Override
    public Integer realmGet$isAngel() {
        return isAngel;
    }

    @Override
    public String realmGet$nickname() {
        return nickname;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$avatar(String value) {
        this.avatar = value;
    }

    @Override
    public void realmSet$description(String value) {
        this.description = value;
    }

    @Override
    public void realmSet$freecall(int value) {
        this.freecall = value;
    }

    @Override
    public void realmSet$guardscore(int value) {
        this.guardscore = value;
    }

    @Override
    public abstract void realmSet$icon(com.dalretec.modellib.data.model.UserInfo_Guardian_Icon value);

    public void realmSet$icon(UserInfo_Guardian_Icon value) {
        this.icon = value;
    }

    @Override
    public void realmSet$isAngel(Integer value) {
        this.isAngel = value;
    }

    @Override
    public void realmSet$nickname(String value) {
        this.nickname = value;
    }

    @Override
    public void realmSet$url(String value) {
        this.url = value;
    }


    /**
     * The icon is deleted before the entry because a deleted Realm object can no longer be read,
     * so realmGet$icon would fail once this object is gone. A null icon is skipped and only the
     * entry is removed. Like any Realm delete, this must run on a managed object inside a write
     * transaction.
     */
    public void cascadeDelete() {
        if (realmGet$icon() != null) {
            RealmObject.deleteFromRealm(realmGet$icon());
        }
        deleteFromRealm();
    }
}
