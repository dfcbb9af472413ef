/*
 * Holds one user's profile both as the server sends it in JSON and as Realm stores it. Each field
 * is read from the JSON key named in its SerializedName, and every field except setinfo has a
 * realmGet$/realmSet$ pair that reads or writes it. The constructor gives each new instance _id 1
 * and seven empty tag lists. cascadeDelete removes a chosen set of linked rows before the user row
 * itself. MsgUserInfo.from and LiveVipSeatInfo take their user data from this type.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

import com.dalretec.modellib.data.model.IconInfo;
import com.dalretec.modellib.data.model.LabelInfo;
import com.dalretec.modellib.data.model.MedalsInfo;
import com.dalretec.modellib.data.model.dynamic.DynamicInfo;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * As a RealmObject, a managed instance's data lives in its Realm row, while the plain fields are
 * what an unmanaged copy holds, for example one filled from a LiveVipSeatInfo profile.
 */
public class UserInfo extends RealmObject {


    /**
     * These are the values videoVerified holds. The numbers do not follow the listing order:
     * VERIFIED is 1 and VERIFYING is 2. Compare against the names, never against positions.
     */
    public interface VideoVerifyStatus {
        //未认证
        int NO_VERIFIED = 0;
        //审核中
        int VERIFYING = 2;
        //认证
        int VERIFIED = 1;
    }


    @Expose
    public int _id;

    @SerializedName("userid")
    public String userid;//用户id

    @SerializedName("lastlogin")
    public String lastlogin;//上次登录时间

    @SerializedName("signtext")
    public String signtext;//个性签名

    @SerializedName("nickname")
    public String nickname;//昵称

    @SerializedName("is_real_verifty")
    public int is_real_verifty;

    /**
     * audioRate and videoRate are whole numbers, while audioRateText and videoRateText arrive as
     * separate strings. Changing a rate does not change its text.
     */
    @SerializedName("audio_rate")
    public int audioRate;//语音邀请收费

    @SerializedName("video_rate")
    public int videoRate;//视频邀请收费

    /**
     * Holds one of the VideoVerifyStatus values: 0 not verified, 1 verified, 2 under review.
     */
    @SerializedName("video_verified")
    public int videoVerified;//视频认证状态 0 未认证 1已经认证 2审核中

    @SerializedName("video_verify_tip")
    public int videoVerifyTip;//视频认证提示

    @SerializedName("audio_rate_text")
    public String audioRateText;//语音聊天的金额

    @SerializedName("video_rate_text")
    public String videoRateText;//视频聊天的金额

    @SerializedName("setinfo")
    public int setinfo;

    @SerializedName("status")
    public int status;//用户状态

    @SerializedName("age")
    public int age;//年龄

    @SerializedName("gender")
    public int gender;//性别

    @SerializedName("avatar")
    public String avatar;//头像地址


    @SerializedName("avatar_l")
    public String avatarL; //大头像地址


    @SerializedName("avatar_video")
    public String avatar_video;//头像视频

    @SerializedName("avatar_video_pictures")
    public String avatar_video_pictures;//头像视频对应的展示图

    @SerializedName("username")
    public String username;//用户名

    @SerializedName("birthday")
    public String birthday;//生日

    @SerializedName("city")
    public String city;//城市

    @SerializedName("tags_name")
    public RealmList<IconInfo> tags_name;

    @SerializedName("index_say_hello")
    public String index_say_hello;//打招呼的语句

    @SerializedName("vip")
    public int vip;

    @SerializedName("vip_tag")
    public RealmList<IconInfo> vip_tag;

    @SerializedName("distance")
    public String distance;//距离

    /**
     * MsgUserInfo.from reads tuhao and charm as fields, not through their getters, and copies
     * their levels into wealth and charm_level. A null label leaves that text null.
     */
    @SerializedName("tuhao")
    public UserLabelInfo tuhao;//土豪

    @SerializedName("charm")
    public UserLabelInfo charm;//魅力值

    @SerializedName("isfollowed")
    public int isfollowed;//用户是否关注

    @SerializedName("medals")
    public MedalsInfo medals;

    /**
     * Unlike the seven tag lists, profile and growing get no empty list in the constructor, so
     * they stay null until something sets them.
     */
    @SerializedName("profile")
    public RealmList<LabelInfo> profile;//TA 的标签

    @SerializedName("tags")
    public RealmList<IconInfo> tags;//TAG 集合

    @SerializedName("blog")
    public DynamicInfo blog;//动态数据

    @SerializedName("growing")
    public RealmList<UserInfo_Growing> growing;

    @SerializedName("live")
    public UserInfo_Live live;//直播

