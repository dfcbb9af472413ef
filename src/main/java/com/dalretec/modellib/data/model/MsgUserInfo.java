package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import com.dalretec.modellib.data.model.live.agroom.GiftDialogUser;

import java.io.Serializable;
import java.util.List;

/**
 * User summary carried in gift and chat messages.
 */
public class MsgUserInfo implements Serializable {

    @SerializedName("userid")
    public String userid;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("gender")
    public int gender;
    @SerializedName("vip")
    public int vip;
    @SerializedName("wealth")
    public String wealth;
    @SerializedName("charm_level")
    public String charm_level;
    @SerializedName("icons")
    public List<String> icons;

    /**
     * wealth and charm_level take the levels of the user's tuhao and charm labels, when present.
     */
    public static MsgUserInfo from(UserInfo user) {
        MsgUserInfo info = new MsgUserInfo();
        info.userid = user.realmGet$userid();
        info.nickname = user.realmGet$nickname();
        info.avatar = user.realmGet$avatar();
        info.gender = user.realmGet$gender();
        info.vip = user.realmGet$vip();
        if (user.tuhao != null) info.wealth = String.valueOf(user.tuhao.realmGet$level());
        if (user.charm != null) info.charm_level = String.valueOf(user.charm.realmGet$level());
        return info;
    }

    /**
     * The gift dialog shows roleName as the receiver's name, so it becomes the nickname.
     */
    public static MsgUserInfo fromGiftDialog(GiftDialogUser user) {
        MsgUserInfo info = new MsgUserInfo();
        info.userid = user.userId;
        info.nickname = user.roleName;
        info.avatar = user.avatar;
        return info;
    }
}
