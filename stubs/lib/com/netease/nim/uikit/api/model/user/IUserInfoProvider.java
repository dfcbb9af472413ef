/*
 * Stand-in for NetEase NIM UIKit's api.model.user.IUserInfoProvider (not served; it sits on the
 * NIM SDK): where the kit gets names and avatars. The kit's own provider answers from the IM
 * stand-in's UserService cache.
 */
package com.netease.nim.uikit.api.model.user;

import com.netease.nim.uikit.api.model.SimpleCallback;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;

public interface IUserInfoProvider {
    /** The cached info, or null. */
    UserInfo getUserInfo(String account);

    /** The cached info through the callback (if any); an unknown account fails with RES_ENONEXIST. */
    void getUserInfoAsync(String account, SimpleCallback<UserInfo> callback);
}
