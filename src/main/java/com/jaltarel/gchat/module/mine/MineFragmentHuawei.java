/*
 * Shows the signed-in user's profile header and two server-supplied menus, and sends switch
 * changes from the first menu to the server. initDo creates the presenter and loading dialog and
 * asks for the menu. The presenter answers through showMineMenu, which builds a two-column grid
 * from the first menu group and a vertical list from the second. Each onResume re-reads the
 * current user into userInfo and fills the header; the click handler and onHiddenChanged then
 * depend on that field. Switch toggles in the grid call setMenuSwitch, which on success updates
 * the adapter and the main activity's online status.
 */
package com.jaltarel.gchat.module.mine;

import app.api.FeeRateApi;
import app.api.ApiService;

import app.imagepicker.ScreenUtils;
import app.util.PicassoUtils;
import app.util.ToastUtils2;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.demo.R;
import com.dalretec.modellib.data.model.MenuEntity;
import com.dalretec.modellib.data.model.MineMenuEntity;
import com.dalretec.modellib.data.model.UserExtInfo;
import com.dalretec.modellib.data.model.UserInfo;
import com.jaltarel.gchat.adapter.MineContentMenuAdapter;
import com.jaltarel.gchat.adapter.MineMenuAdapter;
import com.jaltarel.gchat.base.BaseMainFragment;
import com.jaltarel.gchat.module.MainActivity;
import com.jaltarel.gchat.mvp.presenter.MinePresenter;
import com.jaltarel.gchat.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

import app.social.view.MineView;

import app.net.ResultCallback;
import app.net.BaseResponse;

import app.dialog.LoadingDialog;

import app.browser.ActivityRouter;

public class MineFragmentHuawei extends BaseMainFragment implements MineView {

    @BindView(R.id.iv_mine_avatar)
    public ImageView ivHead;
    @BindView(R.id.iv_head)
    public ImageView iv_bg_head;
    @BindView(R.id.tv_name)
    public TextView tvName;
    @BindView(R.id.tv_age)
    public TextView tv_age;
    @BindView(R.id.tv_id)
    public TextView tvId;
    @BindView(R.id.rv_content)
    public RecyclerView content_rv;
    @BindView(R.id.rv_function)
    public RecyclerView function_rv;

    /**
     * Column count shared by the grid layout manager and its spacing decoration, so both lay out
     * the same number of columns.
     */
    public int                spanCount = 2;
    /**
     * Created anew by each showMineMenu call and null while the first menu group is absent or
     * empty; setMenuSwitch relies on it being set, which holds because only this adapter's
     * listener calls it.
     */
    public MineContentMenuAdapter contentAdapter;
    public MineMenuAdapter    functionAdapter;
    public MinePresenter  presenter;
    /**
     * Created in initDo; setMenuSwitch shows it before the request and each of the two callbacks
     * dismisses it.
     */
    public LoadingDialog  loadingDialog;
    /**
     * Set by refreshUserInfo on every resume; while it is null the avatar and arrow clicks do
     * nothing and onHiddenChanged skips its request.
     */
    public UserInfo       userInfo;

