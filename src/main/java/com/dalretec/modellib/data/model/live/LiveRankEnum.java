package com.dalretec.modellib.data.model.live;

/**
 * The rank lists of a live room: key is the rank type sent to the server, value the tab title.
 */
public enum LiveRankEnum {
    DAILY("day", "日榜"),
    WEEKLY("week", "周榜"),
    TOTAL("total", "总榜"),
    ONLINE("online", "在线用户"),
    LINK("link", "连麦"),
    CONTROLLER("controller", "场控");

    private final String key;
    private final String value;

    LiveRankEnum(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
