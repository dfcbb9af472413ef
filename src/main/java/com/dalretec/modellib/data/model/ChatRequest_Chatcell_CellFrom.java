/*
 * Realm row that holds a single long id. ChatRequest_Chatcell links to it as cellFrom and deletes
 * it in cascadeDelete.
 */
package com.dalretec.modellib.data.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class ChatRequest_Chatcell_CellFrom extends RealmObject implements Serializable {

    public long _id;

    public ChatRequest_Chatcell_CellFrom() {
        // Realm proxies set up their object context on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public long realmGet$_id() {
        return _id;
    }

    public void realmSet$_id(long id) {
        _id = id;
    }
}
