/*
 * Serializable Gson target for a user's standing with one host: a free call count, an intimacy
 * score, the shell details as ChatShellInfo, and an angel-membership flag.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Guardian implements Serializable {
    /**
     * 用户和这个主播的壳套信息
     */

    @SerializedName("freecall")
    public long freecall;
    @SerializedName("guardscore") //亲密度
    public int guardscore;
    @SerializedName("guardian_detail")
    public ChatShellInfo shellInfo;
    @SerializedName("is_angel")
    public int isAngel; //是否是天使会员 1：是
}
