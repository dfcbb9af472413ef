/*
 * Declares callbacks that give a comment screen its comment list, a posted confirmation and error
 * text.
 */
package app.social.view;

import com.dalretec.modellib.data.model.dynamic.BlogCommentInfo;

import java.util.List;

import mvp.MvpView;

public interface CommentView extends MvpView {
    void showComments(List<BlogCommentInfo> infos);
    void onCommentPosted();
    void showCommentError(String msg);
}
