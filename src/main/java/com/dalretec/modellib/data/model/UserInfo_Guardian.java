package com.dalretec.modellib.data.model;

import json.JsonName;

import io.realm.RealmObject;
import io.realm.VWgzOnj_2;
import io.realm.internal.RealmObjectProxy;

/**
 * Guardian entry stored in Realm and filled from JSON. isAngel is a boxed Integer, so it stays
 * null when the key is missing, while the int fields fall back to 0.
 */
public class UserInfo_Guardian extends RealmObject implements VWgzOnj_2
{
    /**
     * Deletes the linked icon first and then this object. The icon link has to be read while this
     * object is still valid, so the two steps cannot swap. A null icon is skipped.
     */
    public void cascadeDelete()
    {
        if (realmGet$icon() != null)
            realmGet$icon().deleteFromRealm();
        deleteFromRealm();
    }

    @JsonName("avatar")
    public String avatar;
    @JsonName("description")
    public String description;
    @JsonName("icon")
    public UserInfo_Guardian_Icon icon;
    @JsonName("is_angel")
    public Integer isAngel;
    @JsonName("freecall")
    public int freecall;
    @JsonName("url")
    public String url;
    @JsonName("nickname")
    public String nickname;
    @JsonName("guardscore")
    public int guardscore;

    /**
     * Realm proxy instances need their object context before any accessor runs. Plain instances
     * skip this.
     */
    public UserInfo_Guardian()
    {
        if (this instanceof RealmObjectProxy)
            ((RealmObjectProxy) this).realm$injectObjectContext();
    }

    /**
     * These accessors only read and write the public fields, as the implemented interface
     * requires.
     */
    @Override
    public String realmGet$avatar()
    {
        return avatar;
    }

    @Override
    public String realmGet$description()
    {
        return description;
    }

    @Override
    public UserInfo_Guardian_Icon realmGet$icon()
    {
        return icon;
    }

    @Override
    public Integer realmGet$isAngel()
    {
        return isAngel;
    }

    @Override
    public int realmGet$freecall()
    {
        return freecall;
    }

    @Override
    public String realmGet$url()
    {
        return url;
    }

    @Override
    public String realmGet$nickname()
    {
        return nickname;
    }

    @Override
    public int realmGet$guardscore()
    {
        return guardscore;
    }

    @Override
    public void realmSet$avatar(String avatar)
    {
        this.avatar = avatar;
    }

    @Override
    public void realmSet$description(String description)
    {
        this.description = description;
    }

    @Override
    public void realmSet$icon(UserInfo_Guardian_Icon icon)
    {
        this.icon = icon;
    }

    @Override
    public void realmSet$isAngel(Integer isAngel)
    {
        this.isAngel = isAngel;
    }

    @Override
    public void realmSet$freecall(int freecall)
    {
        this.freecall = freecall;
    }

    @Override
    public void realmSet$url(String url)
    {
        this.url = url;
    }

    @Override
    public void realmSet$nickname(String nickname)
    {
        this.nickname = nickname;
    }

    @Override
    public void realmSet$guardscore(int guardscore)
    {
        this.guardscore = guardscore;
    }
}
