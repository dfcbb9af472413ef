/*
 * Stand-in for the app's backend: the club endpoints (api.example/nearby/club*). Clubs live in the
 * one store of Backend under "clubs" (emptied with Backend.reset): each club keeps its owner, name,
 * notice, image, members, the messages its pre-check passed, the muted members and the invitations
 * (which are also the club's join applications), the notice the owner posted. Each club's team, with
 * its name and members, is kept in step in the IM stand-in, as the app's server keeps it with the IM
 * service. It also answers the invite screen's user/followlist/json.php from the follows stored on
 * the users. Every answer is computed from that store.
 */
package backend;

import com.netease.nimlib.local.LocalTeamService;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

@SuppressWarnings("unchecked")
public final class ClubsEndpoints {
    private ClubsEndpoints() {
    }

    // ---------------------------------------------------------------- test-facing helpers

    /** Stores a club owned by this user (its only member); answers the roomid. */
    public static String addClub(String ownerId, String name, String clubType) {
        synchronized (Backend.store()) {
            return createClub(ownerId, name, "", clubType).get("roomid").toString();
        }
    }

    /** Makes the user a member of the club. */
    public static void addMember(String roomid, String userid) {
        synchronized (Backend.store()) {
            List<Object> members = members(clubs().get(roomid));
            if (!members.contains(userid)) members.add(userid);
            team(clubs().get(roomid));
        }
    }

    /** The members' userids, or null for no such club. */
    public static List<String> members(String roomid) {
        synchronized (Backend.store()) {
            Map<String, Object> club = clubs().get(roomid);
            return club == null ? null : new ArrayList<>((List<String>) (List<?>) members(club));
        }
    }

    /** A copy of the stored club (roomid, room_name, notice, image, userid = owner, club_type), or null. */
    public static Map<String, Object> club(String roomid) {
        synchronized (Backend.store()) {
            Map<String, Object> club = clubs().get(roomid);
            return club == null ? null : new LinkedHashMap<>(club);
        }
    }

    /** The roomids of every stored club. */
    public static List<String> roomids() {
        synchronized (Backend.store()) {
            return new ArrayList<>(clubs().keySet());
        }
    }

    /** The pre-check refuses this member's messages from now on. */
    public static void mute(String roomid, String userid) {
        synchronized (Backend.store()) {
            ((List<Object>) clubs().get(roomid).get("muted")).add(userid);
        }
    }

