/*
 * The mine part's endpoints of the backend stand-in: the mine tab's menu and extras, call price
 * options, feedback, the teenager-mode password, uploads, the album and the face and video checks.
 * Everything is kept on the stored user, so Backend.reset() clears it with the users; every answer
 * is computed from what was stored.
 */
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unchecked")
public final class MineEndpoints {

    private MineEndpoints() {
    }

    // ---------------------------------------------------------------- test-facing helpers

    /** Adds an entry (tag, label, the link a tag the app does not know opens) to group `group` (0..3) of a user's mine menu. */
    public static void addMenuItem(String userid, int group, String tag, String label, String target) {
        synchronized (Backend.store()) {
            List<Object> groups = menu(Backend.user(userid, true));
            while (groups.size() <= group) groups.add(new ArrayList<Object>());
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("tag", tag);
            item.put("label", label);
            item.put("icon", "");
            item.put("target", target);
            item.put("desc", "");
            ((List<Object>) groups.get(group)).add(item);
        }
    }

    /** Offers a user a call price option of a type ("video", "audio" or "chat"). */
    public static void addFeeRate(String userid, String type, String cid, String name) {
        synchronized (Backend.store()) {
            Map<String, Object> rate = new LinkedHashMap<>();
            rate.put("cid", cid);
            rate.put("name", name);
            rate.put("desc", "");
            rates(Backend.user(userid, true), type).add(rate);
        }
    }

    /** The server's review: marks every auto greeting of a user approved ("delete":"1", which lets the app delete it). */
    public static void approveSayHellos(String userid) {
        synchronized (Backend.store()) {
            for (Object o : (List<Object>) Backend.user(userid, true).computeIfAbsent(".autosayhello", k -> new ArrayList<Object>())) {
                ((Map<String, Object>) o).put("delete", "1");
            }
        }
    }

    // ---------------------------------------------------------------- endpoints

    /** The session user's menu groups: {"menu": [[{tag,label,..}], ..]}. */
    static Object mineMenu(Endpoints.Req r) throws Endpoints.Fail {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("menu", menu(Endpoints.me(r)));
        return out;
    }

    /** The menu extras: balance, vip and whether greetings are still unset. */
    static Object menuExtension(Endpoints.Req r) throws Endpoints.Fail {
        Map<String, Object> u = Endpoints.me(r);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("gold_balance", String.valueOf(u.getOrDefault(".gold", 0)));
        out.put("is_vip", String.valueOf(u.getOrDefault("vip", 0)));
        List<?> hellos = (List<?>) u.get(".autosayhello");
        out.put("my_say_hello_dot", hellos == null || hellos.isEmpty() ? 1 : 0);
        return out;
    }

    /** The price options of a type: selected 2 for the one chosen, 1 for the others. */
    static Object feeRates(Endpoints.Req r, String type) throws Endpoints.Fail {
        Map<String, Object> u = Endpoints.me(r);
        List<Object> out = new ArrayList<>();
        for (Object o : rates(u, type)) {
            Map<String, Object> rate = new LinkedHashMap<>((Map<String, Object>) o);
            rate.put("selected", rate.get("cid").equals(u.get("." + type + "fee")) ? 2 : 1);
            out.add(rate);
        }
        return out;
    }

    /** Chooses an offered option (cid) of a type. */
    static Object setFee(Endpoints.Req r, String type) throws Endpoints.Fail {
        Map<String, Object> u = Endpoints.me(r);
        for (Object o : rates(u, type)) {
            if (r.param("cid").equals(((Map<String, Object>) o).get("cid"))) {
                u.put("." + type + "fee", r.param("cid"));
                return new LinkedHashMap<>();
            }
        }
        throw new Endpoints.Fail(1, "no such rate");
    }

