/*
 * Converts between Java objects and JSON text through one shared Gson instance, which the class
 * creates when it loads. The parsing methods catch any exception, log its message and return a
 * fallback value. Single objects and maps fall back to null. Lists fall back to whatever elements
 * were parsed before the failure. Callers must therefore check results rather than catch errors.
 */
package app.util;

import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

/**
 * Gson 工具类
 */

public class GsonUtils {

    /**
     * Set once in the static initializer; each method checks it for null and then returns null or
     * an empty list.
     */
    public static Gson gson;

    static {
        gson = new Gson();
    }

    /**
     * Compares serialized text, so two objects count as equal when their fields serialize to
     * identical strings, order included.
     */
    public static boolean isJsonEqual(Object obj0, Object obj1) {
        return toJson(obj0).equals(toJson(obj1));
    }

    //字符串转bean
    public static <T> T fromJson(String jsonString, Class<T> clazz) {
        T bean = null;
        // Null or empty input returns null without calling Gson.
        if (gson != null && !TextUtils.isEmpty(jsonString)) {
            try {
                bean = gson.fromJson(jsonString, clazz);
            } catch (Exception e) {
                Log.e("GsonUtils", String.valueOf(e.getMessage()));
            }
        }

        return bean;
    }

    //bean 转字符串
    public static String toJson(Object bean) {
        String jsonString = null;
        if (gson != null) {
            jsonString = gson.toJson(bean);
        }

        return jsonString;
    }

    //json 转 list
    public static <T> List<T> fromJsonArray(String jsonString, Class<T> tClass) {
        List<T> list = new ArrayList<>();
        if (gson != null && !TextUtils.isEmpty(jsonString)) {
            try {
                // Each element of the top-level array is bound to tClass on its own. Input that is
                // not an array throws before the loop and leaves the list empty.
                for (JsonElement element : new JsonParser().parse(jsonString).getAsJsonArray()) {
                    T o = gson.fromJson(element, tClass);
                    list.add(o);
                }
            } catch (Exception e) {
                Log.e("GsonUtils", String.valueOf(e.getMessage()));
            }
        }
        return list;
    }

    /**
     * json to map
     *
     * @param jsonString json数据
     * @return 映射关系
     */

    public static <T> Map<String, T> fromJsonMap(String jsonString) {

        Map<String, T> map = null;

        if (gson != null && !TextUtils.isEmpty(jsonString)) {
            try {
                // T is erased at runtime, so Gson fills the map with its default value types
                // (numbers as Double, nested objects as maps), whatever T the caller declared.
                map = (Map<String, T>) gson.fromJson(jsonString, new TypeToken<Map<String, T>>() {
                }.getType());
            } catch (Exception e) {
                Log.e("GsonUtils", String.valueOf(e.getMessage()));
            }
        }

        return map;
    }
}
