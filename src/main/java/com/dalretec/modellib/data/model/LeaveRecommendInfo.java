/*
 * Read-only Gson model of a recommended user, with getters and no setters. Every field, age and
 * is_callaccept included, is kept as a string, so any number or flag meaning is left to the
 * caller.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LeaveRecommendInfo implements Serializable {

    @SerializedName("userid")
    public String userid;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("address")
    public String address;
    /**
     * A string, so a caller that converts it to a number has to handle null and non-numeric
     * values.
     */
    @SerializedName("age")
    public String age;
    @SerializedName("is_callaccept")
    public String is_callaccept;

    public String getUserid() {
        return userid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAddress() {
        return address;
    }

    public String getAge() {
        return age;
    }

    public String getIs_callaccept() {
        return is_callaccept;
    }
}
