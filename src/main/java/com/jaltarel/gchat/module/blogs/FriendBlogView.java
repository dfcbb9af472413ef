/*
 * Shows a user's blog posts in a RecyclerView backed by BlogAdapter and turns taps into calls on
 * BlogPresenter. The presenter answers through the BaseView callbacks: onPageChanged after a
 * praise, onItemAction after flowers, showDynamicDetail after a post is loaded, and onTipMsg for
 * messages. Sending flowers may first show a confirmation popup with a toggle; the toggle's choice
 * and the click time are stored per user through FlowerPopInfo and decide whether later taps show
 * the popup. Detail screens are opened for a result, which onActivityResult applies back to the
 * list by position. init() creates the presenter and adapter, so it must run before any other
 * method.
 */
package com.jaltarel.gchat.module.blogs;

import popup.CustomPopup;

import app.api.ApiService;
import app.browser.ActivityRouter;
import app.imagepicker.ScreenUtils;
import app.social.view.BaseView;
import app.util.ClickThrottle;
import app.util.GsonUtils;
import app.util.ToastUtils2;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.yunxin.nertc.nertcvideocall.R;
import com.pingan.baselibs.base.BaseFrameView;
import com.dalretec.modellib.data.model.BlogBannerInfo;
import com.dalretec.modellib.data.model.FlowerPopInfo;
import com.dalretec.modellib.data.model.UserFlower;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.dynamic.DynamicDetailModel;
import com.dalretec.modellib.data.model.dynamic.DynamicModel;
import com.jaltarel.gchat.mvp.presenter.BlogPresenter;
import com.jaltarel.gchat.ui.animor.HeartLayout;

import io.realm.RealmList;

import java.util.Date;
import java.util.List;

public class FriendBlogView extends BaseFrameView implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseView {

    /**
     * Filled in by FriendBlogView_ViewBinding, and it must already be bound when init uses it.
     */
    @BindView(R.id.rv_dynamic) public RecyclerView rvDynamic;
    public BlogAdapter adapter;
    public BlogPresenter presenter;
    public UserInfo currentUser;
    public Activity activity;
    /**
     * Reassigned on each flower send, so only the latest animator is kept.
     */
    public ObjectAnimator flowerAnimator;
    /**
     * The popup last built by showFlowerPopup; its button listeners read this field at click time.
     */
    public CustomPopup popup;
    /**
     * The inverse of its selected state is saved as is_shown when the user confirms.
     */
    public View showFlowerToggle;
    /**
     * Label of the empty view, whose text showUserDynamics sets.
     */
    public TextView emptyText;

    public FriendBlogView(@NonNull Activity ctx) {
        super(ctx);
        activity = ctx;
    }

    @Override
    public int getViewId() {
        return R.layout.view_friend_frends;
    }

