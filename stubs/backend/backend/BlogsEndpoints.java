/*
 * Stand-in for the app's backend: the blog (dynamic) endpoints beside the ones in Endpoints (add,
 * add_comments, praise, new_comments). Every answer is computed from the stored blogs (Backend's
 * "blogs" store), their comments, praisers, flowers and unlocks, and the stored users. A comment
 * of another user is pushed to the blog's author as an IM "tool_tips" notification.
 */
package backend;

import com.netease.nimlib.local.LocalMsgService;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

@SuppressWarnings("unchecked")
public final class BlogsEndpoints {
    private BlogsEndpoints() {
    }

    // ---------------------------------------------------------------- test-facing helpers

    /** Adds a tab of the init config's blogtab list (BlogFragment shows one list per tab). */
    public static void addBlogTab(String name, String title) {
        Map<String, Object> tab = new LinkedHashMap<>();
        tab.put("name", name);
        tab.put("title", title);
        tab.put("type", name);
        tab.put("cols", 1);
        synchronized (Backend.store()) {
            ((List<Object>) Backend.initConfig().computeIfAbsent("blogtab", k -> new ArrayList<Object>())).add(tab);
        }
    }

    /** Locks a stored blog: other users see it locked until they unlock it for this many gold. */
    public static void lockBlog(String blogid, int price) {
        synchronized (Backend.store()) {
            Map<String, Object> blog = stored(blogid);
            blog.put("locked", 1);
            blog.put(".price", price);
        }
    }

    /** A copy of the stored blog (with its private ".comments", ".praisers", ... keys), or null. */
    public static Map<String, Object> blog(String blogid) {
        synchronized (Backend.store()) {
            Map<String, Object> b = stored(blogid);
            return b == null ? null : new LinkedHashMap<>(b);
        }
    }

    /** A comment of this user on a stored blog, as add_comments.php keeps it. */
    public static void addComment(String blogid, String userid, String content) {
        synchronized (Backend.store()) {
            Map<String, Object> blog = stored(blogid);
            Endpoints.Req r = new Endpoints.Req();
            r.params.put("content", content);
            keepComment(blog, userid, r);
            blog.put("comments", ((Number) blog.get("comments")).intValue() + 1);
        }
    }

    // ---------------------------------------------------------------- used by Endpoints

    /** The users who praised this blog. */
    static Set<String> praisers(Map<String, Object> blog) {
        return (Set<String>) blog.computeIfAbsent(".praisers", k -> new TreeSet<String>());
    }

    /**
     * Keeps a comment sent to add_comments.php (blogid, replyto_id, content); a comment of another
     * user tells the blog's author through the IM (tipComments).
     */
    static void keepComment(Map<String, Object> blog, String userid, Endpoints.Req r) {
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", "c" + seq().incrementAndGet());
        c.put("userid", userid);
        c.put("content", r.param("content"));
        c.put("replyto_id", r.param("replyto_id"));
        c.put("dateline", now());
        comments(blog).add(c);
        if (!userid.equals(blog.get("userid"))) tipComments((String) blog.get("userid"), c);
    }

    /** The user has read the comments on their blogs so far (new_comments.php's first page). */
    static void commentsRead(String userid) {
        Endpoints.users().get(userid).put(".commentsRead", seq().get());
    }

    /**
     * Pushes the author a "tool_tips" custom notification through the IM stand-in: position
     * "blog_comment", number the other users' comments on the author's blogs since the author last
     * read them, avatar and content of the latest one.
     */
    private static void tipComments(String author, Map<String, Object> latest) {
        long read = ((Number) Endpoints.users().get(author).getOrDefault(".commentsRead", 0L)).longValue();
        int unread = 0;
        for (Object o : blogs().values()) {
            Map<String, Object> b = (Map<String, Object>) o;
            if (!author.equals(b.get("userid"))) continue;
            for (Object co : comments(b)) {
                Map<String, Object> c = (Map<String, Object>) co;
                if (!author.equals(c.get("userid")) && Endpoints.number(((String) c.get("id")).substring(1)) > read) unread++;
            }
        }
        Map<String, Object> from = Endpoints.users().get(latest.get("userid"));
        Map<String, Object> tips = new LinkedHashMap<>();
        tips.put("cmd", "tool_tips");
        tips.put("position", "blog_comment");
        tips.put("number", unread);
        tips.put("avatar", from == null ? "" : from.get("avatar"));
        tips.put("content", latest.get("content"));
        CustomNotification n = new CustomNotification();
        n.setSessionId(author);
        n.setSessionType(SessionTypeEnum.P2P);
        n.setFromAccount((String) latest.get("userid"));
        n.setContent(Backend.READER.toJson(tips));
        ((LocalMsgService) NIMClient.getService(MsgService.class)).receiveCustomNotification(n);
    }

