/*
 * Lets the user set greeting content across three tabs (text, voice and image), each page a
 * SetSayHelloListFragment that receives a "type" argument. initDo attaches the adapter and links
 * ViewPager and TabLayout in both directions, then setupTabs builds the TabItem list from the
 * bound drawables and strings. setupTabs adds one custom tab view per item and gives the same list
 * to the adapter, so a tab's index matches its page's index. The bound fields are filled by the
 * ViewBinding class before initDo uses them.
 */
package com.jaltarel.gchat.module.mine;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.pagerfragment.BaseFragmentPagerAdapter;
import com.pingan.baselibs.pagerfragment.BasePagerFragment;
import com.pingan.baselibs.pagerfragment.RealVisibleOnPageChangeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置打招呼语
 * */
public class SetSayHelloActivity extends BaseActivity {
    @BindView(R.id.viewPager)
    public ViewPager viewPager;
    @BindView(R.id.tabLayout)
    public TabLayout tabLayout;


    @BindDrawable(R.drawable.selector_ic_tab_text)
    public Drawable icTabText;
    @BindDrawable(R.drawable.selector_ic_tab_voice)
    public Drawable icTabVoice;
    @BindDrawable(R.drawable.selector_ic_tab_image)
    public Drawable icTabImage;
    @BindDrawable(R.drawable.shape_bg_sayhello_text)
    public Drawable bgTabText;
    @BindDrawable(R.drawable.shape_bg_sayhello_voice)
    public Drawable bgTabVoice;
    @BindDrawable(R.drawable.shape_bg_sayhello_image)
    public Drawable bgTabImage;

    @BindString(R.string.title_sayhello_vioce)
    public String tvTabVoice;
    @BindString(R.string.title_sayhello_img)
    public String tvTabImage;
    @BindString(R.string.title_sayhello_text)
    public String tvTabText;

    /**
     * Shared by the tab strip and the adapter; its order defines both tab order and page order.
     */
    public List<TabItem> tabItems;

    public TabPagerAdapter tabAdapter;
    @Override
    public void initDo() {
        tabAdapter = new TabPagerAdapter();
        viewPager.setAdapter(tabAdapter);
        viewPager.addOnPageChangeListener(new RealVisibleOnPageChangeListener(tabAdapter) {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
            }
        });
        // tabLayout follows viewPager's position
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        // viewPager shows content based on tabLayout's selected tab
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));

        // Runs after the adapter is attached, because setupTabs pushes the tab list into
        // tabAdapter.
        setupTabs();

    }

    @Override
    public void initView() {
        setBack();
        setTitle(R.string.title_sayhello);
    }

    public final void setupTabs() {
        tabItems = new ArrayList<>();
        // Index 0 is text, 1 is audio and 2 is img; the last argument becomes the fragment's
        // "type" value.
        tabItems.add(new TabItem(tvTabText, icTabText ,bgTabText,"text"));
        tabItems.add(new TabItem(tvTabVoice, icTabVoice ,bgTabVoice,"audio"));
        tabItems.add(new TabItem(tvTabImage, icTabImage ,bgTabImage,"img"));
        for (TabItem tabItem : tabItems) {
            TabLayout.Tab tab = tabLayout.newTab().setCustomView(R.layout.tab_main_item);
            View customView = tab.getCustomView();
            // A tab is added only if its custom view exists, while the adapter still receives
            // every item in the list.
            if (customView != null) {
                RelativeLayout rl_bg = customView.findViewById(R.id.rl_bg);
                TextView tvTitle = customView.findViewById(R.id.tv_title);
                ImageView icon = customView.findViewById(R.id.iv_icon);
                rl_bg.setBackground(tabItem.background);
                tvTitle.setText(tabItem.title);
                icon.setImageDrawable(tabItem.icon);
                tabLayout.addTab(tab);
            }
        }
        tabAdapter.setData(tabItems);
        tabAdapter.notifyDataSetChanged();
        // With three items the limit is 3, so every page stays alive while the user switches tabs.
        viewPager.setOffscreenPageLimit(tabItems.size());
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_set_hello;
    }



    /**
     * Holds one tab's label, icon and background, plus the type key passed to its page fragment.
     */
    public static class TabItem {
        public String title;
        public Drawable icon;
        public Drawable background;
        public String type;

        public TabItem(String title, Drawable icon,Drawable background,String type) {
            this.title = title;
            this.icon = icon;
            this.background = background;
            this.type = type;
        }
    }
    public class TabPagerAdapter extends BaseFragmentPagerAdapter<TabItem> {

        public TabPagerAdapter() {
            super(SetSayHelloActivity.this, getSupportFragmentManager());
        }

        @Override
        public Fragment createFragment(final int position, final TabItem data) {
            // Only the text tab at position 0 is flagged as first when the fragment is created.
            boolean isFirst = position == 0;
            Bundle bundle = new Bundle();
            // The fragment reads its content category from the "type" key, for example "audio" at
            // position 1.
            bundle.putString("type",data.type);
            return BasePagerFragment.newInstance(activity, SetSayHelloListFragment.class,bundle, isFirst);

        }

        @Override
        @Nullable
        public CharSequence getPageTitle(final int position) {
            // Reads the title from the item list given to setData, so it follows the same order as
            // the tabs.
            return getData(position).title;
        }

    }
}
