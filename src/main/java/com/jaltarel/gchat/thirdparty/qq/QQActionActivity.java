/*
 * Runs one QQ login or one QQ/Qzone share per launch, chosen by the "action" intent extra, then
 * finishes itself. onCreate builds the Tencent instance and every listener before starting either
 * flow, and the SDK reports back through onActivityResult, which hands the data to the login or
 * the share listener. Login is a chain of three callbacks: the token callback stores openid and
 * token on the shared Tencent instance and requests user info, the next requests the union id, and
 * the last returns a QQUserInfo under the "userInfo" result extra. Every error or cancel shows a
 * toast and finishes.
 */
package com.jaltarel.gchat.thirdparty.qq;

import app.util.ToastUtils2;

import core.AppContext;

import com.google.gson.Gson;

import logging.ErrorReporter;

import com.tencent.connect.auth.QQToken;

import qqlogin.QqMeRequest;
import qqlogin.QqUserInfoRequest;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.google.gson.JsonSyntaxException;
import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseActivity;
import com.dalretec.modellib.data.model.QQAccessTokenInfo;
import com.dalretec.modellib.data.model.QQUserInfo;
import com.jaltarel.gchat.thirdparty.wx.ShareInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONObject;

public class QQActionActivity extends BaseActivity {

    /**
     * Placeholder id; onCreate overwrites it with the "appId" extra and restores this value when
     * that extra is missing or empty.
     */
    public String appId = "YOUR_QQ_APP_ID";

    /**
     * Created in onCreate and shared with the callbacks through getTencent, so the openid and
     * token set by AccessTokenCallback are what the later user-info and union-id requests use.
     */
    public Tencent tencent;
    /**
     * Any value other than 1 takes the share path, both in onCreate and in onActivityResult.
     */
    public int actionType = 1; // 1登录 2分享
    public IUiListener shareListener;
    /**
     * loginListener gets the token reply, userInfoFetchListener the user-info reply and
     * userInfoListener the union-id reply; each callback finds the next one through the static
     * getters below.
     */
    public IUiListener loginListener;
    public IUiListener userInfoFetchListener;
    public IUiListener userInfoListener;

    public ShareInfo shareInfo;
    /**
     * Copied from shareInfo.imageUrl in onCreate and read only by shareLocalImage.
     */
    public String imagePath; // 本地分享图
    /**
     * One Gson instance shared by the token and union-id callbacks through getGson.
     */
    public Gson gson = new Gson();


    @Override
    public int getContentViewId() {
        return 0;
    }

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public void initView() {
        setBack();
    }

    @Override
    public void initDo() {

    }

    //QQ授权登录
    public final void login() {
        // "all" is the requested scope; the reply comes back through onActivityResult, which
        // routes it to loginListener because actionType is 1 on this path.
        tencent.login(this, "all", loginListener);
    }

    /**
     * First link of the login chain: parses the SDK reply into QQAccessTokenInfo.
     */
    public static class AccessTokenCallback implements IUiListener {

        public final WeakReference<QQActionActivity> activityRef;

        public AccessTokenCallback(QQActionActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onComplete(Object object) {
            // A null reply is ignored and the activity stays open.
            if (object == null) {
                return;
            }
            QQActionActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }

            try {
                Tencent tencent = getTencent(activity);
                QQAccessTokenInfo entity = getGson(activity).fromJson(object.toString(), QQAccessTokenInfo.class);
                // Only ret == 0 with a live Tencent instance counts as success; anything else is
                // logged and ends the flow.
                if (entity != null && entity.ret == 0 && tencent != null) {
                    tencent.setOpenId(entity.openid);
                    // The expiry is passed as text, e.g. 3600 becomes "3600".
                    tencent.setAccessToken(entity.accessToken, String.valueOf(entity.expiresIn));

                    QQToken qqToken = tencent.getQQToken();
                    QqUserInfoRequest infoRequest = new QqUserInfoRequest(AppContext.getContext(), qqToken);
                    // The user-info reply is delivered to UserInfoCallback, the second link.
                    infoRequest.requestUserInfo(getUserInfoFetchListener(activity));

                } else {
                    // When parsing gave null, both ret and msg are logged as empty strings.
                    ErrorReporter.log("qq auth error, errorCode: %s, msg: %s",
                            entity != null ? entity.ret : "", entity != null ? entity.msg : "");
                    ToastUtils2.showToastRes(R.string.auth_failed);
                    activity.finish();
                }
            } catch (JsonSyntaxException e) {
                // Malformed JSON ends the flow the same way as a failed ret.
                ToastUtils2.showToastRes(R.string.auth_failed);
                activity.finish();
                e.printStackTrace();
            }

        }

        @Override
        public void onError(UiError uiError) {
            QQActionActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            ErrorReporter.log("qq auth error, errorCode: %s, msg: %s, detail: %s", uiError.errorCode, uiError.errorMessage,
                    uiError.errorDetail);
            ToastUtils2.showToastRes(R.string.auth_failed);
            activity.finish();
        }

