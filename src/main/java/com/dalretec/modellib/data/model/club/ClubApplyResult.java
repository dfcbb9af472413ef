/*
 * Wraps the invite_list array of a response so that Gson parses it into a list of ClubApplyInfo
 * entries.
 */
package com.dalretec.modellib.data.model.club;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 联盟-申请信息
 */
public class ClubApplyResult {

    @SerializedName("invite_list")
    public List<ClubApplyInfo> applyInfoList;
}