    /** Keeps a feedback text (with its contact) on the user. */
    static Object feedback(Endpoints.Req r) throws Endpoints.Fail {
        Map<String, Object> u = Endpoints.me(r);
        if (r.param("info").trim().isEmpty()) throw new Endpoints.Fail(1, "feedback empty");
        Map<String, Object> entry = new LinkedHashMap<>();
        entry.put("contact", r.param("contact"));
        entry.put("info", r.param("info"));
        ((List<Object>) u.computeIfAbsent(".feedback", k -> new ArrayList<Object>())).add(entry);
        return new LinkedHashMap<>();
    }

    /**
     * Teenager mode: scene "save" stores the guardian password and turns the mode on; scene "get"
     * turns it off when the password matches the stored one.
     */
    static Object junior(Endpoints.Req r) throws Endpoints.Fail {
        Map<String, Object> u = Endpoints.me(r);
        if (!r.param("userid").equals(u.get("userid"))) throw new Endpoints.Fail(1, "wrong user");
        if (!r.param("passwd").matches("\\d{4}")) throw new Endpoints.Fail(1, "password must be 4 digits");
        switch (r.param("scene")) {
            case "save":
                u.put(".junior_passwd", r.param("passwd"));
                u.put(".junior", 1);
                return new LinkedHashMap<>();
            case "get":
                if (!r.param("passwd").equals(u.get(".junior_passwd"))) throw new Endpoints.Fail(1, "wrong password");
                u.put(".junior", 0);
                return new LinkedHashMap<>();
            default:
                throw new Endpoints.Fail(1, "bad scene");
        }
    }

    /** Keeps the "image" part under a new url of the user's uploads; answers {"iconurl":..}. */
    static Object uploadImage(Endpoints.Req r) throws Endpoints.Fail {
        Map<String, Object> u = Endpoints.me(r);
        byte[] bytes = r.files.get("image");
        if (bytes == null || bytes.length == 0) throw new Endpoints.Fail(1, "file required");
        String url = "https://api.example/upload/" + Long.toHexString(Double.doubleToLongBits(Math.random()))
                + "/" + r.fileNames.get("image");
        ((Map<String, Object>) u.computeIfAbsent(".uploads", k -> new LinkedHashMap<String, Object>())).put(url, bytes);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("iconurl", url);
        return out;
    }

    /** The intro video or its cover (the "video" part) kept under a new url of the user's uploads; answers {"iconurl":..}. */
    static Object uploadImageVideo(Endpoints.Req r) throws Endpoints.Fail {
        Map<String, Object> u = Endpoints.me(r);
        byte[] bytes = r.files.get("video");
        if (bytes == null || bytes.length == 0) throw new Endpoints.Fail(1, "file required");
        String url = "https://api.example/upload/" + Long.toHexString(Double.doubleToLongBits(Math.random()))
                + "/" + r.fileNames.get("video");
        ((Map<String, Object>) u.computeIfAbsent(".uploads", k -> new LinkedHashMap<String, Object>())).put(url, bytes);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("iconurl", url);
        return out;
    }

    /** An avatar picture kept under a new url of the user's uploads; answers {"iconurl_l":..}. */
    static Object uploadAvatar(Endpoints.Req r) throws Endpoints.Fail {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("iconurl_l", ((Map<String, Object>) uploadImage(r)).get("iconurl"));
        return out;
    }