    @Override
    public void init() {
        super.init();

        // The presenter is created before the adapter because BlogAdapter takes it as an argument.
        presenter = new BlogPresenter(this);
        currentUser = ApiService.getCurrentUser();
        rvDynamic.setLayoutManager(new LinearLayoutManager(activity));
        ((SimpleItemAnimator) rvDynamic.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new BlogAdapter(presenter);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View emptyView = inflater.inflate(R.layout.adapter_empty_view, null);
        emptyText = emptyView.findViewById(R.id.tv_empty_hint);
        adapter.setEmptyView(emptyView);
        rvDynamic.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
        rvDynamic.setFocusable(false);
        rvDynamic.clearFocus();
        adapter.setOnLoadMoreListener(null, rvDynamic);

    }

    /**
     * Show user dynamics.
     *
     * @param user the user
     */
    public void showUserDynamics(UserInfo user, boolean isCurrentUser) {
        String name = isCurrentUser ? "你" : "TA";
        emptyText.setText(String.format("%s还没有可查看的内容哦~", name));
        // If the user, the blog or the list is missing, or the list is empty, only the hint
        // changes and the adapter keeps its data.
        if (user != null && user.realmGet$blog() != null && user.realmGet$blog().realmGet$dynamicModels() != null) {
            List<DynamicModel> dynamicModels = user.realmGet$blog().realmGet$dynamicModels();
            if (!dynamicModels.isEmpty()) {
                for (int i = 0; i < dynamicModels.size(); i++) {
                    // Copies the owner's id and avatar onto every post before the list is handed
                    // to the adapter.
                    dynamicModels.get(i).realmSet$userid(user.realmGet$userid());
                    dynamicModels.get(i).realmSet$avatar(user.realmGet$avatar());
                }
                rvDynamic.setVisibility(VISIBLE);
                adapter.setNewData(dynamicModels);
            }
        }
    }

    @Override
    public void showDynamicPage(RealmList<DynamicModel> dynamicList) {
    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void showBanners(List<BlogBannerInfo> infos) {

    }

    /**
     * 点赞成功后更新对应条目
     *
     * @param page 条目位置
     */
    @Override
    public void onPageChanged(int page) {
        // Applies a successful praise locally: the count goes up by one, for example from 4 to 5,
        // and praised is set to 1, so later praise taps on this row return early.
        DynamicModel dynamicModel = adapter.getItem(page);
        if (dynamicModel == null) return;
        dynamicModel.realmSet$praises(dynamicModel.realmGet$praises() + 1);
        dynamicModel.realmSet$praised(1);
        adapter.notifyItemChanged(page);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter c, View view, int position) {
        DynamicModel t = (DynamicModel) c.getItem(position);
        if (t == null) return;
        if (ClickThrottle.isFastClick()) return; // 防止重复点击
        switch (view.getId()) {
            case R.id.tv_delete:
                // 删除动态
                EasyAlertDialogHelper.createOkCancelDiolag(getContext(), null, "该条内容删除后不可恢复，确定删除吗？",
                        true, new EasyAlertDialogHelper.OnDialogActionListener() {
                            @Override
                            public void doCancelAction() {

                            }

                            @Override
                            public void doOkAction() {
                                presenter.deleteBlog(t.realmGet$blogid(), position);
                            }
                        }).show();
                break;
            case R.id.tv_praise: // 点赞
                // Only one praise per post: a row already marked 1 sends nothing.
                if (1 == t.realmGet$praised()) return;
                presenter.praise(t.realmGet$blogid(), position);
                break;
            case R.id.tv_open_or_put:
                // Expand states are indexed by adapter position, which includes header rows, so
                // data position 2 with one header uses index 3. The state is updated even when the
                // row is off screen and getViewByPosition returns null.
                if (!adapter.getExpandStates().get(c.getHeaderLayoutCount() + position)) {
                    adapter.getExpandStates().set(c.getHeaderLayoutCount() + position, true);
                    TextView textView = (TextView) c.getViewByPosition(c.getHeaderLayoutCount() + position, R.id.tv_desc);
                    if (textView != null) textView.setMaxLines(Integer.MAX_VALUE);
                    ((TextView) view).setText("收起");
                } else {
                    adapter.getExpandStates().set(c.getHeaderLayoutCount() + position, false);
                    TextView textView = (TextView) c.getViewByPosition(c.getHeaderLayoutCount() + position, R.id.tv_desc);
                    // Collapsed text is limited to 6 lines.
                    if (textView != null) textView.setMaxLines(6);
                    ((TextView) view).setText("展开");
                }
                break;
            case R.id.ll_flower:
                // 弹窗询问
                UserFlower lastBlogShowInfo = FlowerPopInfo.getEntityById(currentUser.realmGet$userid());
                if (lastBlogShowInfo == null) {// 数据库无记录,弹窗
                    showFlowerPopup(t, view, position);
                } else {// has records in database
                    if (lastBlogShowInfo.realmGet$is_shown()) {
                        long lastTimeMill = lastBlogShowInfo.realmGet$click_time();
                        if (!FlowerPopInfo.isSameDay(lastTimeMill, new Date())) {// 不是同一天,弹窗
                            showFlowerPopup(t, view, position);
                            return;
                        }
                    }
                    // 直接触发送花动画
                    playFlowerAnimation(t, view, position);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemAction(Object o, int position) {
        DynamicModel item = adapter.getItem(position);
        if (item == null) return;
        // o is cast to String and stored as the post's flowers value.
        item.realmSet$flowers((String) o);
        // reset the previously selected item
        int index = adapter.selectedIndex;
        if (index != -1 && index != position) {
            HeartLayout heartLayout = (HeartLayout) adapter.getViewByPosition(index,
                    R.id.heart_layout);
            if (heartLayout != null) {
                heartLayout.resetFlowers();
            }
        }
        adapter.selectedIndex = position;
        HeartLayout heartLayout = (HeartLayout) adapter.getViewByPosition(position,
                R.id.heart_layout);
        if (heartLayout != null) {
            heartLayout.addHeart();
        }
        // Rebinds the row so the new flowers value is displayed.
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        if (ClickThrottle.isFastClick()) return;
        DynamicModel dynamicModel = (DynamicModel) baseQuickAdapter.getItem(i);
        if (dynamicModel == null) return;
        presenter.openDetail(dynamicModel.realmGet$blogid(), i);
    }

    @Override
    public void showDynamicDetail(DynamicDetailModel detailModel, int pos) {
        // The post is passed to the detail screen as JSON together with the row position;
        // onActivityResult later reads a position back from the "from_tag" extra.
        ActivityRouter.openBlogDetailForResultFromActivity(activity, GsonUtils.toJson(detailModel.blog), pos);
    }

    /**
     * 显示送花确认弹窗,确认后触发动画
     */
    public void showFlowerPopup(DynamicModel t, View view, int position) {
        // A new popup is built on every call; the listeners below capture t, view and position for
        // the confirm path.
        View contentView = ((Activity) getContext()).getLayoutInflater().inflate(R.layout.dialog_send_flower, null, false);
        showFlowerToggle = contentView.findViewById(R.id.v_flower_toggle);
        showFlowerToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showFlowerToggle.setSelected(!showFlowerToggle.isSelected());
            }
        });
        contentView.findViewById(R.id.cancel_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                popup.dismiss();
            }
        });
        contentView.findViewById(R.id.tv_confirm).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UserFlower userFlower = new UserFlower();
                userFlower.realmSet$uid(currentUser.realmGet$userid());
                // is_shown is the inverse of the toggle, so confirming with the toggle selected
                // stores false and skips the popup on later flower taps.
                userFlower.realmSet$is_shown(!showFlowerToggle.isSelected());
                // The stored click time lets the same-day check in onItemChildClick skip the popup
                // for the rest of the day.
                userFlower.realmSet$click_time(new Date().getTime());
                FlowerPopInfo.saveUserFlower(userFlower);

                popup.dismiss();
                playFlowerAnimation(t, view, position);
            }
        });
        // Width is the screen width minus 30 dp; height wraps the content.
        popup = new CustomPopup.PopupDialogBuilder(getContext())
                .setDimBackground(true)
                .setBackgroundAlpha(0.5f)    //显示的透明度
                .setContentView(contentView)  //设置显示的布局View
                .setSize(ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dp2px(getContext(), 30), ViewGroup.LayoutParams.WRAP_CONTENT)  //设置宽高
                .build();
        popup.showAtLocation(view, Gravity.CENTER, 0, 0);
    }

    /**
     * 发送送花请求,播放缩放动画
     */
    public void playFlowerAnimation(DynamicModel t, View view, int position) {
        // The request is sent before the animation starts, and the animation plays whatever the
        // result.
        presenter.sendFlower(t.realmGet$blogid(), position);
        //设置X、Y方向缩放的Holder
        PropertyValuesHolder propertyValuesHolderX = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.1f, 1f, 0.6f, 1f);
        PropertyValuesHolder propertyValuesHolderY = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.1f, 1f, 0.6f, 1f);
        // The flower icon is looked up inside the tapped flower view.
        flowerAnimator = ObjectAnimator.ofPropertyValuesHolder(view.findViewById(R.id.imv_flower), propertyValuesHolderX, propertyValuesHolderY).setDuration(1200);
        flowerAnimator.setInterpolator(new DecelerateInterpolator(1));
        flowerAnimator.start();
    }

    @Override
    public void onTipMsg(String msg) {
        ToastUtils2.showToast(msg);
    }

    @Override
    public void onTabSelected(int position) {
        // Negative or out-of-range positions and a missing adapter are ignored; otherwise the row
        // is removed and the whole list is refreshed.
        if (position < 0 || adapter == null || adapter.getData().size() <= position) {
            return;
        }
        adapter.getData().remove(position);
        adapter.notifyDataSetChanged();

    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 101 is handled; a missing intent, or a "from_tag" that is negative or
        // not below the data size, is ignored.
        if (requestCode == 101) {
            if (data == null) {
                return;
            }
            int position = data.getIntExtra("from_tag", -1);
            String isDelete = data.getStringExtra("type");
            if (position < 0 || adapter == null || adapter.getData().size() <= position) {
                return;
            }
            // A "blog_delete" type removes the row. Any other type replaces the row with the post
            // parsed from the "data" extra, and a null parse result leaves the row unchanged.
            if ("blog_delete".equals(isDelete)) {
                adapter.getData().remove(position);
                adapter.notifyDataSetChanged();
            } else {
                DynamicModel model = GsonUtils.fromJson(data.getStringExtra("data"), DynamicModel.class);
                if (model != null) {
                    adapter.setData(position, model);
                }
            }

        }
    }

}
