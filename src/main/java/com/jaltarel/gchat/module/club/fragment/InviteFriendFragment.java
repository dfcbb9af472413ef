/*
 * Hosts a two-tab pager for picking users to invite to a club: a follow tab (type 2) and a fans
 * tab (type 3). initDo builds the type list, hands it to the inner adapter and links the TabLayout
 * to the ViewPager. For each tab the adapter creates a pager fragment hosting InviteListFragment,
 * passing the tab's type and the current inviteData string in a Bundle. inviteData is read only
 * when a page is created, so it must be set before then.
 */
package com.jaltarel.gchat.module.club.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseFragment;
import com.pingan.baselibs.pagerfragment.BaseFragmentPagerAdapter;
import com.pingan.baselibs.pagerfragment.BasePagerFragment;
import com.dalretec.modellib.data.model.club.ClubInviteTypeInfo;

import java.util.ArrayList;
import java.util.List;

public class InviteFriendFragment extends BaseFragment {
    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.pager)
    public ViewPager pager;
    public List<ClubInviteTypeInfo> typeList;
    public InviteTypeAdapter pagerAdapter;
    /**
     * Copied into each page's Bundle under "data" at creation time, so reassigning it later does
     * not reach pages that already exist.
     */
    public String inviteData;

    public void setInviteData(String inviteData) {
        this.inviteData = inviteData;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_invite_friend;
    }

    @Override
    public View getContentView() {
        // Returns null while getContentViewId supplies the layout; InviteListFragment takes the
        // opposite route.
        return null;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initDo() {
        pagerAdapter = new InviteTypeAdapter(getActivity(), getChildFragmentManager());
        typeList = new ArrayList<>();
        ClubInviteTypeInfo follow = new ClubInviteTypeInfo(2, "关注");
        typeList.add(follow);
        ClubInviteTypeInfo funs = new ClubInviteTypeInfo(3, "粉丝");
        typeList.add(funs);
        pagerAdapter.setData(typeList);
        pager.setAdapter(pagerAdapter);
        // The limit equals the page count (2 here), so both tab pages stay alive when switching
        // tabs.
        pager.setOffscreenPageLimit(typeList.size());
        pagerAdapter.notifyDataSetChanged();
        // Tabs are built from the adapter's getPageTitle, so the adapter must be attached to the
        // pager first.
        tabLayout.setupWithViewPager(pager);
    }

    public class InviteTypeAdapter extends BaseFragmentPagerAdapter<ClubInviteTypeInfo> {

        public InviteTypeAdapter(FragmentActivity activity, FragmentManager fm) {
            super(activity, fm);
        }

        @Override
        public Fragment createFragment(int position, ClubInviteTypeInfo item) {
            Bundle args = new Bundle();
            args.putInt("type", item.type);
            args.putString("data", inviteData);
            return BasePagerFragment.newInstance(InviteFriendFragment.this.getActivity(), InviteListFragment.class,
                    args, true);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Each tab shows the title of the ClubInviteTypeInfo at its position.
            return getData(position).title;
        }
    }
}
