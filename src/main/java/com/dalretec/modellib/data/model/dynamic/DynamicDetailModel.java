/*
 * Wraps the single blog post that a detail response nests under blog.
 */
package com.dalretec.modellib.data.model.dynamic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DynamicDetailModel implements Serializable {

    @SerializedName("blog")
    public DynamicModel blog;
}
