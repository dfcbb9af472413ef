/*
 * Backend stand-in: the gift panel, coin shop (its ad and banner), recharge popup, orders, VIP
 * centre and red-packet endpoints, with their test-facing helpers. Everything lives in one store
 * (store()) beside Backend's stores; it is emptied with them on Backend.reset(). Orders are created
 * unpaid and stay unpaid unless a test marks one paid itself. Gifts sent as IM messages are charged
 * from the IM stand-in's copy of the sent messages.
 */
package backend;

import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

@SuppressWarnings("unchecked")
public final class GiftsPayEndpoints {

    private GiftsPayEndpoints() {
    }

    // ---------------------------------------------------------------- test-facing helpers

    private static Map<String, Object> sendableGift(String id, String name, int price, String animType) {
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("id", id);
        g.put("name", name);
        g.put("image", "");
        g.put("price", price);
        g.put("animType", animType);
        g.put("limit", "1");
        g.put("type", "");
        return g;
    }

    /** A gift of the panel page `category` (gift/giftshop/getGifts.php); sendable (limit "1"). */
    public static void addPanelGift(String category, String id, String name, int price, String animType) {
        Map<String, Object> g = sendableGift(id, name, price, animType);
        g.put(".category", category);
        synchronized (Backend.store()) {
            Backend.list("gifts").add(g);
        }
    }

    /** The ad of pay/shop/shop_ad.php (is_show "1"). */
    public static void setShopAd(String image, String url) {
        Map<String, Object> ad = new LinkedHashMap<>();
        ad.put("image", image);
        ad.put("url", url);
        ad.put("is_show", "1");
        synchronized (Backend.store()) {
            store().put("ad", ad);
        }
    }

    /** A picture of the banner at pos (user/banner.php; the coin shop shows pos 3) that opens href. */
    public static void addBanner(int pos, String src, String href) {
        Map<String, Object> picture = new LinkedHashMap<>();
        picture.put("pos", pos);
        picture.put("src", src);
        picture.put("href", href);
        synchronized (Backend.store()) {
            list("banners").add(picture);
        }
    }

    /** The stand-in holds the packet for the user: the user's next profile update (update.php) hands it out. */
    public static void holdRedPacket(String userid, String packetId) {
        synchronized (Backend.store()) {
            Backend.user(userid, true).put(".redpacket", packetId);
        }
    }

    /** A price of the VIP centre (pay/nobility/index_v2). */
    public static void addVipGood(String id, String title, String price, String target) {
        Map<String, Object> g = new LinkedHashMap<>();
        g.put("id", id);
        g.put("title", title);
        g.put("price", price);
        g.put("target", target);
        g.put("checked", "0");
        synchronized (Backend.store()) {
            list("vipGoods").add(g);
        }
    }

    /** A right of the VIP centre, with the popup text its click opens. */
    public static void addVipRight(String id, String copywriting, String openTitle) {
        Map<String, Object> r = new LinkedHashMap<>();
        r.put("id", id);
        r.put("copywriting", copywriting);
        r.put("icon", "");
        r.put("status", "1");
        Map<String, Object> open = new LinkedHashMap<>();
        open.put("title", openTitle);
        open.put("describe", copywriting);
        r.put("open_info", open);
        synchronized (Backend.store()) {
            list("vipRights").add(r);
        }
    }

    /** A red packet of `count` shares holding `gold` coins in all, put by ownerUserid; answers its id. */
    public static String addRedPacket(String ownerUserid, int gold, int count, String remark) {
        synchronized (Backend.store()) {
            String id = "rp" + ((AtomicLong) Backend.store().get("seq")).incrementAndGet();
            Map<String, Object> p = new LinkedHashMap<>();
            p.put("id", id);
            p.put("owner", ownerUserid);
            p.put("gold", gold);
            p.put("count", count);
            p.put("left", gold);
            p.put("remark", remark);
            p.put("grabs", new ArrayList<Object>());
            ((Map<String, Object>) store().computeIfAbsent("packets", k -> new LinkedHashMap<String, Object>())).put(id, p);
            return id;
        }
    }

    /** A wish gift of `userid`: the row of gifts their callers are offered in the call (join.php's topgifts). */
    public static void addWishGift(String userid, String id, String name, int price, String animType) {
        Map<String, Object> g = sendableGift(id, name, price, animType);
        g.put(".owner", userid);
        synchronized (Backend.store()) {
            list("wishGifts").add(g);
        }
    }

