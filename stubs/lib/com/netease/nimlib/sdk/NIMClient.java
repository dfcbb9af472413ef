/*
 * Stand-in for NetEase NIM's NIMClient (the IM SDK is not served, runs native code and talks to
 * NetEase's servers): the entry point of a local, in-memory IM. getService gives one instance per
 * service. The client's state (login, messages) belongs to one application: init with another
 * Application (a new process, or a new test under Robolectric) starts it over empty; init again with
 * the same one keeps it. What the IM service's server records (users' profiles, teams) outlives
 * that, as a server's data outlives an app's start; only the server side clears it.
 */
package com.netease.nimlib.sdk;

import android.content.Context;

import com.netease.nimlib.local.LocalAuthService;
import com.netease.nimlib.local.LocalMsgService;
import com.netease.nimlib.local.LocalTeamService;
import com.netease.nimlib.local.LocalUserService;
import com.netease.nimlib.sdk.auth.AuthService;
import com.netease.nimlib.sdk.auth.LoginInfo;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.uinfo.UserService;

import java.util.HashMap;
import java.util.Map;

public class NIMClient {
    private static final Map<Class<?>, Object> services = new HashMap<>();
    private static LocalAuthService auth;
    private static Context context;
    private static final LocalUserService users = new LocalUserService();
    private static final LocalTeamService teams = new LocalTeamService();

    static {
        reset();
    }

    private static synchronized void reset() {
        LocalMsgService msg = new LocalMsgService();
        auth = new LocalAuthService();
        services.clear();
        services.put(MsgService.class, msg);
        services.put(MsgServiceObserve.class, msg);
        services.put(AuthService.class, auth);
        services.put(UserService.class, users);
        services.put(TeamService.class, teams);
    }

    /**
     * A LoginInfo with account and token logs that account in at once, as NIM's automatic login
     * with saved credentials does.
     */
    public static synchronized void init(Context context, LoginInfo autoLogin, SDKOptions options) {
        Context app = context == null ? null : context.getApplicationContext();
        if (app != NIMClient.context) {
            NIMClient.context = app;
            reset();
        }
        if (autoLogin != null) {
            auth.login(autoLogin);
        }
    }

    public static synchronized <T> T getService(Class<T> clazz) {
        Object service = services.get(clazz);
        if (service == null) {
            throw new IllegalArgumentException("no local IM service " + clazz.getName());
        }
        return clazz.cast(service);
    }

    public static synchronized StatusCode getStatus() {
        return auth.getStatus();
    }

    /** The logged-in account, or null. */
    public static synchronized String getCurrentAccount() {
        return auth.getAccount();
    }
}
