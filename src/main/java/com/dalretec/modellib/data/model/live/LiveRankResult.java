/*
 * Gson wrapper whose "data" key holds the LiveRankInfo entries; the list stays null when the key
 * is absent.
 */
package com.dalretec.modellib.data.model.live;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LiveRankResult implements Serializable {

    @SerializedName("data")
    public List<LiveRankInfo> data;
}
