/*
 * Realm row for the tag/text pair that ChatRequest_SendMsg links as its button. It is deleted by
 * that class's cascadeDelete, and its accessors implement the generated proxy interface.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.ChatRequest_SendMsg_ButtonRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;
import io.realm.RealmObject;

import java.io.Serializable;

public class ChatRequest_SendMsg_Button extends RealmObject implements Serializable, ChatRequest_SendMsg_ButtonRealmProxyInterface {


    /**
     * Both fields are plain strings read from JSON keys of the same name.
     */
    @SerializedName("tag")
    public String tag;


    @SerializedName("text")
    public String text;

    public ChatRequest_SendMsg_Button() {
        // Realm proxies set up their object context on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }


    @Override
    public String realmGet$tag() {
        return tag;
    }

    @Override
    public String realmGet$text() {
        return text;
    }

    @Override
    public void realmSet$tag(String tag) {
        this.tag = tag;
    }

    @Override
    public void realmSet$text(String text) {
        this.text = text;
    }
}
