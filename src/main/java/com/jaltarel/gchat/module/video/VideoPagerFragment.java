/*
 * Shows a vertical, swipeable feed of video items fetched from the presenter ten at a time, with
 * pull-to-refresh allowed only on the first page. Both refresh and paging results arrive in
 * showDynamics. While refreshing is true, a non-empty result rebuilds the adapter and its views;
 * otherwise the result is appended. The inner adapter and the fragment share itemViews, which
 * holds one prebuilt view per item in the same order as the adapter's items. onPageSelected asks
 * for the next page near the end, and onTouch lets the pager follow an upward drag on the last
 * loaded page, snapping back on release.
 */
package com.jaltarel.gchat.module.video;

import dynamic.BlogUnreadManager;
import dynamic.MvpView;

import app.imagepicker.ScreenUtils;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.pingan.baselibs.pagerfragment.BasePagerFragment;
import com.dalretec.modellib.data.model.dynamic.DynamicModel;
import com.jaltarel.gchat.R;

import fr.castorflex.android.verticalviewpager.VerticalViewPager;

import java.util.ArrayList;
import java.util.List;

public class VideoPagerFragment extends BasePagerFragment implements MvpView, View.OnTouchListener {

    @BindView(R.id.view_pager)
    public VerticalViewPager view_pager;

    @BindView(R.id.refreshLayout)
    public SwipeRefreshLayout refreshLayout;

    public VerticalViewPagerAdapter adapter;
    public BlogUnreadManager presenter;

    public int currentPosition = 0, lastPosition = 0;

    /**
     * Prebuilt item views, index-aligned with the adapter's items; the adapter fills and clears
     * this list, and onTouch compares its size with totalCount.
     */
    public List<VideoChatItemView> itemViews = new ArrayList<>();

    /**
     * While refreshing is true, the next showDynamics result replaces the whole pager. noMoreData
     * stops onPageSelected from asking for further pages after an empty page has arrived.
     */
    public boolean noMoreData = false, refreshing = true;

    /**
     * Every non-null response adds its size here (a non-empty refresh starts it over), and the sum
     * is the offset of the next page request.
     */
    public int totalCount = 0;

    /**
     * Set while a page request is pending so onPageSelected sends no duplicate; every showDynamics
     * call clears it, a null list included.
     */
    public boolean loadingMore = false;

    /**
     * Feed type sent with every loadPage request, both for refresh and for paging.
     */
    public String type = "hot";
    public float touchStartY;//手指触摸屏幕的Y坐标
    public float lastScrollY;//上一次滑动时的Y坐标
    public int maxTranslateY;//view_pager跟随手指滑动的最大距离

    @Override
    public int getContentViewId() {
        return R.layout.fragment_video_pager_layout;
    }

    @Override
    public void initDo() {
        reload();
    }

    /**
     * Requests the first page (offset 0, size 10), whose reply showDynamics handles in its
     * replacing branch. It dereferences presenter, so it works only after initView has created it.
     */
    public void reload() {
        refreshing = true;
        presenter.loadPage("0", "10", type);
    }