    @SerializedName("album_photo")
    public UserAlbumInfo album_photo;//相册

    @SerializedName("ip_address")
    public String ip_address;//归属地

    /**
     * is_pay and is_upload_avatar are kept as strings, while blocked and isfollowed are ints.
     * Compare each with a value of its own type.
     */
    @SerializedName("is_pay")
    public String is_pay;

    @SerializedName("guardian")
    public UserInfo_Guardian guardian;

    @SerializedName("guardian_icon_url")
    public UserInfo_Guardian_Icon guardian_icon_url;

    @SerializedName("guardstat")
    public UserInfo_Guardstat guardstat;//守护状态

    @SerializedName("management")
    public UserManagerInfo management;

    @SerializedName("chat_rate_text")
    public String chat_rate_text; //文字聊天金额

    @SerializedName("club_freeze_action")
    public String club_freeze_action;

    @SerializedName("tags_top_right")
    public RealmList<IconInfo> tags_top_right;

    @SerializedName("tags_vips")
    public RealmList<IconInfo> tags_vips; //用户vip等级标签

    @SerializedName("call_tags")
    public RealmList<IconInfo> call_tags;

    @SerializedName("gift_num")
    public int giftNum; //礼物总数

    @SerializedName("user_tags")
    public RealmList<UserTag> user_tags;

    @SerializedName("is_upload_avatar")
    public String is_upload_avatar;//是否上传头像

    @SerializedName("blocked")
    public int blocked; //是否屏蔽用户


    /**
     * The proxy check comes first so the Realm object context is in place before the setters below
     * run. For a plain unmanaged instance the check is false and the setters only assign fields.
     */
    public UserInfo() {
        //Realm 代理对象的初始化
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Every instance built here starts with _id 1.
        realmSet$_id(1);
        // Each list starts as a new unmanaged RealmList, so a fresh instance can be iterated or
        // added to without a null check. These are tags, tags_name, tags_vips, vip_tag,
        // tags_top_right, call_tags and user_tags.
        realmSet$tags(new RealmList<IconInfo>());
        realmSet$tags_name(new RealmList<IconInfo>());
        realmSet$tags_vips(new RealmList<IconInfo>());
        realmSet$vip_tag(new RealmList<IconInfo>());
        realmSet$tags_top_right(new RealmList<IconInfo>());
        realmSet$call_tags(new RealmList<IconInfo>());
        realmSet$user_tags(new RealmList<UserTag>());
    }

    //大头像地址
    public String realmGet$avatarL() {
        return avatarL;
    }

    //大头像地址
    public void realmSet$avatarL(String avatarL) {
        this.avatarL = avatarL;
    }

    /**
     * setinfo has only a getter, so it changes only through the field itself or through
     * deserialization.
     */
    public int realmGet$setinfo() {
        return setinfo;
    }

    /**
     * The accessors are not final, so a RealmObjectProxy subclass may override them. In this class
     * each one only reads or writes its field.
     */
    public int realmGet$_id() {
        return _id;
    }

    public void realmSet$_id(int _id) {
        this._id = _id;
    }

    /**
     * MsgUserInfo.from reads userid, nickname, avatar, gender and vip through these getters when
     * it builds a message user.
     */
    public String realmGet$userid() {
        return userid;
    }

    public void realmSet$userid(String userid) {
        this.userid = userid;
    }

    public String realmGet$lastlogin() {
        return lastlogin;
    }

    public void realmSet$lastlogin(String lastlogin) {
        this.lastlogin = lastlogin;
    }

    public String realmGet$signtext() {
        return signtext;
    }

    public void realmSet$signtext(String signtext) {
        this.signtext = signtext;
    }

    public String realmGet$nickname() {
        return nickname;
    }

    public void realmSet$nickname(String nickname) {
        this.nickname = nickname;
    }

    public int realmGet$is_real_verifty() {
        return is_real_verifty;
    }

    public void realmSet$is_real_verifty(int is_real_verifty) {
        this.is_real_verifty = is_real_verifty;
    }

    public int realmGet$status() {
        return status;
    }

    public void realmSet$status(int status) {
        this.status = status;
    }

    public int realmGet$age() {
        return age;
    }

    public void realmSet$age(int age) {
        this.age = age;
    }

    public int realmGet$gender() {
        return gender;
    }

    public void realmSet$gender(int gender) {
        this.gender = gender;
    }

    public String realmGet$avatar() {
        return avatar;
    }

    public void realmSet$avatar(String avatar) {
        this.avatar = avatar;
    }

    public String realmGet$username() {
        return username;
    }

