/*
 * Each method builds a VideoApi service through ApiGenerator, makes one request and passes the
 * answer through RespTransformer for the expected result type. Callers therefore get an Observable
 * of the parsed data, not the raw reply. No state is kept between calls.
 */
package app.api;

import com.dalretec.modellib.data.model.AvCallEndResult;
import com.dalretec.modellib.data.model.JoinInfo;
import com.dalretec.modellib.net.ApiGenerator;

import java.io.File;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import app.net.BaseResponse;
import app.net.RespTransformer;

import api.VideoApi;

/**
 * Static helpers for calls: joining a video or voice call, the result after hang-up, and the
 * video upload for verification.
 */
public class CallEndApi {

    public static Observable<JoinInfo> joinVideoCall(String userId) {
        return ApiGenerator.create(VideoApi.class)
                .joinVideo(userId)
                .compose(RespTransformer.<JoinInfo>getInstance(JoinInfo.class));
    }

    /**
     * Same shape as joinVideoCall, with the same JoinInfo result, but through joinAudio.
     */
    public static Observable<JoinInfo> joinAudioCall(String userId) {
        return ApiGenerator.create(VideoApi.class)
                .joinAudio(userId)
                .compose(RespTransformer.<JoinInfo>getInstance(JoinInfo.class));
    }

    /**
     * The five values go to endCall in this order, all as strings, with no checking here.
     */
    public static Observable<AvCallEndResult> getCallEndData(String calledUserId, String callerUserId, String cdrId,
                                                             String startCallTime, String callTimes) {
        return ApiGenerator.create(VideoApi.class)
                .endCall(calledUserId, callerUserId, cdrId, startCallTime, callTimes)
                .compose(RespTransformer.<AvCallEndResult>getInstance(AvCallEndResult.class));
    }

    /**
     * The part is sent as octet-stream under the name "video".
     */
    public static Observable<BaseResponse> uploadFile(File video) {
        // The file is the part's body, and the octet-stream type says nothing of its video format.
        RequestBody videoFile = RequestBody.create(MediaType.parse("application/octet-stream"), video);
        // The file's own name is sent as the form file name.
        MultipartBody.Part videoPart = MultipartBody.Part.createFormData("video", video.getName(), videoFile);
        return ApiGenerator.create(VideoApi.class)
                .verifyVideo(videoPart)
                .compose(RespTransformer.<BaseResponse>getInstance(BaseResponse.class));
    }
}
