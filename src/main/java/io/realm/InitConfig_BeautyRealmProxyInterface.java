package io.realm;

/**
 * Accessors for the persisted fields of a model class.
 */
public interface InitConfig_BeautyRealmProxyInterface {
    /**
     * All three fields are Strings with a getter and setter each.
     */
    public String realmGet$upload_url();
    public String realmGet$tisdkkey();
    public String realmGet$defaultSe();

    public void realmSet$upload_url(String value);
    public void realmSet$tisdkkey(String value);
    public void realmSet$defaultSe(String value);
}
