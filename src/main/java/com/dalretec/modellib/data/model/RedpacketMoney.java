/*
 * Holds the money amount as the String read from the money key.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RedpacketMoney implements Serializable {

    @SerializedName("money")
    public String money;
}
