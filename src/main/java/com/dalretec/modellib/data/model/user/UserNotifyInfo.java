/*
 * Holds message and call ring, vibrate and float settings, and each one is true by default.
 */
package com.dalretec.modellib.data.model.user;

import com.google.gson.annotations.SerializedName;

public class UserNotifyInfo {
    /**
     * The class has an implicit no-arg constructor, so Gson runs these initializers and any key
     * missing from the JSON stays true.
     */
    @SerializedName("msgRing")
    public boolean msgRing = true;
    @SerializedName("msgVibrate")
    public boolean msgVibrate = true;
    @SerializedName("callRing")
    public boolean callRing = true;
    @SerializedName("callVibrate")
    public boolean callVibrate = true;
    @SerializedName("msgFloat")
    public boolean msgFloat = true;
}
