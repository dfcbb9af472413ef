/*
 * Logs the user in through one of several server endpoints and logs them out again. Every login
 * method builds the same chain: the server call yields a LoginInfo, flatMap logs into the NIM SDK
 * with its userid and imtoken, zip keeps the server's object, and doOnNext saves it. Because zip
 * waits for both sources, the info is saved only after the IM login also emits. An error from
 * either source ends the stream, so nothing is saved and the subscriber sees the error. logout
 * clears local state, finishes every activity except the login screen, ends the session and IM
 * login, then opens the login screen.
 */
package app.session;

import app.api.ApiService;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.BiFunction;

import android.app.NotificationManager;
import android.content.Context;

import com.netease.nim.uikit.impl.cache.NimHelloRecentCache;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.data.model.LoginInfo;
import com.tencent.bugly.crashreport.CrashReport;
import com.jaltarel.gchat.module.login.TPLoginActivity;
import com.jaltarel.gchat.nim.NimManager;

import core.AppContext;
import app.browser.ActivityRouter;
import app.ui.ActivityStack;

import io.reactivex.ObservableSource;
import io.reactivex.Observable;

public class LoginUtils {
    /**
     * Server login by user id and IM token, followed by the shared IM-login-and-save chain.
     */
    public static Observable<LoginInfo> loginWithToken(String userId, String imToken, String invitecode) {
        return ApiService.loginByToken(userId, imToken, invitecode)
                .flatMap(new Function<LoginInfo, ObservableSource<LoginInfo>>() {
                    @Override
                    public ObservableSource<LoginInfo> apply(final LoginInfo info) throws Exception {
                        // The zip function drops the SDK's own LoginInfo, a different class with
                        // the same simple name and hence written in full, and passes on the
                        // server's object. If NimManager.login completes without emitting, zip
                        // emits nothing and nothing is saved.
                        return Observable.zip(Observable.just(info), NimManager.login(info.realmGet$userid(), info.realmGet$imtoken()), new BiFunction<LoginInfo, com.netease.nimlib.sdk.auth.LoginInfo, LoginInfo>() {
                            @Override
                            public LoginInfo apply(LoginInfo loginInfo, com.netease.nimlib.sdk.auth.LoginInfo loginInfo2) throws Exception {
                                return loginInfo;
                            }
                        });
                    }
                })
                .doOnNext(new Consumer<LoginInfo>() {
                    @Override
                    public void accept(LoginInfo userInfo) throws Exception {
                        // doOnNext runs before the item reaches the subscriber, so the subscriber
                        // always sees the login already saved.
                        ApiService.saveLoginInfo(userInfo);
                    }
                });
    }

    /**
     * Third-party login. The arguments go to loginByThirdParty in the same order; the IM login
     * still uses only the returned credentials.
     */
    public static Observable<LoginInfo> registerAndLogin(String deviceToken, String type, String openId, String unionId, String name, int gender, String iconUrl, String device) {
        return ApiService.loginByThirdParty(deviceToken, type, openId, unionId, name, gender, iconUrl, device)
                .flatMap(new Function<LoginInfo, ObservableSource<LoginInfo>>() {
                    @Override
                    public ObservableSource<LoginInfo> apply(final LoginInfo info) throws Exception {
                        // Same IM-login zip as loginWithToken, using the credentials returned by
                        // loginByThirdParty.
                        return Observable.zip(Observable.just(info), NimManager.login(info.realmGet$userid(), info.realmGet$imtoken()), new BiFunction<LoginInfo, com.netease.nimlib.sdk.auth.LoginInfo, LoginInfo>() {
                            @Override
                            public LoginInfo apply(LoginInfo loginInfo, com.netease.nimlib.sdk.auth.LoginInfo loginInfo2) throws Exception {
                                return loginInfo;
                            }
                        });
                    }
                })
                .doOnNext(new Consumer<LoginInfo>() {
                    @Override
                    public void accept(LoginInfo userInfo) throws Exception {
                        // Saves only after both the third-party login and the IM login have
                        // emitted.
                        ApiService.saveLoginInfo(userInfo);
                    }
                });
    }

