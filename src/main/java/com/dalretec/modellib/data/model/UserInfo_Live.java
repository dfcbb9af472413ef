package com.dalretec.modellib.data.model;

import json.JsonName;

import com.dalretec.modellib.data.model.live.AnchorInfo;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.zhlBYZNDiG;

/**
 * Live-room state stored in Realm. The field ID maps to the upper-case key "ID", and xingguang
 * links to an AnchorInfo object rather than holding a plain value.
 */
public class UserInfo_Live extends RealmObject implements zhlBYZNDiG
{
    @JsonName("ID")
    public String ID;
    /**
     * An int, so it reads 0 when the key is missing, which cannot be told apart from a sent 0.
     */
    @JsonName("status")
    public int status;
    @JsonName("playaddr")
    public String playaddr;
    @JsonName("live_category")
    public String live_category;
    @JsonName("msgroomid")
    public String msgroomid;
    @JsonName("xingguang")
    public AnchorInfo xingguang;
    @JsonName("roomcode")
    public String roomcode;

    /**
     * Injects the Realm context only when this is a proxy instance.
     */
    public UserInfo_Live()
    {
        if (this instanceof RealmObjectProxy)
        {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public String realmGet$ID()
    {
        return ID;
    }

    @Override
    public int realmGet$status()
    {
        return status;
    }

    @Override
    public String realmGet$playaddr()
    {
        return playaddr;
    }

    @Override
    public String realmGet$live_category()
    {
        return live_category;
    }

    @Override
    public String realmGet$msgroomid()
    {
        return msgroomid;
    }

    @Override
    public AnchorInfo realmGet$xingguang()
    {
        return xingguang;
    }

    @Override
    public String realmGet$roomcode()
    {
        return roomcode;
    }

    @Override
    public void realmSet$ID(String ID)
    {
        this.ID = ID;
    }

    @Override
    public void realmSet$status(int status)
    {
        this.status = status;
    }

    @Override
    public void realmSet$playaddr(String playaddr)
    {
        this.playaddr = playaddr;
    }

    @Override
    public void realmSet$live_category(String live_category)
    {
        this.live_category = live_category;
    }

    @Override
    public void realmSet$msgroomid(String msgroomid)
    {
        this.msgroomid = msgroomid;
    }

    @Override
    public void realmSet$xingguang(AnchorInfo xingguang)
    {
        this.xingguang = xingguang;
    }

    @Override
    public void realmSet$roomcode(String roomcode)
    {
        this.roomcode = roomcode;
    }
}
