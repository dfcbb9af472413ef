package com.dalretec.modellib.data.model.chat;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.oOKgA_2;

import java.io.Serializable;

/**
 * Realm model carrying only an id; the ids are its only content.
 */
public class ChatRequest_Chatcell_CellFrom extends RealmObject implements Serializable, oOKgA_2 {

    /**
     * Defaults to 0 until set.
     */
    public long _id;

    public ChatRequest_Chatcell_CellFrom() {
        // Realm proxies set up their object context on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public long realmGet$_id() {
        return _id;
    }

    @Override
    public void realmSet$_id(long id) {
        _id = id;
    }
}
