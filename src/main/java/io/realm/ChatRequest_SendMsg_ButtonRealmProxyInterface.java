/*
 * Declares Realm get/set accessor pairs for two String fields, tag and text.
 */
package io.realm;

public interface ChatRequest_SendMsg_ButtonRealmProxyInterface {
    public String realmGet$tag();

    public void realmSet$tag(String value);

    public String realmGet$text();

    public void realmSet$text(String value);
}
