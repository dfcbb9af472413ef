/*
 * Realm row that holds a single long id, reached from ChatRequest_Chatcell as cellTo and deleted
 * by that class's cascadeDelete.
 */
package com.dalretec.modellib.data.model;

import io.realm.ChatRequest_Chatcell_CellToRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class ChatRequest_Chatcell_CellTo extends RealmObject implements Serializable, ChatRequest_Chatcell_CellToRealmProxyInterface {

    public long _id;

    public ChatRequest_Chatcell_CellTo() {
        // Realm proxies set up their object context on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Both accessors implement ChatRequest_Chatcell_CellToRealmProxyInterface, so a proxy can
     * route them through its managed row.
     */
    @Override
    public long realmGet$_id() {
        return _id;
    }

    @Override
    public void realmSet$_id(long id) {
        _id = id;
    }
}