    /**
     * 退出登录
     *
     * @param from 来源
     */
    public static void logout(int from) {
        // Clears the crash reporter's user id and resets the first-login and teenager-mode flags
        // before any screen or session teardown.
        CrashReport.setUserId("");
        PropertiesUtil.getInstance().putBooleanByKey(PropertiesUtil.SpKey.FIRST_IN_LOGIN, false);
        PropertiesUtil.getInstance().putBooleanByKey(PropertiesUtil.SpKey.TEENAGER_MODE_OPEN, false);
        Context context = AppContext.getContext();
        // getSystemService can return null, hence the guard; cancelAll removes every notification
        // this app has posted.
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager != null)
            manager.cancelAll();
        // Every activity but TPLoginActivity is finished before the session is cleared, so screens
        // that read the session are gone first.
        ActivityStack.getInstance().finishAllExcept(TPLoginActivity.class);
        ApiService.clearSession();// 清除会话
        NimManager.logout();// 登出云信
        // Cached contacts and the LAST_TEAM_USER key are cleared after the IM logout, so no
        // earlier step can see the removed data.
        NimHelloRecentCache.clearContracts();// 清除好友关系
        PropertiesUtil.getInstance().removeByKey(PropertiesUtil.SpKey.LAST_TEAM_USER);
        // Runs last, after all state is cleared; from is passed on unchanged.
        ActivityRouter.openTPLoginLogout(context, from);
    }

    public static Observable<LoginInfo> loginWithSms(String phone, String code, String invitecode, String device) {
        // SMS verification-code login, then the same IM-login zip and save as the other login
        // methods.
        return ApiService.loginByVerifyCode(phone, code, invitecode, device)
                .flatMap(new Function<LoginInfo, ObservableSource<LoginInfo>>() {
                    @Override
                    public ObservableSource<LoginInfo> apply(final LoginInfo info) throws Exception {
                        return Observable.zip(Observable.just(info), NimManager.login(info.realmGet$userid(), info.realmGet$imtoken()), new BiFunction<LoginInfo, com.netease.nimlib.sdk.auth.LoginInfo, LoginInfo>() {
                            @Override
                            public LoginInfo apply(LoginInfo loginInfo, com.netease.nimlib.sdk.auth.LoginInfo loginInfo2) throws Exception {
                                return loginInfo;
                            }
                        });
                    }
                })
                .doOnNext(new Consumer<LoginInfo>() {
                    @Override
                    public void accept(LoginInfo userInfo) throws Exception {
                        ApiService.saveLoginInfo(userInfo);
                    }
                });
    }

    public static Observable<LoginInfo> loginWithPassword(String username, String password, String deviceno, String invitecode) {
        // Passes a fixed empty string as the second argument of loginByPasswordWithToken, with the
        // password third; the rest of the chain matches the other logins.
        return ApiService.loginByPasswordWithToken(username, "", password, deviceno, invitecode)
                .flatMap(new Function<LoginInfo, ObservableSource<LoginInfo>>() {
                    @Override
                    public ObservableSource<LoginInfo> apply(final LoginInfo info) throws Exception {
                        return Observable.zip(Observable.just(info), NimManager.login(info.realmGet$userid(), info.realmGet$imtoken()), new BiFunction<LoginInfo, com.netease.nimlib.sdk.auth.LoginInfo, LoginInfo>() {
                            @Override
                            public LoginInfo apply(LoginInfo loginInfo, com.netease.nimlib.sdk.auth.LoginInfo loginInfo2) throws Exception {
                                return loginInfo;
                            }
                        });
                    }
                })
                .doOnNext(new Consumer<LoginInfo>() {
                    @Override
                    public void accept(LoginInfo userInfo) throws Exception {
                        ApiService.saveLoginInfo(userInfo);
                    }
                });
    }

    public static Observable<LoginInfo> loginWithCode(String phone, String code, String deviceno, String invitecode) {
        // Goes through the registerUser endpoint rather than a login endpoint. The returned info
        // then follows the same IM login and save, so a new account is logged in at once.
        return ApiService.registerUser(phone, code, deviceno, invitecode)
                .flatMap(new Function<LoginInfo, ObservableSource<LoginInfo>>() {
                    @Override
                    public ObservableSource<LoginInfo> apply(final LoginInfo info) throws Exception {
                        return Observable.zip(Observable.just(info), NimManager.login(info.realmGet$userid(), info.realmGet$imtoken()), new BiFunction<LoginInfo, com.netease.nimlib.sdk.auth.LoginInfo, LoginInfo>() {
                            @Override
                            public LoginInfo apply(LoginInfo loginInfo, com.netease.nimlib.sdk.auth.LoginInfo loginInfo2) throws Exception {
                                return loginInfo;
                            }
                        });
                    }
                })
                .doOnNext(new Consumer<LoginInfo>() {
                    @Override
                    public void accept(LoginInfo userInfo) throws Exception {
                        ApiService.saveLoginInfo(userInfo);
                    }
                });
    }
}
