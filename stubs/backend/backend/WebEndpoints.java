/*
 * The web part's endpoints of the backend stand-in: the pages the in-app browser opens (plain HTML
 * kept in the file store, so Backend.reset() clears them) and the report of a user (kept on the
 * reported user). Every answer is computed from what was stored.
 */
package backend;

import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public final class WebEndpoints {

    private WebEndpoints() {
    }

    // ---------------------------------------------------------------- test-facing helpers

    /** Stores a page: a GET of this https url (its host and path; the query is not looked at) answers the HTML. */
    public static void addPage(String url, String html) {
        URI u = URI.create(url);
        synchronized (Backend.store()) {
            ((Map<String, byte[]>) Backend.store().get("files")).put(u.getHost() + u.getPath(), html.getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Copies of the reports made against a user: from, type, content, picture (bytes or null), picture_name. */
    public static List<Map<String, Object>> reports(String userid) {
        synchronized (Backend.store()) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Object o : reportsOf(Backend.user(userid, true))) out.add(new LinkedHashMap<>((Map<String, Object>) o));
            return out;
        }
    }

    // ---------------------------------------------------------------- endpoints

    /** A report of the user "userid" by the session user: a reason "type" (1 or more), a "content" text and an optional "attachment" picture. */
    static Object report(Endpoints.Req r) throws Endpoints.Fail {
        Map<String, Object> me = Endpoints.me(r);
        Map<String, Object> target = ((Map<String, Map<String, Object>>) Backend.store().get("users")).get(r.param("userid"));
        if (target == null) throw new Endpoints.Fail(1, "user not found");
        int type;
        try {
            type = Integer.parseInt(r.param("type"));
        } catch (NumberFormatException e) {
            type = 0;
        }
        if (type < 1) throw new Endpoints.Fail(1, "reason required");
        if (r.param("content").trim().isEmpty()) throw new Endpoints.Fail(1, "content required");
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("from", me.get("userid"));
        entry.put("type", type);
        entry.put("content", r.param("content"));
        entry.put("picture", r.files.get("attachment"));
        entry.put("picture_name", r.fileNames.get("attachment"));
        reportsOf(target).add(entry);
        return new LinkedHashMap<>();
    }

    // ---------------------------------------------------------------- helpers

    private static List<Object> reportsOf(Map<String, Object> u) {
        return (List<Object>) u.computeIfAbsent(".reports", k -> new ArrayList<Object>());
    }
}
