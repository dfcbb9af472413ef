/*
 * Shows a paged, pull-to-refresh feed of blog posts and hands the user's actions on each row to a
 * BlogPresenter, which answers through the BaseView methods here. Paging runs on offset: onRefresh
 * sets it to 0 and asks for the first page, onLoadMoreRequested asks for the page at the current
 * offset, and showDynamicPage either replaces or appends the data and then moves offset on by 20.
 * A tap on a row opens its detail. Taps on a row's child views handle the profile, delete, chat,
 * text expand, like and flower gifts. A flower gift can first show a guide popup, and the user's
 * choice there is stored as a UserFlower record. Results that come back from the detail screen
 * update or remove the matching row.
 */
package com.jaltarel.gchat.module.blogs;

import popup.CustomPopup;

import app.imagepicker.ScreenUtils;

import app.util.ClickThrottle;
import app.util.GsonUtils;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.demo.session.SessionHelper;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.yunxin.nertc.nertcvideocall.R;
import com.pingan.baselibs.pagerfragment.BasePagerFragment;
import com.dalretec.modellib.data.model.BlogBannerInfo;
import com.dalretec.modellib.data.model.FlowerPopInfo;
import com.dalretec.modellib.data.model.UserFlower;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.dynamic.DynamicDetailModel;
import com.dalretec.modellib.data.model.dynamic.DynamicModel;
import com.jaltarel.gchat.mvp.presenter.BlogPresenter;
import com.jaltarel.gchat.ui.animor.HeartLayout;

import app.manager.StatisticsUtil;

import io.realm.RealmList;

import app.api.ApiService;
import app.browser.ActivityRouter;
import app.config.UserDataStore;
import app.social.view.BaseView;

import java.util.Date;
import java.util.List;

