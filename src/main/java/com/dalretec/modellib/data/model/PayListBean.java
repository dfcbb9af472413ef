/*
 * Realm-stored entry holding a single pay_mode string, read and written through its
 * realmGet$/realmSet$ pair.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

public class PayListBean extends RealmObject {

    @SerializedName("pay_mode")
    public String pay_mode;

    public PayListBean() {
    }

    public String realmGet$pay_mode() {
        return pay_mode;
    }

    public void realmSet$pay_mode(String pay_mode) {
        this.pay_mode = pay_mode;
    }
}
