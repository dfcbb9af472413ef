package com.dalretec.modellib.data.model.chat;

import json.GiftComboManager;
import json.JsonName;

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

    @JsonName("chat_card_num")
    public String chat_card_num;
    @JsonName("chat_screen")
    public String chat_screen;
    @JsonName("chat_top")
    public String chat_top;
    @JsonName("chat_placeholder")
    public String chat_placeholder;
    @JsonName("chat_tips")
    public String chatTips;
    @JsonName("redpack_remark_placeholder")
    public String redpack_remark_placeholder;
    @JsonName("redpack_num_placeholder")
    public String redpack_num_placeholder;
    @JsonName("redpack_goldnum_placeholder")
    public String redpack_goldnum_placeholder;
    @JsonName("redpack_num_double")
    public String redpack_num_double;
    @JsonName("redpack_num_describe")
    public String redpack_num_describe;
    @JsonName("redpack_num_default_describe")
    public String redPackNumDefDescribe;

    @JsonName("send_msg")
    public SendMsgInfo sendMsg;

    @JsonName("body")
    public TeamMsgBodyInfo body;

    @JsonName("chatcell")
    public ChatRequest_Chatcell chatcell;

    /**
     * Nested lists start empty rather than null, so callers can iterate without a null check
     * unless the parser replaces them.
     */
    @JsonName("new_chat_tips")
    public List<List<ChatRoomUrlMsg>> new_chat_tips = new ArrayList<>();

    @JsonName("send_msg_after")
    public List<ChatRoomUrlMsg> send_msg_after = new ArrayList<>();

    @JsonName("guardian")
    public ChatRequest_Guardian guardian;

    /**
     * Both RealmList fields start null, unlike the ArrayList fields above.
     */
    @JsonName("top_tips")
    public RealmList<Top_tips> top_tips;


    @GiftComboManager
    public String userid;

    @JsonName("video_verified")
    public int videoVerified;

    @JsonName("topgifts")
    public RealmList<Gift> topgifts;

    public void cascadeDelete() {
    }

}
