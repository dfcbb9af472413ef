/*
 * Each public method starts one server request and hands its result to the view. Row actions
 * (praise, delete, flowers and detail) take the row's position and pass it back unchanged in the
 * success callback, because the presenter keeps no list of its own. Failures of those actions go
 * to onTipMsg.
 */
package com.jaltarel.gchat.mvp.presenter;

import com.dalretec.modellib.data.model.BlogBannerInfo;
import com.dalretec.modellib.data.model.dynamic.DynamicDetailModel;
import com.dalretec.modellib.data.model.dynamic.DynamicResult;

import java.util.List;

import app.api.ApiRepository;
import app.net.BaseResponse;
import app.net.ResponseCallback;
import app.social.view.BaseView;
import io.reactivex.BackpressureStrategy;
import mvp.MvpPresenter;

/**
 * Blog list actions: banners, pages of posts, praise, flowers, delete and the detail of a post.
 */
public class BlogPresenter extends MvpPresenter<BaseView> {
    /**
     * Posts per page.
     */
    public static final int PAGE_SIZE = 20;

    public BlogPresenter(BaseView view) {
        super(view);
    }

    /**
     * Only success is handled; the banner list is passed on as it is.
     */
    public void loadInitData() {
        addSubscribe(ApiRepository.getBlogBanners().toFlowable(BackpressureStrategy.BUFFER)
                .subscribeWith(new ResponseCallback<List<BlogBannerInfo>>() {
                    @Override
                    public void onSafeNext(List<BlogBannerInfo> banners) {
                        mView.showBanners(banners);
                    }
                }));
    }

    /**
     * One page of posts of the given tab, from offset.
     */
    public void getBlogList(String type, int offset) {
        // fetchDynamic is subscribed directly, without the toFlowable step the other requests use.
        // Its failures go to showMessage rather than onTipMsg.
        addSubscribe(ApiRepository.fetchDynamic(type, offset, PAGE_SIZE)
                .subscribeWith(new ResponseCallback<DynamicResult>() {
                    @Override
                    public void onSafeNext(DynamicResult result) {
                        // The view gets only the list taken out of the result.
                        mView.showDynamicPage(result.realmGet$dynamicList());
                    }

                    @Override
                    public void onError(String msg) {
                        mView.showMessage(msg);
                    }
                }));
    }

    /**
     * On success the view bumps the praise count of the row at position.
     */
    public void praise(String blogId, final int position) {
        addSubscribe(ApiRepository.praiseBlog(blogId).toFlowable(BackpressureStrategy.BUFFER)
                .subscribeWith(new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onSafeNext(BaseResponse response) {
                        // The response body is not read; only the position goes back, through
                        // onPageChanged.
                        mView.onPageChanged(position);
                    }

                    @Override
                    public void onError(String msg) {
                        mView.onTipMsg(msg);
                    }
                }));
    }

    /**
     * On success the view removes the row at position.
     */
    public void deleteBlog(String blogId, final int position) {
        addSubscribe(ApiRepository.deleteBlog(blogId).toFlowable(BackpressureStrategy.BUFFER)
                .subscribeWith(new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onSafeNext(BaseResponse response) {
                        // Success reports the position through onTabSelected; nothing from the
                        // response is used.
                        mView.onTabSelected(position);
                    }

                    @Override
                    public void onError(String msg) {
                        mView.onTipMsg(msg);
                    }
                }));
    }

    /**
     * On success the view gets the new flower count of the row at position.
     */
    public void sendFlower(String blogId, final int position) {
        addSubscribe(ApiRepository.sendBlogFlowers(blogId).toFlowable(BackpressureStrategy.BUFFER)
                .subscribeWith(new ResponseCallback<Object>() {
                    @Override
                    public void onSafeNext(Object flowers) {
                        mView.onItemAction(flowers, position);
                    }

                    @Override
                    public void onError(String msg) {
                        mView.onTipMsg(msg);
                    }
                }));
    }

    /**
     * Loads the post's detail, then the view opens it for the row at position.
     */
    public void openDetail(String blogId, final int position) {
        addSubscribe(ApiRepository.getDynamicDetailById(blogId).toFlowable(BackpressureStrategy.BUFFER)
                .subscribeWith(new ResponseCallback<DynamicDetailModel>() {
                    @Override
                    public void onSafeNext(DynamicDetailModel detail) {
                        // The detail is handed over paired with the position of the row that asked
                        // for it.
                        mView.showDynamicDetail(detail, position);
                    }

                    @Override
                    public void onError(String msg) {
                        mView.onTipMsg(msg);
                    }
                }));
    }
}
