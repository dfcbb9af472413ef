/*
 * Realm row that Gson fills with a guardian entry: a description, an int score, a button label, an
 * int is_angel value and a linked ChatShellInfo. Each field has a realmGet$/realmSet$ pair, and
 * only shellInfo also has a plain getter. Unlike ChatRequest_Chatcell and ChatRequest_SendMsg, it
 * has no cascade delete, so deleting it does not remove the linked ChatShellInfo row.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class ChatRequest_Guardian extends RealmObject implements Serializable {


    @SerializedName("description")
    public String description;

    @SerializedName("guardscore")
    public int guardscore;

    /**
     * A plain string here, whereas ChatRequest_SendMsg.button is a linked object with tag and
     * text.
     */
    @SerializedName("button")
    public String button;

    /**
     * Stored as an int, as the JSON number arrives; no values are interpreted here.
     */
    @SerializedName("is_angel")
    public int isAngel;

    /**
     * The JSON key guardian_detail maps onto a field named shellInfo, so search by the key when
     * tracing payloads.
     */
    @SerializedName("guardian_detail")
    public ChatShellInfo shellInfo;

    public ChatRequest_Guardian() {
        // Realm proxies set up their object context on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }


    public String realmGet$button() {
        return button;
    }

    public String realmGet$description() {
        return description;
    }

    public int realmGet$guardscore() {
        return guardscore;
    }

    public int realmGet$isAngel() {
        return isAngel;
    }

    public ChatShellInfo realmGet$shellInfo() {
        return shellInfo;
    }

    /**
     * Reads the field directly.
     */
    public ChatShellInfo getShellInfo() {
        return shellInfo;
    }

    public void realmSet$button(String button) {
        this.button = button;
    }

    public void realmSet$description(String description) {
        this.description = description;
    }

    public void realmSet$guardscore(int guardscore) {
        this.guardscore = guardscore;
    }

    public void realmSet$isAngel(int isAngel) {
        this.isAngel = isAngel;
    }

    public void realmSet$shellInfo(ChatShellInfo shellInfo) {
        this.shellInfo = shellInfo;
    }
}
