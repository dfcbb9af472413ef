/*
 * Stand-in for NetEase NIM's team.TeamService (not served, can't run on a JVM). Teams live on
 * NIM's server; here the app records the teams (club rooms) its own server told it about with
 * saveTeam (a stand-in-only call) and the queries answer from that record: an unknown team fails
 * with ResponseCode.RES_ENONEXIST.
 */
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.team.model.Team;

public interface TeamService {
    InvocationFuture<Team> queryTeam(String teamId);

    Team queryTeamBlock(String teamId);

    /** Stand-in only: records (or replaces) a team and whether the logged-in account is in it. */
    void saveTeam(String teamId, String name, boolean myTeam);
}