    public void realmSet$username(String username) {
        this.username = username;
    }

    public String realmGet$birthday() {
        return birthday;
    }

    public void realmSet$birthday(String birthday) {
        this.birthday = birthday;
    }

    public String realmGet$city() {
        return city;
    }

    public void realmSet$city(String city) {
        this.city = city;
    }

    public String realmGet$index_say_hello() {
        return index_say_hello;
    }

    public void realmSet$index_say_hello(String index_say_hello) {
        this.index_say_hello = index_say_hello;
    }

    public String realmGet$avatar_video() {
        return avatar_video;
    }

    public void realmSet$avatar_video(String avatar_video) {
        this.avatar_video = avatar_video;
    }

    public String realmGet$avatar_video_pictures() {
        return avatar_video_pictures;
    }

    public void realmSet$avatar_video_pictures(String avatar_video_pictures) {
        this.avatar_video_pictures = avatar_video_pictures;
    }

    public int realmGet$vip() {
        return vip;
    }

    public void realmSet$vip(int vip) {
        this.vip = vip;
    }

    public String realmGet$distance() {
        return distance;
    }

    public void realmSet$distance(String distance) {
        this.distance = distance;
    }

    public DynamicInfo realmGet$blog() {
        return blog;
    }

    public void realmSet$blog(DynamicInfo blog) {
        this.blog = blog;
    }

    public RealmList<LabelInfo> realmGet$profile() {
        return profile;
    }

    public void realmSet$profile(RealmList<LabelInfo> profile) {
        this.profile = profile;
    }

    public RealmList<IconInfo> realmGet$tags() {
        return tags;
    }

    public void realmSet$tags(RealmList<IconInfo> tags) {
        this.tags = tags;
    }

    public RealmList<IconInfo> realmGet$tags_name() {
        return tags_name;
    }

    public void realmSet$tags_name(RealmList<IconInfo> tags_name) {
        this.tags_name = tags_name;
    }

    public UserInfo_Guardian_Icon realmGet$guardian_icon_url() {
        return guardian_icon_url;
    }

    public void realmSet$guardian_icon_url(UserInfo_Guardian_Icon guardian_icon_url) {
        this.guardian_icon_url = guardian_icon_url;
    }

    public UserInfo_Guardian realmGet$guardian() {
        return guardian;
    }

    public void realmSet$guardian(UserInfo_Guardian guardian) {
        this.guardian = guardian;
    }

    public int realmGet$isfollowed() {
        return isfollowed;
    }

    public void realmSet$isfollowed(int isfollowed) {
        this.isfollowed = isfollowed;
    }

    public UserInfo_Live realmGet$live() {
        return live;
    }

    public void realmSet$live(UserInfo_Live live) {
        this.live = live;
    }

    public RealmList<UserInfo_Growing> realmGet$growing() {
        return growing;
    }

    public void realmSet$growing(RealmList<UserInfo_Growing> growing) {
        this.growing = growing;
    }

    public UserLabelInfo realmGet$charm() {
        return charm;
    }

    public void realmSet$charm(UserLabelInfo charm) {
        this.charm = charm;
    }

    /**
     * cascadeDelete reaches the label rows it deletes through this getter and realmGet$charm.
     */
    public UserLabelInfo realmGet$tuhao() {
        return tuhao;
    }

    public void realmSet$tuhao(UserLabelInfo tuhao) {
        this.tuhao = tuhao;
    }

    public int realmGet$videoVerified() {
        return videoVerified;
    }

    public void realmSet$videoVerified(int videoVerified) {
        this.videoVerified = videoVerified;
    }

    public int realmGet$videoVerifyTip() {
        return videoVerifyTip;
    }

    public void realmSet$videoVerifyTip(int videoVerifyTip) {
        this.videoVerifyTip = videoVerifyTip;
    }

    public String realmGet$ip_address() {
        return ip_address;
    }

    public void realmSet$ip_address(String ip_address) {
        this.ip_address = ip_address;
    }

    public int realmGet$giftNum() {
        return giftNum;
    }

    public void realmSet$giftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public int realmGet$audioRate() {
        return audioRate;
    }

    public void realmSet$audioRate(int audioRate) {
        this.audioRate = audioRate;
    }

    public int realmGet$videoRate() {
        return videoRate;
    }

    public void realmSet$videoRate(int videoRate) {
        this.videoRate = videoRate;
    }

    public String realmGet$audioRateText() {
        return audioRateText;
    }

    public void realmSet$audioRateText(String audioRateText) {
        this.audioRateText = audioRateText;
    }

    public String realmGet$videoRateText() {
        return videoRateText;
    }