    @OnClick({R.id.tv_arrow_right, R.id.iv_head, R.id.tv_settings})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_settings:
                if (getContext()==null)return;
                ActivityRouter.openSettings(getContext());
                break;
            case R.id.iv_head:
                if (userInfo == null) return;
                ActivityRouter.openFriendDetails(getActivity(), userInfo.realmGet$userid());
                break;
            case R.id.tv_arrow_right:
                if (getContext()==null)return;
                if (userInfo==null)return;
                ActivityRouter.openEditMain(getContext());
                break;
        }
    }

    @Override
    public boolean shouldShowTitleBar() {
        return false;
    }

    @Override
    public View getContentView() {
        return null;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_mine_huawei;
    }

    @Override
    public void initView() {

    }


    /**
     * Sends one setting change for the menu item at position, passing type and val to
     * updateSettings with the last two arguments null. A failed call only shows a toast and hides
     * the dialog, leaving the adapter unchanged.
     */
    public void setMenuSwitch(Integer type, Integer val, int position) {
        loadingDialog.show();
        FeeRateApi.updateSettings(type, val, null , null).subscribe(new ResultCallback<BaseResponse>() {
            @Override
            public void onError(String msg) {
                ToastUtils2.showToastRes(R.string.set_failed);
                loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(BaseResponse data) {
                ToastUtils2.showToastRes(com.netease.nim.uikit.R.string.set_success);

                // A val of 1 turns do-not-disturb off and reports online; any other value, such as
                // 0, turns it on and reports offline. A null val skips every view update.
                if (null != val) {
                    contentAdapter.setDisturbEnabled(1 != val);

                    MenuEntity item = contentAdapter.getItem(position);
                    // Puts the same item back at its position so the row is rebound with the new
                    // disturb state.
                    if (null != item) contentAdapter.setData(position, item);

                    // Only a MainActivity host gets the online status; in any other host the
                    // change still shows in the list.
                    if (getContext() instanceof MainActivity) {
                        ((MainActivity) getContext()).updateOnlineStatus(1 == val);
                    }
                }

                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void showUserExtInfo(UserExtInfo data) {
        // This screen shows no extended info; a missing reply or a closing screen is not asked
        // again, the next resume or show asks.
    }

    @Override
    public void showMineMenu(MineMenuEntity data) {
        // The menu arrives as groups: index 0 feeds the grid and index 1 the list, and any further
        // groups are ignored. A null or empty group leaves its view without an adapter.
        List<List<MenuEntity>> menuEntities = data.menu;
        if (null == menuEntities) return;

        if (menuEntities.size()>=1) {
            List<MenuEntity> contentMenus = menuEntities.get(0);
            if (null != contentMenus && contentMenus.size() > 0) {
                content_rv.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
                content_rv.addItemDecoration(new GridSpacingItemDecoration(spanCount, ScreenUtils.dp2px(10.0F), true));
                contentAdapter  = new MineContentMenuAdapter(new ArrayList<>());
                // The adapter's callback passes type, value and position straight into
                // setMenuSwitch.
                contentAdapter.setOnMenuActionListener(this::setMenuSwitch);
                for (MenuEntity entity : contentMenus) {
                    // Gives the entry tagged disturb item type 1 so the adapter can build it as
                    // its own row type; every other tag gets type 0.
                    entity.realmSet$itemType(("disturb".equals(entity.getTag())) ? 1 : 0);
                }
                contentAdapter.setNewData(contentMenus);
                content_rv.setAdapter(contentAdapter);
            }
        }

        if (menuEntities.size()>=2) {
            List<MenuEntity> functionMenus = menuEntities.get(1);
            if (null != functionMenus && functionMenus.size() > 0) {
                function_rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
                functionAdapter = new MineMenuAdapter();
                functionAdapter.setNewData(functionMenus);
                function_rv.setAdapter(functionAdapter);
            }
        }
    }

    @Override
    public void initDo() {
        // The presenter is created first because refreshUserInfo and onHiddenChanged skip the
        // ext-info request while it is null.
        presenter     = new MinePresenter(this);
        loadingDialog = new LoadingDialog(getActivity());

        presenter.loadMineMenu();
    }

    /**
     * Reads the current user, fills the avatar, name, id and age badge, then asks for extended
     * info. Gender 1 gives the male background, icon and blue text; any other gender, 0 included,
     * gives the female set.
     */
    public final void refreshUserInfo() {
        userInfo = ApiService.getCurrentUser();
        if (null == userInfo) return;

        PicassoUtils.loadImage(userInfo.realmGet$avatar(),ivHead);
        PicassoUtils.loadImage(userInfo.realmGet$avatar(),iv_bg_head);

        tvName.setText(userInfo.realmGet$nickname());
        tvId.setText(getString(R.string.format_id, userInfo.realmGet$username()));
        tv_age.setBackgroundResource(userInfo.realmGet$gender() == 1 ? R.drawable.bg_mine_age_male : R.drawable.bg_mine_age_female);
        tv_age.setCompoundDrawablesWithIntrinsicBounds(1 == userInfo.realmGet$gender() ? R.drawable.ic_mine_sex_male : R.drawable.ic_mine_sex_female, 0, 0, 0);
        tv_age.setText(String.valueOf(userInfo.realmGet$age()));
        tv_age.setTextColor(Color.parseColor(userInfo.realmGet$gender() == 1 ? "#3787FF" : "#FF428E"));

        if (null != presenter) presenter.loadUserExtInfo(userInfo.realmGet$userid());
    }

    @Override
    public void onDestroy() {
        // Detaches the presenter and clears the adapter's menu listener before the base teardown,
        // dropping both references back to this fragment.
        if (presenter != null) presenter.detachView();
        if (null != contentAdapter) contentAdapter.clearMenuListener();

        super.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only a fragment coming back into view reloads, and only once an earlier resume has set
        // userInfo.
        if (!hidden) {
            if (null != presenter && null!=userInfo) presenter.loadUserExtInfo(userInfo.realmGet$userid());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The header is rebuilt on every resume, so it picks up any change to the current user
        // made while the fragment was away.
        refreshUserInfo();
    }

}
