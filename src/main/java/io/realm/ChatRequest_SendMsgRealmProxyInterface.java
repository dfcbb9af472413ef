/*
 * Declares matching realmGet$/realmSet$ pairs for four persisted fields: two ints, a String
 * content and one linked ChatRequest_SendMsg_Button object. Each setter takes exactly the type its
 * getter returns.
 */
package io.realm;

import com.dalretec.modellib.data.model.ChatRequest_SendMsg_Button;

/**
 * Accessors for the persisted fields of a model class.
 */
public interface ChatRequest_SendMsgRealmProxyInterface {
    public int realmGet$allowed();
    public String realmGet$content();
    public int realmGet$limit();
    public ChatRequest_SendMsg_Button realmGet$button();

    public void realmSet$allowed(int value);
    public void realmSet$content(String value);
    public void realmSet$limit(int value);
    public void realmSet$button(ChatRequest_SendMsg_Button button);
}