    public void realmSet$videoRateText(String videoRateText) {
        this.videoRateText = videoRateText;
    }

    public RealmList<IconInfo> realmGet$tags_vips() {
        return tags_vips;
    }

    public void realmSet$tags_vips(RealmList<IconInfo> tags_vips) {
        this.tags_vips = tags_vips;
    }

    public MedalsInfo realmGet$medals() {
        return medals;
    }

    public void realmSet$medals(MedalsInfo medals) {
        this.medals = medals;
    }

    public RealmList<IconInfo> realmGet$vip_tag() {
        return vip_tag;
    }

    public void realmSet$vip_tag(RealmList<IconInfo> vip_tag) {
        this.vip_tag = vip_tag;
    }

    public RealmList<IconInfo> realmGet$call_tags() {
        return call_tags;
    }

    public void realmSet$call_tags(RealmList<IconInfo> call_tags) {
        this.call_tags = call_tags;
    }

    public RealmList<IconInfo> realmGet$tags_top_right() {
        return tags_top_right;
    }

    public void realmSet$tags_top_right(RealmList<IconInfo> tags_top_right) {
        this.tags_top_right = tags_top_right;
    }

    public RealmList<UserTag> realmGet$user_tags() {
        return user_tags;
    }

    public void realmSet$user_tags(RealmList<UserTag> user_tags) {
        this.user_tags = user_tags;
    }

    public int realmGet$blocked() {
        return blocked;
    }

    public void realmSet$blocked(int blocked) {
        this.blocked = blocked;
    }

    public String realmGet$is_upload_avatar() {
        return is_upload_avatar;
    }

    public void realmSet$is_upload_avatar(String is_upload_avatar) {
        this.is_upload_avatar = is_upload_avatar;
    }

    public String realmGet$is_pay() {
        return is_pay;
    }

    public void realmSet$is_pay(String is_pay) {
        this.is_pay = is_pay;
    }

    public String realmGet$chat_rate_text() {
        return chat_rate_text;
    }

    public void realmSet$chat_rate_text(String chat_rate_text) {
        this.chat_rate_text = chat_rate_text;
    }

    public String realmGet$club_freeze_action() {
        return club_freeze_action;
    }

    public void realmSet$club_freeze_action(String club_freeze_action) {
        this.club_freeze_action = club_freeze_action;
    }

    public UserInfo_Guardstat realmGet$guardstat() {
        return guardstat;
    }

    public void realmSet$guardstat(UserInfo_Guardstat guardstat) {
        this.guardstat = guardstat;
    }

    public UserManagerInfo realmGet$management() {
        return management;
    }

    /**
     * The parameter name differs from the field, but the value lands in management.
     */
    public void realmSet$management(UserManagerInfo userManagerInfo) {
        this.management = userManagerInfo;
    }

    public UserAlbumInfo realmGet$album_photo() {
        return album_photo;
    }

    public void realmSet$album_photo(UserAlbumInfo albumInfo) {
        this.album_photo = albumInfo;
    }

    /**
     * Deletes the tuhao, charm and guardstat rows, the guardian and album through their own
     * cascadeDelete, every element of growing and tags, and finally this user. Realm allows
     * deletion only for a managed object inside a write transaction. Linked objects not named
     * here, such as medals, blog, live, management, profile and the other tag lists, stay in the
     * Realm.
     */
    public void cascadeDelete() {

        // Each link is null-checked because a user may lack it. A missing link is skipped rather
        // than treated as an error.
        if (realmGet$tuhao() != null) {
            realmGet$tuhao().deleteFromRealm();
        }

        if (realmGet$charm() != null) {
            realmGet$charm().deleteFromRealm();
        }

        // guardian and album_photo go through their own cascadeDelete rather than the plain
        // deleteFromRealm used for the labels and guardstat.
        if (realmGet$guardian() != null) {
            realmGet$guardian().cascadeDelete();
        }

        if (realmGet$guardstat() != null) {
            realmGet$guardstat().deleteFromRealm();
        }

        // deleteAllFromRealm removes every element of the list from the Realm, so growing and tags
        // entries shared with another object disappear for it too.
        if (realmGet$growing() != null) {
            realmGet$growing().deleteAllFromRealm();
        }

        if (realmGet$tags() != null) {
            realmGet$tags().deleteAllFromRealm();
        }

        if (realmGet$album_photo() != null) {
            realmGet$album_photo().cascadeDelete();
        }

        // The user row goes last. Once it is deleted its links can no longer be read through the
        // getters, so every linked row must be reached before this call.
        deleteFromRealm();
    }

}
