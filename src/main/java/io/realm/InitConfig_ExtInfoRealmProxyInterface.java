/*
 * Declares the Realm get/set accessor pair for one String field, notice_url.
 */
package io.realm;

public interface InitConfig_ExtInfoRealmProxyInterface {
    public String realmGet$notice_url();

    public void realmSet$notice_url(String value);
}
