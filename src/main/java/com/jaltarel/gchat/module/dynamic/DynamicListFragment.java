/*
 * Shows a paged grid of dynamic posts for one tab inside a SwipeRefreshLayout, with
 * pull-to-refresh and load-more. onCreate reads tabName and spanCount from the arguments,
 * getContentView builds the views once, and initDo starts the first load with the spinner showing.
 * loadData subscribes to requestData, which fetches 20 items at the offset in page. Any error
 * there is reported and turned into an empty stream. The callback then replaces or extends the
 * adapter's data and advances page by 20 only after a successful request. page, pageBeforeRefresh
 * and requestFailed are shared between the request and its callbacks, so a failed refresh can put
 * back the old offset.
 */
package com.jaltarel.gchat.module.dynamic;

import org.reactivestreams.Publisher;

import app.api.ApiRepository;
import app.api.ApiService;
import app.net.ResponseCallback;
import app.util.ToastUtils2;

import io.reactivex.functions.Function;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseFragment;
import com.dalretec.modellib.data.model.dynamic.DynamicResult;
import com.dalretec.modellib.net.ApiErrorMessages;
import com.jaltarel.gchat.module.dynamic.adapter.DynamicListAdapter;

import io.reactivex.Flowable;

public class DynamicListFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    // Offset of the next page, advanced by 20 after each request
    public int page;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;
    public DynamicListAdapter adapter;
    public String tabName;
    /**
     * Number of grid columns; an argument may override the default of 2.
     */
    public int spanCount = 2;
    public boolean viewCreated;
    /**
     * Offset saved when a pull-to-refresh starts. If that first-page request fails, onComplete
     * restores it, so load-more continues where the visible list ends. Example: page 60, refresh
     * sets 0, the request fails, and page returns to 60.
     */
    private int pageBeforeRefresh;
    /**
     * Set by the error handler in requestData and read in onComplete, which otherwise cannot tell
     * an empty stream from a failure.
     */
    private boolean requestFailed;

    @Override
    public int getContentViewId() {
        return 0;
    }

    @Override
    public View getContentView() {
        Log.e("DynamicListFragment", "getContentView");
        FragmentActivity activity = getActivity();
        // With no activity there is nothing to build the views from, so null is returned.
        if (activity == null) {
            return null;
        }
        if (!viewCreated) {
            recyclerView = new RecyclerView(activity);
            recyclerView.setBackgroundColor(Color.WHITE);
            recyclerView.setClipToPadding(false);
            recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            GridLayoutManager layoutManager = new GridLayoutManager(activity, spanCount);
            recyclerView.setLayoutManager(layoutManager);

            adapter = new DynamicListAdapter();
            adapter.setOnLoadMoreListener(this, recyclerView);
            recyclerView.setAdapter(adapter);

            refreshLayout = new SwipeRefreshLayout(activity);
            refreshLayout.setColorSchemeColors(ContextCompat.getColor(activity, R.color.blue_57aef5));
            refreshLayout.setOnRefreshListener(this);
            // The RecyclerView is the only child, so the pull gesture drives it.
            refreshLayout.addView(recyclerView);
            viewCreated = true;
        }
        return refreshLayout;
    }

    @Override
    public void initView() {
    }

    @Override
    public void initDo() {
        // page is still 0 here, so this first request replaces the list; only this call passes
        // isRefresh true to the repository.
        refreshLayout.setRefreshing(true);
        loadData(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            this.tabName = args.getString("tabName");
            this.spanCount = args.getInt("spanCount", 2);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Callbacks check adapter and refreshLayout for null and return, so a response that
        // arrives after destruction touches nothing.
        recyclerView = null;
        adapter = null;
        refreshLayout = null;
    }

    @Override
    public void onRefresh() {
        // Saved before the reset so a failed refresh can restore it.
        pageBeforeRefresh = page;
        page = 0;
        loadData(false);
    }

    @Override
    public void onLoadMoreRequested() {
        // Load-more is skipped while a refresh runs, so the two requests never use page at the
        // same time.
        if (!refreshLayout.isRefreshing()) {
            loadData(false);
        }
    }

    public final void loadData(boolean isRefresh) {
        Log.e("DynamicListFragment", "getContentView");
        // Without a current user no request is made and page stays as it is.
        if (ApiService.getCurrentUser() == null) return;
        // Captured before the request; the callbacks use it rather than page, which may change
        // before they run.
        boolean isFirstPage = (page == 0);
        // Reset for each request so a failure from an earlier request doesn't affect this one.
        requestFailed = false;
        requestData(isRefresh, isFirstPage).subscribe(new ResponseCallback<Object>() {
            // Stays 0 when no item arrives, as after Flowable.empty, and onComplete then treats a
            // later page as the end of the list.
            public int resultSize;

            @Override
            public void onSafeNext(Object o) {
                // A null result or a destroyed fragment leaves the adapter untouched.
                if (o == null || adapter == null) {
                    return;
                }
                DynamicResult result = (DynamicResult) o;
                resultSize = result.realmGet$dynamicList().size();
                if (isFirstPage) {
                    adapter.setNewData(result.realmGet$dynamicList());
                } else {
                    adapter.addData(result.realmGet$dynamicList());
                }
            }

            @Override
            public void onError(String message) {
                ToastUtils2.showToast(message);
                if (refreshLayout == null) {
                    return;
                }
                if (isFirstPage) {
                    refreshLayout.setRefreshing(false);
                } else {
                    adapter.loadMoreFail();
                }
            }

            @Override
            public void onComplete() {
                super.onComplete();
                if (refreshLayout == null) {
                    return;
                }
                if (requestFailed) {
                    // The failure was already reported; the offset goes back to match the list shown.
                    if (isFirstPage) {
                        refreshLayout.setRefreshing(false);
                        page = pageBeforeRefresh;
                    }
                    return;
                }
                if (isFirstPage) {
                    refreshLayout.setRefreshing(false);
                } else {
                    // An empty later page calls loadMoreEnd so load-more stops asking; a non-empty
                    // one re-arms it.
                    if (resultSize == 0) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }
                }
                // Runs after every successful request, so the offset moves 0, 20, 40. It does not
                // move when a failure was replaced by an empty stream.
                page += 20;
            }
        });
    }

    public final Flowable<DynamicResult> requestData(boolean isRefresh, boolean isFirstPage) {
        // Sends the current offset in page with a page size of 20, the same step the callback
        // adds.
        return ApiRepository.fetchDynamicOptional(tabName, page, 20, isRefresh)
                .onErrorResumeNext(new Function<Throwable, Publisher<DynamicResult>>() {
                    @Override
                    public Publisher<DynamicResult> apply(Throwable throwable) throws Exception {
                        // The error is reported here and the stream then completes empty. For a
                        // first page, onComplete stops the spinner and restores the offset; for a
                        // later page, loadMoreFail is called here.
                        String error = ApiErrorMessages.getErrorMessage(throwable);
                        ToastUtils2.showToast(error);
                        requestFailed = true;
                        if (!isFirstPage && adapter != null) {
                            adapter.loadMoreFail();
                        }
                        // An empty stream completes without items, so onSafeNext is skipped and
                        // only onComplete runs.
                        return Flowable.empty();
                    }
                });
    }

}
