/*
 * Gson target holding send_message strings and a list of GreetUserInfo users.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GreetResult{
    @SerializedName("send_message")
    public  List<String> send_message;
    @SerializedName("list")
    public  List<GreetUserInfo> list;
    }