    /** A message of this member as if the pre-check had passed it now. */
    public static void addMessage(String roomid, String userid, String text) {
        synchronized (Backend.store()) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userid", userid);
            m.put("text", text);
            m.put("time", System.currentTimeMillis());
            ((List<Object>) clubs().get(roomid).get("messages")).add(m);
        }
    }

    /** The texts the pre-check passed in this club, as "userid: text". */
    public static List<String> messages(String roomid) {
        synchronized (Backend.store()) {
            List<String> out = new ArrayList<>();
            for (Object o : (List<Object>) clubs().get(roomid).get("messages")) {
                Map<String, Object> m = (Map<String, Object>) o;
                out.add(m.get("userid") + ": " + m.get("text"));
            }
            return out;
        }
    }

    /** The invitations of the club (invite_id, roomid, userid = invitee, inviter, status 0 open/1 agreed/2 refused). */
    public static List<Map<String, Object>> invitations(String roomid) {
        synchronized (Backend.store()) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Object o : (List<Object>) clubs().get(roomid).get("invites")) out.add(new LinkedHashMap<>((Map<String, Object>) o));
            return out;
        }
    }

    /** An application of this user to join the club (an invitation with no inviter); answers its id. */
    public static String addApplication(String roomid, String userid) {
        synchronized (Backend.store()) {
            return invite(clubs().get(roomid), "", userid);
        }
    }

    // ---------------------------------------------------------------- endpoints

    /** GET club_list.php: the clubs the user is a member of, with a target that enters the room. */
    static Object list(Endpoints.Req r) throws Endpoints.Fail {
        String me = Endpoints.session(r);
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> club : clubs().values()) {
            if (!members(club).contains(me)) continue;
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("roomid", club.get("roomid"));
            row.put("room_name", club.get("room_name"));
            row.put("image", club.get("image"));
            row.put("headcount", String.valueOf(members(club).size()));
            row.put("subtitle", "");
            row.put("target", "app://club_enter?roomid=" + club.get("roomid"));
            out.add(row);
        }
        return out;
    }

    /** create_club.php (form or multipart): room_name required; the caller owns the new club. */
    static Object create(Endpoints.Req r) throws Endpoints.Fail {
        String me = Endpoints.session(r);
        String name = r.param("room_name").trim();
        if (name.isEmpty()) throw new Endpoints.Fail(1, "club name required");
        String image = r.files.containsKey("image") ? "https://app.example/club/" + r.fileNames.get("image") : "";
        Map<String, Object> club = createClub(me, name, image, "0");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("room_name", club.get("room_name"));
        out.put("roomid", club.get("roomid"));
        out.put("userid", me);
        out.put("dateline", club.get("create_time"));
        out.put("grade", "0");
        return out;
    }

    /** club.php (signed roomid, timestamp as "s"): the room's init info for a member. */
    static Object init(Endpoints.Req r) throws Endpoints.Fail {
        String me = Endpoints.session(r);
        checkSign(r, "s", "roomid", "timestamp");
        Map<String, Object> club = member(r, me);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("roomid", club.get("roomid"));
        out.put("club_type", club.get("club_type"));
        out.put("new_audit", open(club).isEmpty() ? "0" : "1");
        out.put("chat_tips", "Welcome to " + club.get("room_name"));
        return out;
    }

    /** get_club_info.php: the club's detail and its members (owner first). */
    static Object info(Endpoints.Req r) throws Endpoints.Fail {
        Map<String, Object> club = member(r, Endpoints.session(r));
        Map<String, Object> detail = new LinkedHashMap<>();
        detail.put("room_name", club.get("room_name"));
        detail.put("roomid", club.get("roomid"));
        detail.put("userid", club.get("userid"));
        detail.put("notice", club.get("notice"));
        detail.put("create_time", club.get("create_time"));
        detail.put("image", club.get("image"));
        List<Object> members = new ArrayList<>();
        for (Object id : members(club)) {
            Map<String, Object> u = Backend.user((String) id, false);
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("userid", id);
            m.put("username", id);
            m.put("nickname", u == null ? "" : u.get("nickname"));
            m.put("avatar", u == null ? "" : u.get("avatar"));
            m.put("isowner", id.equals(club.get("userid")) ? "1" : "0");
            m.put("roomid", club.get("roomid"));
            members.add(m);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("club_info", detail);
        out.put("members_info", members);
        return out;
    }

    /** get_member_list.php / active_users.php: the members as message users. */
    static Object memberList(Endpoints.Req r) throws Endpoints.Fail {
        Map<String, Object> club = member(r, Endpoints.session(r));
        List<Object> out = new ArrayList<>();
        for (Object id : members(club)) out.add(msgUser((String) id));
        return out;
    }

    /** club_session_data.php: name, image and owner of the room. */
    static Object sessionData(Endpoints.Req r) throws Endpoints.Fail {
        Map<String, Object> club = member(r, Endpoints.session(r));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("roomid", club.get("roomid"));
        out.put("room_name", club.get("room_name"));
        out.put("image", club.get("image"));
        out.put("create_time", club.get("create_time"));
        out.put("owner_info", msgUser((String) club.get("userid")));
        return out;
    }

    /** view_notice.php: the club's notice. */
    static Object notice(Endpoints.Req r) throws Endpoints.Fail {
        Map<String, Object> club = member(r, Endpoints.session(r));
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("roomid", club.get("roomid"));
        out.put("title", club.containsKey("notice_title") ? club.get("notice_title") : club.get("room_name"));
        out.put("descript", club.get("notice"));
        out.put("img_url", club.containsKey("notice_image") ? club.get("notice_image") : club.get("image"));
        return out;
    }

    /** update_club.php (owner only): the room_name, notice or image that were sent and are not empty. */
    static Object update(Endpoints.Req r) throws Endpoints.Fail {
        Map<String, Object> club = owned(r, Endpoints.session(r));
        if (r.params.containsKey("room_name") && !r.param("room_name").trim().isEmpty()) club.put("room_name", r.param("room_name"));
        if (r.params.containsKey("notice") && !r.param("notice").isEmpty()) club.put("notice", r.param("notice"));
        if (r.files.containsKey("image")) club.put("image", "https://app.example/club/" + r.fileNames.get("image"));
        team(club);
        return new LinkedHashMap<>();
    }

    /** kick_club.php (owner only): removes the comma-separated userids (never the owner). */
    static Object kick(Endpoints.Req r) throws Endpoints.Fail {
        Map<String, Object> club = owned(r, Endpoints.session(r));
        List<String> ids = ids(r.param("userids"));
        if (ids.isEmpty()) throw new Endpoints.Fail(1, "no member chosen");
        if (ids.contains(club.get("userid"))) throw new Endpoints.Fail(1, "the owner cannot be removed");
        members(club).removeAll(ids);
        team(club);
        return new LinkedHashMap<>();
    }

    /** quit_club.php / quit_club2.php: a member (not the owner) leaves. */
    static Object quit(Endpoints.Req r) throws Endpoints.Fail {
        String me = Endpoints.session(r);
        Map<String, Object> club = member(r, me);
        if (me.equals(club.get("userid"))) throw new Endpoints.Fail(1, "the owner disbands the club instead");
        members(club).remove(me);
        team(club);
        return new LinkedHashMap<>();
    }

    /** disband_club.php (owner only): the club is gone. */
    static Object disband(Endpoints.Req r) throws Endpoints.Fail {
        Map<String, Object> club = owned(r, Endpoints.session(r));
        clubs().remove(club.get("roomid"));
        ((LocalTeamService) NIMClient.getService(TeamService.class)).dismissTeam((String) club.get("roomid"));
        return new LinkedHashMap<>();
    }

    /** club_send.php (signed roomid, timestamp, content as "s"): passes a member's text unless muted. */
    static Object send(Endpoints.Req r) throws Endpoints.Fail {
        String me = Endpoints.session(r);
        checkSign(r, "s", "roomid", "timestamp", "content");
        Map<String, Object> club = member(r, me);
        if (((List<Object>) club.get("muted")).contains(me)) throw new Endpoints.Fail(1, "you are muted in this club");
        String text = new String(Base64.getDecoder().decode(r.param("content")), StandardCharsets.UTF_8);
        if (!"3".equals(r.param("danmu")) && text.trim().isEmpty()) throw new Endpoints.Fail(1, "empty message");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userid", me);
        m.put("text", text);
        m.put("time", System.currentTimeMillis());
        ((List<Object>) club.get("messages")).add(m);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("content", text);
        return out;
    }

    /** club_rank.php: members ranked by the messages they sent (rank_type day, week or total). */
    static Object rank(Endpoints.Req r) throws Endpoints.Fail {
        Map<String, Object> club = member(r, Endpoints.session(r));
        long since = "day".equals(r.param("rank_type")) ? System.currentTimeMillis() - 86_400_000L
                : "week".equals(r.param("rank_type")) ? System.currentTimeMillis() - 7 * 86_400_000L : 0;
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (Object o : (List<Object>) club.get("messages")) {
            Map<String, Object> m = (Map<String, Object>) o;
            if (((Number) m.get("time")).longValue() >= since) counts.merge((String) m.get("userid"), 1, Integer::sum);
        }
        List<Map.Entry<String, Integer>> sorted = new ArrayList<>(counts.entrySet());
        sorted.sort((a, b) -> b.getValue() - a.getValue());
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<String, Integer> e : sorted) {
            Map<String, Object> row = new LinkedHashMap<>(msgUser(e.getKey()));
            row.put("score", e.getValue());
            rows.add(row);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("data", Endpoints.page(rows, r));
        return out;
    }

    /** invite_club.php (a member): invites the comma-separated userids that are not members yet. */
    static Object inviteUsers(Endpoints.Req r) throws Endpoints.Fail {
        String me = Endpoints.session(r);
        Map<String, Object> club = member(r, me);
        List<String> ids = ids(r.param("userids"));
        if (ids.isEmpty()) throw new Endpoints.Fail(1, "no one invited");
        for (String id : ids) {
            if (Backend.user(id, false) == null) throw new Endpoints.Fail(1, "user not found");
            if (members(club).contains(id)) throw new Endpoints.Fail(1, "already a member");
        }
        for (String id : ids) invite(club, me, id);
        return new LinkedHashMap<>();
    }

    /** invite_list.php (owner only): the club's invitations and applications, open ones with agree/refuse buttons. */
    static Object inviteList(Endpoints.Req r) throws Endpoints.Fail {
        Map<String, Object> club = owned(r, Endpoints.session(r));
        List<Object> rows = new ArrayList<>();
        for (Object o : (List<Object>) club.get("invites")) {
            Map<String, Object> inv = (Map<String, Object>) o;
            Map<String, Object> u = Backend.user((String) inv.get("userid"), false);
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("id", inv.get("invite_id"));
            row.put("userid", inv.get("userid"));
            row.put("nickname", u == null ? "" : u.get("nickname"));
            row.put("avatar", u == null ? "" : u.get("avatar"));
            row.put("describe", "".equals(inv.get("inviter")) ? "applies to join" : "invited by " + inv.get("inviter"));
            Object status = inv.get("status");
            row.put("invite_status", "1".equals(status) ? "agreed" : "2".equals(status) ? "refused" : "");
            if ("0".equals(status)) row.put("button", Arrays.asList(button("1", "agree"), button("2", "refuse")));
            rows.add(row);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("invite_list", rows);
        return out;
    }

    /** view_invite.php (the invitee): the card of an invitation. */
    static Object viewInvite(Endpoints.Req r) throws Endpoints.Fail {
        String me = Endpoints.session(r);
        Map<String, Object> inv = invitation(r.param("invite_id"));
        if (!me.equals(inv.get("userid"))) throw new Endpoints.Fail(1, "not your invitation");
        Map<String, Object> club = clubs().get(inv.get("roomid"));
        Map<String, Object> inviter = Backend.user((String) inv.get("inviter"), false);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("club_avatar", club.get("image"));
        out.put("title", club.get("room_name"));
        out.put("describe", (inviter == null ? "" : inviter.get("nickname")) + " invites you to join");
        out.put("button", button("app://club_invite?inviteid=" + inv.get("invite_id") + "&status=1", "join"));
        return out;
    }

    /** choose_club.php: the invitee or the owner settles an open invitation, status 1 agree (joins) or 2 refuse. */
    static Object choose(Endpoints.Req r) throws Endpoints.Fail {
        String me = Endpoints.session(r);
        Map<String, Object> inv = invitation(r.param("inviteid"));
        Map<String, Object> club = clubs().get(inv.get("roomid"));
        if (!me.equals(inv.get("userid")) && !me.equals(club.get("userid"))) throw new Endpoints.Fail(1, "not your invitation");
        if (!"0".equals(inv.get("status"))) throw new Endpoints.Fail(1, "already settled");
        if (!"1".equals(r.param("status")) && !"2".equals(r.param("status"))) throw new Endpoints.Fail(1, "bad status");
        inv.put("status", r.param("status"));
        if ("1".equals(r.param("status")) && !members(club).contains(inv.get("userid"))) members(club).add(inv.get("userid"));
        team(club);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("target", "app://club_enter?roomid=" + club.get("roomid"));
        return out;
    }

    /** deal_ask.php (owner only): settles a member's link-mic request (deal "0" accepts). */
    static Object dealAsk(Endpoints.Req r) throws Endpoints.Fail {
        Map<String, Object> club = owned(r, Endpoints.session(r));
        if (!members(club).contains(r.param("userid"))) throw new Endpoints.Fail(1, "not a member");
        ((Map<String, Object>) club.get("links")).put(r.param("userid"), r.param("deal"));
        return new LinkedHashMap<>();
    }

    /** user/followlist/json.php: the users the caller follows (tab "funs": those who follow the caller), paged. */
    static Object followList(Endpoints.Req r) throws Endpoints.Fail {
        String me = Endpoints.session(r);
        Map<String, Map<String, Object>> users = (Map<String, Map<String, Object>>) Backend.store().get("users");
        List<Object> rows = new ArrayList<>();
        if ("funs".equals(r.param("tab"))) {
            for (Map<String, Object> u : users.values()) {
                if (((List<Object>) u.getOrDefault(".follows", new ArrayList<>())).contains(me)) rows.add(msgUser((String) u.get("userid")));
            }
        } else {
            for (Object id : (List<Object>) users.get(me).getOrDefault(".follows", new ArrayList<>())) {
                if (users.containsKey(id)) rows.add(msgUser((String) id));
            }
        }
        return Endpoints.page(rows, r);
    }

    /** update_notice.php (owner only, multipart): the club's notice title, text and picture. */
    static Object updateNotice(Endpoints.Req r) throws Endpoints.Fail {
        Map<String, Object> club = owned(r, Endpoints.session(r));
        if (r.param("title").trim().isEmpty() && r.param("descript").trim().isEmpty()) throw new Endpoints.Fail(1, "the notice is empty");
        club.put("notice_title", r.param("title"));
        club.put("notice", r.param("descript"));
        club.put("notice_image", r.files.containsKey("image") ? "https://app.example/club/" + r.fileNames.get("image") : "");
        return new LinkedHashMap<>();
    }

    // ---------------------------------------------------------------- internals

    /** The clubs of the store; a new store after Backend.reset (the users map is replaced then). */
    private static Map<String, Map<String, Object>> clubs() {
        Map<String, Object> s = Backend.store();
        if (s.get("clubs.users") != s.get("users")) {
            s.put("clubs", new LinkedHashMap<String, Map<String, Object>>());
            s.put("clubs.users", s.get("users"));
        }
        return (Map<String, Map<String, Object>>) s.get("clubs");
    }

    private static Map<String, Object> createClub(String owner, String name, String image, String clubType) {
        String roomid = "c" + ((AtomicLong) Backend.store().get("seq")).incrementAndGet();
        Map<String, Object> club = new LinkedHashMap<>();
        club.put("roomid", roomid);
        club.put("room_name", name);
        club.put("userid", owner);
        club.put("notice", "");
        club.put("image", image);
        club.put("club_type", clubType);
        club.put("create_time", String.valueOf(System.currentTimeMillis() / 1000));
        club.put("members", new ArrayList<>(Arrays.asList(owner)));
        club.put("muted", new ArrayList<>());
        club.put("messages", new ArrayList<>());
        club.put("invites", new ArrayList<>());
        club.put("links", new LinkedHashMap<>());
        clubs().put(roomid, club);
        team(club);
        return club;
    }

    /** Keeps the club's team (name, members) in the IM stand-in, as the app's server keeps it with the IM service. */
    private static void team(Map<String, Object> club) {
        ((LocalTeamService) NIMClient.getService(TeamService.class)).saveTeam((String) club.get("roomid"),
                (String) club.get("room_name"), (List<String>) (List<?>) members(club));
    }

    private static String invite(Map<String, Object> club, String inviter, String userid) {
        Map<String, Object> inv = new LinkedHashMap<>();
        String id = "i" + ((AtomicLong) Backend.store().get("seq")).incrementAndGet();
        inv.put("invite_id", id);
        inv.put("roomid", club.get("roomid"));
        inv.put("userid", userid);
        inv.put("inviter", inviter);
        inv.put("status", "0");
        ((List<Object>) club.get("invites")).add(inv);
        return id;
    }

    /** The club's invitations that are not settled yet. */
    private static List<Object> open(Map<String, Object> club) {
        List<Object> out = new ArrayList<>();
        for (Object o : (List<Object>) club.get("invites")) if ("0".equals(((Map<String, Object>) o).get("status"))) out.add(o);
        return out;
    }

    private static Map<String, Object> invitation(String id) throws Endpoints.Fail {
        for (Map<String, Object> club : clubs().values()) {
            for (Object o : (List<Object>) club.get("invites")) {
                if (id.equals(((Map<String, Object>) o).get("invite_id"))) return (Map<String, Object>) o;
            }
        }
        throw new Endpoints.Fail(1, "invitation not found");
    }

    private static List<Object> members(Map<String, Object> club) {
        return (List<Object>) club.get("members");
    }

    /** The club named by roomid, when the user is a member. */
    private static Map<String, Object> member(Endpoints.Req r, String me) throws Endpoints.Fail {
        Map<String, Object> club = clubs().get(r.param("roomid"));
        if (club == null) throw new Endpoints.Fail(1, "club not found");
        if (!members(club).contains(me)) throw new Endpoints.Fail(1, "not a member of this club");
        return club;
    }

    private static Map<String, Object> owned(Endpoints.Req r, String me) throws Endpoints.Fail {
        Map<String, Object> club = member(r, me);
        if (!me.equals(club.get("userid"))) throw new Endpoints.Fail(1, "only the owner may do this");
        return club;
    }

    private static Map<String, Object> msgUser(String userid) {
        Map<String, Object> u = Backend.user(userid, false);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("userid", userid);
        out.put("nickname", u == null ? "" : u.get("nickname"));
        out.put("avatar", u == null ? "" : u.get("avatar"));
        Object gender = u == null ? null : u.get("gender");
        out.put("gender", gender instanceof Number ? ((Number) gender).intValue() : 0);
        return out;
    }

    private static Map<String, Object> button(String tag, String text) {
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("tag", tag);
        b.put("text", text);
        return b;
    }

    private static List<String> ids(String joined) {
        List<String> out = new ArrayList<>();
        for (String id : joined.split(",")) if (!id.trim().isEmpty()) out.add(id.trim());
        return out;
    }

    /** The signature field (named so) must be md5 of "k1=v1&k2=v2.." of these keys in this order. */
    private static void checkSign(Endpoints.Req r, String field, String... keys) throws Endpoints.Fail {
        StringBuilder text = new StringBuilder();
        for (String k : keys) {
            if (text.length() > 0) text.append('&');
            text.append(k).append('=').append(r.param(k));
        }
        if (!Endpoints.md5(text.toString()).equals(r.param(field))) throw new Endpoints.Fail(1, "bad signature");
    }

}
