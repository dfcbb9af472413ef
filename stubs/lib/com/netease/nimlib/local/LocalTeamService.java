/*
 * Part of the stand-in for NetEase NIM (not served, can't run on a JVM): the teams. NIM keeps them
 * on its server, where the app's server creates them and sets their names and members; here that
 * server side is saveTeam and dismissTeam (called by the server side, the backend stand-in), and
 * the queries answer from it. A team is the logged-in account's own while that account is a member.
 */
package com.netease.nimlib.local;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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

    /** The server side: records (or replaces) a team with its name and members' accounts. */
    public synchronized void saveTeam(String teamId, String name, List<String> members) {
        if (teamId != null) {
            teams.put(teamId, new LocalTeam(teamId, name, new ArrayList<>(members)));
        }
    }

    /** The server side: the team is dismissed. */
    public synchronized void dismissTeam(String teamId) {
        teams.remove(teamId);
    }

    /** The server side: forgets every team. */
    public synchronized void clear() {
        teams.clear();
    }

    private static class LocalTeam implements Team {
        private final String id;
        private final String name;
        private final List<String> members;

        LocalTeam(String id, String name, List<String> members) {
            this.id = id;
            this.name = name;
            this.members = members;
        }

        @Override public String getId() { return id; }

        @Override public String getName() { return name; }

        @Override public boolean isMyTeam() { return members.contains(NIMClient.getCurrentAccount()); }
    }
}
