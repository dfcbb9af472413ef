package com.dalretec.modellib.data.model.user;

import U2qKjR.FrPD_2;

public class UserNotifyInfo {
    /**
     * Every switch starts on, so a new instance enables all notifications.
     */
    @FrPD_2("msgRing")
    public boolean msgRing = true;
    @FrPD_2("msgVibrate")
    public boolean msgVibrate = true;
    @FrPD_2("callRing")
    public boolean callRing = true;
    @FrPD_2("callVibrate")
    public boolean callVibrate = true;
    @FrPD_2("msgFloat")
    public boolean msgFloat = true;
}
