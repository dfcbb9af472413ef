/*
 * Realm class with no fields of its own and an empty constructor.
 */
package com.dalretec.modellib.data.model;

import io.realm.RealmObject;

/**
 * 系统公告
 */
public class NoticeConfig extends RealmObject {

    public NoticeConfig() {
    }
}
