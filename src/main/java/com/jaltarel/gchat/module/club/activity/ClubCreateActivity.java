/*
 * Lets the current user create a club with a name and an avatar chosen from the gallery or the
 * camera. The name field's hint shows a default name built from the user's nickname. Tapping the
 * avatar opens PhotoDialog; its gallery or camera choice requests permissions and then drives
 * ImagePicker, whose callback stores the local image path in headUrl. The create button shows a
 * loading dialog and passes the name and headUrl to ClubCreatePresenter. The presenter answers
 * through onTipMsg with a message or through showHint with the new group id, and either one
 * dismisses the dialog.
 */
package com.jaltarel.gchat.module.club.activity;

import app.api.ApiService;
import app.browser.ActivityRouter;
import app.dialog.LoadingDialog;
import app.imagepicker.ImagePicker;
import app.social.view.HintView;
import recharge.PhotoDialog;
import app.util.PermissionUtils;
import app.util.ToastUtils2;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.yunxin.nertc.nertcvideocall.R;
import com.pingan.baselibs.base.BaseActivity;
import com.dalretec.modellib.data.model.UserInfo;
import com.jaltarel.gchat.mvp.presenter.ClubCreatePresenter;

import java.util.List;

import image.ImageLoader;

public class ClubCreateActivity extends BaseActivity  implements
        HintView ,
        PhotoDialog.PhotoListener
{
    @BindView(R.id.btn_create)
    public  Button btn_create;
    @BindView(R.id.et_name)
    public EditText et_name;
    @BindView(R.id.iv_head)
    public ImageView iv_head;
    public ImagePicker imagePicker;
    /**
     * Local path of the picked avatar, set only by the picker callback; it stays null if no image
     * was chosen and is then sent to the presenter as null.
     */
    public String headUrl;
    /**
     * Set in initDo from the current user's nickname; it stays null when there is no current user.
     */
    public String defaultName;
    public ClubCreatePresenter presenter;
    public PhotoDialog photoDialog;
    public LoadingDialog progressDialog;
    @SuppressWarnings("unused")
    @OnClick
    public  void onclick(View v){
        switch (v.getId()){
            case R.id.iv_head:
                photoDialog.show();
                photoDialog.setTipText("请选择照片");
                break;
            case R.id.btn_create:
                // The dialog stays up until the presenter calls onTipMsg or showHint.
                progressDialog.show();
                String name = et_name.getText().toString();
                // An empty field falls back to the hint name, e.g. nickname X gives "X的俱乐部"; with
                // no current user the name sent is null.
                if(TextUtils.isEmpty(name)){
                    name = defaultName;
                }
                presenter.createClub(name,headUrl);
                break;
        }
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_club_create;
    }


    @Override public void initView() {
    }


    @Override public void initDo() {
        setBack();
        setTitle("创建俱乐部");

        UserInfo info = ApiService.getCurrentUser();
        if(info  != null){
            defaultName = String.format("%s的俱乐部",info.realmGet$nickname());
        }
        if(!TextUtils.isEmpty(defaultName)){
            et_name.setHint(defaultName);
        }
         presenter = new ClubCreatePresenter(this);
         progressDialog = new LoadingDialog(this);
        imagePicker = new ImagePicker(this,true);
        imagePicker.setCallback(new ImagePicker.ResultListener() {
            @Override
            public void onPathReady(String path) {
                // An empty path means no image was produced, so the avatar and headUrl keep their
                // previous values.
                if(TextUtils.isEmpty(path))
                    return;
                ImageLoader.loadImage(path,iv_head);
                headUrl = path;

            }
        });
        photoDialog = new PhotoDialog(this);
        photoDialog.setListener(this);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker must see the result first so a gallery or camera return reaches the
        // onPathReady callback set in initDo.
        imagePicker.handleActivityResult(requestCode,resultCode,data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        if(presenter != null)
            presenter.detachView();
        if(progressDialog != null){
            // Nulled after dismissing, so the later null checks in onTipMsg and showHint skip it.
            progressDialog.dismiss();
            progressDialog = null;
        }
        super.onDestroy();
    }

    @Override
    public void onTipMsg(String msg) {
        ToastUtils2.showToast(msg);
        if(progressDialog != null){
            progressDialog.dismiss();
        }
    }

    @Override public boolean showTitleBar() {
        return true;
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
        List<String> permission = PermissionUtils.getMediaPermissions();
        // Taking a photo needs the camera permission in addition to the media permissions the
        // gallery path asks for.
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

    @Override
    public void showHint(String groupId) {
        if(progressDialog != null){
            progressDialog.dismiss();
        }
        // groupId identifies the created club; this screen closes once the club screen is opened.
        ActivityRouter.openClubAv(this,groupId);
        finish();
    }
}
