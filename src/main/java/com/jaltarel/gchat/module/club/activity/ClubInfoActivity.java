/*
 * Shows and manages one club whose id comes from the intent extra "data": its avatar, name, level,
 * notice, member grid, notification switch and a dissolve-or-quit button. ClubInfoPresenter loads
 * the detail once in initDo and reloads the members on every onResume, reporting back through the
 * ClubDetailView callbacks. showClubDetail decides whether the current user owns the club, and
 * that flag gates editing as well as the wording and action of the bottom button. The member grid
 * adds entries for inviting and, for owners, removing members, which onItemClick handles. An
 * avatar change runs from PhotoDialog through a permission request, ImagePicker and onPathReady to
 * an upload, with a loading dialog kept up until showClubIcon or onTipMsg.
 */
package com.jaltarel.gchat.module.club.activity;

import app.api.ApiService;
import app.browser.ActivityRouter;
import app.manager.IconConfigManager;
import app.dialog.LoadingDialog;
import app.imagepicker.ImagePicker;
import app.social.view.ClubDetailView;
import app.ui.ActivityStack;
import recharge.PhotoDialog;
import app.util.GsonUtils;
import app.util.PermissionUtils;
import app.util.ToastUtils2;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.netease.nim.uikit.business.session.activity.PersonalInfoDialog;
import com.netease.nim.uikit.business.session.helper.MessageListPanelHelper;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.yunxin.nertc.nertcvideocall.R;
import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.base.BaseDialogFragment;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.club.ClubDetailInfo;
import com.dalretec.modellib.data.model.club.ClubMemberInfo;
import com.jaltarel.gchat.module.club.adapter.ClubMemberAdapter;
import com.jaltarel.gchat.mvp.presenter.ClubInfoPresenter;

import java.util.ArrayList;
import java.util.List;

import image.ImageLoader;

