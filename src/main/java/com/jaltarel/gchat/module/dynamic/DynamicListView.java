/*
 * Shows one user's feed of dynamic posts in a swipe-to-refresh list and opens a detail screen when
 * a post is tapped. Both onRefresh and onLoadMoreRequested go through requestData, which
 * subscribes to loadDynamicList and then either replaces the adapter's data or appends to it. page
 * works as an offset: it grows by the number of items received, not by one. loadMoreFailed is
 * shared by the error fallback in loadDynamicList and by onComplete, so a failed load-more is not
 * also reported as complete or ended.
 */
package com.jaltarel.gchat.module.dynamic;

import com.jaltarel.gchat.R;

import com.google.gson.Gson;

import org.reactivestreams.Publisher;

import app.api.ApiRepository;

import app.net.ResponseCallback;

import app.net.ResultCallback;

import app.util.ToastUtils2;

import io.reactivex.functions.Function;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dalretec.modellib.data.model.dynamic.DynamicDetailModel;
import com.dalretec.modellib.data.model.dynamic.DynamicModel;
import com.dalretec.modellib.data.model.dynamic.DynamicResult;
import com.dalretec.modellib.net.ApiErrorMessages;
import com.jaltarel.gchat.base.BaseMainFragment;
import com.jaltarel.gchat.module.dynamic.adapter.DynamicListAdapter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Flowable;

public class DynamicListView extends FrameLayout implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.refresh)
    public SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_dynamic_list)
    public RecyclerView mFriendRecycleView;
    public String userId;
    public long lastLoadTime;
    public DynamicListAdapter adapter;
    public List<DynamicModel> dynamicList;
    public int page;
    public BaseMainFragment fragment;
    public Activity activity;
    /**
     * Set by the error fallback for a load-more and cleared at the start of each load-more.
     * onComplete checks it so it does not call loadMoreComplete or loadMoreEnd after loadMoreFail
     * has already run.
     */
    private boolean loadMoreFailed;

    /**
     * Fetches up to 20 items starting at page and passes focusNet through. A fetch error becomes a
     * toast plus an empty stream, so the subscriber gets onComplete instead of onError; for a
     * load-more, the adapter is also marked failed here.
     */
    public final Flowable<DynamicResult> loadDynamicList(boolean focusNet, boolean first) {
        return ApiRepository.fetchDynamicOptional(userId, page, 20, focusNet)
                .onErrorResumeNext(new Function<Throwable, Publisher<DynamicResult>>() {
                    @Override
                    public Publisher<DynamicResult> apply(Throwable throwable) throws Exception {
                        ToastUtils2.showToast(ApiErrorMessages.getErrorMessage(throwable));
                        if (!first) {
                            loadMoreFailed = true;
                            adapter.loadMoreFail();
                        }
                        // swallow the error and continue with an empty stream
                        return Flowable.empty();
                    }
                });
    }

    /**
     * Refetches the tapped post and swaps it into the adapter at position. It then starts
     * DynamicDetailActivity through the fragment with request code 101, passing the whole list as
     * JSON and the position.
     */
    public final void openDetail(DynamicModel model, int position) {
        ApiRepository.getDynamicDetailById(model.realmGet$blogid()).subscribe(new ResultCallback<DynamicDetailModel>() {

            @Override
            public void onSuccess(DynamicDetailModel data) {
                super.onSuccess(data);
                // A null response or a missing blog does nothing at all: no toast and no detail
                // screen.
                if (data != null && data.blog != null) {
                    if (adapter==null)return;
                    DynamicModel replace = data.blog;
                    // The swap happens before serialization, so the detail screen gets the fresh
                    // copy of this item.
                    adapter.getData().set(position, replace);
                    adapter.notifyItemChanged(position);
                    Intent intent = new Intent(activity, DynamicDetailActivity.class);
                    intent.putExtra("data", new Gson().toJson(adapter.getData()));
                    intent.putExtra("position", position);
                    fragment.startActivityForResult(intent, 101);
                }
            }

            @Override
            public void onError(String errorMsg) {
                // A null or empty message falls back to a fixed text.
                ToastUtils2.showToast(TextUtils.isEmpty(errorMsg) ? "查看该详情失败，请刷新列表" : errorMsg);
            }
        });
    }

    public final void requestData(boolean netWork) {
        // page 0 means a full reload; any other value means a load-more.
        final boolean first = page == 0;
        if (first)
            mRefreshLayout.setRefreshing(true);
        else
            loadMoreFailed = false;
        loadDynamicList(netWork, first).subscribeWith(new ResponseCallback<Object>() {

            // Item count from the last onNext. It stays 0 if no onNext arrives, for example after
            // an error has been turned into an empty stream.
            public int resultSize;
            @Override
            public void onSafeNext(Object obj) {
                if (obj == null) return;
                DynamicResult result=(DynamicResult)obj;
                resultSize = result.realmGet$dynamicList().size();
                if (first) {
                    // dynamicList keeps its own copy of the first page while the adapter takes the
                    // result list itself; later pages are appended to both.
                    dynamicList=new ArrayList<>(result.realmGet$dynamicList());
                    adapter.setNewData(result.realmGet$dynamicList());
                } else {
                    dynamicList.addAll(result.realmGet$dynamicList());
                    adapter.addData(result.realmGet$dynamicList());
                }
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils2.showToast(errorMsg);
                if (first) {
                    mRefreshLayout.setRefreshing(false);
                } else {
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (first) {
                    mRefreshLayout.setRefreshing(false);
                } else if (loadMoreFailed) {
                    // load-more was already marked failed by the error handler
                } else if (resultSize == 0) {
                    adapter.loadMoreEnd();
                } else {
                    adapter.loadMoreComplete();
                }
                // This also runs after a swallowed failure, but resultSize is then 0. page stays
                // the same, and the next load-more retries the same offset.
                page += resultSize;
            }
        });

    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        DynamicModel item = (DynamicModel) baseQuickAdapter.getItem(i);
        if (item != null) {
            openDetail(item, i);
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Skips load-more while the refresh spinner shows, so a load-more cannot start while a
        // refresh is in progress.
        if (!mRefreshLayout.isRefreshing()) {
            lastLoadTime = System.currentTimeMillis();
            requestData(false);
        }
    }

    @Override
    public void onRefresh() {
        // Resetting page makes requestData treat this as a first load and replace the list.
        page = 0;
        lastLoadTime = System.currentTimeMillis();
        requestData(false);
    }

    protected DynamicListView() {
        // Passes a null Context to FrameLayout.
        super(null);
    }
}
