package io.realm;

/**
 * Accessors for the persisted fields of a model class.
 */
public interface fCs2S_2 {
    /**
     * is_show is stored as a String, not a boolean.
     */
    public String realmGet$is_show();
    public String realmGet$msg_two();
    public String realmGet$msg_one();

    public void realmSet$is_show(String value);
    public void realmSet$msg_two(String value);
    public void realmSet$msg_one(String value);
}