        @Override
        public void onCancel() {
            QQActionActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            ToastUtils2.showToastRes(R.string.auth_cancel);
            activity.finish();
        }

        @Override
        public void onWarning(int errorCode) {

        }
    }

    /**
     * Second link of the login chain: the content of the user-info reply is not read; its arrival
     * only triggers the union-id request with the same token.
     */
    public static class UserInfoCallback implements IUiListener{

        public final WeakReference<QQActionActivity> activityRef;
        public UserInfoCallback(QQActionActivity activity){
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onComplete(Object object) {
            QQActionActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            Tencent tencent = getTencent(activity);
            // If the Tencent instance is gone, nothing is requested and the activity stays open.
            if (tencent != null) {
                QQToken qqToken = tencent.getQQToken();
                QqMeRequest request = new QqMeRequest(AppContext.getContext(), qqToken);
                // 通过此接口可拉取用户信息中包含的 UnionID
                request.requestUnionId(getUserInfoListener(activity));
            }
        }

        @Override
        public void onError(UiError uiError) {
            QQActionActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            ErrorReporter.log("qq auth error, errorCode: %s, msg: %s, detail: %s", uiError.errorCode, uiError.errorMessage,
                    uiError.errorDetail);
            ToastUtils2.showToastRes(R.string.auth_failed);
            activity.finish();
        }

        @Override
        public void onCancel() {
            QQActionActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            ToastUtils2.showToastRes(R.string.auth_cancel);
            activity.finish();
        }

        @Override
        public void onWarning(int errorCode) {

        }
    }

    /**
     * 获取unionid回调
     *
     */
    public static class LoginCallback implements IUiListener {

        public final WeakReference<QQActionActivity> activityRef;
        public LoginCallback(QQActionActivity activity){
            activityRef = new WeakReference<>(activity);
        }

        /**
         * Last link of the login chain: reads "unionid" from the reply and parses the same JSON
         * into QQUserInfo.
         */
        @Override
        public void onComplete(Object object) {
            if (object == null) {
                return;
            }
            QQActionActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            JSONObject dataObject = (JSONObject) object;
            try {
                // getString throws when "unionid" is absent, and the catch below turns that into
                // an auth_failed toast and finish.
                String unionId = dataObject.getString("unionid");
                Tencent tencent = getTencent(activity);
                QQUserInfo entity = getGson(activity).fromJson(object.toString(), QQUserInfo.class);
                if (entity != null && entity.ret == 0 && tencent != null) {
                    // The openid comes from the Tencent instance set in AccessTokenCallback, not
                    // from this reply.
                    entity.openid = tencent.getOpenId();
                    entity.unionid = unionId;
                    Intent intent = new Intent().putExtra("userInfo", entity);
                    // The caller receives the user under "userInfo" with RESULT_OK.
                    activity.setResult(RESULT_OK, intent);

                } else {
                    ErrorReporter.log("qq auth error, errorCode: %s, msg: %s",
                            entity != null ? entity.ret : "", entity != null ? entity.msg : "");
                    ToastUtils2.showToastRes(R.string.auth_failed);
                }
                // Finishes on success and on failure alike; on failure no result is set, so the
                // caller gets the default cancelled result.
                activity.finish();

            } catch (Exception e) {
                ToastUtils2.showToastRes(R.string.auth_failed);
                activity.finish();
                e.printStackTrace();
            }
        }

        @Override
        public void onError(UiError uiError) {
            QQActionActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            ErrorReporter.log("qq auth error, errorCode: %s, msg: %s, detail: %s", uiError.errorCode, uiError.errorMessage,
                    uiError.errorDetail);
            ToastUtils2.showToastRes(R.string.auth_failed);
            activity.finish();
        }

        @Override
        public void onCancel() {
            QQActionActivity activity = activityRef.get();
            if (activity == null) {
                return;
            }
            ToastUtils2.showToastRes(R.string.auth_cancel);
            activity.finish();
        }

        @Override
        public void onWarning(int errorCode) {

        }
    }

    /**
     * Static accessors so the static callback classes can reach instance fields through the
     * activity held in their weak reference.
     */
    public static Tencent getTencent(QQActionActivity activity) {
        return activity.tencent;
    }

    public static IUiListener getUserInfoListener(QQActionActivity activity) {
        return activity.userInfoListener;
    }

    public static IUiListener getUserInfoFetchListener(QQActionActivity activity) {
        return activity.userInfoFetchListener;
    }