public class BlogListFragment
        extends BasePagerFragment
        implements BaseView, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener {

    /**
     * Offset of the next page to request, where 0 means the first page. showMessage and
     * showDynamicPage also read it to tell whether a response belongs to a refresh or to a
     * load-more.
     */
    public int offset;
    /**
     * Feed type read from the "type" bundle argument and sent with each getBlogList call. The
     * value "follow" also makes first-page loads call callback.onListRefreshed.
     */
    public String type;
    public BlogPresenter presenter;
    public BlogAdapter adapter;
    @BindView(R.id.rv_list)
    public RecyclerView rv_list;
    @BindView(R.id.refresh_layout)
    public SwipeRefreshLayout refreshLayout;
    /**
     * Holds the last onHiddenChanged value. It starts as true, so onResume only sends a shown
     * signal again after the fragment has been reported as shown.
     */
    public boolean hidden = true;
    /**
     * Optional listener for scroll state changes and for first-page reloads of the "follow" feed.
     * It may be null.
     */
    public BlogListCallback callback;
    /**
     * Set by the first initView, so the list setup below runs only once even if initView is called
     * again.
     */
    public boolean initialized;

    public void setCallback(BlogListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void initDo() {
    }

    @Override
    public void showBanners(List<BlogBannerInfo> blogBannerInfos) {
    }

    /**
     * Failure path for a list request. At offset 0 it stops the refresh spinner; otherwise it
     * marks the load-more footer as failed so that paging can retry.
     */
    @Override
    public void showMessage(String msg) {
        if(rv_list.getVisibility() == View.GONE){
            rv_list.setVisibility(View.VISIBLE);
        }
        if (offset == 0) {
            refreshLayout.setRefreshing(false);
        } else {
            adapter.loadMoreFail();
        }
    }

    /**
     * The flower guide popup that is showing or was shown last. Its buttons dismiss it through
     * this field.
     */
    public CustomPopup popup;
    public ObjectAnimator animator;
    /**
     * Current user, loaded again in every initView call. Its user id is the key of the stored
     * UserFlower record.
     */
    public UserInfo userInfo;

    @Override
    public void onTipMsg(String msg) {
    }

    /**
     * Asks the presenter to send a flower for this post, then pulses the row's iv_type icon. Both
     * scales run 1.0 → 0.1 → 1.0 → 0.6 → 1.0 over 1200 ms, with a decelerating interpolator over
     * the whole run.
     */
    public void playFlowerAnimation(DynamicModel model, View view, int position){
        presenter.sendFlower(model.realmGet$blogid(), position);
        PropertyValuesHolder holderX = PropertyValuesHolder.ofFloat("scaleX", 1.0f, 0.1f, 1.0f, 0.6f, 1.0f);
        PropertyValuesHolder holderY = PropertyValuesHolder.ofFloat("scaleY", 1.0f, 0.1f, 1.0f, 0.6f, 1.0f);
        View imageView = view.findViewById(R.id.iv_type);
        animator = ObjectAnimator.ofPropertyValuesHolder(imageView, holderX, holderY);
        animator.setDuration(1200);
        animator.setInterpolator(new DecelerateInterpolator(1.0F));
        animator.start();
    }

    /**
     * Toggle view of the current flower popup, read when the gift is confirmed.
     */
    public View flowerView;

    /**
     * Shows a centred dialog before a flower gift, with a dimmed background at alpha 0.5. The
     * dialog is as wide as the screen minus 30 dp. tv_check works as a toggle. Confirming stores
     * the user's choice, dismisses the dialog and then plays the gift animation; cancelling only
     * dismisses.
     */
    public void showFlowerPopup(DynamicModel model, View view, int position){
        View contentView = getLayoutInflater().inflate(R.layout.ng_popup_flower_guide, null, false);
        flowerView = contentView.findViewById(R.id.tv_check);
        flowerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                flowerView.setSelected(!flowerView.isSelected());
            }
        });
        contentView.findViewById(R.id.cancel_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        contentView.findViewById(R.id.give_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserFlower flower = new UserFlower();
                flower.realmSet$uid(userInfo.realmGet$userid());
                // A selected toggle stores is_shown as false, and later gifts then skip this popup
                // entirely (see the ll_give_flower case).
                flower.realmSet$is_shown(!flowerView.isSelected());
                // The confirm time is kept so that the ll_give_flower case can compare it with
                // today's date.
                flower.realmSet$click_time(new Date().getTime());
                FlowerPopInfo.saveUserFlower(flower);
                popup.dismiss();
                playFlowerAnimation(model, view, position);
            }
        });
        popup = new CustomPopup.PopupDialogBuilder(getActivity())
                .setDimBackground(true)
                .setBackgroundAlpha(0.5f)
                .setContentView(contentView)
                .setSize((ScreenUtils.getScreenWidth(getActivity()) - ScreenUtils.dp2px(getActivity(), 30)), ViewGroup.LayoutParams.WRAP_CONTENT)
                .build();
        popup.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * Presenter callback after a flower is sent. It stores the returned flowers value on the row,
     * moves the heart animation from the row that had it before to this one, and rebinds the row.
     * The null checks skip the heart steps when no view is found for a row.
     */
    @Override
    public void onItemAction(Object flowers, int position) {
        DynamicModel item = adapter.getItem(position);
        if (item == null) {
            return;
        }
        // The value is cast to String, so the presenter must pass a String here or the cast
        // throws.
        item.realmSet$flowers((String) flowers);
        // stop the heart animation of the item that was animating before
        int lastPosition = adapter.selectedIndex;
        // -1 means no row has a running heart yet. The same row is not reset, so its heart
        // animation can keep going.
        if (lastPosition != -1 && lastPosition != position) {
            HeartLayout lastHeart = (HeartLayout) adapter.getViewByPosition(lastPosition, R.id.heart_layout);
            if (lastHeart != null) {
                lastHeart.resetFlowers();
            }
        }
        // Remembers which row owns the running heart animation, so the next call can reset it.
        adapter.selectedIndex = position;
        HeartLayout heart = (HeartLayout) adapter.getViewByPosition(position, R.id.heart_layout);
        if (heart != null) {
            heart.addHeart();
        }
        adapter.notifyItemChanged(position);
    }

    @Override
    public int getContentViewId() {
        // Limited accounts get a separate layout. The view binding requires both layouts to hold
        // rv_list and refresh_layout.
        if(UserDataStore.getInstance().isLimited()) {
            return R.layout.fragment_blog_list_limit;
        }else{
            return R.layout.fragment_blog_list;
        }
    }

    @Override
    public void initView() {
        // The presenter and the user are created again on every call, but the view setup after the
        // initialized check runs only once.
        presenter = new BlogPresenter(this);
        userInfo = ApiService.getCurrentUser();
        if(initialized) {
            return;
        }
        initialized = true;
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new BlogAdapter(presenter, true);
        rv_list.setAdapter(adapter);
        ((SimpleItemAnimator) rv_list.getItemAnimator()).setSupportsChangeAnimations(false);
        refreshLayout.setFocusableInTouchMode(true);
        refreshLayout.setColorSchemeColors(ContextCompat.getColor(getActivity(), com.netease.nim.demo.R.color.blue_57aef5));
        refreshLayout.setOnRefreshListener(this);
        // Load-more is on from the start. onLoadMoreRequested then asks for pages at the current
        // offset.
        adapter.setEnableLoadMore(true);
        View emptyView = LayoutInflater.from(getContext()).inflate(R.layout.layout_empty, null);
        TextView emptyText = emptyView.findViewById(R.id.tv_tip);
        emptyText.setText("好像有点冷清，你来热个场吧");
        adapter.setEmptyView(emptyView);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        adapter.setOnLoadMoreListener(this, rv_list);
        // Passes every scroll state change, along with this fragment, to the callback if one is
        // set.
        rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (callback != null) {
                    callback.onListItemChanged(BlogListFragment.this, newState);
                }
            }
        });
        presenter.loadInitData();
        rv_list.setNestedScrollingEnabled(false);
    }

    /**
     * Success path for a list request. At offset 0 the data replaces the list and the spinner
     * stops. Otherwise a null list marks load-more as failed, a non-empty list is appended, and an
     * empty list ends paging. For example, a first page sets offset to 20, so the next load-more
     * asks for offset 20.
     */
    @Override
    public void showDynamicPage(RealmList<DynamicModel> list) {
        // Returns early when the views are already unbound, because a response can arrive after
        // the view has gone.
        if (rv_list == null) {
            return;
        }
        if(rv_list.getVisibility() == View.GONE){
            rv_list.setVisibility(View.VISIBLE);
        }
        if (offset == 0) {//第一页
            if("follow".equals(type) && callback != null) {
                callback.onListRefreshed();
            }
            adapter.setNewData(list);
            refreshLayout.setRefreshing(false);
        } else {//下一页
            if (list == null) {
                adapter.loadMoreFail();
            } else if (list.size() > 0) {
                adapter.addData(list);
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        }
        // Offset only moves on after a non-null result, so a failed page is asked for again at the
        // same offset.
        if (list != null) {
            offset += 20;
        }
    }

    /**
     * Removes the entry at the given index and redraws the whole list. An index outside the data
     * is ignored.
     */
    @Override
    public void onTabSelected(int position) {
        if (position >= 0 && adapter != null && adapter.getData().size() > position) {
            adapter.getData().remove(position);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Handles the result of request code 101. The "from_tag" extra is the row index. A
     * "blog_delete" code removes that row; any other code parses the "data" JSON and puts it in
     * that row. Missing data, an index out of range or a null parse result leave the list
     * unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101) {
            if (data == null) return;
            int visibleIndex = data.getIntExtra("from_tag", -1);
            String code = data.getStringExtra("type");
            if (visibleIndex >= 0 && adapter != null && adapter.getData().size() > visibleIndex) {
                if ("blog_delete".equals(code)) {
                    adapter.getData().remove(visibleIndex);
                    adapter.notifyDataSetChanged();
                } else {
                    DynamicModel m = GsonUtils.fromJson(data.getStringExtra("data"), DynamicModel.class);
                    if (m != null) {
                        adapter.setData(visibleIndex, m);
                    }
                }
            }
        }
    }

    /**
     * Refreshes only when the page is both visible and marked as a prefetch result; any other pair
     * of flags does nothing.
     */
    @Override
    public void loadData(boolean isVisibleToUser, boolean resultOfPrefetch) {
        if (resultOfPrefetch && isVisibleToUser) {
            onRefresh();
        }
    }

    /**
     * Detaches the presenter from this view on destroy. The null check covers a fragment whose
     * initView never ran.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
    }

    /**
     * Row tap: ignores fast repeat taps, then asks the presenter to open the post's detail and
     * passes the row position along.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (ClickThrottle.isFastClick()) {
            return;
        }
        DynamicModel item = (DynamicModel) adapter.getItem(position);
        if (item == null) {
            return;
        }
        presenter.openDetail(item.realmGet$blogid(), position);
    }

    /**
     * Handles taps on a row's child views by view id, after dropping rows with no data and fast
     * repeat taps.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        DynamicModel item = (DynamicModel) adapter.getItem(position);
        if (item == null || ClickThrottle.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_head: {
                StatisticsUtil.onEvent(getActivity(), "ForumLitst_Head_Click");
                ActivityRouter.openFriendChat(getActivity(), item.realmGet$userid());
                break;
            }
            case R.id.tv_clean_flowers: {//删除
                // The delete only goes to the presenter once the user confirms in the dialog;
                // cancel does nothing.
                EasyAlertDialogHelper.createOkCancelDiolag(getContext(), null, "该条内容删除后不可恢复，确定删除吗？", true, new EasyAlertDialogHelper.OnDialogActionListener() {
                    @Override
                    public void doCancelAction() {
                    }

                    @Override
                    public void doOkAction() {
                        presenter.deleteBlog(item.realmGet$blogid(), position);
                    }
                }).show();
                break;
            }
            case R.id.btn_chat: {//聊天
                SessionHelper.startP2PSession(getContext(), item.realmGet$userid());
                break;
            }
            case R.id.tv_action: {//展开收起
                // Expand states are indexed by adapter position, which is the data position plus
                // the header count. Expanded text collapses to 6 lines, collapsed text shows every
                // line, and the button label changes to match.
                if (this.adapter.getExpandStates().get(position + adapter.getHeaderLayoutCount())) {
                    this.adapter.getExpandStates().set(position + adapter.getHeaderLayoutCount(), false);
                    TextView textView = (TextView) adapter.getViewByPosition(position + adapter.getHeaderLayoutCount(), R.id.tv_desc);
                    if (textView != null) {
                        textView.setMaxLines(6);
                    }
                    ((TextView) view).setText("展开");
                } else {
                    this.adapter.getExpandStates().set(position + adapter.getHeaderLayoutCount(), true);
                    TextView textView = (TextView) adapter.getViewByPosition(position + adapter.getHeaderLayoutCount(), R.id.tv_desc);
                    if (textView != null) {
                        textView.setMaxLines(Integer.MAX_VALUE);
                    }
                    ((TextView) view).setText("收起");
                }
                break;
            }
            case R.id.tv_like: {
                //点赞
                if (1 == item.realmGet$praised()) {
                    // A post already marked as praised (1) is not praised again. Returning here
                    // has the same effect as the break.
                    return;
                } else {
                    presenter.praise(item.realmGet$blogid(), position);
                }
                break;
            }
            // Decides whether the flower popup comes first. With no stored record the popup shows.
            // With is_shown true, the popup shows again only if the last confirm was on another
            // day; otherwise the animation plays at once. With is_shown false the animation always
            // plays at once. For example, a confirm yesterday with the toggle unselected brings
            // the popup back today, while a confirm earlier today goes straight to the animation.
            case R.id.ll_give_flower:{
                UserFlower flower = FlowerPopInfo.getEntityById(userInfo.realmGet$userid());
                if(flower == null) {
                    showFlowerPopup(item, view, position);
                }else {
                    if(flower.realmGet$is_shown()){
                        if(!FlowerPopInfo.isSameDay(flower.realmGet$click_time(), new Date())){
                            showFlowerPopup(item, view, position);
                        }else {
                            playFlowerAnimation(item, view, position);
                        }
                    }else {
                        playFlowerAnimation(item, view, position);
                    }
                }
                break;
            }
        }
    }

    /**
     * Opens the post's detail screen for a result, passing the blog as JSON and the row position.
     */
    @Override
    public void showDynamicDetail(DynamicDetailModel dynamicModel, int position) {
        //跳转详情
        ActivityRouter.openBlogDetailForResult(this, GsonUtils.toJson(dynamicModel.blog), position);
    }

    /**
     * Restarts paging from offset 0 and shows the spinner. showDynamicPage or showMessage clears
     * the spinner again.
     */
    @Override
    public void onRefresh() {
        offset = 0;
        refreshLayout.setRefreshing(true);
        StatisticsUtil.onEvent(getActivity(), "ForumLitst_Count");
        presenter.getBlogList(type, offset);
    }

    /**
     * Skips load-more while a refresh is running, so a next-page request cannot overlap a
     * first-page reload and mix up offset.
     */
    @Override
    public void onLoadMoreRequested() {
        if (refreshLayout.isRefreshing()) {
            return;
        }
        StatisticsUtil.onEvent(getActivity(), "ForumLitst_Count");
        presenter.getBlogList(type, offset);
    }

    /**
     * Marks a post as praised locally. It adds one to the praise count, sets praised to 1 so later
     * like taps are ignored, and rebinds the row.
     */
    @Override
    public void onPageChanged(int position) {
        DynamicModel item = (DynamicModel) adapter.getItem(position);
        if (item == null) {
            return;
        }
        item.realmSet$praises(item.realmGet$praises() + 1);
        item.realmSet$praised(1);
        adapter.notifyItemChanged(position);
    }

    @Override
    public void parseBundle(Bundle bundle) {
        super.parseBundle(bundle);
        // type stays null when the argument is missing, and null is then passed to getBlogList.
        type = bundle.getString("type");
    }

    /**
     * On resume, sends a shown state again when the fragment is visible, so anything tied to
     * onHiddenChanged(false) runs again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!hidden) {
            onHiddenChanged(false);
        }
    }
}
