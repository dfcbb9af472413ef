/*
 * Holds the values Gson parses when a club chat is opened. These are the room id, the club type
 * and several chat flags, the placeholder and description texts for the red packet form, and a
 * nested message body. Every flag and text is kept as a raw string, and nothing in this class
 * interprets them.
 */
package com.dalretec.modellib.data.model.club;

import com.google.gson.annotations.SerializedName;

import com.dalretec.modellib.data.model.msg.TeamMsgBodyInfo;

/**
 * 联盟-初始化
 */
public class ClubInitInfo {

    @SerializedName("roomid")
    public String roomId;
    @SerializedName("club_type")
    public String club_type;
    @SerializedName("chat_top")
    public String chat_top;
    @SerializedName("chat_screen")
    public String chat_screen;
    @SerializedName("new_audit")
    public String new_audit;
    /**
     * Java name differs from the JSON key chat_tips; code that reads this field must use chatTips.
     */
    @SerializedName("chat_tips")
    public String chatTips;
    @SerializedName("redpack_num_default_describe")
    public String redPackNumDefDescribe;
    @SerializedName("redpack_num_describe")
    public String redpack_num_describe;
    @SerializedName("redpack_goldnum_placeholder")
    public String redpack_goldnum_placeholder;
    @SerializedName("redpack_remark_placeholder")
    public String redpack_remark_placeholder;
    @SerializedName("redpack_num_placeholder")
    public String redpack_num_placeholder;
    @SerializedName("redpack_show")
    public String redpack_show;
    @SerializedName("redpack_num_double")
    public String redpack_num_double;
    @SerializedName("chat_placeholder")
    public String chat_placeholder;
    /**
     * Nested message body, parsed into a TeamMsgBodyInfo object; it stays null when the response
     * has no body key.
     */
    @SerializedName("body")
    public TeamMsgBodyInfo body;
}
