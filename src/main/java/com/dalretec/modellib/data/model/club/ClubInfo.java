/*
 * Pairs a club's detail object with its member list, both parsed by Gson from the club_info and
 * members_info keys.
 */
package com.dalretec.modellib.data.model.club;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 联盟-详情
 */
public class ClubInfo {
    @SerializedName("club_info")
    public ClubDetailInfo clubInfo;
    @SerializedName("members_info")
    public List<ClubMemberInfo> member;
}
