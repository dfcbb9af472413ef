/*
 * Decodes the JSON text of a custom attachment or notification into a typed message. The NIM SDK
 * calls parse, which hands the text to the static parseMsg, and code that reads a notification's
 * content can call parseMsg directly. parseMsg checks that the text is a JSON object with a
 * primitive cmd. typeOf then picks a class for that cmd, and the shared Gson instance fills that
 * class from the whole object. TYPES is filled once in the static block and only read afterwards.
 */
package com.netease.nim.uikit.rabbit.custommsg;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.netease.nim.uikit.rabbit.custommsg.msg.BarrageMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.BaseCustomMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.CloseCameraMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.ClubAutoBrokenMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.ClubCloseMicMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.ClubLocationLockMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.ClubNoticeMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.CommonTextMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.FastVideoInviteMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.GiftBarrageMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.GiftChatMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.GiftPrizeMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.LiveDiceMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.LiveLinkMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.LiveNoticeMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.RedPacketMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.TeamJoinMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.TeamKickOutMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.TipsTextMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.ToolTipsMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.UpdateShellMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.UpdateguardscoreMsg;
import com.netease.nim.uikit.rabbit.custommsg.msg.VideoTextMsg;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachmentParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns the JSON of a custom message or notification back into its message class, chosen by the
 * "cmd" field. A cmd it does not know gives a plain BaseCustomMsg with that cmd; text that is not
 * a JSON object with a cmd gives null.
 */
public class CustomMsgParser implements MsgAttachmentParser {

    private static final Gson GSON = new Gson();
    private static final Map<String, Class<? extends BaseCustomMsg>> TYPES = new HashMap<>();

    static {
        TYPES.put(GiftChatMsg.CMD, GiftChatMsg.class);
        // The combo-end cmd reuses GiftChatMsg. Gson overwrites the cmd preset by the no-arg
        // constructor with the one in the JSON, so {"cmd":"gift_combo_end"} comes back as a
        // GiftChatMsg whose isComboEnd() is true.
        TYPES.put(GiftChatMsg.CMD_COMBO_END, GiftChatMsg.class);
        TYPES.put(GiftBarrageMsg.CMD, GiftBarrageMsg.class);
        TYPES.put(BarrageMsg.CMD, BarrageMsg.class);
        TYPES.put(GiftPrizeMsg.CMD, GiftPrizeMsg.class);
        TYPES.put(LiveNoticeMsg.CMD, LiveNoticeMsg.class);
        TYPES.put(VideoTextMsg.CMD, VideoTextMsg.class);
        TYPES.put(LiveDiceMsg.CMD, LiveDiceMsg.class);
        TYPES.put(CloseCameraMsg.CMD, CloseCameraMsg.class);
        TYPES.put(ClubCloseMicMsg.CMD, ClubCloseMicMsg.class);
        TYPES.put(ClubLocationLockMsg.CMD, ClubLocationLockMsg.class);
        TYPES.put(ClubNoticeMsg.CMD, ClubNoticeMsg.class);
        TYPES.put(ClubAutoBrokenMsg.CMD, ClubAutoBrokenMsg.class);
        TYPES.put(CommonTextMsg.CMD, CommonTextMsg.class);
        TYPES.put(TipsTextMsg.CMD, TipsTextMsg.class);
        TYPES.put(ToolTipsMsg.CMD, ToolTipsMsg.class);
        TYPES.put(TeamJoinMsg.CMD, TeamJoinMsg.class);
        TYPES.put(TeamKickOutMsg.CMD, TeamKickOutMsg.class);
        TYPES.put(UpdateShellMsg.CMD, UpdateShellMsg.class);
        TYPES.put(UpdateguardscoreMsg.CMD, UpdateguardscoreMsg.class);
        TYPES.put(RedPacketMsg.CMD, RedPacketMsg.class);
        TYPES.put(FastVideoInviteMsg.CMD, FastVideoInviteMsg.class);
    }

    @Override
    public MsgAttachment parse(String attach) {
        return parseMsg(attach);
    }

    /**
     * Returns null rather than throwing in four cases: empty text, text that is not a JSON object,
     * a missing cmd, or JSON that Gson cannot fit to the chosen class.
     */
    public static BaseCustomMsg parseMsg(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // For malformed text the parser throws JsonSyntaxException, a RuntimeException, which
            // the catch below turns into null.
            JsonElement element = JsonParser.parseString(json);
            if (!element.isJsonObject()) {
                return null;
            }
            JsonObject object = element.getAsJsonObject();
            JsonElement cmdElement = object.get("cmd");
            // A cmd that is JSON null, an object or an array is rejected. A number or boolean
            // passes and is read as text, so {"cmd":5} gives "5" and ends as a BaseCustomMsg.
            if (cmdElement == null || !cmdElement.isJsonPrimitive()) {
                return null;
            }
            // The whole object, cmd included, is deserialized, so the result keeps the exact cmd
            // it arrived with.
            return GSON.fromJson(object, typeOf(cmdElement.getAsString()));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * Checks run in this order: exact table entry, then the LiveLinkMsg.CMD_PREFIX test
     * ("Living_x" gives LiveLinkMsg), then BaseCustomMsg. A table entry wins over the prefix, and
     * a class is always returned.
     */
    private static Class<? extends BaseCustomMsg> typeOf(String cmd) {
        Class<? extends BaseCustomMsg> type = TYPES.get(cmd);
        if (type != null) {
            return type;
        }
        if (cmd.startsWith(LiveLinkMsg.CMD_PREFIX)) {
            return LiveLinkMsg.class;
        }
        return BaseCustomMsg.class;
    }
}
