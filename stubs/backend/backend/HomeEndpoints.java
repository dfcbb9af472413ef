/*
 * Stand-in endpoints of the home part: the user grid (nearby/search.php, index_top), the relations
 * one user keeps with others (follow, block, accost), another user's profile extras, received
 * gifts and the video feed (nearby/blogs.php). Relations live in the stored users under private
 * keys: ".follows" and ".blocked" (userids), ".accosted" (userid -> times greeted),
 * ".received_gifts" (gifts as {name,image,num}); ".top" marks a user for index_top; ".fullscreen"
 * and ".guard" keep the user's full-screen page and guard condition.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public final class HomeEndpoints {
    private HomeEndpoints() {
    }

    // ---------------------------------------------------------------- test-facing helpers

    /** The userids this user follows. */
    public static List<String> follows(String userid) {
        synchronized (Backend.store()) {
            return new ArrayList<>((List<String>) (List<?>) ids(Backend.user(userid, true), ".follows"));
        }
    }

    /** The userids this user has blocked. */
    public static List<String> blocked(String userid) {
        synchronized (Backend.store()) {
            return new ArrayList<>((List<String>) (List<?>) ids(Backend.user(userid, true), ".blocked"));
        }
    }

    /** How many times from greeted to. */
    public static int accosts(String from, String to) {
        synchronized (Backend.store()) {
            Object n = accosted(Backend.user(from, true)).get(to);
            return n == null ? 0 : ((Number) n).intValue();
        }
    }

    /** The full-screen page the main screen shows this user (nearby/fullscreen.php). */
    public static void setFullscreen(String userid, String target) {
        synchronized (Backend.store()) {
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("fullscreenid", String.valueOf(((java.util.concurrent.atomic.AtomicLong) Backend.store().get("seq")).incrementAndGet()));
            page.put("target", target);
            Backend.user(userid, true).put(".fullscreen", page);
        }
    }

    /** What it takes to guard the user: num of the stored gift giftId (user/guardquery.php). */
    public static void setGuardGift(String userid, String giftId, int num) {
        synchronized (Backend.store()) {
            Map<String, Object> guard = new LinkedHashMap<>();
            guard.put("gift", giftId);
            guard.put("num", num);
            Backend.user(userid, true).put(".guard", guard);
        }
    }

    // ---------------------------------------------------------------- endpoints

    /** WebAdInfo: the full-screen page kept for the caller, or none. */
    static Object fullscreen(Endpoints.Req r) throws Endpoints.Fail {
        return new LinkedHashMap<>((Map<String, Object>) Endpoints.me(r).getOrDefault(".fullscreen", new LinkedHashMap<>()));
    }

    /**
     * Greets at once each of the comma-separated userids that the caller has not greeted yet;
     * answers GreetHelloResult with those greeted.
     */
    static Object oneClickReply(Endpoints.Req r) throws Endpoints.Fail {
        Map<String, Object> me = Endpoints.me(r);
        if (!Endpoints.md5("userId=" + r.param("userids") + "&content=" + r.param("content") + "&timestamp=" + r.param("timestamp")
                + "&scene=" + r.param("scene")).equals(r.param("sign"))) {
            throw new Endpoints.Fail(1, "bad signature");
        }
        List<Object> greeted = new ArrayList<>();
        for (String to : r.param("userids").split(",")) {
            if (!Endpoints.users().containsKey(to) || to.equals(me.get("userid")) || accosted(me).containsKey(to)) continue;
            accosted(me).put(to, 1);
            greeted.add(to);
        }
        if (greeted.isEmpty()) throw new Endpoints.Fail(1, "no one to greet");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("is_to_pay", "0");
        out.put("data", greeted);
        return out;
    }

    /** GuardCondition of the user: the stored guard gift, its count and the guard score (their price). */
    static Object guardCondition(Endpoints.Req r) throws Endpoints.Fail {
        Endpoints.session(r);
        Map<String, Object> u = Endpoints.users().get(r.param("userid"));
        if (u == null) throw new Endpoints.Fail(1, "user not found");
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("title", "Guard " + u.get("nickname"));
        Map<String, Object> guard = (Map<String, Object>) u.get(".guard");
        for (Object o : Backend.list("gifts")) {
            Map<String, Object> gift = (Map<String, Object>) o;
            if (guard == null || !gift.get("id").equals(guard.get("gift"))) continue;
            out.put("gift", gift);
            out.put("gift_num", guard.get("num"));
            out.put("guardscore", String.valueOf(((Number) gift.get("price")).intValue() * ((Number) guard.get("num")).intValue()));
        }
        return out;
    }

    /**
     * SearchResult: the complete profiles other than the caller's and those it blocked (on the
     * "nearby" tab only those in the caller's city), paged, with the float ad kept for the caller
     * (".floatad", a FloatAdInfo) if any.
     */
    static Object search(Endpoints.Req r) throws Endpoints.Fail {
        Map<String, Object> me = Backend.user(Endpoints.session(r), true);
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> u : Endpoints.users().values()) {
            if (u == me || !complete(u) || ids(me, ".blocked").contains(u.get("userid"))) continue;
            if ("nearby".equals(r.param("tab")) && !String.valueOf(u.get("city")).equals(String.valueOf(me.get("city")))) continue;
            list.add(friend(u, me));
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("list", Endpoints.page(list, r));
        out.put("banner", new ArrayList<>());
        if (me.get(".floatad") != null) out.put("floatad", me.get(".floatad"));
        return out;
    }

    /** Friend list: the complete profiles marked ".top", paged. */
    static Object indexTop(Endpoints.Req r) throws Endpoints.Fail {
        Map<String, Object> me = Backend.user(Endpoints.session(r), true);
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> u : Endpoints.users().values()) {
            if (u != me && complete(u) && Boolean.TRUE.equals(u.get(".top"))) list.add(friend(u, me));
        }
        return Endpoints.page(list, r);
    }

    static Object follow(Endpoints.Req r, boolean add) throws Endpoints.Fail {
        return relation(r, ".follows", add);
    }

    static Object block(Endpoints.Req r, boolean add) throws Endpoints.Fail {
        return relation(r, ".blocked", add);
    }

    /** Greets a user once: a second greeting of the same user answers 205 (the app marks it greeted). */
    static Object accost(Endpoints.Req r) throws Endpoints.Fail {
        Map<String, Object> me = Backend.user(Endpoints.session(r), true);
        String to = other(r, me);
        if (!Endpoints.md5("userId=" + r.param("userid") + "&timestamp=" + r.param("timestamp")).equals(r.param("sign"))) {
            throw new Endpoints.Fail(1, "bad signature");
        }
        Map<String, Object> greeted = accosted(me);
        if (greeted.containsKey(to)) throw new Endpoints.Fail(205, "already greeted");
        greeted.put(to, 1);
        return new LinkedHashMap<>();
    }

    /** MyGift list of the user's received gifts. */
    static Object receivedGifts(Endpoints.Req r) throws Endpoints.Fail {
        Endpoints.session(r);
        Map<String, Object> u = Endpoints.users().get(r.param("userid"));
        if (u == null) throw new Endpoints.Fail(1, "user not found");
        return new ArrayList<>((List<Object>) u.getOrDefault(".received_gifts", new ArrayList<>()));
    }

    /** Adds to viewinfo's answer what the viewer's relations and the stored blogs make of the user. */
    static Map<String, Object> withRelations(Map<String, Object> info, String viewer) {
        Map<String, Object> me = Endpoints.users().get(viewer);
        String userid = (String) info.get("userid");
        info.put("isfollowed", ids(me, ".follows").contains(userid) ? 1 : 0);
        info.put("blocked", ids(me, ".blocked").contains(userid) ? 1 : 0);
        info.put("index_say_hello", accosted(me).containsKey(userid) ? "1" : "0");
        int funs = 0;
        for (Map<String, Object> u : Endpoints.users().values()) {
            if (ids(u, ".follows").contains(userid)) funs++;
        }
        Map<String, Object> guardstat = new LinkedHashMap<>();
        guardstat.put("follows", ids(Endpoints.users().get(userid), ".follows").size());
        guardstat.put("funs", String.valueOf(funs));
        info.put("guardstat", guardstat);
        List<Object> album = new ArrayList<>();
        for (Object o : (List<Object>) Endpoints.users().get(userid).getOrDefault(".album", new ArrayList<>())) {
            Map<String, Object> photo = new LinkedHashMap<>();
            photo.put("id", ((Map<String, Object>) o).get("id"));
            photo.put("src", ((Map<String, Object>) o).get("src"));
            album.add(photo);
        }
        Map<String, Object> albumPhoto = new LinkedHashMap<>();
        albumPhoto.put("list", album);
        info.put("album_photo", albumPhoto);
        List<Object> blogs = new ArrayList<>();
        for (Object o : ((Map<String, Object>) Backend.store().get("blogs")).values()) {
            Map<String, Object> blog = (Map<String, Object>) o;
            if (userid.equals(blog.get("userid"))) blogs.add(blogModel(blog));
        }
        Map<String, Object> blog = new LinkedHashMap<>();
        blog.put("dynamicModels", blogs);
        info.put("blog", blog);
        return info;
    }

    // ---------------------------------------------------------------- internals

    private static Object relation(Endpoints.Req r, String key, boolean add) throws Endpoints.Fail {
        Map<String, Object> me = Backend.user(Endpoints.session(r), true);
        String to = other(r, me);
        List<Object> list = ids(me, key);
        if (add) {
            if (list.contains(to)) throw new Endpoints.Fail(1, "already done");
            list.add(to);
        } else if (!list.remove(to)) {
            throw new Endpoints.Fail(1, "not done");
        }
        return new LinkedHashMap<>();
    }

    /** The stored user named by the "userid" field, other than the caller. */
    private static String other(Endpoints.Req r, Map<String, Object> me) throws Endpoints.Fail {
        String to = r.param("userid");
        if (!Endpoints.users().containsKey(to)) throw new Endpoints.Fail(1, "user not found");
        if (to.equals(me.get("userid"))) throw new Endpoints.Fail(1, "not yourself");
        return to;
    }

    private static Map<String, Object> friend(Map<String, Object> u, Map<String, Object> me) {
        Map<String, Object> f = new LinkedHashMap<>();
        for (String k : new String[]{"userid", "nickname", "nickname_color", "gender", "avatar", "avatar_video",
                "city", "signtext"}) {
            if (u.get(k) != null) f.put(k, u.get(k));
        }
        f.put("age", age(u));
        f.put("city_online", u.getOrDefault("city", ""));
        f.put("index_say_hello", accosted(me).containsKey(u.get("userid")) ? "1" : "0");
        return f;
    }

    private static Map<String, Object> blogModel(Map<String, Object> blog) {
        Map<String, Object> m = new LinkedHashMap<>(blog);
        Map<String, Object> author = Endpoints.users().get(blog.get("userid"));
        if (author != null) {
            for (String k : new String[]{"nickname", "avatar", "gender", "city"}) m.put(k, author.get(k));
            m.put("age", age(author));
        }
        m.put("comments", String.valueOf(blog.get("comments")));
        return m;
    }

    static int age(Map<String, Object> u) {
        String birthday = (String) u.get("birthday");
        if (birthday == null || birthday.isEmpty()) return 0;
        try {
            return java.time.Period.between(java.time.LocalDate.parse(birthday,
                    java.time.format.DateTimeFormatter.ofPattern("uuuu-M-d")), java.time.LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static boolean complete(Map<String, Object> u) {
        return u.get("nickname") != null && !"".equals(u.get("nickname")) && ((Number) u.get("gender")).intValue() != 0;
    }

    private static List<Object> ids(Map<String, Object> u, String key) {
        return (List<Object>) u.computeIfAbsent(key, k -> new ArrayList<Object>());
    }

    private static Map<String, Object> accosted(Map<String, Object> u) {
        return (Map<String, Object>) u.computeIfAbsent(".accosted", k -> new LinkedHashMap<String, Object>());
    }

}
