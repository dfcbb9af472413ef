/*
 * Shows one post and its paged comments. The post arrives as JSON in the "data" extra and is drawn
 * by BlogInfoView as the list header. Comments are requested from CommentPresenter by offset and
 * come back through showComments or its error callbacks. CommentInputHelper collects text and a
 * reply target and hands them to onCommentSend for posting. loadOffset is the shared paging
 * cursor, and going back returns the updated post and from_tag as the activity result.
 */
package com.jaltarel.gchat.module.blogs;

import app.api.ApiService;
import app.browser.ActivityRouter;
import app.social.view.CommentView;
import app.util.ClickThrottle;
import app.util.GsonUtils;
import app.util.ToastUtils2;

import app.manager.StatisticsUtil;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseActivity;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.dynamic.BlogCommentInfo;
import com.dalretec.modellib.data.model.dynamic.DynamicModel;
import com.jaltarel.gchat.mvp.presenter.CommentPresenter;

import io.realm.RealmList;

import java.util.List;

/**
 * 动态详情页
 */
public class BlogDetailActivity
        extends BaseActivity
        implements
        BaseQuickAdapter.OnItemClickListener,
        CommentView,
        CommentInputHelper.CommentSendListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.rv_comment)
    public RecyclerView rv_comment;
    public BlogInfoView blogInfoView;

    public BlogCommentAdapter commentAdapter;
    public CommentInputHelper commentInput;

    @BindView(R.id.ll_root)
    public LinearLayout ll_root;//底部评论布局

    //帖子对象
    public DynamicModel blog;
    public UserInfo currentUser;
    public CommentPresenter presenter;
    /**
     * Read from the "from_tag" extra, handed to BlogInfoView and echoed back unchanged in the
     * result.
     */
    public int fromTag;
    public int loadOffset = 0;


    @Override
    public int getContentViewId() {
        return R.layout.activity_blog_detail;
    }

    @Override
    public void initView() {
        //统计
        StatisticsUtil.onEvent(this, "ForumDetails_Count");
        setTitle("动态详情");
        getTitleBar().leftText.setText("返回");
        getTitleBar().leftText.setVisibility(View.VISIBLE);

    }

    @Override
    public void showComments(List<BlogCommentInfo> comments) {
        // A non-null result at offset 0 replaces the list and rewrites the post's comment count
        // and embedded comments, so 7 comments set comments to "7". Every other case is a
        // load-more: null marks failure, empty marks the end, and otherwise the rows are appended.
        if (loadOffset == 0 && comments != null) {
            commentAdapter.setNewData(comments);
            blog.realmSet$comments(String.valueOf(comments.size()));
            RealmList<BlogCommentInfo> list = new RealmList<>();
            list.addAll(comments);
            blog.realmSet$blog_comment(list);
        } else {//加载更多评论
            if (comments == null) {
                commentAdapter.loadMoreFail();
            } else if (comments.size() == 0) {
                commentAdapter.loadMoreEnd();
            } else {
                commentAdapter.loadMoreComplete();
                commentAdapter.addData(comments);
            }
        }
        // The cursor advances for every non-null result, empty pages included. The first page
        // moves it from 0 to 20, and the next request uses 20 and leads to 40. A null result
        // leaves it unchanged, so the same offset is asked for again.
        if (comments != null) {
            loadOffset += 20;
        }
    }

    @Override
    public void onCommentPosted() {
        ToastUtils2.showToast("评论成功，等待后台审核");
        if (commentInput != null) {
            commentInput.reset();
        }
        // Restarting at offset 0 sends the reload through the replace branch of showComments
        // instead of appending.
        loadOffset = 0;
        presenter.loadComments(blog.realmGet$blogid(), loadOffset);
    }

    @Override
    public void showCommentError(String msg) {
        // Skips the call when the screen is closing or when initDo never created the adapter.
        if (!isFinishing() && commentAdapter != null) {
            commentAdapter.loadMoreFail();
        }
    }

    @OnClick
    public void click(View view) {
        int i = view.getId();
        if (i == R.id.tv_title_back) {
            onBackPressed();

        }
    }

    @Override
    public void initDo() {
        // Without a parseable post nothing else can work, so the screen closes before the
        // presenter, input helper or adapter are created.
        blog = GsonUtils.fromJson(getIntent().getStringExtra("data"), DynamicModel.class);
        fromTag = getIntent().getIntExtra("from_tag", fromTag);
        if (blog == null) {
            ToastUtils2.showToast("获取详情失败");
            finish();
            return;
        }
        currentUser = ApiService.getCurrentUser();
        presenter = new CommentPresenter(this);
        commentInput = new CommentInputHelper(this, ll_root, this);

        //拉取第一页评论
        presenter.loadComments(blog.realmGet$blogid(), 0);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        rv_comment.setLayoutManager(manager);
        commentAdapter = new BlogCommentAdapter();
        rv_comment.setAdapter(commentAdapter);
        rv_comment.setFocusable(false);
        manager.setSmoothScrollbarEnabled(true);
        rv_comment.setHasFixedSize(true);
        rv_comment.setNestedScrollingEnabled(false);
        commentAdapter.setOnItemClickListener(this);
        commentAdapter.setEnableLoadMore(true);
        commentAdapter.setOnItemChildClickListener(this);
        commentAdapter.setOnLoadMoreListener(this, rv_comment);
        blogInfoView = new BlogInfoView(this);
        blogInfoView.bindData(blog, fromTag, commentInput);
        commentAdapter.addHeaderView(blogInfoView);
    }

    @Override
    public void onCommentSend(String content, String replyTo) {
        BlogCommentInfo commentInfo = new BlogCommentInfo();
        commentInfo.realmSet$blog_id(blog.realmGet$blogid());
        // replyTo comes from the input helper, which onItemClick sets when a comment row is
        // tapped. A new comment reaches the list only through the reload in onCommentPosted.
        presenter.sendComment(blog.realmGet$blogid(), replyTo, content);
    }

    @Override
    public void onBackPressed() {
        // The post is serialised again so the caller receives the comment count and list that
        // showComments wrote into it.
        Intent data = new Intent();
        data.putExtra("data", GsonUtils.toJson(blog));
        data.putExtra("from_tag", fromTag);
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (commentInput != null) {
            commentInput.release();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        BlogCommentInfo item = (BlogCommentInfo) adapter.getItem(position);
        // Rows with no item and rapid repeat taps are ignored. Only the avatar reacts, opening a
        // chat with the commenter.
        if (item == null || ClickThrottle.isFastClick()) {
            return;
        }
        int i = view.getId();
        if (i == com.netease.yunxin.nertc.nertcvideocall.R.id.iv_head) {
            ActivityRouter.openFriendChat(this, item.realmGet$userid());

        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
        if (blog == null) {
            return;
        }
        if (adapter instanceof BlogCommentAdapter) {
            BlogCommentInfo item = ((BlogCommentAdapter) adapter).getItem(position);
            if (item == null) {
                return;
            }
            // Tapping a row takes the reply target from that comment's replyto_id and nickname,
            // then opens the keyboard.
            commentInput.setReplyTo(item.realmGet$replyto_id(), item.realmGet$nickname());
            commentInput.showKeyboard();

        }
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadComments(blog.realmGet$blogid(), loadOffset);
    }

    @Override
    public void onTipMsg(String msg) {
        ToastUtils2.showToast(msg);
        if (commentInput != null) {
            commentInput.reset();
        }
    }

}
