/*
 * Runs one WeChat login or one share, then closes itself. onCreate reads the action, app id and
 * ShareInfo from the launching intent and registers the SDK API. It then starts either login() or
 * sendShareMessage(). When WeChat reports back, the callback intent arrives through onCreate or
 * onNewIntent. handleIntent passes it to onResp, which shows the outcome and finishes. The
 * exception is a successful login: onResp hands the auth code to requestAccessToken. That method
 * chains a token request and a user-info request, returns the user info to the caller as the
 * activity result, and then finishes.
 */
package com.jaltarel.gchat.thirdparty.wx;

import io.reactivex.android.schedulers.AndroidSchedulers;

import app.util.ToastUtils2;

import io.reactivex.functions.Function;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseActivity;
import com.dalretec.modellib.data.model.WXAccessTokenInfo;
import com.dalretec.modellib.data.model.WXUserInfo;
import com.dalretec.modellib.net.ApiError;
import com.dalretec.modellib.net.ApiGenerator;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import logging.ErrorReporter;

import java.io.ByteArrayOutputStream;

import reactive.ResultObserver;
import io.reactivex.ObservableSource;

import api.SystemApi;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.disposables.Disposable;

/**
 * 微信登录与分享
 */
public class WXActionActivity extends BaseActivity implements IWXAPIEventHandler {
    private static final int TYPE_ACTION_LOGIN = 1;
    /**
     * Only TYPE_ACTION_LOGIN means login; onCreate and onResp treat any other value read from the
     * intent as a share.
     */
    public int action = TYPE_ACTION_LOGIN;

