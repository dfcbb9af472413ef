/*
 * Holds one club member as Gson parses it, and also serves as a list item whose showType marks it
 * as a normal member or as one of the local add or remove entries.
 */
package com.dalretec.modellib.data.model.club;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 联盟-成员信息
 */
public class ClubMemberInfo {

    /**
     * Codes chain by one: DEF is 0, ADD is 1 and REMOVE is 2.
     */
    public interface MemberType {
        int DEF = 0;
        int ADD = DEF + 1;
        int REMOVE = ADD + 1;
    }

    @SerializedName("userid")
    public String userid;
    @SerializedName("username")
    public String username;
    @SerializedName("nickname")
    public String nickname;
    @SerializedName("avatar")
    public String avatar;
    @SerializedName("gender")
    public String gender;
    @SerializedName("age")
    public String age;
    @SerializedName("signtext")
    public String signtext;
    @SerializedName("isowner")
    public String isowner;
    @SerializedName("selected")
    public boolean selected;
    @SerializedName("icons")
    public List<String> icons;
    @SerializedName("roomid")
    public String roomid;
    /**
     * Filled from the JSON key type, so a parsed value replaces the default that the constructor
     * sets.
     */
    @SerializedName("type")
    public int showType;

    /**
     * Builds a local entry with only showType set, for example new ClubMemberInfo(MemberType.ADD)
     * gives showType 1 and null user fields.
     */
    public ClubMemberInfo(int showType) {
        this.showType = showType;
    }

    /**
     * Gson uses this no-arg constructor, so a parsed member starts at DEF (0) unless the JSON
     * carries type.
     */
    public ClubMemberInfo() {
        this.showType = MemberType.DEF;
    }
}
