/*
 * Stand-in for the app's backend, for tests and the start command: the endpoints. Each request is
 * recorded, then answered from the stores of Backend in the envelope {"code":0,"msg":"","data":..}
 * or {"code":n,"msg":".."} (always HTTP 200). Signatures are checked as SignUtil makes them: the
 * lower-case hex md5 of "k1=v1&k2=v2..." in the order the app signs. Codes: 1 plain failure,
 * 301 no live session for UID/TOKEN, 303 account unknown or kicked. Answers to appserver.example
 * are Base64 of the JSON (the app decodes those); all other hosts get plain JSON. A GET of a file kept
 * with Backend.addFile, or of the url handed out for a user's upload, answers its bytes.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.netease.nimlib.local.LocalUserService;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Date;
import java.util.Deque;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@SuppressWarnings("unchecked")
final class Endpoints {
    private static final Gson WRITER = new GsonBuilder().disableHtmlEscaping().create();
    private static final SecureRandom RANDOM = new SecureRandom();

    private Endpoints() {
    }

    /** An error answer: {"code":code,"msg":message}. */
    static final class Fail extends Exception {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** An answer whose fields stand beside code and msg (for a model that carries the envelope's code itself). */
    static final class Top extends LinkedHashMap<String, Object> {
    }

    /** One request. */
    static final class Req {
        String method, host, path;
        final Map<String, String> params = new LinkedHashMap<>();
        final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        /** The file parts of a multipart body by part name: their bytes and their file names. */
        final Map<String, byte[]> files = new LinkedHashMap<>();
        final Map<String, String> fileNames = new LinkedHashMap<>();

        String param(String name) {
            String v = params.get(name);
            return v == null ? "" : v;
        }
    }

    static void handle(HttpExchange x) throws IOException {
        Req r = new Req();
        r.method = x.getRequestMethod();
        String host = x.getRequestHeaders().getFirst("Host");
        r.host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase();
        r.path = x.getRequestURI().getPath();
        for (Map.Entry<String, List<String>> h : x.getRequestHeaders().entrySet()) {
            if (!h.getValue().isEmpty()) r.headers.put(h.getKey(), h.getValue().get(0));
        }
        parseForm(x.getRequestURI().getRawQuery(), r.params);
        byte[] raw = x.getRequestBody().readAllBytes();
        String body = new String(raw, StandardCharsets.UTF_8);
        String type = r.headers.get("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) parseForm(body, r.params);
        if (type != null && type.startsWith("multipart/form-data")) parseMultipart(raw, type, r);

        Object answer;
        byte[] file;
        synchronized (Backend.store()) {
            file = "GET".equals(r.method) ? storedFile(r) : null;
            answer = file != null ? null : answer(r);
        }
        if (file != null) {
            // A stored file (Backend.addFile, a user's upload) goes out as its bytes, not in the JSON envelope.
            x.getResponseHeaders().set("Content-Type", "application/octet-stream");
            x.sendResponseHeaders(200, file.length);
            try (OutputStream os = x.getResponseBody()) {
                os.write(file);
            }
            return;
        }
        String json = WRITER.toJson(answer);
        byte[] bytes = (r.host.equals("appserver.example") || r.host.endsWith(".appserver.example"))
                ? Base64.getEncoder().encode(json.getBytes(StandardCharsets.UTF_8))
                : json.getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        x.sendResponseHeaders(200, bytes.length);
        try (OutputStream os = x.getResponseBody()) {
            os.write(bytes);
        }
    }

    private static Object answer(Req r) {
        Map<String, Object> call = new LinkedHashMap<>();
        call.put("method", r.method);
        call.put("host", r.host);
        call.put("path", r.path);
        call.put("params", new LinkedHashMap<>(r.params));
        call.put("headers", new LinkedHashMap<>(r.headers));
        Backend.list("calls").add(call);

        Deque<Object> failures = ((Map<String, Deque<Object>>) Backend.store().get("failNext")).get(r.path);
        if (failures != null && !failures.isEmpty()) return failures.poll();

        Map<String, Object> envelope = new LinkedHashMap<>();
        try {
            Object data = route(r);
            envelope.put("code", 0);
            envelope.put("msg", "");
            if (data instanceof Top) envelope.putAll((Top) data);
            else envelope.put("data", data);
        } catch (Fail f) {
            envelope.put("code", f.code);
            envelope.put("msg", f.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            envelope.put("code", 1);
            envelope.put("msg", "server error: " + e);
        }
        return envelope;
    }

    /** A file kept with Backend.addFile, or a user's upload, at the requested url; else null. */
    private static byte[] storedFile(Req r) {
        byte[] file = ((Map<String, byte[]>) Backend.store().get("files")).get(r.host + r.path);
        if (file != null) return file;
        for (Map<String, Object> u : users().values()) {
            Object upload = ((Map<String, Object>) u.getOrDefault(".uploads", new LinkedHashMap<>())).get("https://" + r.host + r.path);
            if (upload != null) return (byte[]) upload;
        }
        return null;
    }

    private static Object route(Req r) throws Fail {
        switch (r.host + r.path) {
            case "api.example/user/verifycode.php": return requestCode(post(r));
            case "api.example/user/register.php": return register(post(r));
            case "api.example/user/login/codelogin.php": return loginByCode(post(r));
            case "api.example/user/login.php": return login(post(r));
            case "api.example/user/quicklogin.php": return quickLogin(post(r));
            case "api.example/nearby/report.php": return WebEndpoints.report(post(r));
            case "api.example/user/openid_login.php": return openidLogin(post(r));
            case "api.example/user/register/rand_nickname": return randNickname(get(r));
            case "api.example/user/dating_login/reset_passwd.php": return resetPassword(post(r));
            case "api.example/user/viewinfo.php": return viewInfo(post(r));
            case "api.example/nearby/search.php": return HomeEndpoints.search(post(r));
            case "api.example/nearby/search/index_top.php": return HomeEndpoints.indexTop(post(r));
            case "api.example/user/addfollow.php": return HomeEndpoints.follow(get(r), true);
            case "api.example/user/delfollow.php": return HomeEndpoints.follow(get(r), false);
            case "api.example/user/accost.php": return HomeEndpoints.accost(post(r));
            case "api.example/nearby/blocked.php": return HomeEndpoints.block(post(r), true);
            case "api.example/nearby/unblock.php": return HomeEndpoints.block(post(r), false);
            case "service.example/gift/usergift.php": return HomeEndpoints.receivedGifts(post(r));
            case "api.example/user/update.php": return update(post(r));
            case "api.example/nearby/blogs/new_comments.php": return blogNews(post(r));
            case "api.example/nearby/blogs/add.php": return addBlog(post(r));
            case "api.example/nearby/blogs/add_comments.php": return comment(post(r));
            case "api.example/nearby/blogs/praise.php": return praise(post(r));
            case "api.example/nearby/blogs.php": return BlogsEndpoints.blogs(post(r));
            case "api.example/nearby/blogs/blogs_banner": return BlogsEndpoints.banners(get(r));
            case "api.example/nearby/blogs/new_blogs": return BlogsEndpoints.newBlogs(get(r));
            case "api.example/nearby/blogs/detail.php": return BlogsEndpoints.detail(post(r));
            case "api.example/nearby/blogs/comments.php": return BlogsEndpoints.comments(post(r));
            case "api.example/nearby/blogs/upload.php": return BlogsEndpoints.upload(post(r));
            case "api.example/nearby/blogs/delete.php": return BlogsEndpoints.delete(post(r));
            case "api.example/nearby/blogs/send_flowers": return BlogsEndpoints.flowers(post(r));
            case "api.example/nearby/blogs/unlock.php": return BlogsEndpoints.unlock(post(r));
            case "service.example/sys/init.php": return initConfig(get(r));
            case "service.example/sys/ext/get_new.php": return initConfig(get(r)).get("upgrade");
            case "service.example/sys/init/abc.php": return initDevice(post(r));
            case "service.example/video/join.php": return CallsEndpoints.join(post(r), "video");
            case "service.example/video/joinaudio.php": return CallsEndpoints.join(post(r), "audio");
            case "service.example/video/cdr/talk_clone.php": return CallsEndpoints.endCall(post(r));
            case "api.example/user/supei/supei.php": return CallsEndpoints.fastCheck(get(r));
            case "api.example/user/supei/start_supei.php": return CallsEndpoints.startFast(get(r));
            case "api.example/user/supei/deal_supei": return CallsEndpoints.dealFast(post(r));
            case "api.example/user/supei/quit_supei.php": return CallsEndpoints.quitFast(post(r));
            case "api.example/nearby/chatrequest/send.php": return CallsEndpoints.sendPrivate(post(r));
            case "service.example/setting/get.php": return settings(get(r));
            case "service.example/setting/set.php": return setSettings(post(r));
            case "api.example/user/followlist/json.php": return ClubsEndpoints.followList(r);
            case "api.example/nearby/club/update_notice.php": return ClubsEndpoints.updateNotice(r);
            case "api.example/nearby/club/club_list.php": return ClubsEndpoints.list(r);
            case "api.example/nearby/club/create_club.php": return ClubsEndpoints.create(r);
            case "api.example/nearby/club.php": return ClubsEndpoints.init(r);
            case "api.example/nearby/club/get_club_info.php": return ClubsEndpoints.info(r);
            case "api.example/nearby/club/get_member_list.php": return ClubsEndpoints.memberList(r);
            case "api.example/nearby/club/active_users.php": return ClubsEndpoints.memberList(r);
            case "api.example/nearby/club/club_session_data.php": return ClubsEndpoints.sessionData(r);
            case "api.example/nearby/club/view_notice.php": return ClubsEndpoints.notice(r);
            case "api.example/nearby/club/update_club.php": return ClubsEndpoints.update(r);
            case "api.example/nearby/club/kick_club.php": return ClubsEndpoints.kick(r);
            case "api.example/nearby/club/quit_club.php": return ClubsEndpoints.quit(r);
            case "api.example/nearby/club/quit_club2.php": return ClubsEndpoints.quit(r);
            case "api.example/nearby/club/disband_club.php": return ClubsEndpoints.disband(r);
            case "api.example/nearby/club/club_send.php": return ClubsEndpoints.send(r);
            case "api.example/nearby/club/club_rank.php": return ClubsEndpoints.rank(r);
            case "api.example/nearby/club/invite_club.php": return ClubsEndpoints.inviteUsers(r);
            case "api.example/nearby/club/invite_list.php": return ClubsEndpoints.inviteList(r);
            case "api.example/nearby/club/view_invite.php": return ClubsEndpoints.viewInvite(r);
            case "api.example/nearby/club/choose_club.php": return ClubsEndpoints.choose(r);
            case "api.example/nearby/club/deal_ask.php": return ClubsEndpoints.dealAsk(r);
            case "service.example/pay/myaccount.php": return account(post(r));
            case "service.example/pay/shop.php": return shop(post(r));
            case "service.example/gift/giftshop.php": return gifts(post(r));
            case "service.example/gift/giftshop/getGifts.php": return GiftsPayEndpoints.giftPages(post(r));
            case "service.example/pay/shop/shop_ad.php": return GiftsPayEndpoints.shopAd(get(r));
            case "service.example/pay/shop/open_goods_v2": return GiftsPayEndpoints.popGoods(get(r));
            case "service.example/pay/web_order.php": return GiftsPayEndpoints.webOrder(get(r));
            case "service.example/pay/order.php": return GiftsPayEndpoints.order(post(r));
            case "service.example/pay/nobility/index_v2": return GiftsPayEndpoints.vipBuyInfo(get(r));
            case "api.example/user/getredpacket/openpacket.php": return GiftsPayEndpoints.openPacket(post(r));
            case "api.example/user/getredpacket/getpacketdetails.php": return GiftsPayEndpoints.packetDetails(post(r));
            case "api.example/user/accost/sayhello_list.php": return sayHelloList(post(r), ".sayhello");
            case "api.example/user/accost/sayhello_add.php": return addSayHello(post(r), ".sayhello");
            case "api.example/user/accost/sayhello_delete.php": return deleteSayHello(post(r), ".sayhello");
            case "api.example/user/accost/autosayhello_list": return sayHelloList(post(r), ".autosayhello");
            case "api.example/user/accost/autosayhello_add": return addSayHello(post(r), ".autosayhello");
            case "api.example/user/accost/autosayhello_delete": return deleteSayHello(post(r), ".autosayhello");
            case "api.example/user/accost/update_video": return upload(post(r), "video");
            case "api.example/user/upload/image_video.php": return MineEndpoints.uploadImageVideo(post(r));
            case "api.example/user/upload.php": return MineEndpoints.uploadAvatar(post(r));
            case "service.example/sys/ext/getAndroidMenu": return MineEndpoints.mineMenu(post(r));
            case "api.example/user/viewinfo/menu_extension": return MineEndpoints.menuExtension(get(r));
            case "service.example/setting/videofeerate.php": return MineEndpoints.feeRates(get(r), "video");
            case "service.example/setting/audiofeerate.php": return MineEndpoints.feeRates(get(r), "audio");
            case "service.example/setting/chatfeerate.php": return MineEndpoints.feeRates(get(r), "chat");
            case "service.example/setting/setvideofee.php": return MineEndpoints.setFee(get(r), "video");
            case "service.example/setting/setaudiofee.php": return MineEndpoints.setFee(get(r), "audio");
            case "service.example/setting/setchatfee.php": return MineEndpoints.setFee(get(r), "chat");
            case "service.example/setting/feedback.php": return MineEndpoints.feedback(post(r));
            case "service.example/user/login/junior": return MineEndpoints.junior(post(r));
            case "api.example/user/dating_upload.php": return MineEndpoints.uploadImage(post(r));
            case "api.example/user/dating_album_photo/set.php": return MineEndpoints.setAlbum(post(r));
            case "api.example/user/upload/err_log.php": return LinksEndpoints.uploadErrLog(post(r));
            case "api.example/user/box/openBoxApi": return LinksEndpoints.openBox(post(r));
            case "api.example/user/viewinfo/fishing_token": return LinksEndpoints.fishingToken(get(r));
            case "api.example/nearby/fullscreen.php": return HomeEndpoints.fullscreen(get(r));
            case "api.example/nearby/chatrequest/one_click_reply": return HomeEndpoints.oneClickReply(post(r));
            case "api.example/user/guardquery.php": return HomeEndpoints.guardCondition(get(r));
            case "api.example/user/accost/update_img": return upload(post(r), "image");
            case "api.example/user/supei/supei_index_text": return CallsEndpoints.fastText(get(r));
            case "api.example/user/face_detection/sign": return MineEndpoints.faceSign(get(r));
            case "api.example/user/face_detection/login_face_verify": return MineEndpoints.faceVerify(get(r));
            case "service.example/video/videoverify.php": return MineEndpoints.videoVerify(post(r));
            case "api.example/user/banner.php": return GiftsPayEndpoints.banner(get(r));
            case "api.example/nearby/live/connect.php": return LiveEndpoints.connectList(post(r));
            case "api.example/nearby/live/onlineusers.php": return LiveEndpoints.onlineUsers(post(r));
            case "api.example/nearby/live/roomrank.php": return LiveEndpoints.roomRank(post(r));
            case "api.example/nearby/securitystaff.php": return LiveEndpoints.controllers(get(r));
            case "api.example/nearby/securitystaff/del.php": return LiveEndpoints.removeController(post(r));
            default:
                Backend.list("unknown").add(r.host + r.path);
                throw new Fail(1, "unknown path");
        }
    }

    // ---------------------------------------------------------------- login and users

    private static Object requestCode(Req r) throws Fail {
        checkSign(r, "areacode", "mobile", "type", "udid");
        if (r.param("mobile").isEmpty()) throw new Fail(1, "mobile required");
        String code = String.format("%06d", RANDOM.nextInt(1_000_000));
        Backend.map("codes").put(r.param("mobile"), code);
        // No SMS goes out: the code is printed (and Backend.codeFor answers it).
        System.out.println("backend stand-in: verify code " + code + " for mobile md5 " + r.param("mobile"));
        return new LinkedHashMap<>();
    }

    private static Object register(Req r) throws Fail {
        checkSign(r, "areacode", "mobile", "verifycode", "password", "devicetoken");
        if (r.param("mobile").isEmpty() || r.param("password").isEmpty()) throw new Fail(1, "mobile and password required");
        if (userByMobile(r.param("mobile")) != null) throw new Fail(1, "mobile already registered");
        useCode(r.param("mobile"), r.param("verifycode"));
        String userid = createUser(r.param("areacode"), r.param("mobile"), r.param("password"), r.param("devicetoken"));
        return loginAnswer(users().get(userid), r);
    }

    private static Object loginByCode(Req r) throws Fail {
        checkSign(r, "areacode", "mobile", "verifycode", "devicetoken");
        Map<String, Object> u = loginable(userByMobile(r.param("mobile")));
        useCode(r.param("mobile"), r.param("verifycode"));
        return loginAnswer(u, r);
    }

    private static Object login(Req r) throws Fail {
        checkSign(r, "areacode", "mobile", "userid", "password", "device", "devicetoken");
        Map<String, Object> u;
        if (!r.param("userid").isEmpty()) {
            u = users().get(r.param("userid"));
        } else if (!r.param("mobile").isEmpty() && !r.param("mobile").equals(md5(""))) {
            u = userByMobile(r.param("mobile"));
        } else {
            throw new Fail(1, "userid or mobile required");
        }
        loginable(u);
        if (!r.param("password").equals(u.get(".password"))) throw new Fail(1, "wrong password");
        return loginAnswer(u, r);
    }

    private static Object quickLogin(Req r) throws Fail {
        checkSign(r, "logintoken", "devicetoken", "device");
        String userid = Backend.map("loginTokens").get(r.param("logintoken"));
        if (userid == null) throw new Fail(1, "login token invalid");
        return loginAnswer(loginable(users().get(userid)), r);
    }

    private static Object resetPassword(Req r) throws Fail {
        checkSign(r, "areacode", "mobile", "verifycode", "passwd_one");
        Map<String, Object> u = loginable(userByMobile(r.param("mobile")));
        if (r.param("passwd_one").isEmpty()) throw new Fail(1, "password required");
        useCode(r.param("mobile"), r.param("verifycode"));
        u.put(".password", r.param("passwd_one"));
        return new LinkedHashMap<>();
    }

    /** Logs in the user bound to this third-party type and openid; the first login creates it from the profile sent. */
    private static Object openidLogin(Req r) throws Fail {
        checkSign(r, "devicetoken", "gender", "iconurl", "name", "device", "openid", "unionid", "type");
        if (r.param("openid").isEmpty()) throw new Fail(1, "openid required");
        String key = r.param("type") + ":" + r.param("openid");
        String userid = null;
        for (Map<String, Object> each : users().values()) {
            if (key.equals(each.get(".openid"))) userid = (String) each.get("userid");
        }
        if (userid == null) {
            int gender;
            try {
                gender = Integer.parseInt(r.param("gender"));
            } catch (NumberFormatException e) {
                throw new Fail(1, "bad gender");
            }
            userid = createUser("", "", "", r.param("devicetoken"));
            Map<String, Object> u = users().get(userid);
            // the app sends name and iconurl Base64-encoded (SignUtil.encode)
            u.put("nickname", new String(Base64.getDecoder().decode(r.param("name")), StandardCharsets.UTF_8));
            u.put("gender", gender);
            String icon = new String(Base64.getDecoder().decode(r.param("iconurl")), StandardCharsets.UTF_8);
            u.put("avatar", icon);
            u.put("avatar_l", icon);
            u.put(".unionid", r.param("unionid"));
            u.put(".openid", key);
            imProfile(u);
        }
        return loginAnswer(loginable(users().get(userid)), r);
    }

    /** {"nickname":..}: a name for the gender (1 male, 2 female) that no stored user has. */
    private static Object randNickname(Req r) throws Fail {
        String[] words = "2".equals(r.param("gender"))
                ? new String[]{"Lily", "Rose", "Iris", "Luna", "Mia"}
                : new String[]{"Leo", "Max", "Sam", "Jack", "Tom"};
        Set<Object> taken = new java.util.HashSet<>();
        for (Map<String, Object> u : users().values()) taken.add(u.get("nickname"));
        String name;
        do {
            name = words[RANDOM.nextInt(words.length)] + (100 + RANDOM.nextInt(900));
        } while (taken.contains(name));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("nickname", name);
        return answer;
    }

    /** A new session: LoginInfo with the password as the app sent it (or as stored, when it sent none). */
    private static Object loginAnswer(Map<String, Object> u, Req r) {
        String token = randomHex(16);
        Backend.map("sessions").put(token, (String) u.get("userid"));
        u.put("lastlogin", now());
        if (!r.param("devicetoken").isEmpty()) u.put(".devicetoken", r.param("devicetoken"));
        if (!r.param("device").isEmpty()) u.put(".device", r.param("device"));
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("userid", u.get("userid"));
        info.put("token", token);
        info.put("imtoken", u.get(".imtoken"));
        info.put("password", r.params.containsKey("password") ? r.param("password") : u.get(".password"));
        info.put("setinfo", setinfo(u));
        info.put("sysinit", initConfig(r));
        return info;
    }

    private static Object viewInfo(Req r) throws Fail {
        String me = session(r);
        Map<String, Object> u = null;
        if (!r.param("userid").isEmpty()) {
            u = users().get(r.param("userid"));
        } else if (!r.param("username").isEmpty()) {
            for (Map<String, Object> each : users().values()) {
                if (r.param("username").equals(each.get("username")) || r.param("username").equals(each.get("userid"))) u = each;
            }
        } else {
            u = users().get(me);
        }
        if (u == null) throw new Fail(1, "user not found");
        return HomeEndpoints.withRelations(userInfo(u), me);
    }

    private static Object update(Req r) throws Fail {
        Map<String, Object> u = users().get(session(r));
        Map<String, Object> changes = new LinkedHashMap<>();
        if (r.params.containsKey("nickname")) {
            if (r.param("nickname").trim().isEmpty()) throw new Fail(1, "nickname empty");
            changes.put("nickname", r.param("nickname"));
        }
        if (r.params.containsKey("gender")) {
            try {
                changes.put("gender", Integer.parseInt(r.param("gender")));
            } catch (NumberFormatException e) {
                throw new Fail(1, "bad gender");
            }
        }
        if (r.params.containsKey("birthday")) {
            if (!r.param("birthday").isEmpty() && age(r.param("birthday")) < 0) throw new Fail(1, "bad birthday");
            changes.put("birthday", r.param("birthday"));
        }
        copy(r, "signtext", "signtext", changes);
        copy(r, "iconurl", "avatar", changes);
        copy(r, "iconurl", "avatar_l", changes);
        copy(r, "video_pictures_url", "avatar_video_pictures", changes);
        copy(r, "image_video_url", "avatar_video", changes);
        copy(r, "devicetoken", ".devicetoken", changes);
        copy(r, "invite", ".invite", changes);
        copy(r, "nickname_status", ".nickname_status", changes);
        u.putAll(changes);
        imProfile(u);
        Map<String, Object> resp = new LinkedHashMap<>();
        resp.put("setbind", u.get(".mobile") == null || "".equals(u.get(".mobile")) ? 0 : 1);
        resp.put("video_verify_tip", 0);
        resp.put("sysinit", initConfig(r));
        Object packet = GiftsPayEndpoints.heldRedPacket(u);
        if (packet != null) resp.put("redpacket", packet);
        return resp;
    }

    private static void copy(Req r, String field, String key, Map<String, Object> changes) {
        if (r.params.containsKey(field)) changes.put(key, r.param(field));
    }

    /** UserInfo JSON: the stored public fields plus the computed age, setinfo, is_upload_avatar and price texts. */
    private static Map<String, Object> userInfo(Map<String, Object> u) {
        Map<String, Object> info = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : u.entrySet()) {
            if (!e.getKey().startsWith(".")) info.put(e.getKey(), e.getValue());
        }
        String birthday = (String) u.get("birthday");
        info.put("age", birthday == null || birthday.isEmpty() ? 0 : Math.max(0, age(birthday)));
        info.put("setinfo", setinfo(u));
        info.put("is_upload_avatar", u.get("avatar") == null || "".equals(u.get("avatar")) ? "0" : "1");
        for (String type : new String[]{"video", "audio", "chat"}) info.put(type + "_rate_text", MineEndpoints.rateText(u, type));
        return info;
    }

    private static int setinfo(Map<String, Object> u) {
        boolean named = u.get("nickname") != null && !"".equals(u.get("nickname"));
        // 1: the profile is still to be completed (the app then opens complete-info)
        return named && ((Number) u.get("gender")).intValue() != 0 ? 0 : 1;
    }

    /** Whole years since y-M-d (the app sends month and day unpadded, e.g. 2000-3-5), or -1 when it is not such a date. */
    private static int age(String birthday) {
        try {
            return Period.between(LocalDate.parse(birthday, DateTimeFormatter.ofPattern("uuuu-M-d")), LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return -1;
        }
    }

    static String createUser(String areacode, String mobile, String password, String devicetoken) {
        String userid = String.valueOf(100000 + ((AtomicLong) Backend.store().get("seq")).incrementAndGet());
        Map<String, Object> u = new LinkedHashMap<>();
        u.put("userid", userid);
        u.put("username", userid);
        u.put("nickname", "");
        u.put("gender", 0);
        u.put("birthday", "");
        u.put("signtext", "");
        u.put("avatar", "");
        u.put("avatar_l", "");
        u.put("city", "");
        u.put("vip", 0);
        u.put("status", 1);
        u.put("lastlogin", "");
        u.put(".areacode", areacode);
        u.put(".mobile", mobile);
        u.put(".password", password);
        u.put(".devicetoken", devicetoken);
        u.put(".imtoken", randomHex(16));
        u.put(".gold", 0);
        users().put(userid, u);
        imProfile(u);
        return userid;
    }

    /** Keeps the user's IM profile (nickname, avatar) in the IM stand-in, as the app's server keeps it with the IM service. */
    static void imProfile(Map<String, Object> u) {
        ((LocalUserService) NIMClient.getService(UserService.class)).saveUserInfo((String) u.get("userid"),
                (String) u.get("nickname"), (String) u.get("avatar"));
    }

    static Map<String, Object> userByMobile(String mobileMd5) {
        for (Map<String, Object> u : users().values()) {
            if (mobileMd5.equals(u.get(".mobile"))) return u;
        }
        return null;
    }

    static Map<String, Map<String, Object>> users() {
        return (Map<String, Map<String, Object>>) Backend.store().get("users");
    }

    /** The user, when it exists and is not kicked (else 303). */
    private static Map<String, Object> loginable(Map<String, Object> u) throws Fail {
        if (u == null) throw new Fail(303, "account unknown");
        if (u.get(".kicked") != null) throw new Fail(303, "account kicked");
        return u;
    }

    /** The userid of the live session named by the UID and TOKEN headers (303 for an unknown or kicked UID, else 301). */
    static String session(Req r) throws Fail {
        String uid = r.headers.get("UID");
        String token = r.headers.get("TOKEN");
        if (uid != null && !uid.isEmpty()) loginable(users().get(uid));
        if (uid == null || token == null || !uid.equals(Backend.map("sessions").get(token))) {
            throw new Fail(301, "session expired, please log in again");
        }
        return uid;
    }

    /** The stored user of the live session, as session(r) checks it. */
    static Map<String, Object> me(Req r) throws Fail {
        return users().get(session(r));
    }

    private static void useCode(String mobile, String verifycode) throws Fail {
        String code = Backend.map("codes").get(mobile);
        if (code == null || !md5(code).equals(verifycode)) throw new Fail(1, "wrong verify code");
        Backend.map("codes").remove(mobile);
    }

    private static void checkSign(Req r, String... keys) throws Fail {
        StringBuilder text = new StringBuilder();
        for (String k : keys) {
            if (text.length() > 0) text.append('&');
            text.append(k).append('=').append(r.param(k));
        }
        if (!md5(text.toString()).equals(r.param("sign"))) throw new Fail(1, "bad signature");
    }

    // ---------------------------------------------------------------- system, pay, gifts

    /** The stored init config; config.limited is 1 when so set or when the UA names a limited channel. */
    private static Map<String, Object> initConfig(Req r) {
        Map<String, Object> init = Backend.plain(Backend.initConfig());
        Map<String, Object> config = Backend.map(init, "config");
        if (((Set<String>) Backend.store().get("limitedChannels")).contains(channel(r))) config.put("limited", 1);
        return init;
    }

    /** The channel in the app's UA header "chat/1.0 (Android 15; official)", or "". */
    private static String channel(Req r) {
        String ua = r.headers.get("UA");
        if (ua == null || ua.lastIndexOf(';') < 0) return "";
        return ua.substring(ua.lastIndexOf(';') + 1).replace(")", "").trim();
    }

    private static Object initDevice(Req r) throws Fail {
        checkSign(r, "device");
        if (r.param("device").isEmpty()) throw new Fail(1, "device required");
        return new LinkedHashMap<>();
    }

    /** The user's switches: msgaccept, callaccept (1 takes calls), junior (1 teenager mode); on by default but junior. */
    private static Object settings(Req r) throws Fail {
        Map<String, Object> u = users().get(session(r));
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("msgaccept", u.getOrDefault(".msgaccept", 1));
        answer.put("callaccept", u.getOrDefault(".callaccept", 1));
        answer.put("junior", u.getOrDefault(".junior", 0));
        return answer;
    }

    /** Stores each switch sent (msgaccept, callaccept, msgcharge, junior). */
    private static Object setSettings(Req r) throws Fail {
        Map<String, Object> u = users().get(session(r));
        for (String key : new String[]{"msgaccept", "callaccept", "msgcharge", "junior"}) {
            if (r.param(key).isEmpty()) continue;
            try {
                u.put("." + key, Integer.parseInt(r.param(key)));
            } catch (NumberFormatException e) {
                throw new Fail(1, "bad " + key);
            }
        }
        return new LinkedHashMap<>();
    }

    private static Object account(Req r) throws Fail {
        Map<String, Object> u = users().get(session(r));
        Map<String, Object> account = new LinkedHashMap<>();
        account.put("gold", u.get(".gold"));
        account.put("coupon_text", u.get(".coupon_text"));
        account.put("target", u.get(".target"));
        return account;
    }

    private static Object shop(Req r) {
        List<Object> products = Backend.list("products");
        Map<String, Object> shop = new LinkedHashMap<>();
        shop.put("count", String.valueOf(products.size()));
        shop.put("data", page(products, r));
        return shop;
    }

    /** Gifts whose type is the requested one (field is_all, as GiftRepository sends its type); untyped gifts always. */
    private static Object gifts(Req r) {
        List<Object> out = new ArrayList<>();
        for (Object o : Backend.list("gifts")) {
            Object type = ((Map<String, Object>) o).get("type");
            if (type == null || "".equals(type) || type.equals(r.param("is_all"))) out.add(o);
        }
        return out;
    }

    /** The offset/limit window of a list; limit 0 or absent means to the end. */
    static List<Object> page(List<Object> all, Req r) {
        int offset = Math.max(0, number(r.param("offset")));
        int limit = number(r.param("limit"));
        int end = limit <= 0 ? all.size() : Math.min(all.size(), offset + limit);
        return offset >= end ? new ArrayList<>() : new ArrayList<>(all.subList(offset, end));
    }

    static int number(String s) {
        try {
            return Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- blogs

    static String createBlog(String userid, String description, String videoUrl, List<String> pictures, int locked) {
        String blogid = "b" + ((AtomicLong) Backend.store().get("seq")).incrementAndGet();
        Map<String, Object> blog = new LinkedHashMap<>();
        blog.put("blogid", blogid);
        blog.put("userid", userid);
        blog.put("description", description);
        blog.put("video_url", videoUrl);
        blog.put("picturelist", pictures);
        blog.put("locked", locked);
        blog.put("praises", 0);
        blog.put("comments", 0);
        blog.put("lasttime", now());
        ((Map<String, Object>) Backend.store().get("blogs")).put(blogid, blog);
        return blogid;
    }

    static void addNews(String blogid, String fromUserid, String type, String msg) {
        Map<String, Object> blog = (Map<String, Object>) ((Map<String, Object>) Backend.store().get("blogs")).get(blogid);
        Map<String, Object> news = new LinkedHashMap<>();
        news.put("touserid", blog.get("userid"));
        news.put("blogid", blogid);
        news.put("userid", fromUserid);
        news.put("type", type);
        news.put("msg", msg);
        news.put("time", now());
        Backend.list("news").add(news);
    }

    /** BlogNewsInfo list: news about the session user's blogs, newest first, with sender and blog fields. */
    private static Object blogNews(Req r) throws Fail {
        String me = session(r);
        if (number(r.param("offset")) == 0) BlogsEndpoints.commentsRead(me);
        Map<String, Object> blogs = (Map<String, Object>) Backend.store().get("blogs");
        List<Object> mine = new ArrayList<>();
        List<Object> all = Backend.list("news");
        for (int i = all.size() - 1; i >= 0; i--) {
            Map<String, Object> n = (Map<String, Object>) all.get(i);
            if (!me.equals(n.get("touserid"))) continue;
            Map<String, Object> item = new LinkedHashMap<>();
            Map<String, Object> from = users().get(n.get("userid"));
            Map<String, Object> blog = (Map<String, Object>) blogs.get(n.get("blogid"));
            item.put("blogid", n.get("blogid"));
            item.put("userid", n.get("userid"));
            item.put("nickname", from == null ? "" : from.get("nickname"));
            item.put("avatar", from == null ? "" : from.get("avatar"));
            item.put("type", n.get("type"));
            item.put("msg", n.get("msg"));
            item.put("time", n.get("time"));
            item.put("video_url", blog.get("video_url"));
            item.put("picturelist", blog.get("picturelist"));
            mine.add(item);
        }
        return page(mine, r);
    }

    private static Object addBlog(Req r) throws Fail {
        String me = session(r);
        if (r.param("description").isEmpty() && r.param("pictures").isEmpty() && r.param("video_url").isEmpty()) {
            throw new Fail(1, "empty blog");
        }
        List<String> pictures = new ArrayList<>();
        for (String p : r.param("pictures").split(",")) {
            if (!p.trim().isEmpty()) pictures.add(p.trim());
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("blogid", createBlog(me, r.param("description"), r.param("video_url"), pictures, number(r.param("locked"))));
        return out;
    }

    private static Map<String, Object> blog(Req r) throws Fail {
        Object blog = ((Map<String, Object>) Backend.store().get("blogs")).get(r.param("blogid"));
        if (blog == null) throw new Fail(1, "blog not found");
        return (Map<String, Object>) blog;
    }

    private static Object comment(Req r) throws Fail {
        String me = session(r);
        Map<String, Object> blog = blog(r);
        if (r.param("content").trim().isEmpty()) throw new Fail(1, "comment empty");
        blog.put("comments", ((Number) blog.get("comments")).intValue() + 1);
        BlogsEndpoints.keepComment(blog, me, r);
        if (!me.equals(blog.get("userid"))) addNews(r.param("blogid"), me, "1", r.param("content"));
        return new LinkedHashMap<>();
    }

    private static Object praise(Req r) throws Fail {
        String me = session(r);
        Map<String, Object> blog = blog(r);
        if (!BlogsEndpoints.praisers(blog).add(me)) throw new Fail(1, "already praised");
        blog.put("praises", ((Number) blog.get("praises")).intValue() + 1);
        if (!me.equals(blog.get("userid"))) addNews(r.param("blogid"), me, "2", "");
        return new LinkedHashMap<>();
    }

    // ---------------------------------------------------------------- say-hello phrases

    /** The session user's phrases of one list (".sayhello" or ".autosayhello"), kept in the user. */
    private static List<Object> phrases(String userid, String list) {
        return (List<Object>) users().get(userid).computeIfAbsent(list, k -> new ArrayList<Object>());
    }

    /** The user's phrases whose mediatype is the requested one, oldest first. */
    private static Object sayHelloList(Req r, String list) throws Fail {
        List<Object> out = new ArrayList<>();
        for (Object o : phrases(session(r), list)) {
            if (r.param("mediatype").equals(((Map<String, Object>) o).get("mediatype"))) out.add(o);
        }
        return out;
    }

    /** Stores a phrase: text needs content, audio and img need the url of their upload. Answers {"id":..}. */
    private static Object addSayHello(Req r, String list) throws Fail {
        String me = session(r);
        String mediatype = r.param("mediatype");
        if (!mediatype.equals("text") && !mediatype.equals("audio") && !mediatype.equals("img")) {
            throw new Fail(1, "bad mediatype");
        }
        if (mediatype.equals("text") && r.param("content").trim().isEmpty()) throw new Fail(1, "content empty");
        if (!mediatype.equals("text") && r.param("url").isEmpty()) throw new Fail(1, "url required");
        Map<String, Object> phrase = new LinkedHashMap<>();
        phrase.put("id", String.valueOf(((AtomicLong) Backend.store().get("seq")).incrementAndGet()));
        phrase.put("content", r.param("content"));
        phrase.put("mediatype", mediatype);
        phrase.put("url", r.param("url"));
        phrase.put("filesize", number(r.param("filesize")));
        phrases(me, list).add(phrase);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("id", phrase.get("id"));
        return out;
    }

    private static Object deleteSayHello(Req r, String list) throws Fail {
        String me = session(r);
        if (!phrases(me, list).removeIf(o -> r.param("id").equals(((Map<String, Object>) o).get("id")))) {
            throw new Fail(1, "phrase not found");
        }
        return new LinkedHashMap<>();
    }

    /** Keeps the bytes of the file part under a new url of the session user's uploads; answers {"url":..}. */
    private static Object upload(Req r, String part) throws Fail {
        String me = session(r);
        byte[] bytes = r.files.get(part);
        if (bytes == null || bytes.length == 0) throw new Fail(1, "file required");
        String url = "https://api.example/upload/" + randomHex(8) + "/" + r.fileNames.get(part);
        ((Map<String, Object>) users().get(me).computeIfAbsent(".uploads", k -> new LinkedHashMap<String, Object>()))
                .put(url, bytes);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("url", url);
        return out;
    }

    // ---------------------------------------------------------------- helpers

    private static Req post(Req r) throws Fail {
        if (!"POST".equals(r.method)) throw new Fail(1, "use POST");
        return r;
    }

    private static Req get(Req r) throws Fail {
        if (!"GET".equals(r.method)) throw new Fail(1, "use GET");
        return r;
    }

    private static void parseForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
    }

    /** A multipart/form-data body: text parts into params, file parts into files and fileNames. */
    private static void parseMultipart(byte[] body, String type, Req r) {
        int at = type.indexOf("boundary=");
        if (at < 0) return;
        String boundary = "--" + type.substring(at + "boundary=".length()).replace("\"", "").trim();
        // ISO-8859-1 keeps one char per byte, so file bytes come back unchanged.
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split(Pattern.quote(boundary))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            String value = part.substring(headEnd + 4);
            if (value.endsWith("\r\n")) value = value.substring(0, value.length() - 2);
            Matcher name = Pattern.compile("(?<![a-z])name=\"([^\"]*)\"").matcher(head);
            if (!name.find()) continue;
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (file.find()) {
                r.files.put(name.group(1), bytes);
                r.fileNames.put(name.group(1), file.group(1));
            } else {
                r.params.put(name.group(1), new String(bytes, StandardCharsets.UTF_8));
            }
        }
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder hex = new StringBuilder();
        for (byte x : b) hex.append(String.format("%02x", x & 0xff));
        return hex.toString();
    }

    /** Lower-case hex md5 of the UTF-8 text, as SignUtil.md5. */
    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) hex.append(String.format("%02x", b & 0xff));
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