    // ---------------------------------------------------------------- endpoints

    /** DynamicResult {"dynamicList":[..]}: "myblog" the user's own, "follow" the followed users', else every blog; newest first. */
    static Object blogs(Endpoints.Req r) throws Endpoints.Fail {
        String me = Endpoints.session(r);
        List<Object> out = new ArrayList<>();
        List<Object> all = new ArrayList<>(blogs().values());
        List<Object> follows = (List<Object>) Endpoints.users().get(me).getOrDefault(".follows", new ArrayList<Object>());
        for (int i = all.size() - 1; i >= 0; i--) {
            Map<String, Object> b = (Map<String, Object>) all.get(i);
            String owner = (String) b.get("userid");
            if ("myblog".equals(r.param("tab")) && !me.equals(owner)) continue;
            if ("follow".equals(r.param("tab")) && !follows.contains(owner)) continue;
            if (((List<Object>) Endpoints.users().get(me).getOrDefault(".blocked", new ArrayList<Object>())).contains(owner)) continue;
            out.add(view(b, me));
        }
        if (Endpoints.number(r.param("offset")) == 0) Endpoints.users().get(me).put(".blogsSeen", seq().get());
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("dynamicList", Endpoints.page(out, r));
        return answer;
    }

    /** No banners are stored: an empty list. */
    static Object banners(Endpoints.Req r) throws Endpoints.Fail {
        Endpoints.session(r);
        return new ArrayList<>();
    }

