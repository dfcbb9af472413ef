package com.jaltarel.gchat.mvp.presenter;

import com.dalretec.modellib.data.model.dynamic.BlogCommentInfo;

import java.util.List;

import app.api.ApiRepository;
import app.net.BaseResponse;
import app.net.ResponseCallback;
import app.social.view.CommentView;
import io.reactivex.BackpressureStrategy;
import mvp.MvpPresenter;

/**
 * Comments of one blog post: paged loading and sending a comment or reply.
 */
public class CommentPresenter extends MvpPresenter<CommentView> {
    /**
     * Comments per page.
     */
    public static final int PAGE_SIZE = 20;

    public CommentPresenter(CommentView view) {
        super(view);
    }

    public void loadComments(String blogId, int offset) {
        addSubscribe(ApiRepository.getBlogComments(blogId, offset, PAGE_SIZE).toFlowable(BackpressureStrategy.BUFFER)
                .subscribeWith(new ResponseCallback<List<BlogCommentInfo>>() {
                    @Override
                    public void onSafeNext(List<BlogCommentInfo> comments) {
                        mView.showComments(comments);
                    }

                    @Override
                    public void onError(String msg) {
                        mView.showCommentError(msg);
                    }
                }));
    }

    /**
     * replyTo is the id of the comment answered, or null for a plain comment.
     */
    public void sendComment(String blogId, String replyTo, String content) {
        // addBlogComment sends its arguments as blogid, replyto_id and content, in that order.
        addSubscribe(ApiRepository.addBlogComment(blogId, replyTo, content).toFlowable(BackpressureStrategy.BUFFER)
                .subscribeWith(new ResponseCallback<BaseResponse>() {
                    @Override
                    public void onSafeNext(BaseResponse response) {
                        mView.onCommentPosted();
                    }

                    @Override
                    public void onError(String msg) {
                        mView.onTipMsg(msg);
                    }
                }));
    }
}
