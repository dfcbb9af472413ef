/*
 * Holds one comment on a blog post as Gson reads it from JSON and Realm stores it: the commenter's
 * profile and text, its time, and details of the comment it answers. The plain getters read
 * through the realmGet$ accessors, so on a managed object Realm's proxy supplies the stored
 * values. Reading a public field of a managed object skips that proxy.
 */
package com.dalretec.modellib.data.model.dynamic;

import com.google.gson.annotations.SerializedName;

import com.dalretec.modellib.data.model.UserLabelInfo;

import io.realm.RealmObject;

/**
 * A comment on a blog post. Callers treat an empty replyto_userid as a comment that replies to
 * no one.
 */
public class BlogCommentInfo extends RealmObject {

    @SerializedName("blog_id")
    public String blog_id;
    @SerializedName("userid")
    public String userid;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("age")
    public String age;
    @SerializedName("gender")
    public int gender;
    @SerializedName("vip")
    public int vip;
    /**
     * tuhao and charm are stored as links to UserLabelInfo objects, not as copies inside this row.
     */
    @SerializedName("tuhao")
    public UserLabelInfo tuhao;
    @SerializedName("charm")
    public UserLabelInfo charm;
    @SerializedName("content")
    public String content;
    @SerializedName("dateline")
    public String dateline;
    /**
     * The four replyto_ fields describe the comment this one answers: its id, its author's id and
     * nickname, and its text.
     */
    @SerializedName("replyto_id")
    public String replyto_id;
    @SerializedName("replyto_userid")
    public String replyto_userid;
    @SerializedName("replyto_nickname")
    public String replyto_nickname;
    @SerializedName("replyto_content")
    public String replyto_content;

    public BlogCommentInfo() {
    }

    /**
     * Only five fields have plain getters; the others are read through realmGet$ or the field.
     */
    public String getUserid() {
        return realmGet$userid();
    }

    public String getNickname() {
        return realmGet$nickname();
    }

    public String getContent() {
        return realmGet$content();
    }

    /**
     * Yields null when an unmanaged comment's JSON lacked replyto_userid, besides the empty string
     * the class comment treats as no reply, so a test for a reply target meets both.
     */
    public String getReplyto_userid() {
        return realmGet$replyto_userid();
    }

    public String getReplyto_nickname() {
        return realmGet$replyto_nickname();
    }

    /**
     * The realmGet$ and realmSet$ methods only touch the backing field here; Realm's proxy
     * overrides them for a managed comment, which is why the getters call them.
     */
    public String realmGet$blog_id() {
        return blog_id;
    }

    public void realmSet$blog_id(String blog_id) {
        this.blog_id = blog_id;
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

    public String realmGet$content() {
        return content;
    }

    public void realmSet$content(String content) {
        this.content = content;
    }

    public String realmGet$dateline() {
        return dateline;
    }

    public void realmSet$dateline(String dateline) {
        this.dateline = dateline;
    }

    public String realmGet$replyto_id() {
        return replyto_id;
    }

    public void realmSet$replyto_id(String replyto_id) {
        this.replyto_id = replyto_id;
    }

    public String realmGet$replyto_userid() {
        return replyto_userid;
    }

    public void realmSet$replyto_userid(String replyto_userid) {
        this.replyto_userid = replyto_userid;
    }

    public String realmGet$replyto_nickname() {
        return replyto_nickname;
    }

    public void realmSet$replyto_nickname(String replyto_nickname) {
        this.replyto_nickname = replyto_nickname;
    }

    public String realmGet$replyto_content() {
        return replyto_content;
    }

    public void realmSet$replyto_content(String replyto_content) {
        this.replyto_content = replyto_content;
    }
}
