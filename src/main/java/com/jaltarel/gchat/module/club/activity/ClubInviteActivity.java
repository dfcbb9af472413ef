/*
 * Screen for picking people to invite to a club. initDo reads the "data" extra and shows a friend
 * list fragment first. Text in the search field switches the container to a lazily created
 * search-result fragment, and the search key is pushed to that fragment only after typing pauses.
 * switchFragment keeps a single visible fragment by hiding the previous one, adding a new one only
 * once and remembering which one is shown.
 */
package com.jaltarel.gchat.module.club.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.base.BaseFragment;
import com.pingan.baselibs.pagerfragment.BasePagerFragment;
import com.jaltarel.gchat.module.club.fragment.InviteFriendFragment;
import com.jaltarel.gchat.module.club.fragment.InviteListFragment;

public class ClubInviteActivity extends BaseActivity {

    @BindView(R.id.et_search)
    public EditText et_search;
    /**
     * Fragment that is shown now; switchFragment compares against it to skip a redundant
     * transaction.
     */
    public BaseFragment currentFragment;
    public InviteFriendFragment inviteFriendFragment;
    /**
     * Null until the first non-empty search, then reused for later searches.
     */
    public InviteListFragment inviteListFragment;
    /**
     * The "data" intent extra, passed to both fragments so they work on the same invite target.
     */
    public String extraData;

    @OnClick({R.id.et_search, R.id.tvEditCancel, R.id.tv_send})
    public void OnClick(View view) {
        // Only the search field's id leads to an action; the other two bound ids reach this method
        // and do nothing here.
        if (view.getId() == R.id.et_search) {
            et_search.findFocus();
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_club_invite;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initDo() {
        setBack();
        setTitle("选择邀请人");
        extraData = getIntent().getStringExtra("data");
        inviteFriendFragment = new InviteFriendFragment();
        inviteFriendFragment.setInviteData(extraData);
        switchFragment(inviteFriendFragment);
        et_search.addTextChangedListener(new TextWatcher() {
            // Time of the latest edit, shared with every delayed search runnable so an earlier one
            // can tell it was overtaken.
            long lastChangeTime;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                lastChangeTime = System.currentTimeMillis();
                String key = et_search.getText().toString().trim();
                // The check uses trimmed text, so a key of only spaces returns to the friend list.
                if (TextUtils.isEmpty(key)) {
                    switchFragment(inviteFriendFragment);
                } else {
                    if (inviteListFragment == null) {
                        inviteListFragment = (InviteListFragment) createListFragment();
                    }
                    switchFragment(inviteListFragment);
                    // Only search once typing has paused for 800 ms
                    et_search.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Example: edits at 0 ms and 500 ms post runnables that fire at 800 ms
                            // and 1300 ms; the first sees 800 − 500 = 300 < 800 and returns, the
                            // second sees 1300 − 500 = 800 and searches.
                            if (System.currentTimeMillis() - lastChangeTime < 800L) {
                                return;
                            }
                            // Sends the current untrimmed text, read when the runnable fires
                            // rather than when it was posted.
                            inviteListFragment.setSearchKey(et_search.getText().toString());
                        }
                    }, 800L);
                }
            }
        });


    }

    /**
     * 切换Fragment
     */
    public final void switchFragment(BaseFragment targetFragment) {
        if (currentFragment != targetFragment) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // Null on the first call, so there is nothing to hide.
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            // A fragment is added to the container once; later switches only hide and show it, so
            // its state survives.
            if (!targetFragment.isAdded()) {
                transaction.add(R.id.fragment_container, targetFragment);
            }
            transaction.show(targetFragment);
            transaction.commit();
            // Updated right after commit, which schedules the transaction rather than running it
            // at once.
            currentFragment = targetFragment;
        }
    }

    public final Fragment createListFragment() {
        // Arguments "type" 1 and the invite data are handed to the new fragment through its
        // bundle; the caller casts the result to InviteListFragment.
        Bundle args = new Bundle();
        args.putInt("type", 1);
        args.putString("data", extraData);
        return BasePagerFragment.newInstance(this, InviteListFragment.class, args, true);
    }
}
