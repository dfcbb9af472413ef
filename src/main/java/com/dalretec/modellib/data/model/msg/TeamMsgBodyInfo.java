/*
 * Realm object that wraps one TeamMsgInfo under the Gson key "info". The realmGet$ and realmSet$
 * accessors read and write that field directly.
 */
package com.dalretec.modellib.data.model.msg;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class TeamMsgBodyInfo extends RealmObject {

    @SerializedName("info")
    public TeamMsgInfo info;

    public TeamMsgBodyInfo() {
    }

    public TeamMsgInfo realmGet$info() {
        return info;
    }

    public void realmSet$info(TeamMsgInfo info) {
        this.info = info;
    }
}
