/*
 * Stand-in endpoints of the live rooms' lists (nearby/live/*, nearby/securitystaff*): the users in
 * a room (Backend's "live" store, emptied with Backend.reset), and on the stored host user the gold
 * each user gave the host (".live_gifts"), the users asking the host to connect (".live_links") and
 * the host's room controllers (".live_staff"). Every answer is computed from what was stored.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public final class LiveEndpoints {
    private LiveEndpoints() {
    }

    // ---------------------------------------------------------------- test-facing helpers

    /** The user is in the live room roomid. */
    public static void enterRoom(String roomid, String userid) {
        synchronized (Backend.store()) {
            List<Object> online = (List<Object>) ((Map<String, Object>) Backend.store().get("live")).computeIfAbsent(roomid, k -> new ArrayList<Object>());
            if (!online.contains(userid)) online.add(userid);
        }
    }

    /** The user gives the host this much gold in the host's room, now. */
    public static void giveGold(String host, String userid, int gold) {
        Map<String, Object> gift = new LinkedHashMap<>();
        gift.put("userid", userid);
        gift.put("gold", gold);
        gift.put("time", System.currentTimeMillis());
        synchronized (Backend.store()) {
            list(Backend.user(host, true), ".live_gifts").add(gift);
        }
    }

    /** The user asks the host to connect. */
    public static void askConnect(String host, String userid) {
        synchronized (Backend.store()) {
            list(Backend.user(host, true), ".live_links").add(userid);
        }
    }

    /** Makes the user a controller of the host's room. */
    public static void addController(String host, String userid) {
        synchronized (Backend.store()) {
            list(Backend.user(host, true), ".live_staff").add(userid);
        }
    }

    // ---------------------------------------------------------------- endpoints

    /** onlineusers.php: LiveOnlineResult of the users in the room roomid, paged. */
    static Object onlineUsers(Endpoints.Req r) throws Endpoints.Fail {
        Endpoints.session(r);
        List<Object> online = (List<Object>) ((Map<String, Object>) Backend.store().get("live")).getOrDefault(r.param("roomid"), new ArrayList<>());
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("rankInfo", Endpoints.page(rows(online, 0), r));
        return out;
    }

    /** roomrank.php: the users who gave the host (userid) gold in the day, week or in total (type), most first, paged. */
    static Object roomRank(Endpoints.Req r) throws Endpoints.Fail {
        Endpoints.session(r);
        Map<String, Object> host = Endpoints.users().get(r.param("userid"));
        if (host == null) throw new Endpoints.Fail(1, "user not found");
        long since = "day".equals(r.param("type")) ? System.currentTimeMillis() - 86_400_000L
                : "week".equals(r.param("type")) ? System.currentTimeMillis() - 7 * 86_400_000L : 0;
        Map<Object, Integer> gold = new LinkedHashMap<>();
        for (Object o : list(host, ".live_gifts")) {
            Map<String, Object> gift = (Map<String, Object>) o;
            if (((Number) gift.get("time")).longValue() >= since) gold.merge(gift.get("userid"), ((Number) gift.get("gold")).intValue(), Integer::sum);
        }
        List<Object> ranked = new ArrayList<>(gold.keySet());
        ranked.sort((a, b) -> gold.get(b) - gold.get(a));
        return data(rows(ranked, 0), r);
    }

    /** connect.php: the users asking the session user to connect (isconnection 2), paged. */
    static Object connectList(Endpoints.Req r) throws Endpoints.Fail {
        return data(rows(list(Endpoints.me(r), ".live_links"), 2), r);
    }

    /** securitystaff.php: the session user's room controllers. */
    static Object controllers(Endpoints.Req r) throws Endpoints.Fail {
        return data(rows(list(Endpoints.me(r), ".live_staff"), 0), r);
    }

    /** securitystaff/del.php: the controller userid is one no more. */
    static Object removeController(Endpoints.Req r) throws Endpoints.Fail {
        if (!list(Endpoints.me(r), ".live_staff").remove(r.param("userid"))) throw new Endpoints.Fail(1, "not a controller");
        return new LinkedHashMap<>();
    }

    // ---------------------------------------------------------------- helpers

    /** LiveRankInfo rows of these userids. */
    private static List<Object> rows(List<Object> userids, int isconnection) {
        List<Object> rows = new ArrayList<>();
        for (Object id : userids) {
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("userid", id);
            row.put("isconnection", isconnection);
            row.put("voiceId", "");
            rows.add(row);
        }
        return rows;
    }

    /** LiveRankResult: the page of the rows. */
    private static Object data(List<Object> rows, Endpoints.Req r) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("data", Endpoints.page(rows, r));
        return out;
    }

    private static List<Object> list(Map<String, Object> u, String key) {
        return (List<Object>) u.computeIfAbsent(key, k -> new ArrayList<Object>());
    }
}
