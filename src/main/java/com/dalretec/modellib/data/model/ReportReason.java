package com.dalretec.modellib.data.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A reason a user can be reported for: the type sent to the server and the text shown.
 */
public class ReportReason {
    public int type;
    public String content;

    public ReportReason(int type, String content) {
        this.type = type;
        this.content = content;
    }

    /**
     * The reasons in the order they are listed.
     */
    public static List<ReportReason> get() {
        List<ReportReason> reasons = new ArrayList<>();
        reasons.add(new ReportReason(1, "色情低俗"));
        reasons.add(new ReportReason(2, "广告骚扰"));
        reasons.add(new ReportReason(3, "诈骗钱财"));
        reasons.add(new ReportReason(4, "政治敏感"));
        reasons.add(new ReportReason(5, "辱骂攻击"));
        reasons.add(new ReportReason(6, "其他"));
        return reasons;
    }

    @Override
    public String toString() {
        return content;
    }
}
