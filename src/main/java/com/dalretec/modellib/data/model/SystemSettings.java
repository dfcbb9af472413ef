/*
 * The user's msgaccept, callaccept and junior flags, each an int that Gson reads from the key of
 * the same name and that is 0 when the key is missing. Realm stores the object, and each flag has
 * its own realmGet$/realmSet$ pair.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class SystemSettings extends RealmObject {

    @SerializedName("msgaccept")
    public int msgaccept;

    @SerializedName("callaccept")
    public int callaccept;

    @SerializedName("junior")
    public int junior;

    public SystemSettings() {
    }

    public int realmGet$msgaccept() {
        return msgaccept;
    }

    public void realmSet$msgaccept(int msgaccept) {
        this.msgaccept = msgaccept;
    }

    public int realmGet$callaccept() {
        return callaccept;
    }

    public void realmSet$callaccept(int callaccept) {
        this.callaccept = callaccept;
    }

    public int realmGet$junior() {
        return junior;
    }

    public void realmSet$junior(int junior) {
        this.junior = junior;
    }
}
