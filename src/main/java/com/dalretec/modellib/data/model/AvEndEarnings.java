package com.dalretec.modellib.data.model;

import json.JsonField;

/**
 * Four entries of a finished call's statistics, each an AvEndEarningsItemInfo.
 */
public class AvEndEarnings {
    @JsonField("get_charm")
    public AvEndEarningsItemInfo get_charm;
    @JsonField("received_gift")
    public AvEndEarningsItemInfo received_gift;
    @JsonField("talk_time")
    public AvEndEarningsItemInfo talk_time;
    @JsonField("shell_profit")
    public AvEndEarningsItemInfo shell_profit;
}