    /**
     * onCreate replaces this with the intent's appId extra, or falls back to the same literal when
     * the extra is missing or empty.
     */
    public String appId = "YOUR_WX_APP_ID";
    public IWXAPI wxApi;
    public SendMessageToWX.Req sendReq;
    public WXMediaMessage mediaMessage = null;
    public ShareInfo shareInfo;
    /**
     * Keeps the full-size decoded image; an image share sends it as the WXImageObject payload,
     * while the thumbnail comes from a quarter-size copy.
     */
    public Bitmap thumbBitmap;

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return 0;
    }

    @Override
    public void initDo() {

    }

    @Override
    public void initView() {
        setBack();
    }

    /**
     * Exchanges the auth code in two calls: the token response is flatMapped into a user-info
     * request that uses its accessToken and openid. Both calls run on the io scheduler, and the
     * observer runs on the main thread. A non-zero errcode from the token step throws ApiError,
     * which ends in onError: it shows a toast and finishes. So the activity finishes on every path
     * through this chain.
     */
    public final void requestAccessToken(String code) {
        ResultObserver<WXUserInfo> responseObserver = new ResultObserver<WXUserInfo>() {
            @Override
            public void onSubscribe(Disposable disposable) {

            }

            @Override
            public void onError(Throwable e) {
                ToastUtils2.showToastRes(R.string.auth_failed);
                finish();
            }

            @Override
            public void onSuccess(WXUserInfo result) {
                // Only errcode 0 sets RESULT_OK with the WXUserInfo under "userInfo". Any other
                // code is logged and toasted, and no result is set before finish.
                if (result.errcode == 0) {
                    Intent intent = new Intent();
                    setResult(RESULT_OK, intent.putExtra("userInfo", result));
                } else {
                    ErrorReporter.log("wx auth error, errorCode: %s, msg: %s", result.errcode, result.errmsg);
                    ToastUtils2.showToastRes(R.string.auth_failed);
                }
                finish();
            }
        };

        SystemApi api = ApiGenerator.create(SystemApi.class);
        api.wxAccessToken("YOUR_WX_APP_ID", "YOUR_WX_APP_SECRET", code, "authorization_code").flatMap(new Function<WXAccessTokenInfo, ObservableSource<WXUserInfo>>() {
            @Override
            public ObservableSource<WXUserInfo> apply(WXAccessTokenInfo result) throws Exception {
                if (result.errcode == 0) {
                    return api.wxUserInfo(result.accessToken, result.openid);
                } else {
                    throw new ApiError(result.errcode, result.errmsg);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(responseObserver);
    }

    /**
     * Asks WeChat for authorization with the snsapi_userinfo scope; the reply comes back
     * asynchronously through onResp. A false return from sendReq means the request was not
     * dispatched, so the activity toasts and closes instead of waiting.
     */
    public final void login() {
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        if (!wxApi.sendReq(req)) {
            ToastUtils2.showToastRes(com.netease.nim.uikit.R.string.login_failed);
            finish();
        }
    }

    /**
     * Treats shareInfo.imageUrl as a local file path. If decoding fails, both bitmaps stay null
     * and the share goes out without a thumbnail. A decoded image is scaled to a quarter of each
     * side for the thumbnail, e.g. 800x600 becomes 200x150, and compressThumb then shrinks it
     * further if needed.
     */
    public final void sendShareMessage() {
        sendReq = new SendMessageToWX.Req();
        String imagePath = shareInfo.imageUrl;
        thumbBitmap = BitmapFactory.decodeFile(imagePath);
        Bitmap thumb = null;
        if (thumbBitmap != null) {
            thumb = Bitmap.createScaledBitmap(thumbBitmap, thumbBitmap.getWidth() / 4, thumbBitmap.getHeight() / 4, false);
        }
        // For an image share, mediaObject is set only when the file decoded. Title and description
        // are a fixed string resource, not shareInfo.title or content.
        if (shareInfo.type == 0) {
            mediaMessage = new WXMediaMessage();
            if (thumb != null) {
                mediaMessage.thumbData = compressThumb(thumb);
                WXImageObject wxImageObject = new WXImageObject(thumbBitmap);
                mediaMessage.mediaObject = wxImageObject;
            }
            mediaMessage.title = getString(R.string.share_welcome_comein);
            mediaMessage.description = getString(R.string.share_welcome_comein);
            sendReq.transaction = buildTransaction("img");
        } else if (shareInfo.type == 2) {
            WXWebpageObject wxWebpageObject = new WXWebpageObject();
            wxWebpageObject.webpageUrl = shareInfo.targetUrl;
            byte[] thumbData = null;
            if (thumb != null) {
                thumbData = compressThumb(thumb);
            }
            mediaMessage = new WXMediaMessage(wxWebpageObject);
            if (thumbData != null) {
                mediaMessage.thumbData = thumbData;
            }
            mediaMessage.title = shareInfo.title;
            mediaMessage.description = shareInfo.content;
            sendReq.transaction = buildTransaction("webpage");
        }
        // mediaMessage stays null when type is neither 0 nor 2, including the field's default
        // value of 1; that case ends with a share-failed toast.
        if (mediaMessage == null) {
            ToastUtils2.showToastRes(R.string.share_failed);
            finish();
            return;
        }
        sendReq.message = mediaMessage;
        // shareType 1 posts to the timeline (Moments); every other value, including the default 0,
        // sends to a chat session.
        sendReq.scene = shareInfo.shareType == 1 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        if (!wxApi.sendReq(sendReq)) {
            ToastUtils2.showToastRes(R.string.share_failed);
            finish();
        }
    }

    /**
     * Extras are read before the API is created because appId may come from the intent.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent != null) {
            action = intent.getIntExtra("action", TYPE_ACTION_LOGIN);
            appId = intent.getStringExtra("appId");
            shareInfo = (ShareInfo) intent.getSerializableExtra("shareInfo");
        }
        if (TextUtils.isEmpty(appId)) {
            appId = "YOUR_WX_APP_ID";
        }
        wxApi = WXAPIFactory.createWXAPI(this, appId, true);
        wxApi.registerApp(appId);
        // When this launch is WeChat's callback, handleIntent dispatches it to onReq or onResp and
        // returns true, so no new login or share is started.
        if (wxApi.handleIntent(getIntent(), this)) {
            return;
        }
        if (action == TYPE_ACTION_LOGIN) {
            setTitle(R.string.login_wenxin);
            login();
        } else {
            setTitle(R.string.share);
            // A share needs a ShareInfo, and an image share also needs a non-empty imageUrl. A
            // webpage share may run without an image.
            if (shareInfo == null || (shareInfo.type == 0 && TextUtils.isEmpty(shareInfo.imageUrl))) {
                ToastUtils2.showToastRes(R.string.param_error);
                finish();
                return;
            }
            sendShareMessage();
        }
    }

    /**
     * WeChat's reply can reach an already running instance; this routes it to onResp just as
     * onCreate does.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        ErrorReporter.log(String.valueOf(baseReq));
    }

    /**
     * finish starts true, so every response closes the activity except a successful login, which
     * stays open until requestAccessToken's observer finishes.
     */
    @Override
    public void onResp(BaseResp baseResp) {
        boolean finish = true;
        // A mini-program response is only cast and then falls through to finish; no toast is
        // shown.
        if (baseResp.getType() == ConstantsAPI.COMMAND_LAUNCH_WX_MINIPROGRAM) {
            WXLaunchMiniProgram.Resp minProgramResp = (WXLaunchMiniProgram.Resp) baseResp;
        } else {
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK: {
                    if (TYPE_ACTION_LOGIN == action) {
                        // On ERR_OK during login, the response is a SendAuth.Resp carrying the
                        // one-time code for the token exchange.
                        String code = ((SendAuth.Resp) baseResp).code;
                        requestAccessToken(code);
                        finish = false;
                    } else {
                        ToastUtils2.showToastRes(R.string.share_success);
                    }
                }
                break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    if (TYPE_ACTION_LOGIN == action) {
                        ToastUtils2.showToastRes(R.string.auth_cancel);
                    } else {
                        ToastUtils2.showToastRes(R.string.share_cancel);
                    }
                    break;
                // A denied share shows no toast and just finishes.
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    if (TYPE_ACTION_LOGIN == action) {
                        ToastUtils2.showToastRes(R.string.auth_denied);
                    }
                    break;
                default:
                    if (TYPE_ACTION_LOGIN == action) {
                        ToastUtils2.showToastRes(com.netease.nim.uikit.R.string.login_failed);
                    } else {
                        ToastUtils2.showToastRes(R.string.share_failed);
                    }
            }
        }
        if (finish) {
            finish();
        }
    }

    /**
     * Makes a transaction tag from the type plus the current millisecond, e.g. "img" with time
     * 12345 gives "img12345"; a null type yields the digits alone.
     */
    public final String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * Re-encodes as JPEG at quality 100 and halves both sides while the output exceeds 32 KB. For
     * example, a 200x150 image encoding to 50 KB is retried at 100x75. The loop also stops once
     * either side reaches 1 pixel, so the last result can still be over 32 KB.
     */
    private byte[] compressThumb(Bitmap bitmap) {
        Bitmap scaled = bitmap;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        scaled.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        while (baos.size() > 32 * 1024 && scaled.getWidth() > 1 && scaled.getHeight() > 1) {
            scaled = Bitmap.createScaledBitmap(scaled, scaled.getWidth() / 2, scaled.getHeight() / 2, true);
            baos.reset();
            scaled.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        }
        return baos.toByteArray();
    }
}
