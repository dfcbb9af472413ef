/*
 * Pushes a call's new shell state. Gson reads shellInfo from "shell_info", and CustomMsgParser
 * selects this class for cmd "update_shell".
 */
package com.netease.nim.uikit.rabbit.custommsg.msg;

import com.google.gson.annotations.SerializedName;
import com.dalretec.modellib.data.model.ChatShellInfo;

/**
 * The new shell state of a call.
 */
public class UpdateShellMsg extends BaseCustomMsg {

    public static final String CMD = "update_shell";

    @SerializedName("shell_info")
    public ChatShellInfo shellInfo;

    public UpdateShellMsg() {
        super(CMD);
    }
}
