/*
 * Describes a live room that Gson parses from keys such as ID, status, playaddr and msgroomid and
 * that Realm stores. Each field has a realmGet$ and realmSet$ pair; on a Realm proxy these go to
 * the stored row, and on a plain instance they go to the field itself. The xingguang field nests
 * an AnchorInfo object under the key of the same name.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import com.dalretec.modellib.data.model.live.AnchorInfo;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class UserInfo_Live extends RealmObject
{
    /**
     * The JSON key is the upper-case ID, so a lower-case id key in the response would not fill
     * this field.
     */
    @SerializedName("ID")
    public String ID;
    /**
     * An absent status key leaves the int at 0, so a 0 cannot be told apart from a missing value.
     */
    @SerializedName("status")
    public int status;
    @SerializedName("playaddr")
    public String playaddr;
    @SerializedName("live_category")
    public String live_category;
    @SerializedName("msgroomid")
    public String msgroomid;
    @SerializedName("xingguang")
    public AnchorInfo xingguang;
    @SerializedName("roomcode")
    public String roomcode;

    public UserInfo_Live()
    {
        if (this instanceof RealmObjectProxy)
        {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String realmGet$ID()
    {
        return ID;
    }

    public int realmGet$status()
    {
        return status;
    }

    public String realmGet$playaddr()
    {
        return playaddr;
    }

    public String realmGet$live_category()
    {
        return live_category;
    }

    public String realmGet$msgroomid()
    {
        return msgroomid;
    }

    public AnchorInfo realmGet$xingguang()
    {
        return xingguang;
    }

    public String realmGet$roomcode()
    {
        return roomcode;
    }

    public void realmSet$ID(String ID)
    {
        this.ID = ID;
    }

    public void realmSet$status(int status)
    {
        this.status = status;
    }

    public void realmSet$playaddr(String playaddr)
    {
        this.playaddr = playaddr;
    }

    public void realmSet$live_category(String live_category)
    {
        this.live_category = live_category;
    }

    public void realmSet$msgroomid(String msgroomid)
    {
        this.msgroomid = msgroomid;
    }

    public void realmSet$xingguang(AnchorInfo xingguang)
    {
        this.xingguang = xingguang;
    }

    public void realmSet$roomcode(String roomcode)
    {
        this.roomcode = roomcode;
    }
}
