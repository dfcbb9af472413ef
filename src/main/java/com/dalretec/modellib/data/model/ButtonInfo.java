/*
 * Realm-persisted and Serializable settings for a button: delay, tag, text and two colours. The
 * constructor injects Realm's object context only when the instance is a RealmObjectProxy, and the
 * accessors read and write the fields directly.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;

import java.io.Serializable;

import io.realm.internal.RealmObjectProxy;

public class ButtonInfo extends RealmObject implements Serializable{
    /**
     * A primitive int, so a missing key leaves it at 0.
     */
    @SerializedName("delay")
    public int delay;
    @SerializedName("tag")
    public String tag;
    @SerializedName("text")
    public String text;
    /**
     * The colours stay as raw strings, and parsing them is up to the code that reads them.
     */
    @SerializedName("text_color")
    public String text_color;
    @SerializedName("background_color")
    public String background_color;

    public ButtonInfo() {
        // The object context is injected only when this instance is a RealmObjectProxy.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String realmGet$background_color() {
        return background_color;
    }

    public int realmGet$delay() {
        return delay;
    }

    public String realmGet$tag() {
        return tag;
    }

    public String realmGet$text() {
        return text;
    }

    public String realmGet$text_color() {
        return text_color;
    }

    public void realmSet$background_color(String value) {
        background_color = value;
    }

    public void realmSet$delay(int value) {
        delay = value;
    }

    public void realmSet$tag(String value) {
        tag = value;
    }

    public void realmSet$text(String value) {
        text = value;
    }

    public void realmSet$text_color(String value) {
        text_color = value;
    }
}