    @Override
    public void initView() {
        view_pager.setOnTouchListener(this);
        // At a screen density of 3, 120dp gives a maximum drag of 360 pixels.
        maxTranslateY = ScreenUtils.dp2px(getContext(), 120);


        presenter = new BlogUnreadManager(this);
        refreshing = true;
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                reload();
            }
        });
        refreshLayout.setEnabled(true);
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @Override
    public void loadData(boolean b, boolean b1) {
        // loadingMore becomes the negation of the second flag; the first flag is ignored.
        loadingMore = !b1;
    }

    @Override
    public void showDynamics(List<DynamicModel> list) {
        // Cleared before the null check, so a null response frees the paging guard but leaves the
        // refresh spinner, totalCount and the pages as they were.
        loadingMore = false;
        if (list == null) {
            return;
        }
        refreshLayout.setRefreshing(false);
        // A non-empty refresh restarts the count, and anything else adds to it. Example: a refresh
        // of 10 gives 10, a later page of 10 gives 20, and an empty refresh keeps the old total.
        totalCount = refreshing && !list.isEmpty() ? list.size() : totalCount + list.size();
        if (refreshing) {
            noMoreData = false;
            // An empty refresh keeps the old adapter, the old pages and refreshing set to true,
            // and noMoreData blocks further paging.
            if (list.isEmpty()) {//列表为空
                noMoreData = true;
                return;
            }
            adapter = new VerticalViewPagerAdapter();
            adapter.setItems(list);
            // Old item views are removed from the pager before the new adapter is set.
            view_pager.removeAllViews();
            view_pager.setAdapter(adapter);
            // The limit equals the size of the first batch, so every page of that batch stays
            // attached once created; pages appended later do not raise it.
            view_pager.setOffscreenPageLimit(list.size());
            // A new listener is installed on every non-empty refresh and replaces the previous
            // one.
            view_pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float v, int i1) {
                }

                @Override
                public void onPageSelected(int position) {
                    //只有第一页允许下拉刷新
                    if (position == 0){
                        refreshLayout.setEnabled(true);
                    } else {
                        refreshLayout.setEnabled(false);
                    }
                    currentPosition = position;
                    // Requests the next 10 items once the selection is two or fewer pages from the
                    // end, unless a request is pending or no more data exists. For example, with
                    // totalCount 10, selecting page 8 calls loadPage("10", "10", type).
                    if (totalCount - currentPosition <= 2 && !loadingMore && !noMoreData) {
                        loadingMore = true;
                        presenter.loadPage(totalCount + "", "10", type);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
            // Returns to the first page and clears refreshing, so later responses take the append
            // branch.
            view_pager.setCurrentItem(0);
            currentPosition = 0;
            lastPosition = 0;
            refreshing = false;

        } else {
            // An empty page marks the end of the data, so onPageSelected requests nothing more
            // until a refresh resets noMoreData.
            if (list.isEmpty()) {//列表为空
                noMoreData = true;
                return;
            }
            noMoreData = false;
            // Items and views are appended before notifyDataSetChanged, so getCount already
            // includes them when the pager asks.
            adapter.addItems(list);
            adapter.notifyDataSetChanged();
        }
    }


    /**
     * Pages are the prebuilt views in itemViews. The adapter only attaches and detaches them and
     * never builds a view when a page is requested.
     */
    public class VerticalViewPagerAdapter extends PagerAdapter{

        public List<DynamicModel> items = new ArrayList<>(); //页面列表
        public boolean firstInstantiated = true;

        /**
         * Appends the models, and one new view per model, to the shared itemViews, keeping both
         * lists aligned.
         */
        public void addItems(List<DynamicModel> items) {
            this.items.addAll(items);
            for (int position=0;position<items.size();position++){
                VideoChatItemView itemView = new VideoChatItemView(getContext(), items.get(position));
                itemViews.add(itemView);
            }
        }

        /**
         * Replaces the item list by reference and rebuilds itemViews from it; a null list changes
         * nothing.
         */
        public void setItems(List<DynamicModel> items) {
            if (items == null) {
                return;
            }
            this.items = items;

            itemViews.clear();
            for (int position=0;position<items.size();position++){
                VideoChatItemView itemView = new VideoChatItemView(getContext(), items.get(position));
                itemViews.add(itemView);
            }
        }

        /**
         * 从当前container中删除指定位移的View;
         */
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // Detaches the view only when itemViews has that index; a position past the end is
            // ignored.
            if (itemViews.size() > position){
                container.removeView(itemViews.get(position));
            }
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // While refreshing, every page is reported as POSITION_NONE, so notifyDataSetChanged
            // makes ViewPager destroy and re-create all pages; otherwise the default result keeps
            // them.
            if (isRefreshing()){
                return POSITION_NONE;
            } else {
                return super.getItemPosition(object);
            }
        }

        /**
         * 返回一个对象，这个对象表明了PagerAdapter适配器选择哪个对象放在当前的ViewPager中
         */
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Attaches the same prebuilt view each time the page is shown. addView requires that
            // the view has no parent, and destroyItem ensures this by removing it.
            VideoChatItemView view = itemViews.get(position);
            container.addView(view);
            if (firstInstantiated) {
                firstInstantiated = false;
            }
            return view;
        }


        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the view itself, so an identity comparison is enough.
            return view == object;
        }

    }

    public boolean isRefreshing(){
        return refreshing;
    }

    /**
     * Anchors the finger on press and moves the anchors on each move. Zero in touchStartY or
     * lastScrollY means no anchor, so a real coordinate of 0 is treated the same way.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {

        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            touchStartY = event.getY();
            lastScrollY = view_pager.getScrollY();
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {

            float moveY = event.getY();
            float translateY = touchStartY != 0 ? (moveY - touchStartY) : 0; //当前手指在Y轴上的滑动距离
            float scrollY = lastScrollY != 0 ? (view_pager.getScrollY() - lastScrollY) : 100; //上一次滑动时的和当前VewPager内部View的Y轴滑动距离，如果为0说明滑动到了内部View的顶部
            // Example: with 10 views, page 9 selected and totalCount above 10, an upward move of
            // 30 pixels with no inner scroll change moves the pager 30 pixels up. If getScrollY
            // was 0 at the press, the first move sees scrollY as 100, so nothing moves.
            if (translateY < 0 && scrollY == 0 && currentPosition == itemViews.size() - 1 && itemViews.size() < totalCount){ //满足上拉条件，进行上拉效果
                // The bound is checked before adding, so one move can overshoot. At -350 with a
                // limit of 360, a move of -30 reaches -380, and later moves stop.
                if (view_pager.getTranslationY() >= -maxTranslateY){
                    view_pager.setTranslationY(view_pager.getTranslationY() + translateY); //view_pager跟随手指滑动
                }
            }
            // Both anchors move to the current event, so each move adds only its own delta.
            lastScrollY = view_pager.getScrollY();
            touchStartY = event.getY(); //更新触摸点的坐标
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // Release clears both anchors and snaps the pager back to its resting position.
            lastScrollY = 0;
            touchStartY = 0;
            view_pager.setTranslationY(0);
        }
        // Returning false leaves the event to the ViewPager, so normal paging still works.
        return false;
    }
}
