/*
 * Gson model: audio_edition string, feeRate int (0 when missing), guardian object, and topgifts, a
 * list of Gift.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import com.dalretec.modellib.data.model.gift.Gift;

import java.io.Serializable;
import java.util.List;

public class JoinInfo implements Serializable {

    @SerializedName("audio_edition")
    public String audio_edition;
    @SerializedName("feeRate")
    public int feeRate;
    @SerializedName("guardian")
    public Guardian guardian;
    @SerializedName("topgifts")
    public List<Gift> topgifts;
}
