/*
 * Stand-in endpoints of the 1:1 calls and the fast video match. A join stores the call on
 * the caller (callee, its price per minute for the call's kind); the call end charges the caller the
 * price times the started minutes and gives the callee as much. A caller whose gold is below one
 * minute's price gets 501; the join names the callee's stored RTC engine edition. A fast match
 * keeps its room, its auto-accept state and whether it is matching on the user; the match types
 * the pre-match view offers are kept in Backend's "fastTypes" store (two by default).
 */
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

@SuppressWarnings("unchecked")
public final class CallsEndpoints {
    private CallsEndpoints() {
    }

    private static int num(Object o) {
        if (o instanceof Number) return ((Number) o).intValue();
        try {
            return o == null ? 0 : Integer.parseInt(o.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** join.php / joinaudio.php: kind "video" or "audio". */
    static Object join(Endpoints.Req r, String kind) throws Endpoints.Fail {
        Map<String, Object> caller = Endpoints.me(r);
        Map<String, Object> callee = Endpoints.users().get(r.param("userid"));
        if (callee == null) throw new Endpoints.Fail(1, "user unknown");
        int rate = num(callee.get(kind + "_rate"));
        if (num(caller.get(".gold")) < rate) throw new Endpoints.Fail(501, "not enough gold");
        Map<String, Object> call = new LinkedHashMap<>();
        call.put("called", r.param("userid"));
        call.put("kind", kind);
        call.put("feeRate", rate);
        caller.put(".avcall", call);
        Map<String, Object> join = new LinkedHashMap<>();
        join.put("feeRate", rate);
        // the engine edition the callee's client runs (stored on the callee; the old engine by default)
        Object edition = callee.get(".audio_edition");
        join.put("audio_edition", edition == null ? "1.0" : edition);
        join.put("topgifts", GiftsPayEndpoints.wishGifts(r.param("userid")));
        return join;
    }

    /** cdr/talk_clone.php: ends the caller's call, charging its started minutes. */
    static Object endCall(Endpoints.Req r) throws Endpoints.Fail {
        Endpoints.me(r);
        Map<String, Object> caller = Endpoints.users().get(r.param("caller_userid"));
        Map<String, Object> call = caller == null ? null : (Map<String, Object>) caller.get(".avcall");
        if (call == null || !r.param("called_userid").equals(call.get("called"))) {
            throw new Endpoints.Fail(1, "no such call");
        }
        caller.remove(".avcall");
        int seconds = num(r.param("call_times"));
        int fee = num(call.get("feeRate")) * ((seconds + 59) / 60);
        fee = Math.min(fee, num(caller.get(".gold")));
        caller.put(".gold", num(caller.get(".gold")) - fee);
        Map<String, Object> callee = Endpoints.users().get(r.param("called_userid"));
        callee.put(".income", num(callee.get(".income")) + fee);
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("value", String.valueOf(seconds));
        Map<String, Object> statistics = new LinkedHashMap<>();
        statistics.put("talk_time", item);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("status", "ended");
        answer.put("statistics", statistics);
        return answer;
    }

    private static Map<String, Object> room(Map<String, Object> u) {
        Map<String, Object> room = (Map<String, Object>) u.get(".supei");
        if (room == null) {
            room = new LinkedHashMap<>();
            room.put("roomName", "supei-" + u.get("userid"));
            room.put("state", "0");
            room.put("matching", false);
            u.put(".supei", room);
        }
        return room;
    }

    /** supei.php: the user's match room and auto-accept state. */
    static Object fastCheck(Endpoints.Req r) throws Endpoints.Fail {
        Map<String, Object> room = room(Endpoints.me(r));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("roomName", room.get("roomName"));
        answer.put("state", room.get("state"));
        return answer;
    }

    /**
     * supei_index_text: the pre-match view's texts: the room's auto-accept state, how many users
     * are matching now, and the stored match types (setFastType) with their buttons.
     */
    static Object fastText(Endpoints.Req r) throws Endpoints.Fail {
        Map<String, Object> room = room(Endpoints.me(r));
        int matching = 0;
        for (Map<String, Object> u : Endpoints.users().values()) {
            Map<String, Object> other = (Map<String, Object>) u.get(".supei");
            if (other != null && Boolean.TRUE.equals(other.get("matching"))) matching++;
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("state", room.get("state"));
        answer.put("text_one", matching + " matching now");
        answer.put("text_two", "");
        answer.put("select_list", Backend.plain((Map<String, Object>) Backend.store().get("fastTypes")));
        return answer;
    }

    /** start_supei.php: starts matching in the room with the chosen match kind. */
    static Object startFast(Endpoints.Req r) throws Endpoints.Fail {
        Map<String, Object> u = Endpoints.me(r);
        Map<String, Object> room = room(u);
        if (!r.param("roomid").equals(room.get("roomName"))) throw new Endpoints.Fail(1, "no such room");
        room.put("matching", true);
        room.put("supei_id", r.param("supei_id"));
        Map<String, Object> rate = new LinkedHashMap<>();
        rate.put("feeRate", num(u.get("video_rate")));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("data", rate);
        return answer;
    }

    /** deal_supei: an auto-accept switch for the own room, or the answer to an invite to another room. */
    static Object dealFast(Endpoints.Req r) throws Endpoints.Fail {
        Map<String, Object> u = Endpoints.me(r);
        Map<String, Object> room = room(u);
        Map<String, Object> answer = new LinkedHashMap<>();
        if (r.param("roomid").equals(room.get("roomName"))) {
            room.put("state", r.param("deal"));
        } else {
            room.put("invite", r.param("roomid"));
            room.put("inviteDeal", r.param("deal"));
            if ("1".equals(r.param("deal"))) answer.put("call_version", "1");
        }
        answer.put("deal", r.param("deal"));
        return answer;
    }

    /** quit_supei.php: stops matching. */
    static Object quitFast(Endpoints.Req r) throws Endpoints.Fail {
        Map<String, Object> room = room(Endpoints.me(r));
        room.put("matching", false);
        room.remove("supei_id");
        return new LinkedHashMap<>();
    }

    /** nearby/chatrequest/send.php: keeps the message (content as the app encoded it) on the receiver. */
    static Object sendPrivate(Endpoints.Req r) throws Endpoints.Fail {
        Map<String, Object> from = Endpoints.me(r);
        Map<String, Object> to = Endpoints.users().get(r.param("userid"));
        if (to == null) throw new Endpoints.Fail(1, "user unknown");
        Map<String, Object> msg = new LinkedHashMap<>();
        msg.put("from", from.get("userid"));
        msg.put("content", r.param("content"));
        msg.put("msgtype", r.param("msgtype"));
        msg.put("type", r.param("type"));
        ((java.util.List<Object>) to.computeIfAbsent(".privmsgs", k -> new java.util.ArrayList<>())).add(msg);
        return new LinkedHashMap<>();
    }

    // ---- test helpers

    /** Sets a match type of the fast match ("unlimited" or "opposite_sex"): its title and its start buttons, each {supei_id, label, price text}. */
    public static void setFastType(String kind, String title, String[]... buttons) {
        Map<String, Object> type = new LinkedHashMap<>();
        type.put("select_text", title);
        for (String k : new String[]{"desc_one", "desc_two", "desc_three", "nice_free_text"}) type.put(k, "");
        java.util.List<Object> list = new java.util.ArrayList<>();
        for (String[] b : buttons) {
            Map<String, Object> button = new LinkedHashMap<>();
            button.put("supei_id", b[0]);
            button.put("btn", b[1]);
            button.put("price_text", b[2]);
            button.put("text", "");
            button.put("desc", "");
            list.add(button);
        }
        type.put("btn_list", list);
        synchronized (Backend.store()) {
            ((Map<String, Object>) Backend.store().get("fastTypes")).put(kind, type);
        }
    }

    /** How many private messages the user has received. */
    public static int privateMessages(String userid) {
        synchronized (Backend.store()) {
            java.util.List<Object> list = (java.util.List<Object>) Backend.user(userid).get(".privmsgs");
            return list == null ? 0 : list.size();
        }
    }


    /** Whether the user's fast match is matching now. */
    public static boolean fastMatching(String userid) {
        synchronized (Backend.store()) {
            Map<String, Object> room = (Map<String, Object>) Backend.user(userid).get(".supei");
            return room != null && Boolean.TRUE.equals(room.get("matching"));
        }
    }

    /** What the user answered to the fast-video invite of roomid ("1" accept), or null. */
    public static String inviteAnswer(String userid, String roomid) {
        synchronized (Backend.store()) {
            Map<String, Object> room = (Map<String, Object>) Backend.user(userid).get(".supei");
            return room != null && roomid.equals(room.get("invite")) ? (String) room.get("inviteDeal") : null;
        }
    }
}