    /**
     * The album changes in all_album (a JSON list of {id,url,order,status}): status "0" puts an
     * upload of the user at slot `order`, status "2" removes the photo `id`. Answers the album,
     * {"data":[{id,src},..]} in slot order.
     */
    static Object setAlbum(Endpoints.Req r) throws Endpoints.Fail {
        Map<String, Object> u = Endpoints.me(r);
        List<Object> changes;
        try {
            changes = Backend.READER.fromJson(r.param("all_album"), List.class);
        } catch (RuntimeException e) {
            throw new Endpoints.Fail(1, "bad all_album");
        }
        if (changes == null) throw new Endpoints.Fail(1, "bad all_album");
        List<Object> album = (List<Object>) u.computeIfAbsent(".album", k -> new ArrayList<Object>());
        Map<String, Object> uploads = (Map<String, Object>) u.getOrDefault(".uploads", new LinkedHashMap<>());
        for (Object o : changes) {
            Map<String, Object> c = (Map<String, Object>) o;
            String status = String.valueOf(c.get("status"));
            if ("0".equals(status)) {
                if (!uploads.containsKey(String.valueOf(c.get("url")))) throw new Endpoints.Fail(1, "not an upload");
                long order = ((Number) c.getOrDefault("order", 0L)).longValue();
                album.removeIf(p -> ((Number) ((Map<String, Object>) p).get("order")).longValue() == order);
                Map<String, Object> photo = new LinkedHashMap<>();
                photo.put("id", String.valueOf(((java.util.concurrent.atomic.AtomicLong) Backend.store().get("seq")).incrementAndGet()));
                photo.put("src", c.get("url"));
                photo.put("order", order);
                album.add(photo);
            } else if ("2".equals(status)) {
                if (!album.removeIf(p -> String.valueOf(c.get("id")).equals(((Map<String, Object>) p).get("id")))) {
                    throw new Endpoints.Fail(1, "photo not found");
                }
            } else {
                throw new Endpoints.Fail(1, "bad status");
            }
        }
        album.sort((a, b) -> Long.compare(((Number) ((Map<String, Object>) a).get("order")).longValue(),
                ((Number) ((Map<String, Object>) b).get("order")).longValue()));
        List<Object> data = new ArrayList<>();
        for (Object o : album) {
            Map<String, Object> p = (Map<String, Object>) o;
            Map<String, Object> item = new LinkedHashMap<>();
            item.put("id", p.get("id"));
            item.put("src", p.get("src"));
            data.add(item);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("data", data);
        return out;
    }

    /** face_detection/sign: a new face-check sign for the session user, which login_face_verify takes. */
    static Object faceSign(Endpoints.Req r) throws Endpoints.Fail {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("sign", Endpoints.randomHex(8));
        Endpoints.me(r).put(".face_sign", out.get("sign"));
        return out;
    }

    /** login_face_verify: after a sign, the picture img_url_a that is the user's stored avatar verifies the user (is_real_verifty 1). */
    static Object faceVerify(Endpoints.Req r) throws Endpoints.Fail {
        Map<String, Object> u = Endpoints.me(r);
        if (u.remove(".face_sign") == null) throw new Endpoints.Fail(1, "no face check started");
        if ("".equals(u.get("avatar")) || !r.param("img_url_a").equals(u.get("avatar"))) throw new Endpoints.Fail(1, "face does not match the avatar");
        u.put("is_real_verifty", 1);
        return new LinkedHashMap<>();
    }

    /** video/videoverify.php: the auth video (the "video" part) kept among the user's uploads; the video check is then under review (video_verified 2). */
    static Object videoVerify(Endpoints.Req r) throws Endpoints.Fail {
        Map<String, Object> u = Endpoints.me(r);
        u.put(".verify_video", ((Map<String, Object>) uploadImageVideo(r)).get("iconurl"));
        u.put("video_verified", 2);
        return new LinkedHashMap<>();
    }

    /**
     * The name of the user's chosen price option of a type ("video", "audio" or "chat"), else the stored
     * price per minute (video_rate, audio_rate, chat_rate) in coins.
     */
    static String rateText(Map<String, Object> u, String type) {
        for (Object o : rates(u, type)) {
            if (((Map<String, Object>) o).get("cid").equals(u.get("." + type + "fee"))) return (String) ((Map<String, Object>) o).get("name");
        }
        return u.getOrDefault(type + "_rate", 0) + " coins/min";
    }

    // ---------------------------------------------------------------- helpers

    private static List<Object> menu(Map<String, Object> u) {
        return (List<Object>) u.computeIfAbsent(".mine_menu", k -> new ArrayList<Object>());
    }

    private static List<Object> rates(Map<String, Object> u, String type) {
        return (List<Object>) u.computeIfAbsent("." + type + "rates", k -> new ArrayList<Object>());
    }
}