    public static Gson getGson(QQActionActivity activity ) {
        return activity.gson;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routes by the chosen action, since the login and share flows use different listeners.
        if (actionType == 1){
            Tencent.onActivityResultData(requestCode, resultCode, data, loginListener);
        }else {
            Tencent.onActivityResultData(requestCode, resultCode, data, shareListener);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();

        if (intent != null) {
            // An intent without "action" gives 1, so login is the default.
            actionType = intent.getIntExtra("action", 1);
            appId = intent.getStringExtra("appId");
            // May be null here; it is checked only on the share path.
            shareInfo = (ShareInfo) intent.getSerializableExtra("shareInfo");
        }
        if (TextUtils.isEmpty(appId)) {
            appId = "YOUR_QQ_APP_ID";
        }

        // The FileProvider authority is the package name plus ".fileprovider", e.g. "com.example"
        // gives "com.example.fileprovider".
        tencent = Tencent.createInstance(appId, this, getApplicationContext().getPackageName() + ".fileprovider");
        // All listeners must exist before login() or dispatchShare(), which pass them to the SDK.
        shareListener = new ShareCallback(this);

        loginListener = new AccessTokenCallback(this);
        userInfoFetchListener = new UserInfoCallback(this);
        userInfoListener = new LoginCallback(this);
        if (actionType == 1) {
            setTitle(R.string.login_qq);
            login();
        } else {
            setTitle(R.string.qq_share);
            // A share request without shareInfo cannot proceed, so the activity ends before
            // touching shareInfo.
            if (shareInfo == null) {
                ToastUtils2.showToastRes(R.string.param_error);
                finish();
                return;
            }

            imagePath = shareInfo.imageUrl;

            dispatchShare();
        }
    }

    /******************************QQ分享****************************************/
    public final void shareImageUrls() {
        Bundle params = new Bundle();
        ArrayList<String> imagePaths = new ArrayList<>();
        // The list holds only the single shareInfo.imageUrl.
        imagePaths.add(shareInfo.imageUrl);
        // type 0 posts images only; type 2 posts a link with title and summary. Other types report,
        // toast and finish.
        if (shareInfo.type == 0) {
            // 分享到qzone
            params.putInt("req_type", 3);
            params.putStringArrayList("imageUrl", imagePaths);
            tencent.publishToQzone(this, params, shareListener);

        } else if (shareInfo.type == 2) {
            params.putInt("req_type", 1);
            params.putString("title", shareInfo.title);
            params.putString("summary", shareInfo.content);
            params.putString("targetUrl", shareInfo.targetUrl);
            params.putStringArrayList("imageUrl", imagePaths);
            tencent.shareToQzone(this, params, shareListener);
        } else {
            ErrorReporter.log("Unsupported content, finish.");
            ToastUtils2.showToastRes(R.string.share_error);
            finish();
        }
    }

    /**
     * Shares to QQ through shareToQQ: type 0 sends only the image at imagePath, type 2 sends a
     * link with title, summary and imagePath as its image.
     */
    public final void shareLocalImage() {
        Bundle params = new Bundle();

        if (shareInfo.type == 0) {
            params.putInt("req_type", 5);
            params.putString("imageLocalUrl", imagePath);

        } else if (shareInfo.type == 2) {
            params.putInt("req_type", 1);
            params.putString("imageUrl", imagePath);
            params.putString("targetUrl", shareInfo.targetUrl);
            params.putString("title", shareInfo.title);
            params.putString("summary", shareInfo.content);

        } else {
            ErrorReporter.log("Unsupported content, finish.");
            ToastUtils2.showToastRes(R.string.share_error);
            finish();
            // Returns so an unsupported type never reaches shareToQQ after finish.
            return;
        }
        tencent.shareToQQ(this, params, shareListener);
    }

    public final void dispatchShare() {
        // shareType 3 goes to Qzone with image URLs; every other value goes to QQ.
        if (shareInfo.shareType == 3) {
            shareImageUrls();

        } else {
            shareLocalImage();
        }
    }

    /**
     * Every share outcome shows a toast and finishes; no result code is set, so the caller always
     * sees the default result.
     */
    public static class ShareCallback implements IUiListener {

        public final WeakReference<QQActionActivity> activityRef;

        public ShareCallback(QQActionActivity activity) {
            activityRef = new WeakReference<>(activity);
        }

        @Override
        public void onComplete(Object response) {
            if (activityRef.get() == null) {
                return;
            }

            // The SDK reports completion here; the toast reflects that, not a check of the
            // response content.
            ToastUtils2.showToastRes(R.string.share_success);
            activityRef.get().finish();
        }

        @Override
        public void onError(UiError error) {
            if (activityRef.get() == null) {
                return;
            }

            ToastUtils2.showToastRes(R.string.share_error);
            activityRef.get().finish();
        }

        @Override
        public void onCancel() {
            if (activityRef.get() == null) {
                return;
            }
            ToastUtils2.showToastRes(R.string.userCancel);
            activityRef.get().finish();
        }

        @Override
        public void onWarning(int cancel) {

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // After this the callbacks that check getTencent see null, so a reply arriving late starts
        // no further request.
        if (tencent != null) {
            tencent = null;
        }
    }
}
