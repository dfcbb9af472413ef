/*
 * Turns a stream of ApiResponse objects into a stream of their data payloads. Unknown-host,
 * SSL-handshake and timeout errors from the source are reported. When the device is offline, those
 * errors become a fixed message. Otherwise the domain is switched once and the source is
 * resubscribed after two seconds, governed by a static counter shared by all instances. Each
 * response then goes through ErrorHandler: code 0 yields data, 301 logs in again and replays the
 * request, and other codes throw ApiError, some after posting to ErrorMessageDispatcher.
 */
package app.net;

import android.os.Message;
import android.text.TextUtils;

import com.luck.picture.lib.utils.ToastUtils;
import com.dalretec.modellib.data.model.ErrorButtonInfo;
import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.net.ApiError;
import com.dalretec.modellib.net.ApiGenerator;
import com.tencent.bugly.crashreport.CrashReport;

import java.lang.reflect.Type;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLHandshakeException;

import app.api.ApiService;
import core.AppContext;
import app.util.NetworkUtils;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;
import net.ErrorMessageDispatcher;
import response.ApiResponse;

public class RespTransformer<T> implements ObservableTransformer<ApiResponse<T>, T> {

    /**
     * One transformer is cached per Type and created on the first getInstance call for that type.
     */
    public static Map<Type, RespTransformer> instances = new HashMap<>();
    /**
     * Shared by every instance and type, so one stream's failure uses up the domain switch for all
     * streams until a code 0 response resets it.
     */
    public static int retryCount = 0;

    public static <R> RespTransformer<R> getInstance(Type type) {
        RespTransformer instance = instances.get(type);
        if (null == instance) {
            instance = new RespTransformer<R>();
            instances.put(type, instance);
        }
        return instance;
    }

    /**
     * Returns the value before incrementing: the first call after a reset gives 0, which permits a
     * retry, and the next gives 1, which ends retrying.
     */
    public static synchronized int getAndIncrementRetryCount() {
        int count = retryCount;
        retryCount++;
        return count;
    }

    @Override
    public ObservableSource<T> apply(Observable<ApiResponse<T>> source) {
        // 网络异常时切换域名，只重试一次
        return source.retryWhen(new Function<Observable<Throwable>, ObservableSource<?>>() {

            @Override
            public ObservableSource<?> apply(Observable<Throwable> throwableObservable) {
                // Each upstream error maps either to an error, which ends retryWhen and reaches
                // the subscriber, or to a timer whose single emission makes retryWhen resubscribe
                // to the source.
                return throwableObservable.flatMap(new Function<Throwable, ObservableSource<?>>() {

                    @Override
                    public ObservableSource<?> apply(Throwable throwable) {
                        // 异常统计
                        try {
                            // Every error is reported before it is classified; a failure while
                            // reporting is only printed, so it cannot interrupt the retry
                            // decision.
                            CrashReport.setUserSceneTag(AppContext.getContext(), 259975);
                            CrashReport.postCatchedException(new Throwable(String.format("RespTransformer-->异常错误信息：%s", throwable.getMessage())));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        if (throwable instanceof UnknownHostException || throwable instanceof SSLHandshakeException || throwable instanceof SocketTimeoutException) {
                            // When the device is offline, the error is replaced by a fixed message
                            // and the retry counter is left unchanged.
                            if (!NetworkUtils.isNetworkAvailable(AppContext.getContext())) {
                                return Observable.error(new Throwable("网络连接异常，请检查您的网络状态"));
                            }

                            int count = getAndIncrementRetryCount();

                            // Trace: after a reset, the first network failure gets count 0,
                            // switches domain and resubscribes two seconds later; a second failure
                            // gets count 1, shows the domain tips if any and rethrows the original
                            // error.
                            if (count >= 1) {
                                if (!TextUtils.isEmpty(ApiGenerator.getDomainTips())) {
                                    ToastUtils.showToast(AppContext.getContext(), ApiGenerator.getDomainTips());
                                }
                                return Observable.error(throwable);
                            }

                            // 切换到其它域名
                            ApiGenerator.updateDomain();

                            // 2秒后重试
                            return Observable.timer(2, TimeUnit.SECONDS);
                        }
                        return Observable.error(throwable);
                    }
                });
            }
        })
                .subscribeOn(Schedulers.io())
                .flatMap(new ErrorHandler<T>(this, source))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static synchronized int setRetryCount(int count) {
        return retryCount = count;
    }

    /**
     * Maps each emitted response by its code, keeping the transformer and the original source so
     * that a 301 can replay the request.
     */
    static class ErrorHandler<T> implements Function<ApiResponse<T>, ObservableSource<T>> {
        final RespTransformer<T> transformer;
        final Observable<ApiResponse<T>> source;

        ErrorHandler(RespTransformer<T> transformer, Observable<ApiResponse<T>> source) {
            this.transformer = transformer;
            this.source = source;
        }

        @Override
        public ObservableSource<T> apply(ApiResponse<T> response) throws Exception {
            final int code = response.code;

            switch (code) {
                case 0:
                    // A success resets the shared counter, so the next network failure again gets
                    // one domain switch.
                    setRetryCount(0);
                    return Observable.just(response.data);
                case 301:
                    // Without cached credentials the 301 ends as an ApiError; with them, a
                    // password login runs and its result triggers a replay.
                    LoginInfo loginInfo = ApiService.getCachedLoginInfo();
                    if (loginInfo == null) {
                        throw new ApiError(code, response.msg);
                    }
                    return ApiService.loginByPassword(loginInfo.realmGet$userid(), loginInfo.realmGet$password())
                            .flatMap(new LoginRetryFunc<T>(this));
                case 200:
                case 201:
                case 202:
                case 303:
                case 207:
                    // The message carries the response code in what; obj defaults to the msg text
                    // but becomes an ErrorButtonInfo for 202 and the detail object for 207.
                    Message message = new Message();
                    message.what = code;
                    message.obj = response.msg;
                    if (code == 202) {
                        ErrorButtonInfo info = new ErrorButtonInfo();
                        info.content = response.content;
                        info.button = response.button;
                        message.obj = info;
                    } else if (code == 207) {
                        if (TextUtils.isEmpty(response.detail.status)) {
                            response.detail.status = response.status;
                        }
                        message.obj = response.detail;
                    }
                    // 通过ErrorMessageDispatcher发送错误消息，然后仍抛出ApiError
                    if (ErrorMessageDispatcher.getHandler() != null) {
                        ErrorMessageDispatcher.send(message);
                    }
                // Codes 200, 201, 202, 303 and 207 fall through to here after posting their message.
                default:
                    // Every code other than 0, and other than a 301 with a cached login, ends here
                    // with its code and msg in the ApiError.
                    throw new ApiError(code, response.msg);
            }
        }
    }

    static class LoginRetryFunc<T> implements Function<LoginInfo, ObservableSource<T>> {
        final ErrorHandler<T> errorHandler;

        LoginRetryFunc(ErrorHandler<T> errorHandler) {
            this.errorHandler = errorHandler;
        }

        @Override
        public ObservableSource<T> apply(LoginInfo loginInfo) throws Exception {
            // Replays the original request through the same transformer, so the new response goes
            // through retry handling and code mapping again; the LoginInfo argument is not read.
            return errorHandler.source.compose(errorHandler.transformer);
        }
    }

}
