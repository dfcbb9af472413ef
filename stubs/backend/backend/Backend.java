/*
 * Stand-in for the app's backend, for tests and the start command: a small HTTPS server (the JDK's
 * com.sun.net.httpserver.HttpsServer) on 127.0.0.1:443 that answers the app's fixed https URLs
 * (api.example, service.example, ...). Users, sessions and data live in memory; every answer is
 * computed from what was stored (see Endpoints). The JVM is pointed at it by settings only:
 * -Djdk.net.hosts.file names the hosts at 127.0.0.1 and -Djavax.net.ssl.trustStore trusts the
 * certificate that start() makes with the JDK's keytool (see the surefire argLine in pom.xml).
 *
 * This class holds the server, its certificate and the test-facing API; the stores are plain JDK
 * maps and lists. Robolectric loads test classes in its own class loader, so several copies of this
 * class can exist in one JVM: all of them use the one store of the copy that the system class
 * loader holds, and only that copy runs the server. The requests are answered by the endpoints of
 * the copy that called start() last, so that they reach the IM stand-in of the app running beside
 * it (Robolectric's copy), as the app's server reaches the IM service.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.netease.nimlib.local.LocalMsgService;
import com.netease.nimlib.local.LocalTeamService;
import com.netease.nimlib.local.LocalUserService;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.cert.X509Certificate;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

@SuppressWarnings("unchecked")
public final class Backend {
    /** Every host of the app's URLs; the certificate names each one. */
    public static final List<String> HOSTS = Arrays.asList("api.example", "service.example", "app.example",
            "h5.example", "appserver.example", "provider.example", "host.example", "shop.example", "guard.example");
    static final char[] PASS = "changeit".toCharArray();

    /** This copy's store; only the system class loader's copy's store is used (see store()). */
    private static final Map<String, Object> STATE = new ConcurrentHashMap<>();
    private static Map<String, Object> shared;

    private Backend() {
    }

    // ---------------------------------------------------------------- lifecycle

    /**
     * Starts the server once per JVM (making key and trust store when missing); from now on this copy's
     * endpoints answer and get the IM stand-in's copy of each sent message.
     */
    public static void start() {
        Class<?> home = homeClass();
        LocalMsgService.copySentTo(GiftsPayEndpoints::messageSent);
        try {
            if (home != Backend.class) {
                home.getMethod("start").invoke(null);
                home.getMethod("serve", HttpHandler.class).invoke(null, (HttpHandler) Endpoints::handle);
                return;
            }
            synchronized (store()) {
                if (store().get("server") == null) {
                    store().put("server", startServer());
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in did not start: " + e, e);
        }
    }

    /** Answers every request with this handler from now on. */
    public static void serve(HttpHandler handler) {
        synchronized (store()) {
            HttpsServer server = (HttpsServer) store().get("server");
            server.removeContext("/");
            server.createContext("/", handler);
        }
    }

    /** Stops the server (the stores stay). */
    public static void stop() {
        synchronized (store()) {
            Object server = store().remove("server");
            if (server != null) ((HttpsServer) server).stop(0);
        }
    }

    /**
     * Empties every store, and the IM stand-in's server records (profiles, teams) of the calling copy,
     * and restores the default init config; the server keeps running.
     */
    public static void reset() {
        synchronized (store()) {
            resetStores();
        }
        ((LocalUserService) NIMClient.getService(UserService.class)).clear();
        ((LocalTeamService) NIMClient.getService(TeamService.class)).clear();
    }

    /** Runs the server alone until the process is ended. */
    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("backend stand-in listening on https://127.0.0.1:443 for " + HOSTS);
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- users and sessions

    /** Stores a user registered with this phone and password (as the app would send them); answers the userid. */
    public static String addUser(String phone, String password) {
        synchronized (store()) {
            return Endpoints.createUser("0086", md5(phone), md5(password), "");
        }
    }

    /** Sets one stored field of a user (UserInfo keys such as "nickname", "gender", "avatar", "city", "vip"). */
    public static void setUserField(String userid, String key, Object value) {
        synchronized (store()) {
            user(userid, true).put(key, value);
            Endpoints.imProfile(user(userid, true));
        }
    }

    /** A copy of the stored user (UserInfo keys; private ones start with "."), or null. */
    public static Map<String, Object> user(String userid) {
        synchronized (store()) {
            Map<String, Object> u = user(userid, false);
            return u == null ? null : new LinkedHashMap<>(u);
        }
    }

    /** The userid registered with this phone, or null. */
    public static String userIdByPhone(String phone) {
        synchronized (store()) {
            Map<String, Object> u = Endpoints.userByMobile(md5(phone));
            return u == null ? null : (String) u.get("userid");
        }
    }

    /** The user a session token belongs to, or null when that token is not a live session. */
    public static String sessionUser(String token) {
        synchronized (store()) {
            return map("sessions").get(token);
        }
    }

    /** Ends the user's sessions: the next call that needs a session answers 301. */
    public static void expireSessions(String userid) {
        synchronized (store()) {
            map("sessions").values().removeIf(userid::equals);
        }
    }

    /** Kicks the account: its sessions end and every login or session call for it answers 303. */
    public static void kick(String userid) {
        synchronized (store()) {
            user(userid, true).put(".kicked", Boolean.TRUE);
            map("sessions").values().removeIf(userid::equals);
        }
    }

    /** Issues a token that quicklogin.php accepts (as "logintoken") for this user. */
    public static String issueLoginToken(String userid) {
        synchronized (store()) {
            user(userid, true);
            String token = Endpoints.randomHex(16);
            map("loginTokens").put(token, userid);
            return token;
        }
    }

    /** The last verify code sent to md5(mobile), or null. */
    public static String lastCode(String mobileMd5) {
        synchronized (store()) {
            return map("codes").get(mobileMd5);
        }
    }

    /** The last verify code sent to this phone, or null. */
    public static String codeFor(String phone) {
        return lastCode(md5(phone));
    }

    // ---------------------------------------------------------------- account, shop, gifts, blogs

    public static void setGold(String userid, int gold) {
        setUserField(userid, ".gold", gold);
    }

    public static int gold(String userid) {
        synchronized (store()) {
            Object g = user(userid, true).get(".gold");
            return g == null ? 0 : ((Number) g).intValue();
        }
    }

    /** The account's coupon_text and target (answered by pay/myaccount.php). */
    public static void setAccountTexts(String userid, String couponText, String target) {
        synchronized (store()) {
            Map<String, Object> u = user(userid, true);
            u.put(".coupon_text", couponText);
            u.put(".target", target);
        }
    }

    /** A gift of gift/giftshop.php; a null or empty type lists it for every requested type. */
    public static void addGift(String id, String name, int price, String type, String image) {
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("id", id);
        g.put("name", name);
        g.put("image", image);
        g.put("price", price);
        g.put("type", type);
        synchronized (store()) {
            list("gifts").add(g);
        }
    }

    /** A product of pay/shop.php. */
    public static void addProduct(String id, String title, String priceText, String payModes, String target) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("id", id);
        p.put("title", title);
        p.put("price_text", priceText);
        p.put("pay_modes", payModes);
        p.put("target", target);
        p.put("usable", "1");
        synchronized (store()) {
            list("products").add(p);
        }
    }

    /** A blog of this user; answers its blogid. */
    public static String addBlog(String userid, String description, String videoUrl, String... pictures) {
        synchronized (store()) {
            user(userid, true);
            return Endpoints.createBlog(userid, description, videoUrl, new ArrayList<>(Arrays.asList(pictures)), 0);
        }
    }

    /** A news item for the owner of the blog (type "1" comment, "2" praise, "3" gift), from fromUserid. */
    public static void addBlogNews(String blogid, String fromUserid, String type, String msg) {
        synchronized (store()) {
            if (!map("blogs").containsKey(blogid)) throw new IllegalArgumentException("no blog " + blogid);
            Endpoints.addNews(blogid, fromUserid, type, msg);
        }
    }

    /** Keeps a file that a GET of the answered url (on app.example) returns as it is, e.g. an APK to download. */
    public static String addFile(String name, byte[] bytes) {
        synchronized (store()) {
            String path = "/files/" + Endpoints.randomHex(8) + "/" + name;
            ((Map<String, byte[]>) store().get("files")).put("app.example" + path, bytes);
            return "https://app.example" + path;
        }
    }

    // ---------------------------------------------------------------- init config

    /** The stored init config (InitConfig keys), live: changes show in the next answers. */
    public static Map<String, Object> initConfig() {
        return (Map<String, Object>) store().get("init");
    }

    /** Sets config.limited for every client. */
    public static void setLimited(int limited) {
        synchronized (store()) {
            map(initConfig(), "config").put("limited", limited);
        }
    }

    /** Clients whose UA names this channel get config.limited = 1. */
    public static void addLimitedChannel(String channel) {
        synchronized (store()) {
            ((Set<String>) store().get("limitedChannels")).add(channel);
        }
    }

    public static void clearHomeTabs() {
        synchronized (store()) {
            ((List<Object>) initConfig().get("hometab")).clear();
        }
    }

    public static void addHomeTab(String name, String title, String type, int cols) {
        Map<String, Object> tab = new LinkedHashMap<>();
        tab.put("name", name);
        tab.put("title", title);
        tab.put("type", type);
        tab.put("cols", cols);
        synchronized (store()) {
            ((List<Object>) initConfig().get("hometab")).add(tab);
        }
    }

    public static void setUpgrade(int upgrade, String version, String title, String description, String download) {
        synchronized (store()) {
            Map<String, Object> u = map(initConfig(), "upgrade");
            u.put("upgrade", upgrade);
            u.put("version", version);
            u.put("title", title);
            u.put("description", description);
            u.put("download", download);
        }
    }

    public static void setDomain(String dm) {
        synchronized (store()) {
            map(initConfig(), "domain").put("dm", dm);
        }
    }

    // ---------------------------------------------------------------- errors and records

    /** The next answer of this path (e.g. "/user/login.php") is this error. */
    public static void failNext(String path, int code, String msg) {
        failNext(path, code, msg, null);
    }

    /** As failNext(path, code, msg), with extra top-level fields, e.g. {"detail":{"status":..,"title":..,"content":..}}. */
    public static void failNext(String path, int code, String msg, String extraJson) {
        Map<String, Object> error = new LinkedHashMap<>();
        error.put("code", code);
        error.put("msg", msg);
        if (extraJson != null) error.putAll(plain(READER.fromJson(extraJson, Map.class)));
        synchronized (store()) {
            ((Map<String, Deque<Object>>) store().get("failNext")).computeIfAbsent(path, p -> new ArrayDeque<>()).add(error);
        }
    }

    /** Headers (case-insensitive names) of the last request to this path, or null. */
    public static Map<String, String> lastHeaders(String path) {
        return last(path, "headers");
    }

    /** Query and form fields of the last request to this path, or null. */
    public static Map<String, String> lastParams(String path) {
        return last(path, "params");
    }

    /** Every request so far, as "METHOD host/path". */
    public static List<String> calls() {
        List<String> out = new ArrayList<>();
        synchronized (store()) {
            for (Object c : list("calls")) {
                Map<String, Object> call = (Map<String, Object>) c;
                out.add(call.get("method") + " " + call.get("host") + call.get("path"));
            }
        }
        return out;
    }

    /** The "host/path" of every request that no endpoint serves. */
    public static List<String> unknownPaths() {
        synchronized (store()) {
            return new ArrayList<>((List<String>) (List<?>) list("unknown"));
        }
    }

    // ---------------------------------------------------------------- internals

    static final Gson READER = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create();

    /** The Backend class of the system class loader (this one when that loader cannot see it). */
    private static Class<?> homeClass() {
        try {
            return Class.forName(Backend.class.getName(), true, ClassLoader.getSystemClassLoader());
        } catch (ClassNotFoundException | LinkageError e) {
            return Backend.class;
        }
    }

    /** The one store of this JVM. */
    static synchronized Map<String, Object> store() {
        if (shared == null) {
            Class<?> home = homeClass();
            try {
                if (home == Backend.class) {
                    shared = STATE;
                } else {
                    Field f = home.getDeclaredField("STATE");
                    f.setAccessible(true);
                    shared = (Map<String, Object>) f.get(null);
                }
            } catch (ReflectiveOperationException e) {
                shared = STATE;
            }
            synchronized (shared) {
                if (shared.get("users") == null) resetStores();
            }
        }
        return shared;
    }

    static Map<String, String> map(String name) {
        return (Map<String, String>) store().get(name);
    }

    static List<Object> list(String name) {
        return (List<Object>) store().get(name);
    }

    static Map<String, Object> map(Map<String, Object> parent, String key) {
        return (Map<String, Object>) parent.computeIfAbsent(key, k -> new LinkedHashMap<String, Object>());
    }

    static Map<String, Object> user(String userid, boolean required) {
        Map<String, Object> u = ((Map<String, Map<String, Object>>) store().get("users")).get(userid);
        if (u == null && required) throw new IllegalArgumentException("no user " + userid);
        return u;
    }

    private static Map<String, String> last(String path, String what) {
        synchronized (store()) {
            List<Object> calls = list("calls");
            for (int i = calls.size() - 1; i >= 0; i--) {
                Map<String, Object> call = (Map<String, Object>) calls.get(i);
                if (path.equals(call.get("path"))) {
                    Map<String, String> out = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
                    out.putAll((Map<String, String>) call.get(what));
                    return out;
                }
            }
            return null;
        }
    }

    private static void resetStores() {
        Map<String, Object> s = currentStore();
        s.put("users", new LinkedHashMap<String, Map<String, Object>>());
        s.put("sessions", new HashMap<String, String>());
        s.put("codes", new HashMap<String, String>());
        s.put("loginTokens", new HashMap<String, String>());
        s.put("gifts", new ArrayList<Object>());
        s.put("products", new ArrayList<Object>());
        s.put("blogs", new LinkedHashMap<String, Object>());
        s.put("news", new ArrayList<Object>());
        s.put("files", new HashMap<String, byte[]>());
        s.put("failNext", new HashMap<String, Deque<Object>>());
        s.put("calls", new ArrayList<Object>());
        s.put("unknown", new ArrayList<Object>());
        s.put("seq", new AtomicLong());
        s.put("limitedChannels", new HashSet<>(Arrays.asList("huawei")));
        s.put("init", defaultInitConfig());
        BlogsEndpoints.addBlogTab("new", "New");
        BlogsEndpoints.addBlogTab("follow", "Follow");
        s.put("fastTypes", new LinkedHashMap<String, Object>());
        CallsEndpoints.setFastType("unlimited", "Anyone", new String[]{"3", "Start", "Free"});
        CallsEndpoints.setFastType("opposite_sex", "Opposite sex", new String[]{"1", "Ordinary", "10 coins/min"},
                new String[]{"2", "High", "20 coins/min"});
        s.put("live", new LinkedHashMap<String, Object>());
    }

    /** The store, also while store() is still being set up. */
    private static Map<String, Object> currentStore() {
        return shared != null ? shared : STATE;
    }

    private static Map<String, Object> defaultInitConfig() {
        Map<String, Object> init = new LinkedHashMap<>();
        Map<String, Object> config = new LinkedHashMap<>();
        config.put("limited", 0);
        config.put("liveshow", 1);
        config.put("livemode", "1");
        config.put("chat_msg_show", "1");
        config.put("supeishow", "1");
        config.put("grade_show", 1);
        config.put("is_search", "1");
        config.put("qq", "");
        init.put("config", config);
        List<Object> tabs = new ArrayList<>();
        init.put("hometab", tabs);
        Map<String, Object> upgrade = new LinkedHashMap<>();
        upgrade.put("upgrade", 0);
        upgrade.put("version", "1.0");
        upgrade.put("title", "");
        upgrade.put("description", "");
        upgrade.put("download", "");
        init.put("upgrade", upgrade);
        Map<String, Object> domain = new LinkedHashMap<>();
        domain.put("dm", "appserver.example");
        domain.put("ca", "");
        domain.put("tips", "");
        init.put("domain", domain);
        init.put("is_open_club", "1");
        init.put("is_frist_pay", "0");
        init.put("black", 0);
        Map<String, Object> recommend = new LinkedHashMap<>();
        recommend.put("name", "recommend");
        recommend.put("title", "Recommend");
        recommend.put("type", "1");
        recommend.put("cols", 2);
        tabs.add(recommend);
        Map<String, Object> nearby = new LinkedHashMap<>(recommend);
        nearby.put("name", "nearby");
        nearby.put("title", "Nearby");
        nearby.put("type", "2");
        tabs.add(nearby);
        return init;
    }

    /** JSON values as plain JDK maps and lists (no parser types in the shared store). */
    static Map<String, Object> plain(Map<?, ?> m) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<?, ?> e : m.entrySet()) out.put(String.valueOf(e.getKey()), plainValue(e.getValue()));
        return out;
    }

    private static Object plainValue(Object v) {
        if (v instanceof Map) return plain((Map<?, ?>) v);
        if (v instanceof Collection) {
            List<Object> out = new ArrayList<>();
            for (Object o : (Collection<?>) v) out.add(plainValue(o));
            return out;
        }
        return v;
    }

    static String md5(String text) {
        return Endpoints.md5(text);
    }

    // ---------------------------------------------------------------- server and certificate

    /** Key store, trust store: beside -Djavax.net.ssl.trustStore (target/netprobe when unset). */
    static File dir() {
        String ts = System.getProperty("javax.net.ssl.trustStore");
        return (ts == null ? new File("target/netprobe") : new File(ts).getAbsoluteFile().getParentFile()).getAbsoluteFile();
    }

    private static HttpsServer startServer() throws Exception {
        File keys = ensureCertificates();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keys)) {
            ks.load(in, PASS);
        }
        // The JDK's own JSSE, whatever provider Robolectric put first.
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(ks, PASS);
        SSLContext ctx = SSLContext.getInstance("TLS", "SunJSSE");
        ctx.init(kmf.getKeyManagers(), null, null);
        // It listens where the hosts file puts the app's hosts (127.0.0.1 in src/test/netprobe/hosts).
        HttpsServer server = HttpsServer.create(new InetSocketAddress(java.net.InetAddress.getByName(HOSTS.get(0)), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ctx));
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        server.createContext("/", Endpoints::handle);
        server.start();
        return server;
    }

    /** Makes server.p12 (key + self-signed cert naming every host) and truststore.p12 with keytool when missing. */
    private static File ensureCertificates() throws Exception {
        File dir = dir();
        File trust = new File(dir, "truststore.p12");
        File server = new File(dir, "server.p12");
        if (server.isFile() && trust.isFile() && namesEveryHost(server)) return server;
        dir.mkdirs();
        server.delete();
        trust.delete();
        File cer = new File(dir, "server.cer");
        cer.delete();
        StringBuilder san = new StringBuilder("SAN=dns:localhost");
        for (String h : HOSTS) san.append(",dns:").append(h);
        String keytool = System.getProperty("java.home") + File.separator + "bin" + File.separator + "keytool";
        String pass = new String(PASS);
        run(keytool, "-genkeypair", "-alias", "backend", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650",
                "-dname", "CN=api.example", "-ext", san.toString(),
                "-storetype", "PKCS12", "-keystore", server.getPath(), "-storepass", pass, "-keypass", pass);
        run(keytool, "-exportcert", "-alias", "backend", "-keystore", server.getPath(), "-storepass", pass,
                "-file", cer.getPath());
        run(keytool, "-importcert", "-noprompt", "-alias", "backend", "-file", cer.getPath(),
                "-storetype", "PKCS12", "-keystore", trust.getPath(), "-storepass", pass);
        return server;
    }

    private static boolean namesEveryHost(File server) {
        try (InputStream in = new FileInputStream(server)) {
            KeyStore ks = KeyStore.getInstance("PKCS12");
            ks.load(in, PASS);
            X509Certificate cert = (X509Certificate) ks.getCertificate(ks.aliases().nextElement());
            Set<String> names = new HashSet<>();
            if (cert.getSubjectAlternativeNames() != null) {
                for (List<?> n : cert.getSubjectAlternativeNames()) names.add(String.valueOf(n.get(1)));
            }
            return names.containsAll(HOSTS);
        } catch (Exception e) {
            return false;
        }
    }

    private static void run(String... cmd) throws Exception {
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) throw new IOException("keytool failed: " + String.join(" ", cmd) + "\n" + out);
    }
}
