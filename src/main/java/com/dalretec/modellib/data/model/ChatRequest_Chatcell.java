/*
 * Stores one Realm row that links to two child rows, cellFrom and cellTo, which Gson fills from
 * the cell_from and cell_to JSON keys. Reads go through the realmGet$ accessors. A Realm proxy
 * subclass can therefore override them and return the linked managed objects rather than the plain
 * fields. cascadeDelete removes both children and then this row.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.io.Serializable;

public class ChatRequest_Chatcell extends RealmObject implements Serializable {


    @SerializedName("cell_from")
    public ChatRequest_Chatcell_CellFrom cellFrom;

    @SerializedName("cell_to")
    public ChatRequest_Chatcell_CellTo cellTo;

    public ChatRequest_Chatcell() {
        // Realm proxies set up their object context on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }


    /**
     * Deletes each link that is present and skips any that are null, then deletes this row. The
     * children are read before the parent is removed, because once deleted the parent's accessors
     * can no longer reach its links. Like any Realm deleteFromRealm, it needs a managed object and
     * an open write transaction.
     */
    public void cascadeDelete() {
        if (getCellFrom() != null) {
            getCellFrom().deleteFromRealm();
        }
        if (getCellTo() != null) {
            getCellTo().deleteFromRealm();
        }
        deleteFromRealm();
    }

    public ChatRequest_Chatcell_CellFrom realmGet$cellFrom() {
        return cellFrom;
    }

    /**
     * Reads the field through the realmGet$ accessor.
     */
    public ChatRequest_Chatcell_CellFrom  getCellFrom() {
        return realmGet$cellFrom();
    }

    public ChatRequest_Chatcell_CellTo realmGet$cellTo() {
        return cellTo;
    }

    /**
     * Mirrors getCellFrom, so a managed proxy returns the linked cellTo row and not the plain
     * field.
     */
    public ChatRequest_Chatcell_CellTo getCellTo() {
        return realmGet$cellTo();
    }


    public void realmSet$cellFrom(ChatRequest_Chatcell_CellFrom cellFrom) {
        this.cellFrom = cellFrom;
    }


    public void realmSet$cellTo(ChatRequest_Chatcell_CellTo cellTo) {
        this.cellTo = cellTo;
    }
}
