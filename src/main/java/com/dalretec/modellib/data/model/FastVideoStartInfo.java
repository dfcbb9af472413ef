/*
 * Wraps data; Gson leaves data null when absent and feeRate 0 when missing.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FastVideoStartInfo implements Serializable {

    @SerializedName("data")
    public FreeRateInfo data;

    public static class FreeRateInfo implements Serializable {

        @SerializedName("feeRate")
        public int feeRate;
    }
}
