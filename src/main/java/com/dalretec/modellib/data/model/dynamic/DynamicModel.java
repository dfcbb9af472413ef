/*
 * Holds one blog post as Gson reads it from JSON and Realm stores it: the author's profile, tags,
 * text, media, counters and flags, and the comments sent with it. The plain getters go through the
 * realmGet$ accessors, so on a managed object Realm's proxy supplies the stored values, while on
 * an unmanaged one they return what Gson set in the public fields. setPicturelist, the one setter
 * for stored data, also goes through an accessor; moreOpen is kept only on the Java instance.
 */
package com.dalretec.modellib.data.model.dynamic;

import com.google.gson.annotations.SerializedName;

import com.dalretec.modellib.data.model.IconInfo;
import com.dalretec.modellib.data.model.UserLabelInfo;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * A blog post (动态). moreOpen is set by the list adapter once the text needs the expand toggle;
 * it is transient, so neither Gson nor Realm keeps it.
 */
public class DynamicModel extends RealmObject {

    @SerializedName("blogid")
    public String blogid;
    @SerializedName("userid")
    public String userid;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("age")
    public String age;
    /**
     * gender and vip are ints while age is a String, so age needs parsing before any numeric use.
     */
    @SerializedName("gender")
    public int gender;
    @SerializedName("city")
    public String city;
    @SerializedName("vip")
    public int vip;
    @SerializedName("tuhao")
    public UserLabelInfo tuhao;
    @SerializedName("charm")
    public UserLabelInfo charm;
    /**
     * tags links to IconInfo objects stored as their own rows, while picturelist and master_map
     * hold plain string values.
     */
    @SerializedName("tags")
    public RealmList<IconInfo> tags;
    @SerializedName("description")
    public String description;
    @SerializedName("video_url")
    public String video_url;
    @SerializedName("picturelist")
    public RealmList<String> picturelist;
    @SerializedName("master_map")
    public RealmList<String> master_map;
    /**
     * lasttime, flowers and comments arrive as Strings, whereas praised, praises and views are
     * ints; arithmetic on the String counts needs parsing first, and a missing key leaves null.
     */
    @SerializedName("lasttime")
    public String lasttime;
    @SerializedName("praised")
    public int praised;
    @SerializedName("praises")
    public int praises;
    @SerializedName("flowers")
    public String flowers;
    @SerializedName("comments")
    public String comments;
    /**
     * views, isfollowed and locked have no plain getter, so code reads them through realmGet$ or
     * the field.
     */
    @SerializedName("views")
    public int views;
    @SerializedName("isfollowed")
    public int isfollowed;
    @SerializedName("locked")
    public int locked;
    /**
     * Comments sent with the post are stored as linked BlogCommentInfo objects.
     */
    @SerializedName("blog_comment")
    public RealmList<BlogCommentInfo> blog_comment;

    /**
     * Starts false on each new Java instance, so a post built afresh by Gson or fetched again from
     * Realm begins with the toggle unset.
     */
    private transient boolean moreOpen;

    public DynamicModel() {
    }

    public boolean isMoreOpen() {
        return moreOpen;
    }

    public void setMoreOpen(boolean moreOpen) {
        this.moreOpen = moreOpen;
    }

    /**
     * The only setter for stored data: it writes through realmSet$, so on a managed post Realm's
     * proxy replaces the stored list, which Realm allows only inside a write transaction.
     */
    public void setPicturelist(RealmList<String> picturelist) {
        realmSet$picturelist(picturelist);
    }

    public String getBlogid() {
        return realmGet$blogid();
    }

    public String getUserid() {
        return realmGet$userid();
    }

    public String getNickname() {
        return realmGet$nickname();
    }

    public String getAvatar() {
        return realmGet$avatar();
    }

    public String getAge() {
        return realmGet$age();
    }

    public int getGender() {
        return realmGet$gender();
    }

    public String getCity() {
        return realmGet$city();
    }

    public int getVip() {
        return realmGet$vip();
    }

    public UserLabelInfo getTuhao() {
        return realmGet$tuhao();
    }

    public UserLabelInfo getCharm() {
        return realmGet$charm();
    }

    /**
     * On an unmanaged post this is null if the JSON had no tags key; a managed post returns a
     * Realm list, empty when there are none.
     */
    public RealmList<IconInfo> getTags() {
        return realmGet$tags();
    }

    public String getDescription() {
        return realmGet$description();
    }

    public String getVideo_url() {
        return realmGet$video_url();
    }