    /** BlogNewFocusInfo {"number":n}: blogs of other users added since the user last loaded a first page. */
    static Object newBlogs(Endpoints.Req r) throws Endpoints.Fail {
        String me = Endpoints.session(r);
        long seen = ((Number) Endpoints.users().get(me).getOrDefault(".blogsSeen", 0L)).longValue();
        int n = 0;
        for (Object o : blogs().values()) {
            Map<String, Object> b = (Map<String, Object>) o;
            if (!me.equals(b.get("userid")) && Endpoints.number(((String) b.get("blogid")).substring(1)) > seen) n++;
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("number", n);
        return answer;
    }

    /** DynamicDetailModel {"blog":..}; viewing counts one view. */
    static Object detail(Endpoints.Req r) throws Endpoints.Fail {
        String me = Endpoints.session(r);
        Map<String, Object> b = required(r.param("blogid"));
        b.put(".views", ((Number) b.getOrDefault(".views", 0)).intValue() + 1);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("blog", view(b, me));
        return answer;
    }

    /** BlogCommentInfo list of the blog, newest first, paged by offset/limit. */
    static Object comments(Endpoints.Req r) throws Endpoints.Fail {
        Endpoints.session(r);
        Map<String, Object> b = required(r.param("blogid"));
        List<Object> out = new ArrayList<>();
        List<Object> all = comments(b);
        for (int i = all.size() - 1; i >= 0; i--) out.add(commentView(b, (Map<String, Object>) all.get(i)));
        return Endpoints.page(out, r);
    }

    /** Keeps the "image" part among the user's uploads; answers {"iconurl":..}. */
    static Object upload(Endpoints.Req r) throws Endpoints.Fail {
        String me = Endpoints.session(r);
        byte[] bytes = r.files.get("image");
        if (bytes == null || bytes.length == 0) throw new Endpoints.Fail(1, "file required");
        String url = "https://api.example/upload/" + Endpoints.randomHex(8) + "/" + r.fileNames.get("image");
        ((Map<String, Object>) Endpoints.users().get(me).computeIfAbsent(".uploads", k -> new LinkedHashMap<String, Object>()))
                .put(url, bytes);
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("iconurl", url);
        return answer;
    }

    /** Deletes one of the user's own blogs (with its news). */
    static Object delete(Endpoints.Req r) throws Endpoints.Fail {
        String me = Endpoints.session(r);
        Map<String, Object> b = required(r.param("blogid"));
        if (!me.equals(b.get("userid"))) throw new Endpoints.Fail(1, "not your blog");
        blogs().remove(r.param("blogid"));
        Backend.list("news").removeIf(n -> r.param("blogid").equals(((Map<String, Object>) n).get("blogid")));
        return new LinkedHashMap<>();
    }

    /** One flower to the blog (field blog_id); answers the blog's new flower count as a string. */
    static Object flowers(Endpoints.Req r) throws Endpoints.Fail {
        String me = Endpoints.session(r);
        Map<String, Object> b = required(r.param("blog_id"));
        int flowers = Endpoints.number(String.valueOf(b.getOrDefault("flowers", "0"))) + 1;
        b.put("flowers", String.valueOf(flowers));
        if (!me.equals(b.get("userid"))) Endpoints.addNews((String) b.get("blogid"), me, "3", "");
        return String.valueOf(flowers);
    }

    /** Unlocks a locked blog for the user, paying its price in gold; answers the detail as now seen. */
    static Object unlock(Endpoints.Req r) throws Endpoints.Fail {
        String me = Endpoints.session(r);
        Map<String, Object> b = required(r.param("blogid"));
        Set<String> unlocked = (Set<String>) b.computeIfAbsent(".unlocked", k -> new TreeSet<String>());
        if (((Number) b.get("locked")).intValue() == 1 && !me.equals(b.get("userid")) && !unlocked.contains(me)) {
            int price = ((Number) b.getOrDefault(".price", 0)).intValue();
            int gold = Backend.gold(me);
            if (gold < price) throw new Endpoints.Fail(1, "not enough gold");
            Backend.setGold(me, gold - price);
            unlocked.add(me);
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("blog", view(b, me));
        return answer;
    }

    // ---------------------------------------------------------------- views

    /** DynamicModel JSON of a stored blog as this user sees it. */
    private static Map<String, Object> view(Map<String, Object> b, String me) {
        Map<String, Object> owner = Endpoints.users().get(b.get("userid"));
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("blogid", b.get("blogid"));
        v.put("userid", b.get("userid"));
        v.put("nickname", owner == null ? "" : owner.get("nickname"));
        v.put("avatar", owner == null ? "" : owner.get("avatar"));
        v.put("gender", owner == null ? 0 : owner.get("gender"));
        v.put("city", owner == null ? "" : owner.get("city"));
        v.put("age", owner == null ? 0 : HomeEndpoints.age(owner));
        v.put("vip", owner == null ? 0 : owner.get("vip"));
        v.put("description", b.get("description"));
        v.put("video_url", b.get("video_url"));
        v.put("picturelist", b.get("picturelist"));
        v.put("lasttime", b.get("lasttime"));
        v.put("praised", praisers(b).contains(me) ? 1 : 0);
        v.put("praises", b.get("praises"));
        v.put("flowers", b.getOrDefault("flowers", "0"));
        v.put("comments", String.valueOf(comments(b).size()));
        v.put("views", b.getOrDefault(".views", 0));
        List<Object> follows = (List<Object>) Endpoints.users().get(me).getOrDefault(".follows", new ArrayList<Object>());
        v.put("isfollowed", follows.contains(b.get("userid")) ? 1 : 0);
        boolean locked = ((Number) b.get("locked")).intValue() == 1 && !me.equals(b.get("userid"))
                && !((Set<String>) b.getOrDefault(".unlocked", new TreeSet<String>())).contains(me);
        v.put("locked", locked ? 1 : 0);
        return v;
    }

    private static Map<String, Object> commentView(Map<String, Object> b, Map<String, Object> c) {
        Map<String, Object> u = Endpoints.users().get(c.get("userid"));
        Map<String, Object> v = new LinkedHashMap<>();
        v.put("blog_id", b.get("blogid"));
        v.put("userid", c.get("userid"));
        v.put("nickname", u == null ? "" : u.get("nickname"));
        v.put("avatar", u == null ? "" : u.get("avatar"));
        v.put("gender", u == null ? 0 : u.get("gender"));
        v.put("content", c.get("content"));
        v.put("dateline", c.get("dateline"));
        v.put("replyto_id", c.get("id"));
        for (Object o : comments(b)) {
            Map<String, Object> to = (Map<String, Object>) o;
            if (to.get("id").equals(c.get("replyto_id"))) {
                Map<String, Object> tu = Endpoints.users().get(to.get("userid"));
                v.put("replyto_userid", to.get("userid"));
                v.put("replyto_nickname", tu == null ? "" : tu.get("nickname"));
                v.put("replyto_content", to.get("content"));
            }
        }
        return v;
    }

    // ---------------------------------------------------------------- store access

    private static Map<String, Object> blogs() {
        return (Map<String, Object>) Backend.store().get("blogs");
    }

    private static Map<String, Object> stored(String blogid) {
        return (Map<String, Object>) blogs().get(blogid);
    }

    private static Map<String, Object> required(String blogid) throws Endpoints.Fail {
        Map<String, Object> b = stored(blogid);
        if (b == null) throw new Endpoints.Fail(1, "blog not found");
        return b;
    }

    private static List<Object> comments(Map<String, Object> blog) {
        return (List<Object>) blog.computeIfAbsent(".comments", k -> new ArrayList<Object>());
    }

    private static java.util.concurrent.atomic.AtomicLong seq() {
        return (java.util.concurrent.atomic.AtomicLong) Backend.store().get("seq");
    }

    private static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
    }
}
