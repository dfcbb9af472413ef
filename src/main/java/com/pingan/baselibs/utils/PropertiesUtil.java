/*
 * Process-wide wrapper around one private shared-preferences file. getInstance lazily creates the
 * single instance. init must run before any read or write, because it opens the file and creates
 * one shared editor that every put and remove reuses. Keys come either as raw strings or as SpKey
 * constants whose value is the stored key, and both forms address the same file. Every write
 * commits immediately.
 */
package com.pingan.baselibs.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class PropertiesUtil {
    public static PropertiesUtil instance = null;

    public static PropertiesUtil getInstance() {
        if (instance == null) {
            instance = new PropertiesUtil();
        }
        return instance;
    }

    public SharedPreferences preferences;
    public SharedPreferences.Editor editor;
    public Context context;

    /**
     * Calling init again replaces the preferences and the editor. Any get or put before the first
     * init fails with a NullPointerException.
     */
    public void init(Context context) {
        this.context = context;
        preferences = this.context.getSharedPreferences("txprop",
                Context.MODE_PRIVATE);
        editor = preferences.edit();
    }

    /**
     * Most values match the constant name, but AUTO_SET_SAY_HELLO_GUIDE is stored in lowercase.
     * Renaming a constant keeps existing data readable only if its value string stays the same.
     */
    public enum SpKey {
        URL_DM("URL_DM"),
        LAST_COMBO_GIFT("LAST_COMBO_GIFT"),
        READ_CACHE("READ_CACHE"),
        WEB_AD_IDS("WEB_AD_IDS"),
        SELECT_PIC("SELECT_PIC"),
        TEAM_ID("TEAM_ID"),
        LAST_TEAM_USER("LAST_TEAM_USER"),
        LIVING("LIVING"),
        APP_BACKGROUND("APP_BACKGROUND"),
        USER_NOTIFY("USER_NOTIFY"),
        LIVING_VOICE_ID("LIVING_VOICE_ID"),
        CARD_AGREEMENT("CARD_AGREEMENT"),
        AGREE_AGREEMENT("AGREE_AGREEMENT"),
        FIRST_IN_LOGIN("FIRST_IN_LOGIN"),
        FIRST_PERMISSION("FIRST_PERMISSION"),
        FIRST_NOTIFY("FIRST_NOTIFY"),
        DEVICE_TOKEN("DEVICE_TOKEN"),
        TEAM_MSG_TYPE("TEAM_MSG_TYPE"),
        PERMISSION_STATE("PERMISSION_STATE"),
        INIT_FIRST("INIT_FIRST"),
        LOGIN_BY_FAST("LOGIN_BY_FAST"),
        /**
         * The value is a format pattern. Formatting it with an argument such as "7" gives "gift7",
         * and passing that result to the String-key methods yields one key per argument. The SpKey
         * methods would use the literal pattern instead.
         */
        CLUB_COMBO_USER("gift%s"),
        FAST_MATCH_TYPE("FAST_MATCH_TYPE"),
        DIALOG_GREET("DIALOG_GREET"),
        FIRST_DAYONE_NOTICE("FIRST_DAYONE_NOTICE"),
        TEENAGER_MODE_OPEN("TEENAGER_MODE_OPEN"),
        TEENAGER_MODE_DIALOG_OPEN_DAYONE("TEENAGER_MODE_DIALOG_OPEN_DAYONE"),
        AUTO_SET_SAY_HELLO_GUIDE("auto_set_say_hello_guide"),
        DIALOG_NOTIFY_SETTING("DIALOG_NOTIFY_SETTING"),
        DIALOG_PRICE("DIALOG_PRICE")
        ;

        public String value;

        SpKey(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    /**
     * Returns defValue when the key is absent from the file.
     */
    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    /**
     * 获取String类型参数
     */
    public String getStringByKey(SpKey key, String defValue) {
        return preferences.getString(key.getValue(), defValue);
    }

    public void putString(String key, String value) {
        editor.putString(key, value);
        // commit writes to storage synchronously on the calling thread before returning.
        editor.commit();
    }

    /**
     * 设置String类型参数
     */
    public void putStringByKey(SpKey key, String value) {
        editor.putString(key.getValue(), value);
        editor.commit();
    }

    /**
     * 获取Int类型参数
     * @return int
     */
    public int getIntByKey(SpKey key, int defValue) {
        return preferences.getInt(key.getValue(), defValue);
    }

    public void putInt(String key, int value) {
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * 设置Int类型参数
     */
    public void putIntByKey(SpKey key, int value) {
        editor.putInt(key.getValue(), value);
        editor.commit();
    }

    /**
     * 获取Boolean类型参数
     */
    public boolean getBooleanByKey(SpKey key, boolean defValue) {
        return preferences.getBoolean(key.getValue(), defValue);
    }

    /**
     * 设置Boolean类型参数
     */
    public void putBooleanByKey(SpKey key, boolean value) {
        editor.putBoolean(key.getValue(), value);
        editor.commit();
    }


    /**
     * 删除
     */
    public void removeByKey(SpKey key) {
        editor.remove(key.getValue());
        editor.commit();
    }

    /**
     * 删除
     */
    public void remove(String key) {
        editor.remove(key);
        editor.commit();
    }
}