    /**
     * The same null-versus-empty rule as getTags holds here and for getMaster_map and
     * getBlog_comment.
     */
    public RealmList<String> getPicturelist() {
        return realmGet$picturelist();
    }

    public RealmList<String> getMaster_map() {
        return realmGet$master_map();
    }

    public String getLasttime() {
        return realmGet$lasttime();
    }

    public int getPraised() {
        return realmGet$praised();
    }

    public int getPraises() {
        return realmGet$praises();
    }

    public String getFlowers() {
        return realmGet$flowers();
    }

    public String getComments() {
        return realmGet$comments();
    }

    public RealmList<BlogCommentInfo> getBlog_comment() {
        return realmGet$blog_comment();
    }

    /**
     * These accessors only read and write the backing field; Realm's proxy overrides them for a
     * managed post, which is why the getters call them instead of reading fields.
     */
    public String realmGet$blogid() {
        return blogid;
    }

    public void realmSet$blogid(String blogid) {
        this.blogid = blogid;
    }

    public String realmGet$userid() {
        return userid;
    }

    public void realmSet$userid(String userid) {
        this.userid = userid;
    }

    public String realmGet$nickname() {
        return nickname;
    }

    public void realmSet$nickname(String nickname) {
        this.nickname = nickname;
    }

    public String realmGet$avatar() {
        return avatar;
    }

    public void realmSet$avatar(String avatar) {
        this.avatar = avatar;
    }

    public String realmGet$age() {
        return age;
    }

    public void realmSet$age(String age) {
        this.age = age;
    }

    public int realmGet$gender() {
        return gender;
    }

    public void realmSet$gender(int gender) {
        this.gender = gender;
    }

    public String realmGet$city() {
        return city;
    }

    public void realmSet$city(String city) {
        this.city = city;
    }

    public int realmGet$vip() {
        return vip;
    }

    public void realmSet$vip(int vip) {
        this.vip = vip;
    }

    public UserLabelInfo realmGet$tuhao() {
        return tuhao;
    }

    public void realmSet$tuhao(UserLabelInfo tuhao) {
        this.tuhao = tuhao;
    }

    public UserLabelInfo realmGet$charm() {
        return charm;
    }

    public void realmSet$charm(UserLabelInfo charm) {
        this.charm = charm;
    }

    public RealmList<IconInfo> realmGet$tags() {
        return tags;
    }

    public void realmSet$tags(RealmList<IconInfo> tags) {
        this.tags = tags;
    }

    public String realmGet$description() {
        return description;
    }

    public void realmSet$description(String description) {
        this.description = description;
    }

    public String realmGet$video_url() {
        return video_url;
    }

    public void realmSet$video_url(String video_url) {
        this.video_url = video_url;
    }

    public RealmList<String> realmGet$picturelist() {
        return picturelist;
    }

    public void realmSet$picturelist(RealmList<String> picturelist) {
        this.picturelist = picturelist;
    }

    public RealmList<String> realmGet$master_map() {
        return master_map;
    }

    public void realmSet$master_map(RealmList<String> master_map) {
        this.master_map = master_map;
    }

    public String realmGet$lasttime() {
        return lasttime;
    }

    public void realmSet$lasttime(String lasttime) {
        this.lasttime = lasttime;
    }

    public int realmGet$praised() {
        return praised;
    }

    public void realmSet$praised(int praised) {
        this.praised = praised;
    }

    public int realmGet$praises() {
        return praises;
    }

    public void realmSet$praises(int praises) {
        this.praises = praises;
    }

    public String realmGet$flowers() {
        return flowers;
    }

    public void realmSet$flowers(String flowers) {
        this.flowers = flowers;
    }

    public String realmGet$comments() {
        return comments;
    }

    public void realmSet$comments(String comments) {
        this.comments = comments;
    }

    public int realmGet$views() {
        return views;
    }

    public void realmSet$views(int views) {
        this.views = views;
    }

    public int realmGet$isfollowed() {
        return isfollowed;
    }

    public void realmSet$isfollowed(int isfollowed) {
        this.isfollowed = isfollowed;
    }

    public int realmGet$locked() {
        return locked;
    }

    public void realmSet$locked(int locked) {
        this.locked = locked;
    }

    /**
     * Setting this on a managed post changes which comment rows the post links to; comments that
     * drop out of the list are not deleted from Realm.
     */
    public RealmList<BlogCommentInfo> realmGet$blog_comment() {
        return blog_comment;
    }

    public void realmSet$blog_comment(RealmList<BlogCommentInfo> blog_comment) {
        this.blog_comment = blog_comment;
    }
}
