package com.dalretec.modellib.data.model.user;

import U2qKjR.FrPD_2;
import U2qKjR.Qb67oysv_2;

import com.dalretec.modellib.data.model.IconInfo;
import com.dalretec.modellib.data.model.LabelInfo;
import com.dalretec.modellib.data.model.MedalsInfo;
import com.dalretec.modellib.data.model.dynamic.DynamicInfo;

import io.realm.KRObEVZ_2;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public abstract class UserInfo extends RealmObject implements KRObEVZ_2 {


    /**
     * The numbers do not follow the verification flow: VERIFYING is 2 and VERIFIED is 1. Test
     * against these constants, never with < or >, or a pending review would count as beyond
     * verified.
     */
    public interface VideoVerifyStatus {
        //未认证
        int NO_VERIFIED = 0;
        //审核中
        int VERIFYING = 2;
        //认证
        int VERIFIED = 1;
    }


    /**
     * The constructor writes 1 here on every new instance, so by default all users share the same
     * _id; userid is the field that differs from user to user.
     */
    @Qb67oysv_2
    public int _id;

    @FrPD_2("userid")
    public String userid;//用户id

    @FrPD_2("lastlogin")
    public String lastlogin;//上次登录时间

    @FrPD_2("signtext")
    public String signtext;//个性签名

    @FrPD_2("nickname")
    public String nickname;//昵称

    @FrPD_2("is_real_verifty")
    public int is_real_verifty;

    /**
     * The int rate and the audioRateText string are separate fields; setting one leaves the other
     * untouched, so both must be written when the rate changes. The same holds for videoRate and
     * videoRateText.
     */
    @FrPD_2("audio_rate")
    public int audioRate;//语音邀请收费

    @FrPD_2("video_rate")
    public int videoRate;//视频邀请收费

    @FrPD_2("video_verified")
    public int videoVerified;//视频认证状态 0 未认证 1已经认证 2审核中

    @FrPD_2("video_verify_tip")
    public int videoVerifyTip;//视频认证提示

    @FrPD_2("audio_rate_text")
    public String audioRateText;//语音聊天的金额

    @FrPD_2("video_rate_text")
    public String videoRateText;//视频聊天的金额

    @FrPD_2("setinfo")
    public int setinfo;

    @FrPD_2("status")
    public int status;//用户状态

    @FrPD_2("age")
    public int age;//年龄

    @FrPD_2("gender")
    public int gender;//性别

    @FrPD_2("avatar")
    public String avatar;//头像地址


    @FrPD_2("avatar_l")
    public String avatarL; //大头像地址


    @FrPD_2("avatar_video")
    public String avatar_video;//头像视频

    @FrPD_2("avatar_video_pictures")
    public String avatar_video_pictures;//头像视频对应的展示图

    @FrPD_2("username")
    public String username;//用户名

    @FrPD_2("birthday")
    public String birthday;//生日

    @FrPD_2("city")
    public String city;//城市

    @FrPD_2("tags_name")
    public RealmList<IconInfo> tags_name;

    @FrPD_2("index_say_hello")
    public String index_say_hello;//打招呼的语句

    @FrPD_2("vip")
    public int vip;

    @FrPD_2("vip_tag")
    public RealmList<IconInfo> vip_tag;

    @FrPD_2("distance")
    public String distance;//距离

    @FrPD_2("tuhao")
    public UserLabelInfo tuhao;//土豪

    @FrPD_2("charm")
    public UserLabelInfo charm;//魅力值

    @FrPD_2("isfollowed")
    public int isfollowed;//用户是否关注

    @FrPD_2("medals")
    public MedalsInfo medals;

    @FrPD_2("profile")
    public RealmList<LabelInfo> profile;//TA 的标签

    @FrPD_2("tags")
    public RealmList<IconInfo> tags;//TAG 集合

    @FrPD_2("blog")
    public DynamicInfo blog;//动态数据

    @FrPD_2("growing")
    public RealmList<UserInfo_Growing> growing;

    @FrPD_2("live")
    public UserInfo_Live live;//直播

    @FrPD_2("album_photo")
    public UserAlbumInfo album_photo;//相册

    @FrPD_2("ip_address")
    public String ip_address;//归属地

    @FrPD_2("is_pay")
    public String is_pay;

    @FrPD_2("guardian")
    public UserInfo_Guardian guardian;

    @FrPD_2("guardian_icon_url")
    public UserInfo_Guardian_Icon guardian_icon_url;

    @FrPD_2("guardstat")
    public UserInfo_Guardstat guardstat;//守护状态

    @FrPD_2("management")
    public UserManagerInfo management;

    @FrPD_2("chat_rate_text")
    public String chat_rate_text; //文字聊天金额

    @FrPD_2("club_freeze_action")
    public String club_freeze_action;

    @FrPD_2("tags_top_right")
    public RealmList<IconInfo> tags_top_right;

    @FrPD_2("tags_vips")
    public RealmList<IconInfo> tags_vips; //用户vip等级标签

    @FrPD_2("call_tags")
    public RealmList<IconInfo> call_tags;

    @FrPD_2("gift_num")
    public int giftNum; //礼物总数

    @FrPD_2("user_tags")
    public RealmList<UserTag> user_tags;

    @FrPD_2("is_upload_avatar")
    public String is_upload_avatar;//是否上传头像

    @FrPD_2("blocked")
    public int blocked; //是否屏蔽用户


    /**
     * Only a proxy subclass takes the first branch; a plain instance skips it, and the defaults
     * below are then written straight to the fields.
     */
    public UserInfo() {
        //Realm 代理对象的初始化
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).V88UF();
        }
        // Every instance starts with _id 1, whether it came from the network or was built locally.
        realmSet$_id(1);
        // These seven icon and tag lists start empty rather than null, so a fresh object can be
        // iterated or appended to without a null check. profile and growing, and every
        // single-object link, still start as null and need one.
        realmSet$tags(new RealmList<IconInfo>());
        realmSet$tags_name(new RealmList<IconInfo>());
        realmSet$tags_vips(new RealmList<IconInfo>());
        realmSet$vip_tag(new RealmList<IconInfo>());
        realmSet$tags_top_right(new RealmList<IconInfo>());
        realmSet$call_tags(new RealmList<IconInfo>());
        realmSet$user_tags(new RealmList<UserTag>());
    }

    //大头像地址
    @Override
    public String realmGet$avatarL() {
        return avatarL;
    }

    //大头像地址
    @Override
    public void realmSet$avatarL(String avatarL) {
        this.avatarL = avatarL;
    }

    @Override
    public int realmGet$_id() {
        return _id;
    }

    @Override
    public void realmSet$_id(int _id) {
        this._id = _id;
    }

    @Override
    public String realmGet$userid() {
        return userid;
    }

    @Override
    public void realmSet$userid(String userid) {
        this.userid = userid;
    }

    @Override
    public String realmGet$lastlogin() {
        return lastlogin;
    }

    @Override
    public void realmSet$lastlogin(String lastlogin) {
        this.lastlogin = lastlogin;
    }

    @Override
    public String realmGet$signtext() {
        return signtext;
    }

    @Override
    public void realmSet$signtext(String signtext) {
        this.signtext = signtext;
    }

    @Override
    public String realmGet$nickname() {
        return nickname;
    }

    @Override
    public void realmSet$nickname(String nickname) {
        this.nickname = nickname;
    }

    @Override
    public int realmGet$is_real_verifty() {
        return is_real_verifty;
    }

    @Override
    public void realmSet$is_real_verifty(int is_real_verifty) {
        this.is_real_verifty = is_real_verifty;
    }

    @Override
    public int realmGet$status() {
        return status;
    }

    @Override
    public void realmSet$status(int status) {
        this.status = status;
    }

    @Override
    public int realmGet$age() {
        return age;
    }

    @Override
    public void realmSet$age(int age) {
        this.age = age;
    }

    @Override
    public int realmGet$gender() {
        return gender;
    }

    @Override
    public void realmSet$gender(int gender) {
        this.gender = gender;
    }

    @Override
    public String realmGet$avatar() {
        return avatar;
    }

    @Override
    public void realmSet$avatar(String avatar) {
        this.avatar = avatar;
    }

    @Override
    public String realmGet$username() {
        return username;
    }

    @Override
    public void realmSet$username(String username) {
        this.username = username;
    }

    @Override
    public String realmGet$birthday() {
        return birthday;
    }

    @Override
    public void realmSet$birthday(String birthday) {
        this.birthday = birthday;
    }

    @Override
    public String realmGet$city() {
        return city;
    }

    @Override
    public void realmSet$city(String city) {
        this.city = city;
    }

    @Override
    public String realmGet$index_say_hello() {
        return index_say_hello;
    }

    @Override
    public void realmSet$index_say_hello(String index_say_hello) {
        this.index_say_hello = index_say_hello;
    }

    @Override
    public String realmGet$avatar_video() {
        return avatar_video;
    }

    @Override
    public void realmSet$avatar_video(String avatar_video) {
        this.avatar_video = avatar_video;
    }

    @Override
    public String realmGet$avatar_video_pictures() {
        return avatar_video_pictures;
    }

    @Override
    public void realmSet$avatar_video_pictures(String avatar_video_pictures) {
        this.avatar_video_pictures = avatar_video_pictures;
    }

    @Override
    public int realmGet$vip() {
        return vip;
    }

    @Override
    public void realmSet$vip(int vip) {
        this.vip = vip;
    }

    @Override
    public String realmGet$distance() {
        return distance;
    }

    @Override
    public void realmSet$distance(String distance) {
        this.distance = distance;
    }

    @Override
    public DynamicInfo realmGet$blog() {
        return blog;
    }

    @Override
    public void realmSet$blog(DynamicInfo blog) {
        this.blog = blog;
    }

    @Override
    public RealmList<LabelInfo> realmGet$profile() {
        return profile;
    }

    @Override
    public void realmSet$profile(RealmList<LabelInfo> profile) {
        this.profile = profile;
    }

    @Override
    public RealmList<IconInfo> realmGet$tags() {
        return tags;
    }

    @Override
    public void realmSet$tags(RealmList<IconInfo> tags) {
        this.tags = tags;
    }

    @Override
    public RealmList<IconInfo> realmGet$tags_name() {
        return tags_name;
    }

    @Override
    public void realmSet$tags_name(RealmList<IconInfo> tags_name) {
        this.tags_name = tags_name;
    }

    /**
     * guardian_icon_url is not reached by cascadeDelete, so its object stays in the Realm when the
     * user is removed.
     */
    public UserInfo_Guardian_Icon realmGet$guardian_icon_url_2() {
        return guardian_icon_url;
    }

    public void realmSet$guardian_icon_url(UserInfo_Guardian_Icon guardian_icon_url) {
        this.guardian_icon_url = guardian_icon_url;
    }

    public UserInfo_Guardian realmGet$guardian_2() {
        return guardian;
    }

    public void realmSet$guardian(UserInfo_Guardian guardian) {
        this.guardian = guardian;
    }

    @Override
    public int realmGet$isfollowed() {
        return isfollowed;
    }

    @Override
    public void realmSet$isfollowed(int isfollowed) {
        this.isfollowed = isfollowed;
    }

    public UserInfo_Live realmGet$live_2() {
        return live;
    }

    public void realmSet$live(UserInfo_Live live) {
        this.live = live;
    }

    @Override
    public RealmList<UserInfo_Growing> realmGet$growing() {
        return growing;
    }

    @Override
    public void realmSet$growing(RealmList<UserInfo_Growing> growing) {
        this.growing = growing;
    }

    public UserLabelInfo realmGet$charm_2() {
        return charm;
    }

    public void realmSet$charm(UserLabelInfo charm) {
        this.charm = charm;
    }

    public UserLabelInfo realmGet$tuhao_2() {
        return tuhao;
    }

    public void realmSet$tuhao(UserLabelInfo tuhao) {
        this.tuhao = tuhao;
    }

    @Override
    public int realmGet$videoVerified() {
        return videoVerified;
    }

    @Override
    public void realmSet$videoVerified(int videoVerified) {
        this.videoVerified = videoVerified;
    }

    @Override
    public int realmGet$videoVerifyTip() {
        return videoVerifyTip;
    }

    @Override
    public void realmSet$videoVerifyTip(int videoVerifyTip) {
        this.videoVerifyTip = videoVerifyTip;
    }

    @Override
    public String realmGet$ip_address() {
        return ip_address;
    }

    @Override
    public void realmSet$ip_address(String ip_address) {
        this.ip_address = ip_address;
    }

    @Override
    public int realmGet$giftNum() {
        return giftNum;
    }

    @Override
    public void realmSet$giftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    @Override
    public int realmGet$audioRate() {
        return audioRate;
    }

    @Override
    public void realmSet$audioRate(int audioRate) {
        this.audioRate = audioRate;
    }

    @Override
    public int realmGet$videoRate() {
        return videoRate;
    }

    @Override
    public void realmSet$videoRate(int videoRate) {
        this.videoRate = videoRate;
    }

    @Override
    public String realmGet$audioRateText() {
        return audioRateText;
    }

    @Override
    public void realmSet$audioRateText(String audioRateText) {
        this.audioRateText = audioRateText;
    }

    @Override
    public String realmGet$videoRateText() {
        return videoRateText;
    }

    @Override
    public void realmSet$videoRateText(String videoRateText) {
        this.videoRateText = videoRateText;
    }

    @Override
    public RealmList<IconInfo> realmGet$tags_vips() {
        return tags_vips;
    }

    @Override
    public void realmSet$tags_vips(RealmList<IconInfo> tags_vips) {
        this.tags_vips = tags_vips;
    }

    @Override
    public MedalsInfo realmGet$medals() {
        return medals;
    }

    @Override
    public void realmSet$medals(MedalsInfo medals) {
        this.medals = medals;
    }

    @Override
    public RealmList<IconInfo> realmGet$vip_tag() {
        return vip_tag;
    }

    @Override
    public void realmSet$vip_tag(RealmList<IconInfo> vip_tag) {
        this.vip_tag = vip_tag;
    }

    @Override
    public RealmList<IconInfo> realmGet$call_tags() {
        return call_tags;
    }

    @Override
    public void realmSet$call_tags(RealmList<IconInfo> call_tags) {
        this.call_tags = call_tags;
    }

    @Override
    public RealmList<IconInfo> realmGet$tags_top_right() {
        return tags_top_right;
    }

    @Override
    public void realmSet$tags_top_right(RealmList<IconInfo> tags_top_right) {
        this.tags_top_right = tags_top_right;
    }

    @Override
    public RealmList<UserTag> realmGet$user_tags() {
        return user_tags;
    }

    @Override
    public void realmSet$user_tags(RealmList<UserTag> user_tags) {
        this.user_tags = user_tags;
    }

    @Override
    public int realmGet$blocked() {
        return blocked;
    }

    @Override
    public void realmSet$blocked(int blocked) {
        this.blocked = blocked;
    }

    @Override
    public String realmGet$is_upload_avatar() {
        return is_upload_avatar;
    }

    @Override
    public void realmSet$is_upload_avatar(String is_upload_avatar) {
        this.is_upload_avatar = is_upload_avatar;
    }

    @Override
    public String realmGet$is_pay() {
        return is_pay;
    }

    @Override
    public void realmSet$is_pay(String is_pay) {
        this.is_pay = is_pay;
    }

    @Override
    public String realmGet$chat_rate_text() {
        return chat_rate_text;
    }

    @Override
    public void realmSet$chat_rate_text(String chat_rate_text) {
        this.chat_rate_text = chat_rate_text;
    }

    @Override
    public String realmGet$club_freeze_action() {
        return club_freeze_action;
    }

    @Override
    public void realmSet$club_freeze_action(String club_freeze_action) {
        this.club_freeze_action = club_freeze_action;
    }

    public UserInfo_Guardstat realmGet$guardstat_2() {
        return guardstat;
    }

    public void realmSet$guardstat(UserInfo_Guardstat guardstat) {
        this.guardstat = guardstat;
    }

    public UserManagerInfo realmGet$management_2() {
        return management;
    }

    public void realmSet$management(UserManagerInfo userManagerInfo) {
        this.management = userManagerInfo;
    }

    public UserAlbumInfo realmGet$album_photo_2() {
        return album_photo;
    }

    public void realmSet$album_photo(UserAlbumInfo albumInfo) {
        this.album_photo = albumInfo;
    }

    /**
     * Removes the owned children and then this user. Each link is null-checked, so a user loaded
     * without tuhao, charm, an album and so on is handled. Links not handled here (medals, blog,
     * live, management, guardian_icon_url, profile and the icon lists other than tags) stay in the
     * Realm after this call.
     */
    public void cascadeDelete() {

        // tuhao, charm and guardstat are deleted on their own; guardian and album_photo go through
        // their own cascadeDelete so that their children are handled as well.
        if (realmGet$tuhao_2() != null) {
            realmGet$tuhao_2().deleteFromRealm();
        }

        if (realmGet$charm_2() != null) {
            realmGet$charm_2().deleteFromRealm();
        }

        if (realmGet$guardian_2() != null) {
            realmGet$guardian_2().cascadeDelete();
        }

        if (realmGet$guardstat_2() != null) {
            realmGet$guardstat_2().deleteFromRealm();
        }

        // growing and tags are handled as whole lists through the list-level call, not entry by
        // entry.
        if (realmGet$growing() != null) {
            realmGet$growing().W9B2Zp8G9();
        }

        if (realmGet$tags() != null) {
            realmGet$tags().W9B2Zp8G9();
        }

        if (realmGet$album_photo_2() != null) {
            realmGet$album_photo_2().cascadeDelete();
        }

        // Must stay last: once this object is deleted its links can no longer be read, so every
        // child above has to be handled before this line.
        deleteFromRealm();
    }

}
