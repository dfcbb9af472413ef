/*
 * Carries the LiveRankInfo entries a response nests under rankInfo, as Gson reads them.
 */
package com.dalretec.modellib.data.model.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LiveOnlineResult implements Serializable {

    @SerializedName("rankInfo")
    public List<LiveRankInfo> rankInfo;
}