public class ClubInfoActivity extends BaseActivity implements
        ClubDetailView,
        BaseQuickAdapter.OnItemClickListener,
        PhotoDialog.PhotoListener,
        ImagePicker.ResultListener
{

    @BindView(R.id.tv_club_name) public TextView tv_club_name;
    @BindView(R.id.tv_desc) public TextView tv_desc;
    @BindView(R.id.tv_level_desc) public TextView tv_level_desc;

    @BindView(R.id.btn_dissolve) public Button btn_dissolve;

    @BindView(R.id.iv_club_level) public ImageView iv_club_level;
    @BindView(R.id.iv_notify) public ImageView iv_notify;
    @BindView(R.id.iv_icon) public ImageView iv_icon;
    @BindView(R.id.rv_member) public RecyclerView rv_member;

    public ClubMemberAdapter memberAdapter;
    public PhotoDialog photoDialog;
    public LoadingDialog progressDialog;
    /**
     * owner is false until showClubDetail sets it; notifyEnabled mirrors the last state passed to
     * setJoinState.
     */
    public boolean owner,notifyEnabled;
    public String clubId;
    public ImagePicker imagePicker;
    /**
     * 所有成员列表
     */
    public List<ClubMemberInfo> members;
    /**
     * 当前用户
     */
    public UserInfo currentUser;
    public ClubInfoPresenter presenter;

    @Override public int getContentViewId() {
        return R.layout.activity_club_info;
    }


    @Override
    public void initView() {

    }

    @Override public boolean showTitleBar() {
        return super.showTitleBar();
    }

    @OnClick
    public void click(View v)
    {
        switch ((v.getId()))
        {
            case R.id.iv_notify:
                // Sends the opposite of the shown state, so each tap toggles notifications.
                if (presenter != null)
                    presenter.setNotify(clubId,!notifyEnabled);
                break;
            case R.id.tv_desc:
                // Only the owner may edit the notice, the name and the avatar; taps from other
                // users do nothing.
                if(!owner)
                    return;
                // 2: 编辑简介
                ActivityRouter.openClubTextEdit(this,clubId,tv_desc.getText().toString(),2);
                break;
            // The name row (tv_club_info) is the click source the binding sets up.
            case R.id.tv_club_info:
                if(!owner)
                    return;
                // 1: 编辑名称
                ActivityRouter.openClubTextEdit(this,clubId,tv_club_name.getText().toString(),1);
                break;
            case R.id.iv_icon:
                if(!owner)
                    return;
                photoDialog.show();
                photoDialog.setTipText("请选择照片");
                break;
            case R.id.btn_dissolve:
                confirmDissolveOrQuit();
                break;
            case R.id.ll_clear_chat_history:
                confirmClearHistory();
                break;
        }
    }

    @Override
    public void initDo() {
        setBack();
        setTitle("管理俱乐部");
        // 获取俱乐部id
        clubId = getIntent().getStringExtra("data");

        // With no club id nothing is created, so the presenter, dialogs and picker stay null and
        // no data loads.
        if (!TextUtils.isEmpty(clubId)) {
            presenter = new ClubInfoPresenter(this);
            // Five members per row.
            rv_member.setLayoutManager(new GridLayoutManager(this, 5));
            memberAdapter = new ClubMemberAdapter();
            memberAdapter.setOnItemClickListener(this);
            rv_member.setAdapter(memberAdapter);
            currentUser = ApiService.getCurrentUser();
            imagePicker = new ImagePicker(this,true);
            imagePicker.setCallback(this);
            photoDialog = new PhotoDialog(this);
            photoDialog.setListener(this);
            progressDialog = new LoadingDialog(this);
            // Members are not requested here; onResume requests them.
            presenter.loadClubDetail(clubId);
        }
    }

    @Override public void showClubDetail(ClubDetailInfo info) {
        if (info != null) {
            // 直播间头像
            ImageLoader.loadImage(info.image, iv_icon);
            // 直播间名称
            tv_club_name.setText(info.room_name);
            if (info.level_info != null) {
                tv_level_desc.setText(info.level_info.level_text);
                ImageLoader.loadImage(
                        IconConfigManager.getInstance().getIconUrl(info.level_info.level_icon), iv_club_level,
                        ImageView.ScaleType.FIT_CENTER);
            }

            tv_desc.setText(info.notice);
            // owner is updated only when both user ids are known; otherwise it keeps its previous
            // value.
            if(!TextUtils.isEmpty(info.userid) && currentUser != null)
                owner = info.userid.equals(currentUser.realmGet$userid());
            // The button wording follows ownership: dissolve for the owner, quit for everyone
            // else.
            btn_dissolve.setText(owner ? "解散当前俱乐部" : "退出当前俱乐部");

        }
    }

    @Override
    public void showClubIcon(String url) {
        ImageLoader.loadImage(url,iv_icon);
        if(progressDialog != null){
            progressDialog.dismiss();
        }
    }

    @Override
    public void showClubMembers(List<ClubMemberInfo> data) {
        // members keeps only the real members, copied before the grid's action entries are
        // appended to data.
        if(members == null){
            members = new ArrayList<>();
        }
        members.clear();
        members.addAll(data);
        // 添加成员入口
        data.add(new ClubMemberInfo(1));
        // Uses owner as set by the latest showClubDetail; if the members arrive before the detail,
        // owner is still false and no remove entry appears.
        if(owner){
            // 移除成员入口
            data.add(new ClubMemberInfo(2));

        }

        memberAdapter.setNewData(data);
    }


    @Override
    public void setJoinState(boolean join) {
        // Stored so the next iv_notify tap sends the inverse.
        notifyEnabled = join;
        iv_notify.setImageResource(join ? R.drawable.ic_club_notify_on : R.drawable.ic_club_notify_off);

    }
    /**
     * 确定是否解散或退出当前俱乐部
     */
    public final void confirmDissolveOrQuit() {
        EasyAlertDialogHelper.OnDialogActionListener listener = new EasyAlertDialogHelper.OnDialogActionListener()
        {
            @Override
            public void doOkAction() {
                if (presenter == null)
                    return;
                if(owner){
                    //解散俱乐部
                    presenter.dissolveClub(clubId);
                }else{
                    //退出俱乐部
                    presenter.quitClub(clubId);
                }

            }

            @Override
            public void doCancelAction() {

            }
        };

        // The same owner flag picks both the dialog wording and, in doOkAction, dissolveClub or
        // quitClub.
        String action = owner ? "解散":"退出";
        EasyAlertDialogHelper.createOkCancelDiolag(this, null,
                String.format("确定%s当前俱乐部吗?",action),
                true,
                listener).show();
    }

    public final void confirmClearHistory() {
        EasyAlertDialogHelper.OnDialogActionListener listener = new EasyAlertDialogHelper.OnDialogActionListener() {
            @Override
            public void doOkAction() {
                // Clears the chat history of the team session keyed by clubId, then tells any open
                // message lists for that id to clear theirs.
                NIMClient.getService(MsgService.class).
                        clearChattingHistory(clubId, SessionTypeEnum.Team);
                MessageListPanelHelper.getInstance().notifyClearMessages(clubId);
                ToastUtils2.showToast("清除成功");
            }

            @Override
            public void doCancelAction() {

            }
        };

        EasyAlertDialogHelper.createOkCancelDiolag(this, null,
                "确定清空当前俱乐部的聊天记录吗？",
                true,
                listener).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker handles the result first, so a chosen or captured image reaches onPathReady.
        imagePicker.handleActivityResult(requestCode,resultCode,data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        if(presenter != null)
            presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void onClubLeft() {
        // Removes the stored value whose key is built from clubId, then closes the club screen if
        // it is still open, so leaving does not return to it.
        PropertiesUtil.getInstance().remove(String.format(PropertiesUtil.SpKey.CLUB_COMBO_USER.value,clubId));
        Activity activity = ActivityStack.getInstance().getActivity(ClubAvActivity.class);
        if(activity != null && !activity.isFinishing()){
            activity.finish();
        }
        finish();
    }

    @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ClubMemberInfo item = (ClubMemberInfo) adapter.getItem(position);
        int showType = item.showType;
        // showType 1 is the invite entry, 2 the remove entry, and any other value a real member.
        if(1 == showType){
            ActivityRouter.openClubInvite(this,clubId);
        }else if(2 == showType){
            if(members == null || currentUser == null)
                return;
            // Drops the current user from the cached members list, first match only, so the
            // removal screen never lists them; e.g. [me, B, C] becomes [B, C], and that list is
            // sent as JSON. The change stays in members until the next showClubMembers.
            for (int i = 0; i < members.size(); i++) {
                ClubMemberInfo memberInfo = members.get(i);
                if(currentUser.realmGet$userid().equals(memberInfo.userid)){
                    members.remove(i);
                    break;
                }
            }
            // If the current user was the only member, the list is now empty and nothing opens.
            if(members.isEmpty()){
                ToastUtils2.showToast("没有可移除的成员");
                return;
            }
            ActivityRouter.openClubMemberRemove(this,GsonUtils.toJson(members));
        }else
        {
            PersonalInfoDialog dialog = new PersonalInfoDialog();
            // Opens the profile dialog for the tapped member, passing this club's id as the
            // message id.
            dialog.setFriendId(item.userid).setScene(3)
                    .setMessageId(clubId).setResultListener(new BaseDialogFragment.ResultListener()
            {
                // Forwards the dialog result to whichever club screens are still alive, then
                // closes this one.
                @Override public void onDialogResult(int resultCode, Intent data) {
                    ClubAvActivity activity = (ClubAvActivity) ActivityStack.getInstance().getActivity(ClubAvActivity.class);
                    if (activity != null && !activity.isFinishing()) {
                        activity.onDialogResult(resultCode, data);
                    }
                    ClubAvPublicActivity activ = (ClubAvPublicActivity) ActivityStack.getInstance().getActivity(ClubAvPublicActivity.class);
                    if (activ != null && !activ.isFinishing()) {
                        activ.onDialogResult(resultCode, data);
                    }
                    finish();
                }
            }).show(getSupportFragmentManager(), null);
        }
    }

    @Override
    public void onPathReady(String path) {
        if(TextUtils.isEmpty(path))
            return;
        // Dismissed by showClubIcon when the upload succeeds, or by onTipMsg.
        progressDialog.show();
        presenter.uploadClubIcon(clubId,path);
    }

    @Override
    public void onTipMsg(String toast) {
        if(progressDialog != null){
            progressDialog.dismiss();
        }
        ToastUtils2.showToast(toast);
    }

    @Override public void onResume() {
        super.onResume();
        // Reloads the members each time the screen resumes, so changes made in the invite or
        // remove screens show up.
        if (presenter != null)
            presenter.loadClubMembers(clubId);
    }

    @Override
    public void onSelectGallery() {
        PermissionUtils.requestPermissions(this, new PermissionUtils.PermissionResultListener() {
            @Override
            public void onRequestFail(String permission) {
                ToastUtils2.showToast(String.format("请同意%s，用于访问本地相册，上传图片功能",permission));
            }

            @Override
            public void onRequestSuccess() {
                imagePicker.pickFromGallery();
            }
        }, PermissionUtils.getMediaPermissions());
    }

    @Override
    public void onSelectCamera() {
        // The camera needs CAMERA on top of the media permissions used for the gallery.
        List<String> permission = PermissionUtils.getMediaPermissions();
        permission.add(Manifest.permission.CAMERA);
        PermissionUtils.requestPermissions(this, new PermissionUtils.PermissionResultListener() {
            @Override
            public void onRequestFail(String permission) {
                ToastUtils2.showToast(String.format("请同意%s，用于拍摄照片上传头像功能",permission));
            }

            @Override
            public void onRequestSuccess() {
                imagePicker.takePhoto();
            }
        }, permission);
    }
}
