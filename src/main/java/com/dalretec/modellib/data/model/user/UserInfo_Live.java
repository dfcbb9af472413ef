/*
 * Holds a user's live room details, which Gson parses from the keys shown and Realm stores,
 * including an AnchorInfo nested under the xingguang key. Each realmGet$/realmSet$ accessor reads
 * or writes the public field of the same name directly. The constructor injects the Realm object
 * context only when the instance is a proxy.
 */
package com.dalretec.modellib.data.model.user;

import com.google.gson.annotations.SerializedName;

import com.dalretec.modellib.data.model.live.AnchorInfo;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.zhlBYZNDiG;

public class UserInfo_Live extends RealmObject implements zhlBYZNDiG {
    @SerializedName("playaddr")
    public String playaddr;
    @SerializedName("msgroomid")
    public String msgroomid;
    /**
     * status is an int, so it becomes 0 when the JSON has no status key.
     */
    @SerializedName("status")
    public int status;
    @SerializedName("live_category")
    public String live_category;
    @SerializedName("roomcode")
    public String roomcode;
    /**
     * Gson matches key names case-sensitively, so only an upper-case "ID" key in the JSON fills
     * this field.
     */
    @SerializedName("ID")
    public String ID;
    /**
     * Gson parses the nested xingguang JSON object into an AnchorInfo, and the accessors below
     * hand that object back and replace it as a whole.
     */
    @SerializedName("xingguang")
    public AnchorInfo xingguang;

    public UserInfo_Live() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$ID() {
        return ID;
    }

    @Override
    public String realmGet$live_category() {
        return live_category;
    }

    @Override
    public String realmGet$msgroomid() {
        return msgroomid;
    }

    @Override
    public String realmGet$playaddr() {
        return playaddr;
    }

    @Override
    public String realmGet$roomcode() {
        return roomcode;
    }

    @Override
    public int realmGet$status() {
        return status;
    }

    @Override
    public AnchorInfo realmGet$xingguang() {
        return xingguang;
    }

    @Override
    public void realmSet$ID(String value) {
        this.ID = value;
    }

    @Override
    public void realmSet$live_category(String value) {
        this.live_category = value;
    }

    @Override
    public void realmSet$msgroomid(String value) {
        this.msgroomid = value;
    }

    @Override
    public void realmSet$playaddr(String value) {
        this.playaddr = value;
    }

    @Override
    public void realmSet$roomcode(String value) {
        this.roomcode = value;
    }

    @Override
    public void realmSet$status(int value) {
        this.status = value;
    }

    @Override
    public void realmSet$xingguang(AnchorInfo value) {
        this.xingguang = value;
    }
}
