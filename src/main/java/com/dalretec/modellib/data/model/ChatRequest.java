/*
 * Maps a JSON chat payload onto public fields through Gson's SerializedName keys: flat display
 * strings, nested message, cell, guardian and gift objects, and lists of tip messages. Callers
 * read and write the fields directly, with no accessors and no checks. Field names differ from
 * keys in several places, so JSON lookups must use the annotation value.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.dalretec.modellib.data.model.Top_tips;
import com.dalretec.modellib.data.model.gift.Gift;
import com.dalretec.modellib.data.model.msg.SendMsgInfo;
import com.dalretec.modellib.data.model.msg.TeamMsgBodyInfo;

import io.realm.RealmList;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Plain Serializable holder, not a Realm object, though two of its lists are RealmList.
 */
@SuppressWarnings("ALL")
public class ChatRequest implements Serializable {

    @SerializedName("chat_card_num")
    public String chat_card_num;
    @SerializedName("chat_screen")
    public String chat_screen;
    @SerializedName("chat_top")
    public String chat_top;
    @SerializedName("chat_placeholder")
    public String chat_placeholder;
    /**
     * Read from the "chat_tips" key, not "chatTips"; redPackNumDefDescribe likewise comes from
     * "redpack_num_default_describe".
     */
    @SerializedName("chat_tips")
    public String chatTips;
    @SerializedName("redpack_remark_placeholder")
    public String redpack_remark_placeholder;
    @SerializedName("redpack_num_placeholder")
    public String redpack_num_placeholder;
    @SerializedName("redpack_goldnum_placeholder")
    public String redpack_goldnum_placeholder;
    @SerializedName("redpack_num_double")
    public String redpack_num_double;
    @SerializedName("redpack_num_describe")
    public String redpack_num_describe;
    @SerializedName("redpack_num_default_describe")
    public String redPackNumDefDescribe;

    @SerializedName("send_msg")
    public SendMsgInfo sendMsg;

    @SerializedName("body")
    public TeamMsgBodyInfo body;

    /**
     * Its cascadeDelete calls deleteFromRealm, so it works only on a managed instance.
     */
    @SerializedName("chatcell")
    public ChatRequest_Chatcell chatcell;

    /**
     * Nested lists start empty rather than null, so callers can iterate without a null check
     * unless the parser replaces them.
     */
    @SerializedName("new_chat_tips")
    public List<List<ChatRoomUrlMsg>> new_chat_tips = new ArrayList<>();

    @SerializedName("send_msg_after")
    public List<ChatRoomUrlMsg> send_msg_after = new ArrayList<>();

    @SerializedName("guardian")
    public ChatRequest_Guardian guardian;

    /**
     * Both RealmList fields start null, unlike the ArrayList fields above.
     */
    @SerializedName("top_tips")
    public RealmList<Top_tips> top_tips;


    /**
     * Has no SerializedName, so Gson uses the key "userid". Expose matters only if the Gson
     * instance excludes fields without it, and then this is the only field it maps.
     */
    @Expose
    public String userid;

    /**
     * An int, so a missing key leaves it at 0.
     */
    @SerializedName("video_verified")
    public int videoVerified;

    @SerializedName("topgifts")
    public RealmList<Gift> topgifts;

    /**
     * Its body is empty, so calling it deletes nothing. The chatcell object has its own
     * cascadeDelete.
     */
    public void cascadeDelete() {
    }

}
