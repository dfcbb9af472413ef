/*
 * Shows a paged list of blog notifications with pull-to-refresh and load-more, fetching each page
 * through the presenter, which answers through showDynamicList or showDynamicError. The pageOffset
 * field ties these together. onRefresh resets it to 0, each non-null page advances it by 20, and
 * its value decides whether a result replaces the list or is appended to it. Tapping a row asks
 * the presenter for that blog's detail, which comes back through showDynamicDetail and opens the
 * detail screen. Tapping an avatar opens a chat with that user.
 */
package com.jaltarel.gchat.module.blogs;

import app.browser.ActivityRouter;
import app.social.view.DynamicDetailView;
import app.util.ClickThrottle;
import app.util.GsonUtils;
import app.util.ToastUtils2;

import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseActivity;
import com.dalretec.modellib.data.model.dynamic.BlogNewsInfo;
import com.dalretec.modellib.data.model.dynamic.DynamicDetailModel;
import com.jaltarel.gchat.mvp.presenter.BlogNewsPresenter;

import java.util.List;

public class BlogNewsActivity extends BaseActivity implements DynamicDetailView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

	@BindView(R.id.refreshLayout)
	public SwipeRefreshLayout refreshLayout;

	@BindView(R.id.rv_list)
	public RecyclerView rv_list;

	public BlogNewsAdapter adapter;
	public BlogNewsPresenter presenter;
	/**
	 * Offset sent with the next page request; 0 means the pending request is a refresh.
	 */
	public int pageOffset;

	@Override
	public int getContentViewId() {
		return R.layout.activity_dynamic_news;
	}

	@Override
	public void initDo() {
		presenter = new BlogNewsPresenter(this);
		adapter = new BlogNewsAdapter();
		rv_list.setLayoutManager(new LinearLayoutManager(this));
		((SimpleItemAnimator) rv_list.getItemAnimator()).setSupportsChangeAnimations(false);
		refreshLayout.setFocusableInTouchMode(true);
		refreshLayout.setColorSchemeColors(ContextCompat.getColor(this, R.color.blue_57aef5));
		refreshLayout.setOnRefreshListener(this);
		adapter.setEnableLoadMore(true);
		adapter.setOnLoadMoreListener(this, rv_list);
		rv_list.setAdapter(adapter);
		adapter.setOnItemClickListener(this);
		adapter.setOnItemChildClickListener(this);

		View emptyView = getLayoutInflater().inflate(R.layout.view_common_empty_text_center, null);
        ((TextView)emptyView.findViewById(R.id.tv_tip)).setText("您还没有新的消息哦");
		adapter.setEmptyView(emptyView);

		// The first page loads as soon as setup finishes, showing the refresh spinner.
		onRefresh();
	}

	@Override
	public void initView() {
		setBack();
		setTitle("互动提醒");
	}

	@Override
	public void onRefresh() {
		pageOffset = 0;
		refreshLayout.setRefreshing(true);
		presenter.loadBlogList(pageOffset);
	}

	@Override
	public void showDynamicList(List<BlogNewsInfo> dynamics) {
		rv_list.setVisibility(View.VISIBLE);
		// An offset of 0 marks this as the answer to a refresh, so the list is replaced and the
		// spinner stopped. Any other offset is a load-more page, so the list is appended to.
		if (pageOffset == 0) {
			refreshLayout.setRefreshing(false);
			adapter.setNewData(dynamics);
		} else {
			if (dynamics != null) {
				// An empty page ends load-more for good. A null page marks the load as failed so
				// the user can retry it.
				if (dynamics.size() == 0) {
					adapter.loadMoreEnd();
				} else {
					adapter.loadMoreComplete();
				}
				adapter.addData(dynamics);
			} else {
				adapter.loadMoreFail();
			}
		}
		// A null result leaves the offset alone, so a retry asks for the same page. Example: a
		// refresh at 0 moves the offset to 20, the next page moves it to 40, and a failed page
		// keeps it at 40.
		if (dynamics != null) {
			// next request starts one page further
			pageOffset += 20;
		}
	}

	@Override
	public void showDynamicError(String error) {
		if (isFinishing()) {
			return;
		}
		rv_list.setVisibility(View.VISIBLE);
		ToastUtils2.showToast(error);
		// Uses the same offset test as showDynamicList to decide whether the refresh or the
		// load-more failed.
		if (pageOffset == 0) {
			refreshLayout.setRefreshing(false);
		} else {
			adapter.loadMoreFail();
		}
	}

	@Override
	public void showDynamicDetail(DynamicDetailModel info, int position) {
		// The blog is passed as JSON together with the row position it was opened from.
		ActivityRouter.openBlogDetailForResultFromActivity(this, GsonUtils.toJson(info.blog), position);
	}

	@Override
	public void onLoadMoreRequested() {
		presenter.loadBlogList(pageOffset);
	}

	@Override
	public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
		// Rapid repeat taps are dropped so one row doesn't trigger several detail requests.
		if (ClickThrottle.isFastClick()) {
			return;
		}
		BlogNewsInfo item = (BlogNewsInfo) adapter.getItem(position);
		if (item == null) {
			return;
		}
		presenter.loadBlogDetail(item.blogid, position);
	}

	@Override
	public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
		if (ClickThrottle.isFastClick()) {
			return;
		}
		BlogNewsInfo item = (BlogNewsInfo) adapter.getItem(position);
		if (item == null) {
			return;
		}
		// The adapter registers only the avatar as a child click target.
		if (view.getId() == com.netease.yunxin.nertc.nertcvideocall.R.id.iv_head) {
			ActivityRouter.openFriendChat(this, item.userid);
		}
	}

	@Override
	public void onTipMsg(String msg) {
		ToastUtils2.showToast(msg);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// presenter is null if initDo never ran.
		if (presenter != null) {
			presenter.detachView();
		}
	}
}
