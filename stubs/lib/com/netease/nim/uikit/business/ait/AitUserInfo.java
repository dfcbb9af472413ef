/*
 * Stand-in for NetEase NIM UIKit's business.ait.AitUserInfo (not served): a team member mentioned
 * ("@nickname") in the text being typed.
 */
package com.netease.nim.uikit.business.ait;

public class AitUserInfo {
    public final String userid;
    public final String nickname;

    public AitUserInfo(String userid, String nickname) {
        this.userid = userid;
        this.nickname = nickname;
    }
}
