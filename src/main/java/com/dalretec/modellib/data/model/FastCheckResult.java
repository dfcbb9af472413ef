/*
 * Two strings Gson fills from roomName and state; each stays null when absent.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FastCheckResult implements Serializable {

    @SerializedName("roomName")
    public String roomName;
    @SerializedName("state")
    public String state;
}
