/*
 * Realm type with no fields that is also Serializable; it carries no data.
 */
package com.dalretec.modellib.data.model;

import io.realm.RealmObject;

import java.io.Serializable;

public class Top_tips extends RealmObject implements Serializable {

    public Top_tips() {
    }
}
