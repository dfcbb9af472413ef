package com.dalretec.modellib.data.model.gift;

import java.io.Serializable;

/**
 * One gift as the gift animations show it: the gift, who sent it to whom, how many were sent at
 * once (giftCount) and the running combo count (multi_amount), and any prize it won.
 */
public class GiftModel implements Serializable {

    public String id;
    public String name;
    public String image;
    public String forward;
    public String sendUserId;
    public String sendUserName;
    public String sendUserPic;
    public String receiveUserName;
    public long receiveTime;
    public int giftCount;
    public int multi_amount;
    public int startCombo;
    public boolean breakCombo;
    public GiftReward reward;
}
