/*
 * Wraps the Plist entries read from the data key; data stays null when that key is absent.
 */
package com.dalretec.modellib.data.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MPhotoList implements Serializable {

    @SerializedName("data")
    public List<Plist> data;
}
