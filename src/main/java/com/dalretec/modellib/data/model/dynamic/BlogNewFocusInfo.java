/*
 * Holds the single count the server sends under the JSON key number.
 */
package com.dalretec.modellib.data.model.dynamic;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BlogNewFocusInfo implements Serializable {

    @SerializedName("number")
    public int number;
}
