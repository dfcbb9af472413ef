/*
 * Holds one guardian record that Gson parses from JSON using the SerializedName keys and Realm
 * stores, with the nested icon kept as a separate linked record. Field reads and writes go through
 * the realmGet$ and realmSet$ pairs. Realm's proxy subclasses override these pairs to reach the
 * stored row, while an unmanaged instance just uses its own fields. cascadeDelete removes the icon
 * before the guardian itself.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class UserInfo_Guardian extends RealmObject
{
    /**
     * Must run on a managed object inside a Realm write transaction, as deleteFromRealm requires.
     * The icon is deleted first because once this object is deleted its fields can no longer be
     * read. With no icon, only the guardian is removed.
     */
    public void cascadeDelete()
    {
        if (realmGet$icon() != null)
            realmGet$icon().deleteFromRealm();
        deleteFromRealm();
    }

    @SerializedName("avatar")
    public String avatar;
    @SerializedName("description")
    public String description;
    @SerializedName("icon")
    public UserInfo_Guardian_Icon icon;
    /**
     * Boxed so that a missing or null is_angel stays null instead of becoming 0, unlike freecall
     * and guardscore, which read 0 when absent.
     */
    @SerializedName("is_angel")
    public Integer isAngel;
    @SerializedName("freecall")
    public int freecall;
    @SerializedName("url")
    public String url;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("guardscore")
    public int guardscore;

    public UserInfo_Guardian()
    {
        if (this instanceof RealmObjectProxy)
            ((RealmObjectProxy) this).realm$injectObjectContext();
    }

    public String realmGet$avatar()
    {
        return avatar;
    }

    public String realmGet$description()
    {
        return description;
    }

    public UserInfo_Guardian_Icon realmGet$icon()
    {
        return icon;
    }

    public Integer realmGet$isAngel()
    {
        return isAngel;
    }

    public int realmGet$freecall()
    {
        return freecall;
    }

    public String realmGet$url()
    {
        return url;
    }

    public String realmGet$nickname()
    {
        return nickname;
    }

    public int realmGet$guardscore()
    {
        return guardscore;
    }

    public void realmSet$avatar(String avatar)
    {
        this.avatar = avatar;
    }

    public void realmSet$description(String description)
    {
        this.description = description;
    }

    public void realmSet$icon(UserInfo_Guardian_Icon icon)
    {
        this.icon = icon;
    }

    public void realmSet$isAngel(Integer isAngel)
    {
        this.isAngel = isAngel;
    }

    public void realmSet$freecall(int freecall)
    {
        this.freecall = freecall;
    }

    public void realmSet$url(String url)
    {
        this.url = url;
    }

    public void realmSet$nickname(String nickname)
    {
        this.nickname = nickname;
    }

    public void realmSet$guardscore(int guardscore)
    {
        this.guardscore = guardscore;
    }
}
