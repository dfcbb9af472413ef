/*
 * Holds three texts from JSON: error, fullscreenid and target.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

public class WebAdInfo {
    /**
     * The error key lands in the field named erro.
     */
    @SerializedName("error")
    public String erro;
    @SerializedName("fullscreenid")
    public String fullscreenid;
    @SerializedName("target")
    public String target;
}