    /** Copies of the orders made so far (id, userid, productid, paymode, state), oldest first. */
    public static List<Map<String, Object>> orders() {
        synchronized (Backend.store()) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Object o : list("orders")) out.add(new LinkedHashMap<>((Map<String, Object>) o));
            return out;
        }
    }

    // ---------------------------------------------------------------- endpoints

    /** The panel pages: the stored gifts that have a category, grouped by it in order of first appearance. */
    static Object giftPages(Endpoints.Req r) throws Endpoints.Fail {
        Endpoints.session(r);
        Map<String, List<Object>> pages = new LinkedHashMap<>();
        for (Object o : Backend.list("gifts")) {
            Map<String, Object> g = (Map<String, Object>) o;
            Object category = g.get(".category");
            if (category == null) continue;
            Map<String, Object> gift = new LinkedHashMap<>(g);
            gift.remove(".category");
            pages.computeIfAbsent((String) category, k -> new ArrayList<>()).add(gift);
        }
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, List<Object>> e : pages.entrySet()) {
            Map<String, Object> page = new LinkedHashMap<>();
            page.put("category_name", e.getKey());
            page.put("gift_list", e.getValue());
            out.add(page);
        }
        return out;
    }

    /** ChargeAdEntity carries the envelope's code, so the app reads the ad beside it. */
    static Object shopAd(Endpoints.Req r) {
        Map<String, Object> out = new Endpoints.Top();
        out.put("ad", store().get("ad"));
        return out;
    }

    /** BannerInfo of the requested pos: an image banner of the pictures stored for it. */
    static Object banner(Endpoints.Req r) throws Endpoints.Fail {
        Endpoints.session(r);
        List<Object> gallery = new ArrayList<>();
        for (Object o : list("banners")) {
            Map<String, Object> picture = new LinkedHashMap<>((Map<String, Object>) o);
            if (String.valueOf(picture.remove("pos")).equals(r.param("pos"))) gallery.add(picture);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("container", "image");
        out.put("url", "");
        out.put("gallery", gallery);
        return out;
    }

    /** The red packet held for the user (holdRedPacket) as update.php hands it out, once; else null. */
    static Object heldRedPacket(Map<String, Object> u) throws Endpoints.Fail {
        Object id = u.remove(".redpacket");
        if (id == null) return null;
        Map<String, Object> p = packet((String) id);
        Map<String, Object> owner = Backend.user((String) p.get("owner"), true);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("redpacket_id", id);
        out.put("nickname", owner.get("nickname"));
        out.put("avatar", owner.get("avatar"));
        out.put("description", p.get("remark"));
        out.put("money", String.valueOf(p.get("gold")));
        return out;
    }

    /** The recharge popup: the session user's balance, the stored products and every pay mode they offer. */
    static Object popGoods(Endpoints.Req r) throws Endpoints.Fail {
        Map<String, Object> u = Backend.user(Endpoints.session(r), false);
        List<Object> goods = new ArrayList<>();
        Set<String> modes = new LinkedHashSet<>();
        for (Object o : Backend.list("products")) {
            Map<String, Object> p = (Map<String, Object>) o;
            Map<String, Object> g = new LinkedHashMap<>(p);
            g.put("isSelected", goods.isEmpty() ? "1" : "0");
            goods.add(g);
            for (String m : String.valueOf(p.get("pay_modes")).split(",")) {
                if (!m.trim().isEmpty()) modes.add(m.trim());
            }
        }
        List<Object> payList = new ArrayList<>();
        for (String m : modes) {
            Map<String, Object> mode = new LinkedHashMap<>();
            mode.put("pay_mode", m);
            payList.add(mode);
        }
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("title", "Recharge");
        out.put("desc", "");
        out.put("gold_balance", "Balance: " + u.get(".gold"));
        out.put("pay_title", "Pay with");
        out.put("gold_icon", "");
        out.put("url", "https://service.example/pay/web_order.php");
        out.put("pay_count", String.valueOf(goods.size()));
        out.put("pay_list", payList);
        out.put("goods_list", goods);
        return out;
    }

    /** pay/web_order.php: an unpaid order of the session user; answers the pay app's link for it. */
    static Object webOrder(Endpoints.Req r) throws Endpoints.Fail {
        // the app sends paymode under "paymode" and the product under "productid"
        Map<String, Object> order = createOrder(Endpoints.session(r), r.param("productid"), r.param("paymode"));
        Map<String, Object> out = new LinkedHashMap<>();
        String scheme = "alipay".equals(order.get("paymode")) ? "alipays://platformapi/startapp" : "weixin://wap/pay";
        out.put("url", scheme + "?orderid=" + order.get("id"));
        return out;
    }

    /** pay/order.php: an unpaid order; answers its Alipay order string or WeChat pay args. */
    static Object order(Endpoints.Req r) throws Endpoints.Fail {
        Map<String, Object> order = createOrder(Endpoints.session(r), r.param("productid"), r.param("paymode"));
        Map<String, Object> out = new LinkedHashMap<>();
        if ("wxpay".equals(order.get("paymode"))) {
            Map<String, Object> wx = new LinkedHashMap<>();
            wx.put("appid", "wx-stand-in");
            wx.put("partnerid", "stand-in");
            wx.put("prepayid", order.get("id"));
            wx.put("noncestr", Endpoints.randomHex(8));
            wx.put("package", "Sign=WXPay");
            wx.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            wx.put("sign", Endpoints.md5("prepayid=" + order.get("id")));
            out.put("wxpay_args", wx);
        } else {
            out.put("alipay_sign", "out_trade_no=" + order.get("id") + "&subject=" + order.get("productid"));
        }
        return out;
    }

    /**
     * The IM stand-in's copy of a sent message (Backend.start registers for it): a gift message (cmd
     * "gift") of a stored gift, not one from the backpack, takes its price × number from the sender's
     * gold and adds it to each receiver's income (as a call's fee).
     */
    static void messageSent(IMMessage msg) {
        if (msg.getMsgType() != MsgTypeEnum.custom || msg.getAttachment() == null) return;
        Map<String, Object> sent = Backend.READER.fromJson(msg.getAttachment().toJson(false), Map.class);
        Map<String, Object> info = (Map<String, Object>) sent.get("info");
        if (!"gift".equals(sent.get("cmd")) || info == null || info.get("gift") == null) return;
        Map<String, Object> gift = (Map<String, Object>) info.get("gift");
        if ("backpack".equals(gift.get("gift_type"))) return;
        synchronized (Backend.store()) {
            List<Object> stored = new ArrayList<>(Backend.list("gifts"));
            stored.addAll(list("wishGifts"));
            for (Object o : stored) {
                Map<String, Object> g = (Map<String, Object>) o;
                if (!g.get("id").equals(gift.get("id"))) continue;
                int cost = ((Number) g.get("price")).intValue() * ((Number) info.get("number")).intValue();
                Map<String, Object> from = Backend.user(msg.getFromAccount(), false);
                if (from == null) return;
                from.put(".gold", ((Number) from.get(".gold")).intValue() - cost);
                for (Object to : (List<Object>) info.get("to")) {
                    Map<String, Object> u = Backend.user((String) to, false);
                    if (u != null) u.put(".income", ((Number) u.getOrDefault(".income", 0)).intValue() + cost);
                }
                return;
            }
        }
    }

    /** The wish gifts stored for `userid`, in the order they were added. */
    static List<Object> wishGifts(String userid) {
        List<Object> out = new ArrayList<>();
        for (Object o : list("wishGifts")) {
            Map<String, Object> g = new LinkedHashMap<>((Map<String, Object>) o);
            if (!userid.equals(g.remove(".owner"))) continue;
            out.add(g);
        }
        return out;
    }

    /** The VIP centre: the session user's card and the stored prices and rights. */
    static Object vipBuyInfo(Endpoints.Req r) throws Endpoints.Fail {
        Map<String, Object> u = Backend.user(Endpoints.session(r), false);
        boolean vip = u.get("vip") instanceof Number && ((Number) u.get("vip")).intValue() > 0;
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("userid", u.get("userid"));
        info.put("username", u.get("username"));
        info.put("nickname", u.get("nickname"));
        info.put("avatar", u.get("avatar"));
        info.put("is_vip", vip ? "1" : "0");
        info.put("sub_title", vip ? "VIP" : "Not a VIP yet");
        Map<String, Object> tab = new LinkedHashMap<>();
        tab.put("good_list", new ArrayList<>(list("vipGoods")));
        tab.put("legal_right_list", new ArrayList<>(list("vipRights")));
        List<Object> tabs = new ArrayList<>();
        tabs.add(tab);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("userinfo", info);
        out.put("tab_list", tabs);
        return out;
    }

    /** Grabs the next share of a packet for the session user (the rest split evenly, the last takes all left); the coins go to the user's gold. */
    static Object openPacket(Endpoints.Req r) throws Endpoints.Fail {
        checkSign(r, "redpacket_id", "timestamp");
        String me = Endpoints.session(r);
        Map<String, Object> p = packet(r.param("redpacket_id"));
        List<Object> grabs = (List<Object>) p.get("grabs");
        for (Object g : grabs) {
            if (me.equals(((Map<String, Object>) g).get("userid"))) throw new Endpoints.Fail(1, "already opened");
        }
        int sharesLeft = ((Number) p.get("count")).intValue() - grabs.size();
        if (sharesLeft <= 0) throw new Endpoints.Fail(1, "all shares taken");
        int left = ((Number) p.get("left")).intValue();
        int money = sharesLeft == 1 ? left : left / sharesLeft;
        p.put("left", left - money);
        Map<String, Object> u = Backend.user(me, false);
        u.put(".gold", ((Number) u.get(".gold")).intValue() + money);
        Map<String, Object> grab = new LinkedHashMap<>();
        grab.put("userid", me);
        grab.put("nickname", u.get("nickname"));
        grab.put("avatar", u.get("avatar"));
        grab.put("goldnum", String.valueOf(money));
        grab.put("updatetime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        grabs.add(grab);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("money", String.valueOf(money));
        return out;
    }

    /** A packet's owner card and its grabs; the largest grab is marked optimal once all shares are taken. */
    static Object packetDetails(Endpoints.Req r) throws Endpoints.Fail {
        checkSign(r, "redpacket_id", "timestamp");
        Endpoints.session(r);
        Map<String, Object> p = packet(r.param("redpacket_id"));
        Map<String, Object> owner = Backend.user((String) p.get("owner"), false);
        List<Object> grabs = (List<Object>) p.get("grabs");
        int count = ((Number) p.get("count")).intValue();
        int best = -1;
        for (Object g : grabs) best = Math.max(best, Integer.parseInt((String) ((Map<String, Object>) g).get("goldnum")));
        List<Object> list = new ArrayList<>();
        boolean marked = false;
        for (Object g : grabs) {
            Map<String, Object> item = new LinkedHashMap<>((Map<String, Object>) g);
            boolean optimal = !marked && grabs.size() == count && Integer.parseInt((String) item.get("goldnum")) == best;
            marked |= optimal;
            item.put("isoptimal", optimal ? 1 : 0);
            list.add(item);
        }
        Map<String, Object> head = new LinkedHashMap<>();
        head.put("nickname", owner.get("nickname"));
        head.put("avatar", owner.get("avatar"));
        head.put("remark", p.get("remark"));
        head.put("description", p.get("remark"));
        head.put("goldnum", String.valueOf(p.get("gold")));
        head.put("pactext", grabs.size() + "/" + count);
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("userinfo", head);
        out.put("list", list);
        return out;
    }

    // ---------------------------------------------------------------- internals

    /** This part's store; a new one after each Backend.reset() (it belongs to the users store of its time). */
    private static Map<String, Object> store() {
        Object users = Backend.store().get("users");
        Map<String, Object> s = (Map<String, Object>) Backend.store().get("giftsPay");
        if (s == null || s.get("users") != users) {
            s = new LinkedHashMap<>();
            s.put("users", users);
            Backend.store().put("giftsPay", s);
        }
        return s;
    }

    private static List<Object> list(String name) {
        return (List<Object>) store().computeIfAbsent(name, k -> new ArrayList<Object>());
    }

    private static Map<String, Object> createOrder(String userid, String productId, String payMode) throws Endpoints.Fail {
        Map<String, Object> product = null;
        for (Object o : Backend.list("products")) {
            if (productId.equals(((Map<String, Object>) o).get("id"))) product = (Map<String, Object>) o;
        }
        if (product == null) throw new Endpoints.Fail(1, "product not found");
        String modes = String.valueOf(product.get("pay_modes"));
        if (payMode.isEmpty() || !("," + modes + ",").replace(" ", "").contains("," + payMode + ",")) {
            throw new Endpoints.Fail(1, "pay mode not offered");
        }
        Map<String, Object> order = new LinkedHashMap<>();
        order.put("id", "o" + ((AtomicLong) Backend.store().get("seq")).incrementAndGet());
        order.put("userid", userid);
        order.put("productid", productId);
        order.put("paymode", payMode);
        order.put("state", "unpaid");
        list("orders").add(order);
        return order;
    }

    private static Map<String, Object> packet(String id) throws Endpoints.Fail {
        Object p = ((Map<String, Object>) store().computeIfAbsent("packets", k -> new LinkedHashMap<String, Object>())).get(id);
        if (p == null) throw new Endpoints.Fail(1, "red packet not found");
        return (Map<String, Object>) p;
    }

    private static void checkSign(Endpoints.Req r, String... keys) throws Endpoints.Fail {
        StringBuilder text = new StringBuilder();
        for (String k : keys) {
            if (text.length() > 0) text.append('&');
            text.append(k).append('=').append(r.param(k));
        }
        if (!Endpoints.md5(text.toString()).equals(r.param("sign"))) throw new Endpoints.Fail(1, "bad signature");
    }
}
