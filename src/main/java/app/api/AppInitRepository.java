/*
 * Gives the app's startup data as RxJava streams built on SystemApi: the init config, upgrade
 * info, device registration, the mine menu and file downloads. The init config is read from
 * UserDataStore first and is requested from the network only when nothing is stored. Each network
 * result is stored back, so later calls skip the request. Downloads are written to disk inside the
 * stream before the response body is passed on, so subscribers get it only after the file has been
 * written.
 */
package app.api;

import com.dalretec.modellib.data.model.InitConfig;
import com.dalretec.modellib.data.model.InitConfig_Upgrade;
import com.dalretec.modellib.data.model.MineMenuEntity;
import com.dalretec.modellib.net.ApiGenerator;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import app.net.BaseResponse;
import app.net.RespTransformer;

import okhttp3.ResponseBody;

import api.SystemApi;

import app.config.UserDataStore;

import app.manager.SignUtil;

public class AppInitRepository {

    /**
     * Returns the stored config as a single-item stream when UserDataStore has one. A null result
     * falls through to fetchInitConfig, whose doOnNext fills the store for the next call.
     */
    public static Observable<InitConfig> loadInitConfig() {
        InitConfig config = UserDataStore.getInstance().getInitConfig();
        if (config != null) {
            return Observable.just(config);
        } else {
            return fetchInitConfig();
        }
    }

    public static Observable<InitConfig> fetchInitConfig() {
        return ApiGenerator.create(SystemApi.class)
                .init()
                .compose(RespTransformer.getInstance(InitConfig.class))
                .doOnNext(config -> UserDataStore.getInstance().saveInitConfig(config));
    }

    public static Observable<InitConfig_Upgrade> fetchInitConfigUpgrade() {
        return ApiGenerator.create(SystemApi.class)
                .appUpgrade()
                .compose(RespTransformer.getInstance(InitConfig_Upgrade.class));
    }

    /**
     * The token is encoded first, and the sign is computed from the literal "device" together with
     * the encoded token. The encoded token and the sign are then passed to initDevice.
     */
    public static Observable<BaseResponse> initDevice(String token) {
        String encodeToken = SignUtil.encodeToken(token);
        String sign = SignUtil.sign("device", encodeToken);
        return ApiGenerator.create(SystemApi.class)
                .initDevice(encodeToken, sign)
                .compose(RespTransformer.getInstance(BaseResponse.class));
    }

    /**
     * The file is written in doOnNext, upstream of subscribeOn, so both the request and the disk
     * write run on the io scheduler and only the emission moves to the main thread. A write
     * failure is rethrown by writeStreamToFile and reaches subscribers as onError instead of a
     * ResponseBody.
     */
    public static Flowable<ResponseBody> downloadFile(String url, final String localPath) {
        return ApiGenerator.create(SystemApi.class)
                .downloadFile(url)
                .doOnNext(res -> saveStream(res.byteStream(), localPath))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }


    public static void saveStream(InputStream is, String localPath) {
        writeStreamToFile(is, localPath);
    }

    /**
     * 写文件
     */
    public static void writeStreamToFile(InputStream is, String localPath) {
        OutputStream os = null;
        File file = new File(localPath);
        if (file.exists()) {
            file.delete();
        }
        try {
            os = new FileOutputStream(file);
            byte[] buffer = new byte[2048];
            int length;
            // Copies in 2048-byte chunks until read returns -1 at the end of the stream. Only the
            // count actually read is written, so a short final chunk adds no stale bytes from the
            // buffer.
            while ((length = is.read(buffer)) != -1) {
                os.write(buffer, 0, length);
            }
            os.flush();
            is.close();
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
            // A partial file would pass the callers' exists() check on the next attempt.
            file.delete();
            throw new RuntimeException(e);
        } finally {
            // Closes both streams again on every path, including failure, where the closes in the
            // try block were skipped. Errors from these closes are swallowed so they cannot
            // replace the RuntimeException thrown from the catch block.
            try {
                is.close();
            } catch (Exception ignored) {
            }
            if (os != null) {
                try {
                    os.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    public static Observable<MineMenuEntity> fetchMineMenu() {
        return ApiGenerator.create(SystemApi.class)
                .mineMenu()
                .compose(RespTransformer.getInstance(MineMenuEntity.class));
    }
}
