/*
 * Stand-in for NetEase NIM's team.TeamService (not served, can't run on a JVM). Teams live on
 * NIM's server, where the app's server keeps them (club rooms); here the queries answer from what
 * the server side recorded in com.netease.nimlib.local.LocalTeamService: an unknown team fails
 * with ResponseCode.RES_ENONEXIST.
 */
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.team.model.Team;

public interface TeamService {
    InvocationFuture<Team> queryTeam(String teamId);

    Team queryTeamBlock(String teamId);
}
