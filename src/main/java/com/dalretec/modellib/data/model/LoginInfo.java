/*
 * Carries the login answer: Gson fills the fields from the JSON keys named in @SerializedName, and
 * as a RealmObject it can be stored. Each field has a realmGet$/realmSet$ pair that reads or
 * writes it directly. getUserid and getToken go through those accessors instead of the fields, so
 * a subclass that overrides the accessors is what they read.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class LoginInfo extends RealmObject {

    @SerializedName("userid")
    public String userid;

    @SerializedName("token")
    public String token;

    @SerializedName("imtoken")
    public String imtoken;

    @SerializedName("password")
    public String password;

    /**
     * An int, so a missing setinfo key leaves it at 0.
     */
    @SerializedName("setinfo")
    public int setinfo;

    /**
     * Linked InitConfig object; it stays null when the JSON has no sysinit key.
     */
    @SerializedName("sysinit")
    public InitConfig sysinit;

    public LoginInfo() {
    }

    public String getUserid() {
        return realmGet$userid();
    }

    public String getToken() {
        return realmGet$token();
    }

    public String realmGet$userid() {
        return userid;
    }

    public void realmSet$userid(String userid) {
        this.userid = userid;
    }

    public String realmGet$token() {
        return token;
    }

    public void realmSet$token(String token) {
        this.token = token;
    }

    public String realmGet$imtoken() {
        return imtoken;
    }

    public void realmSet$imtoken(String imtoken) {
        this.imtoken = imtoken;
    }

    public String realmGet$password() {
        return password;
    }

    public void realmSet$password(String password) {
        this.password = password;
    }

    public int realmGet$setinfo() {
        return setinfo;
    }

    public void realmSet$setinfo(int setinfo) {
        this.setinfo = setinfo;
    }

    public InitConfig realmGet$sysinit() {
        return sysinit;
    }

    public void realmSet$sysinit(InitConfig sysinit) {
        this.sysinit = sysinit;
    }
}
