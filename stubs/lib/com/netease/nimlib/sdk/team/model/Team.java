/*
 * Stand-in for NetEase NIM's team.model.Team (not served, can't run on a JVM): a group chat (a
 * club room here), as the server side recorded it.
 */
package com.netease.nimlib.sdk.team.model;

import java.io.Serializable;

public interface Team extends Serializable {
    String getId();

    String getName();

    /** Whether the logged-in account is a member. */
    boolean isMyTeam();
}
