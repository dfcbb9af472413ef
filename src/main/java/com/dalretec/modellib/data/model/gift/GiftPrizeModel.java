package com.dalretec.modellib.data.model.gift;

import java.io.Serializable;

/**
 * A prize waiting to be shown: the session it was won in (forward) and the prize.
 */
public class GiftPrizeModel implements Serializable {

    public String forward;
    public GiftReward reward;
}
