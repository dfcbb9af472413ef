package com.dalretec.modellib.data.model.chat;

import json.JsonName;

import io.realm.K14JzFb9Xl_2;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

/**
 * Realm model holding the sender and receiver cells of a chat cell.
 */
public abstract class ChatRequest_Chatcell extends RealmObject implements Serializable, K14JzFb9Xl_2 {


    @JsonName("cell_from")
    public ChatRequest_Chatcell_CellFrom cellFrom;

    @JsonName("cell_to")
    public ChatRequest_Chatcell_CellTo cellTo;

    public ChatRequest_Chatcell() {
        // Realm proxies set up their object context on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }


    /**
     * Deletes both child cells, then this object; requires a managed object.
     */
    public void cascadeDelete() {
        if (getCellFrom() != null) {
            getCellFrom().deleteFromRealm();
        }
        if (getCellTo() != null) {
            getCellTo().deleteFromRealm();
        }
        // Must stay last: the getters above read this object's links, which cannot be read once it
        // is deleted.
        deleteFromRealm();
    }

    // Proxy-interface accessors typed with the classes of the model package
    @Override
    public abstract com.dalretec.modellib.data.model.ChatRequest_Chatcell_CellFrom realmGet$cellFrom();

    /**
     * Reads the field directly rather than going through the realmGet$ accessor.
     */
    public ChatRequest_Chatcell_CellFrom  getCellFrom() {
        return cellFrom;
    }

    @Override
    public abstract com.dalretec.modellib.data.model.ChatRequest_Chatcell_CellTo realmGet$cellTo();

    public ChatRequest_Chatcell_CellTo getCellTo() {
        return cellTo;
    }

    @Override
    public abstract void realmSet$cellFrom(com.dalretec.modellib.data.model.ChatRequest_Chatcell_CellFrom cellFrom);

    public void realmSet$cellFrom(ChatRequest_Chatcell_CellFrom cellFrom) {
        this.cellFrom = cellFrom;
    }

    @Override
    public abstract void realmSet$cellTo(com.dalretec.modellib.data.model.ChatRequest_Chatcell_CellTo cellTo);

    public void realmSet$cellTo(ChatRequest_Chatcell_CellTo cellTo) {
        this.cellTo = cellTo;
    }
}
