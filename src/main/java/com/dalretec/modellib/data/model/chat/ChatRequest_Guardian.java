package com.dalretec.modellib.data.model.chat;

import json.JsonName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.pRwiSbBT_2;

import java.io.Serializable;

/**
 * Realm model for guardian data in a chat request; the nested shell info is stored under the
 * "guardian_detail" key.
 */
public abstract class ChatRequest_Guardian extends RealmObject implements Serializable, pRwiSbBT_2 {


    @JsonName("description")
    public String description;

    @JsonName("guardscore")
    public int guardscore;

    @JsonName("button")
    public String button;

    /**
     * Stored as an int under the "is_angel" key, so any flag check is a numeric comparison.
     */
    @JsonName("is_angel")
    public int isAngel;

    /**
     * This field name differs from its JSON key, "guardian_detail".
     */
    @JsonName("guardian_detail")
    public ChatShellInfo shellInfo;

    public ChatRequest_Guardian() {
        // Realm proxies set up their object context on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }


    @Override
    public String realmGet$button() {
        return button;
    }

    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public int realmGet$guardscore() {
        return guardscore;
    }

    @Override
    public int realmGet$isAngel() {
        return isAngel;
    }

    // Proxy-interface accessors typed with the class of the model package
    @Override
    public abstract com.dalretec.modellib.data.model.ChatShellInfo realmGet$shellInfo();

    /**
     * Reads the field directly; the abstract realmGet$shellInfo is typed with the other package's
     * class, so this getter is the one that returns the chat package type.
     */
    public ChatShellInfo getShellInfo() {
        return shellInfo;
    }

    @Override
    public void realmSet$button(String button) {
        this.button = button;
    }

    @Override
    public void realmSet$description(String description) {
        this.description = description;
    }

    @Override
    public void realmSet$guardscore(int guardscore) {
        this.guardscore = guardscore;
    }

    @Override
    public void realmSet$isAngel(int isAngel) {
        this.isAngel = isAngel;
    }

    @Override
    public abstract void realmSet$shellInfo(com.dalretec.modellib.data.model.ChatShellInfo shellInfo);

    /**
     * Overload typed with the chat package class; the abstract one above takes the model package
     * class.
     */
    public void realmSet$shellInfo(ChatShellInfo shellInfo) {
        this.shellInfo = shellInfo;
    }
}
