package app.manager;

import android.os.Build;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import app.api.ApiService;
import com.dalretec.modellib.data.model.LoginInfo;

import app.util.Md5Utils;
import app.util.XorCipher;

/**
 * The app's side of its protocol with the server: hashed and encoded request values, the
 * signature over a request's values, the app's own user agent, and the decoding of a response
 * body. The server computes the same: a signature is the md5 of "key=value" pairs joined by "&",
 * in the order given; encoded values and encoded response bodies are Base64 of their UTF-8 text.
 */
public class SignUtil {
    /**
     * The store channel this build is published through; "huawei" builds run in limited mode.
     */
    private static final String CHANNEL = "official";
    private static final String VERSION = "1.0";
    /**
     * The key the server XORs the content it hands to the app in links with (share, shopping cart).
     */
    public static final String KEY = "chat-link";

    public static String getChannel() {
        return CHANNEL;
    }

    /**
     * Lower-case hex md5 of the UTF-8 text; null is hashed as the empty text.
     */
    public static String md5(String text) {
        return Md5Utils.md5Hex(text == null ? "" : text);
    }

    /**
     * Signs alternating keys and values, e.g. sign("mobile", m, "type", 1) is md5("mobile=m&type=1").
     */
    public static String sign(Object... keysAndValues) {
        StringBuilder text = new StringBuilder();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2) {
            if (text.length() > 0) {
                text.append('&');
            }
            text.append(keysAndValues[i]).append('=').append(keysAndValues[i + 1] == null ? "" : keysAndValues[i + 1]);
        }
        return md5(text.toString());
    }

    /**
     * Signs a single id, as sign("id", id).
     */
    public static String signId(String id) {
        return sign("id", id);
    }

    public static String encode(String value) {
        return Base64.encodeToString((value == null ? "" : value).getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String encodeToken(String token) {
        return encode(token);
    }

    public static String encodeContent(String content) {
        return encode(content);
    }

    /**
     * The encoded description of this device: maker, model and Android release.
     */
    public static String getDeviceInfo() {
        return encode(Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE);
    }

    /**
     * The app's own agent, sent in the "UA" header.
     */
    public static String getUserAgent() {
        return "chat/" + VERSION + " (Android " + Build.VERSION.RELEASE + "; " + CHANNEL + ")";
    }

    /**
     * Headers of an in-app web page request: the app's agent, the session of the logged-in user
     * (as the API requests carry them) and the page it came from, when known.
     */
    public static Map<String, String> getHeaders(String referer) {
        Map<String, String> headers = new HashMap<>();
        headers.put("UA", getUserAgent());
        LoginInfo loginInfo = ApiService.getCachedLoginInfo();
        if (loginInfo != null) {
            headers.put("UID", loginInfo.getUserid());
            headers.put("TOKEN", loginInfo.getToken());
        }
        if (referer != null) {
            headers.put("Referer", referer);
        }
        return headers;
    }

    /**
     * Content the server sent in a link, XORed with KEY.
     */
    public static String decrypt(String text) {
        return new String(XorCipher.decrypt(text.getBytes(StandardCharsets.UTF_8), KEY), StandardCharsets.UTF_8);
    }

    /**
     * The text of a response body that the server sent encoded.
     */
    public static String decodeResponse(byte[] body) {
        return new String(Base64.decode(body, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
