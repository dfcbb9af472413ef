package com.jaltarel.gchat.mvp.presenter;

import app.api.ApiRepository;
import app.net.BaseResponse;
import app.net.ResponseCallback;
import app.social.view.RecordView;
import io.reactivex.BackpressureStrategy;
import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import mvp.MvpPresenter;

/**
 * Publishing a post: uploads its pictures or its video with cover, then adds the post.
 */
public class PostImgDynamicPresenter extends MvpPresenter<RecordView> {

    public PostImgDynamicPresenter(RecordView view) {
        super(view);
    }

    /**
     * Uploads one picture; the view gets its URL through showCount(url, 1), a failure through
     * showStatus. type is the page's selection type.
     */
    public void uploadFile(String path, int type) {
        Observable<String> upload = ApiRepository.uploadBlogImage(path);
        // uploadBlogImage gives null when the path names no readable file.
        if (upload == null) {
            mView.showStatus("文件上传失败", type);
            return;
        }
        addSubscribe(upload.toFlowable(BackpressureStrategy.BUFFER).subscribeWith(new ResponseCallback<String>() {
            @Override
            public void onSafeNext(String url) {
                mView.showCount(url, 1);
            }

            @Override
            public void onError(String msg) {
                mView.showStatus(msg, type);
            }
        }));
    }

    /**
     * Uploads the video and its cover; the view gets both URLs through showPair(videoUrl, coverUrl).
     */
    public void uploadVideo(String coverPath, String videoPath) {
        Observable<String> video = ApiRepository.uploadBlogImage(videoPath);
        Observable<String> cover = ApiRepository.uploadBlogImage(coverPath);
        if (video == null || cover == null) {
            mView.showStatus("文件上传失败", 0);
            return;
        }
        addSubscribe(Observable.zip(video, cover, new BiFunction<String, String, String[]>() {
            @Override
            public String[] apply(String videoUrl, String coverUrl) {
                return new String[]{videoUrl, coverUrl};
            }
        }).toFlowable(BackpressureStrategy.BUFFER).subscribeWith(new ResponseCallback<String[]>() {
            @Override
            public void onSafeNext(String[] urls) {
                mView.showPair(urls[0], urls[1]);
            }

            @Override
            public void onError(String msg) {
                mView.showStatus(msg, 0);
            }
        }));
    }

    /**
     * Adds the post: text, comma-joined picture URLs and a video URL (either may be empty).
     */
    public void publishDynamic(String content, String pictures, String videoUrl) {
        addSubscribe(ApiRepository.addBlog(content, pictures, videoUrl, 0).toFlowable(BackpressureStrategy.BUFFER)
                .subscribeWith(new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onSafeNext(BaseResponse response) {
                        mView.onFinish();
                    }

                    @Override
                    public void onError(String msg) {
                        mView.showSingle(msg);
                    }
                }));
    }
}
