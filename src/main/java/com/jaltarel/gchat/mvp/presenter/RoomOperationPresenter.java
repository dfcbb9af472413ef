/*
 * Sends a club notice update as a multipart request and tells a TaskView whether it succeeded.
 * submit passes its four arguments in order to noticeRequest: operation becomes the club id part,
 * target the title, roomId the text and reason the image path.
 */
package com.jaltarel.gchat.mvp.presenter;

import android.text.TextUtils;

import com.dalretec.modellib.net.ApiGenerator;

import java.io.File;

import api.NearbyApi;
import app.net.RespTransformer;
import io.reactivex.Observable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import response.ApiResponse;
import app.net.BaseResponse;
import app.net.ResponseCallback;
import io.reactivex.BackpressureStrategy;
import app.social.view.TaskView;

import mvp.MvpPresenter;

public class RoomOperationPresenter extends MvpPresenter<TaskView> {
    public RoomOperationPresenter(TaskView taskView) {
        super(taskView);
    }

    public void submit(String operation, String target, String roomId, String reason){
        // Errors show their text through onTipMsg; success calls onTaskDone without reading the
        // response.
        addSubscribe(noticeRequest(operation, target, roomId, reason)
                .toFlowable(BackpressureStrategy.BUFFER)
                .subscribeWith(new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onError(String msg) {
                        super.onError(msg);
                        getErrorView().onTipMsg(msg);
                    }

                    @Override
                    public void onSafeNext(BaseResponse o) {
                        super.onSafeNext(o);
                        getSuccessView().onTaskDone();
                    }
                })
        );
    }

    /**
     * Saves a club's notice: title, text and, when a picture was picked, the picture file.
     */
    private Observable<BaseResponse> noticeRequest(String clubId, String title, String desc, String imagePath) {
        // Each text field is sent as its own form part.
        NearbyApi api = ApiGenerator.create(NearbyApi.class);
        RequestBody id = RequestBody.create(MultipartBody.FORM, clubId);
        RequestBody titleBody = RequestBody.create(MultipartBody.FORM, title);
        RequestBody descBody = RequestBody.create(MultipartBody.FORM, desc);
        Observable<ApiResponse<BaseResponse>> request;
        // A null or empty path selects the endpoint without an image.
        if (TextUtils.isEmpty(imagePath)) {
            request = api.updateClubNotice(id, titleBody, descBody);
        } else {
            File file = new File(imagePath);
            // The file is sent as a part named image, with its own file name and a generic binary
            // media type.
            MultipartBody.Part image = MultipartBody.Part.createFormData("image", file.getName(),
                    RequestBody.create(MediaType.parse("application/octet-stream"), file));
            request = api.updateClubNoticeWithImage(id, titleBody, descBody, image);
        }
        // RespTransformer turns the wrapped ApiResponse stream into a plain BaseResponse stream
        // for submit.
        return request.compose(RespTransformer.<BaseResponse>getInstance(BaseResponse.class));
    }

    /**
     * Both getters return mView.
     */
    private TaskView getErrorView(){
        return mView;
    }


    private TaskView getSuccessView() {
        return mView;
    }
}
