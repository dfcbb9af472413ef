/*
 * Part of the stand-in for NetEase NIM (not served, can't run on a JVM): the teams the app
 * recorded with saveTeam.
 */
package com.netease.nimlib.local;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.HashMap;
import java.util.Map;

public class LocalTeamService implements TeamService {
    private final Map<String, Team> teams = new HashMap<>();

    @Override
    public InvocationFuture<Team> queryTeam(String teamId) {
        Team team = queryTeamBlock(teamId);
        return team != null ? LocalFuture.success(team) : LocalFuture.<Team>failed(ResponseCode.RES_ENONEXIST);
    }

    @Override
    public synchronized Team queryTeamBlock(String teamId) {
        return teams.get(teamId);
    }

    @Override
    public synchronized void saveTeam(String teamId, String name, boolean myTeam) {
        if (teamId != null) {
            teams.put(teamId, new LocalTeam(teamId, name, myTeam));
        }
    }

    private static class LocalTeam implements Team {
        private final String id;
        private final String name;
        private final boolean myTeam;

        LocalTeam(String id, String name, boolean myTeam) {
            this.id = id;
            this.name = name;
            this.myTeam = myTeam;
        }

        @Override public String getId() { return id; }

        @Override public String getName() { return name; }

        @Override public boolean isMyTeam() { return myTeam; }
    }
}
