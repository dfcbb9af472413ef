/*
 * Gson pair of id and content strings; each is null when absent.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FullLanguge implements Serializable {

    @SerializedName("id")
    public String id;

    @SerializedName("content")
    public String content;
}
