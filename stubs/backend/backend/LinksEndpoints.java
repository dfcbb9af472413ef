/*
 * The web-links part's endpoints of the backend stand-in: what the deep-link actions and services
 * send. The random boxes, the IM log zips uploaded and the game token are kept on the stored user,
 * so Backend.reset() clears them with the users.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public final class LinksEndpoints {

    private LinksEndpoints() {
    }

    // ---------------------------------------------------------------- test-facing helpers

    /** The log files a user uploaded, oldest first: each {name, bytes}. */
    public static List<Map<String, Object>> errLogs(String userid) {
        synchronized (Backend.store()) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Object o : logs(Backend.user(userid, true))) out.add(new LinkedHashMap<>((Map<String, Object>) o));
            return out;
        }
    }

    /** Gives a user a random box to open (once). */
    public static void addBox(String userid, String boxid) {
        synchronized (Backend.store()) {
            boxes(Backend.user(userid, true)).add(boxid);
        }
    }

    // ---------------------------------------------------------------- endpoints

    /** user/box/openBoxApi: opens one of the session user's boxes, once; the prize answer has no fields. */
    static Object openBox(Endpoints.Req r) throws Endpoints.Fail {
        if (!boxes(Endpoints.me(r)).remove(r.param("boxid"))) throw new Endpoints.Fail(1, "no such box");
        return new LinkedHashMap<>();
    }

    /** user/viewinfo/fishing_token: the session user's game token (made once, then kept). */
    static Object fishingToken(Endpoints.Req r) throws Endpoints.Fail {
        return Endpoints.me(r).computeIfAbsent(".fishing_token", k -> Endpoints.randomHex(16));
    }

    /** user/upload/err_log.php: keeps the uploaded file part(s) on the session user; answers {}. */
    static Object uploadErrLog(Endpoints.Req r) throws Endpoints.Fail {
        Map<String, Object> u = Endpoints.me(r);
        if (r.files.isEmpty()) throw new Endpoints.Fail(1, "file required");
        for (Map.Entry<String, byte[]> part : r.files.entrySet()) {
            if (part.getValue().length == 0) throw new Endpoints.Fail(1, "file required");
            Map<String, Object> log = new LinkedHashMap<>();
            log.put("name", r.fileNames.get(part.getKey()));
            log.put("bytes", part.getValue());
            logs(u).add(log);
        }
        return new LinkedHashMap<>();
    }

    // ---------------------------------------------------------------- helpers

    private static List<Object> logs(Map<String, Object> u) {
        return (List<Object>) u.computeIfAbsent(".err_logs", k -> new ArrayList<Object>());
    }

    private static List<Object> boxes(Map<String, Object> u) {
        return (List<Object>) u.computeIfAbsent(".boxes", k -> new ArrayList<Object>());
    }

}
