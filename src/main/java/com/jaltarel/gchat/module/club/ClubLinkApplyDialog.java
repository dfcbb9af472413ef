package com.jaltarel.gchat.module.club;

import com.dalretec.modellib.data.model.club.ClubLinkApplyInfo;

/**
 * The owner's answer to a link (mic) request in a public club room.
 */
public class ClubLinkApplyDialog {

    public interface LinkApplyListener {
        void handleLinkApply(ClubLinkApplyInfo info, boolean agree);
    }
}
