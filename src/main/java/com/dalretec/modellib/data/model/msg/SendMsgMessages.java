/*
 * Gson model with two string values, read from the keys chat_screen and chat_top.
 */
package com.dalretec.modellib.data.model.msg;

import com.google.gson.annotations.SerializedName;

public class SendMsgMessages {

    @SerializedName("chat_screen")
    public String chat_screen;
    @SerializedName("chat_top")
    public String chat_top;
}
