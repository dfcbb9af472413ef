/*
 * Realm object with no fields of its own. Realm needs the public no-argument constructor to create
 * instances.
 */
package com.dalretec.modellib.data.model.msg;

import io.realm.RealmObject;

public class TeamMsgInfo extends RealmObject {

    public TeamMsgInfo() {
    }
}
