/*
 * Shows the current user's own posts by hosting a BlogListFragment of type "myblog" in its
 * container. A title-bar icon opens BlogNewsActivity and ignores rapid repeat taps.
 */
package com.jaltarel.gchat.module.blogs;

import app.util.ClickThrottle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.pagerfragment.BasePagerFragment;

public class BlogMineActivity extends BaseActivity {

    public BlogListFragment listFragment;

    @Override
    public int getContentViewId() {
        return R.layout.activity_blog_mine;
    }

    @Override
    public void initView() {
        setBack();
        setTitle("我的动态");
        getTitleBar().setRightIcon(R.drawable.icn_notice_reminder, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                startActivity(new Intent(BlogMineActivity.this, BlogNewsActivity.class));
            }
        });
        Bundle bundle = new Bundle();
        bundle.putString("type", "myblog");
        bundle.putBoolean("autoLoad", true);
        // Reuses a BlogListFragment that is already in the container, as after the activity is
        // recreated, instead of adding a second one. Only a newly created fragment gets the bundle
        // built here.
        if (getSupportFragmentManager().findFragmentById(R.id.container) instanceof BlogListFragment) {
            listFragment = (BlogListFragment) getSupportFragmentManager().findFragmentById(R.id.container);
        } else {
            listFragment = (BlogListFragment) BasePagerFragment.newInstance(this, BlogListFragment.class, bundle, true);
            getSupportFragmentManager().beginTransaction().add(R.id.container, listFragment).commit();
        }
    }

    @Override
    public void initDo() {

    }
}
