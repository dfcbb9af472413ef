package com.dalretec.modellib.data.model;

import json.JsonField;

import io.realm.F8qmBTeygX_2;
import io.realm.RealmObject;

import java.io.Serializable;

import io.realm.internal.RealmObjectProxy;

/**
 * Button data that is both stored and Serializable. Colors are kept as the strings received.
 */
public class ButtonInfo extends RealmObject implements Serializable, F8qmBTeygX_2{
    /**
     * delay stays 0 when never set.
     */
    @JsonField("delay")
    public int delay;
    @JsonField("tag")
    public String tag;
    @JsonField("text")
    public String text;
    @JsonField("text_color")
    public String text_color;
    @JsonField("background_color")
    public String background_color;

    public ButtonInfo() {
        // V88UF is called only when this instance is a RealmObjectProxy.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).V88UF();
        }
    }

    @Override
    public String realmGet$background_color() {
        return background_color;
    }

    @Override
    public int realmGet$delay() {
        return delay;
    }

    @Override
    public String realmGet$tag() {
        return tag;
    }

    @Override
    public String realmGet$text() {
        return text;
    }

    @Override
    public String realmGet$text_color() {
        return text_color;
    }

    @Override
    public void realmSet$background_color(String value) {
        background_color = value;
    }

    @Override
    public void realmSet$delay(int value) {
        delay = value;
    }

    @Override
    public void realmSet$tag(String value) {
        tag = value;
    }

    @Override
    public void realmSet$text(String value) {
        text = value;
    }

    @Override
    public void realmSet$text_color(String value) {
        text_color = value;
    }
}
