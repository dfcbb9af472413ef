/*
 * Realm row for a send-message result: allowed and limit ints, a content string and an optional
 * linked button. It implements ChatRequest_SendMsgRealmProxyInterface so that a proxy can override
 * its accessors. cascadeDelete removes the button row together with this one.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.ChatRequest_SendMsgRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class ChatRequest_SendMsg extends RealmObject implements Serializable, ChatRequest_SendMsgRealmProxyInterface {


    /**
     * Kept as an int from the JSON; nothing here gives its values a meaning.
     */
    @SerializedName("allowed")
    public int allowed;

    /**
     * A link to a separate Realm row, not an embedded value, so deleting this object alone leaves
     * the button row behind.
     */
    @SerializedName("button")
    public ChatRequest_SendMsg_Button button;

    @SerializedName("content")
    public String content;

    @SerializedName("limit")
    public int limit;

    public ChatRequest_SendMsg() {
        // Realm proxies set up their object context on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }


    /**
     * The button is deleted first, while this row is still valid to read from, and a null button
     * is skipped. Then this row is removed. Both calls require a managed object inside a write
     * transaction.
     */
    public void cascadeDelete() {
        if (getButton() != null) {
            getButton().deleteFromRealm();
        }
        deleteFromRealm();

    }


    @Override
    public int realmGet$allowed() {
        return allowed;
    }

    @Override
    public ChatRequest_SendMsg_Button realmGet$button() {
        return button;
    }

    /**
     * Reads the button through realmGet$button, so managed proxies return the linked object.
     */
    public ChatRequest_SendMsg_Button getButton() {
        return realmGet$button();
    }

    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public int realmGet$limit() {
        return limit;
    }

    @Override
    public void realmSet$allowed(int allowed) {
        this.allowed = allowed;
    }


    public void realmSet$button(ChatRequest_SendMsg_Button button) {
        this.button = button;
    }

    @Override
    public void realmSet$content(String content) {
        this.content = content;
    }

    @Override
    public void realmSet$limit(int limit) {
        this.limit = limit;
    }
}
