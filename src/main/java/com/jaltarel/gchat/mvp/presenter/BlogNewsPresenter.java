package com.jaltarel.gchat.mvp.presenter;

import com.dalretec.modellib.data.model.dynamic.BlogNewsInfo;
import com.dalretec.modellib.data.model.dynamic.DynamicDetailModel;

import java.util.List;

import app.api.ApiRepository;
import app.net.ResponseCallback;
import app.social.view.DynamicDetailView;
import io.reactivex.BackpressureStrategy;
import mvp.MvpPresenter;

/**
 * Blog notifications: pages of new comments and the detail of the post a notice belongs to.
 */
public class BlogNewsPresenter extends MvpPresenter<DynamicDetailView> {
    /**
     * Notices per page.
     */
    public static final int PAGE_SIZE = 20;

    public BlogNewsPresenter(DynamicDetailView view) {
        super(view);
    }

    /**
     * One page of notices from offset.
     */
    public void loadBlogList(int offset) {
        addSubscribe(ApiRepository.getBlogNews(offset, PAGE_SIZE).toFlowable(BackpressureStrategy.BUFFER)
                .subscribeWith(new ResponseCallback<List<BlogNewsInfo>>() {
                    @Override
                    public void onSafeNext(List<BlogNewsInfo> list) {
                        mView.showDynamicList(list);
                    }

                    @Override
                    public void onError(String msg) {
                        mView.showDynamicError(msg);
                    }
                }));
    }

    /**
     * Loads the post's detail, then the view opens it for the row at position.
     */
    public void loadBlogDetail(String blogId, final int position) {
        addSubscribe(ApiRepository.getDynamicDetailById(blogId).toFlowable(BackpressureStrategy.BUFFER)
                .subscribeWith(new ResponseCallback<DynamicDetailModel>() {
                    @Override
                    public void onSafeNext(DynamicDetailModel detail) {
                        mView.showDynamicDetail(detail, position);
                    }

                    @Override
                    public void onError(String msg) {
                        mView.onTipMsg(msg);
                    }
                }));
    }
}
