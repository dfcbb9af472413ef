/*
 * Profile-editing screen: each onResume reloads the current user from ApiService into the avatar,
 * avatar-video thumbnail, nickname, gender, birthday and signature views. Row clicks open a
 * photo-source dialog, the nickname or signature screens, the date picker, or the avatar-video
 * recording flow, which depends on verification status. A photo choice returns through
 * onDialogResult, which asks for media permissions and opens the gallery. Results with request
 * code 1 are then treated as picked images, uploaded, and their URL saved to the profile.
 * progressDialog and datePicker are created in initDo, and the upload, birthday and date-picker
 * paths rely on them existing.
 */
package com.jaltarel.gchat.ui.activity;

import app.api.ApiService;

import app.browser.ActivityRouter;

import app.config.UserDataStore;

import app.dialog.LoadingDialog;

import image.ImageLoader;

import app.imagepicker.DatePickerHelper;

import app.net.ResultCallback;

import app.ui.recharge.CommonDialog;

import app.util.PictureSelectorUtils;
import app.util.PermissionUtils;
import app.util.ToastUtils2;

import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.OnClick;

import com.github.gzuliyujiang.wheelpicker.DatePicker;
import com.github.gzuliyujiang.wheelpicker.contract.OnDatePickedListener;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.base.BaseDialogFragment;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.UserUpdateResp;
import com.jaltarel.gchat.dialog.SelectPhotoDialog;
import com.jaltarel.gchat.module.face.RealVerifyAct;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

/**
 * 编辑资料
 */
public class EditMainActivity extends BaseActivity implements BaseDialogFragment.ResultListener {

    @BindView(R.id.iv_photo)
    public ImageView ivPhoto;
    @BindView(R.id.xxsp_icon)
    public ImageView xxsp_icon;
    @BindView(R.id.ll_photo)
    public View llPhoto;
    @BindView(R.id.tv_nickname)
    public TextView tvNickname;
    @BindView(R.id.ll_nickname)
    public LinearLayout llNickname;
    @BindView(R.id.tv_sex)
    public TextView tvSex;
    @BindView(R.id.ll_sex)
    public LinearLayout llSex;
    @BindView(R.id.tv_birthday)
    public TextView tvBirthday;
    @BindView(R.id.ll_birthday)
    public LinearLayout llBirthday;
    @BindView(R.id.tv_signature)
    public TextView tvSignature;
    @BindView(R.id.ll_signature)
    public LinearLayout llSignature;
    @BindView(R.id.xxsp_line)
    public LinearLayout xxsp_line;

    @BindString(R.string.gender_male)
    public String male;
    @BindString(R.string.gender_female)
    public String female;

    public LoadingDialog progressDialog;
    public DatePicker datePicker;
    /**
     * Snapshot refreshed by each updateUI; the xxsp_line click handler reads its videoVerified
     * status to choose a branch.
     */
    public UserInfo userInfo;

    @Override
    public int getContentViewId() {
        // Limited users get an alternate layout. Both layouts need every id the binding class
        // looks up, because required lookups throw when a view is missing.
        if(UserDataStore.getInstance().isLimited()){
            return R.layout.activity_edit_main_andr;
        }
        return R.layout.activity_edit_main;
    }

    @Override
    public void initDo() {
        // Created here, before any click or result can reach uploadAvatar, updateBirthday or
        // datePicker.show.
        progressDialog = new LoadingDialog(this);
        initDatePicker();
    }

    @Override
    public void initView() {
        setBack();
        setTitle(R.string.info_edit);
    }

    public final void initDatePicker() {
        datePicker = DatePickerHelper.createDatePicker(this);
        datePicker.setOnDatePickedListener(new OnDatePickedListener() {
            @Override
            public void onDatePicked(int year, int month, int day) {
                // %s gives unpadded numbers, so year 2001, month 3, day 7 becomes "2001-3-7". That
                // string is sent to the server and shown unchanged.
                String birthday = String.format("%s-%s-%s", year, month, day);
                updateBirthday(birthday);
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results and results without an intent are ignored.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {
            case 1:
                List<LocalMedia> localMediaList = PictureSelector.obtainSelectorList(data);
                if (localMediaList == null) {
                    return;
                }
                // Each selected item is uploaded separately from its crop path. With several
                // items, parallel uploads share the one progressDialog, and the first to finish
                // dismisses it.
                for (LocalMedia localMedia : localMediaList) {
                    uploadAvatar(localMedia.getCutPath());
                    Log.e("media", localMedia.getCutPath());
                }
                break;
        }
    }

    @Override
    public void onDialogResult(int requestCode, Intent data) {
        // Only request code 1 from SelectPhotoDialog starts the permission and gallery flow; other
        // codes do nothing.
        if (requestCode != 1) {
            return;
        }
        PermissionUtils.PermissionResultListener listener = new PermissionUtils.PermissionResultListener() {
            @Override
            public void onRequestFail(String info) {
                // info names the denied permission, which is inserted into the message shown to
                // the user.
                ToastUtils2.showToast(String.format("请同意%s，用于访问本地相册，上传头像功能", info));
            }

            @Override
            public void onRequestSuccess() {
                PictureSelectorUtils.openImageGallery(EditMainActivity.this, true);
            }
        };
        // 检查读写存储权限
        PermissionUtils.requestPermissions(this, listener, PermissionUtils.getMediaPermissions());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume makes edits saved in NickNameActivity or SignatureActivity
        // show up on return.
        updateUI();
    }

    @OnClick({R.id.ll_photo, R.id.ll_nickname, R.id.ll_birthday, R.id.ll_signature,R.id.xxsp_line})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_photo:
                new SelectPhotoDialog()
                        .setResultListener(this)
                        .show(getSupportFragmentManager(), null);
                break;
            case R.id.ll_nickname:
                startActivity(new Intent(this, NickNameActivity.class));
                break;
            case R.id.ll_birthday:
                datePicker.show();
                break;
            case R.id.ll_signature:
                startActivity(new Intent(this, SignatureActivity.class));
                break;
            case R.id.xxsp_line: {

                // Status 0 prompts for real-person verification and 2 shows a waiting notice; both
                // return early. Any other value, such as 1, falls through to the camera and audio
                // permission request and then recording.
                if (userInfo.realmGet$videoVerified() == 0) { //1通过 2审核中 0没申请
                    new CommonDialog(getMContext())
                            .setTitle("温馨提示").setContent("真人认证通过后即可上传形象视频哦")
                            .setConfirm("去认证", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity( new Intent(getMContext(), RealVerifyAct.class));
                                }
                            })
                            .show(view);
                    return;
                } else if (userInfo.realmGet$videoVerified() == 2) {
                    new CommonDialog(getMContext())
                            .setTitle("温馨提示").setContent("您已申请过了，请耐心等待哦")
                            .setConfirm("确定", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                }
                            })
                            .show(view);
                    return;
                }


                // 检查录音及摄像头权限
                PermissionUtils.PermissionResultListener listener = new PermissionUtils.PermissionResultListener() {
                    @Override
                    public void onRequestFail(String info) {
                        ToastUtils2.showToast(String.format("请同意%s，用于采集音视频数据", info));
                    }

                    @Override
                    public void onRequestSuccess() {
                        int type = 202;
                        // The recorder is opened only after the camera and audio permissions are
                        // granted.
                        ActivityRouter.openVideoRecord(EditMainActivity.this, type, 0);
                    }
                };
                PermissionUtils.requestCameraAndAudioDefault(this, listener);
            }
            break;
        }
    }

    public final void updateUI() {
        userInfo = ApiService.getCurrentUser();
        // With no current user, the views keep their previous contents and userInfo stays null.
        if (userInfo == null) {
            return;
        }
        // The avatar-video thumbnail is hidden when its URL is empty or null, and loaded
        // otherwise.
        if(TextUtils.isEmpty(userInfo.realmGet$avatar_video_pictures())){
            xxsp_icon.setVisibility(View.GONE);
        }else {
            xxsp_icon.setVisibility(View.VISIBLE);
            ImageLoader.loadImage(userInfo.realmGet$avatar_video_pictures(), xxsp_icon);

        }
        ImageLoader.loadImage(userInfo.realmGet$avatar(), ivPhoto);
        tvNickname.setText(userInfo.realmGet$nickname());
        // Only gender 1 shows the male string; any other value, including 0, shows female.
        tvSex.setText(userInfo.realmGet$gender() == 1 ? male : female);
        tvBirthday.setText(userInfo.realmGet$birthday());
        tvSignature.setText(userInfo.realmGet$signtext());
    }

    /**
     * Two-step chain: the file upload emits a URL, then the profile icon is updated with that URL,
     * and success is reported only after both finish. A null observable from uploadAvatarIcon is
     * treated as an immediate failure.
     */
    public final void uploadAvatar(String path) {
        progressDialog.show();
        Observable<String> observable = ApiService.uploadAvatarIcon(path);
        if (observable == null) {
            ToastUtils2.showToastRes(R.string.upload_failure);
            if (progressDialog != null) {
                progressDialog.dismiss();
            }
            return;
        }

        observable.flatMap(new Function<String, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(String url) throws Exception {
                // zip pairs the profile-update response with the same URL and keeps only the URL,
                // so the subscriber receives the uploaded address rather than the response object.
                return Observable.zip(ApiService.updateIconUrl(url), Observable.just(url),
                        new BiFunction<UserUpdateResp, String, String>() {
                    @Override
                    public String apply(UserUpdateResp resp, String s) throws Exception {
                        return s;
                    }
                });
            }
        }).subscribe(new ResultCallback<String>() {
            @Override
            public void onSuccess(String response) {
                ToastUtils2.showToastRes(R.string.upload_success);
                progressDialog.dismiss();
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils2.showToastRes(R.string.upload_failure);
                progressDialog.dismiss();
            }
        });
    }

    /**
     * The birthday text changes only after the server accepts the update; on error the server's
     * message is shown and the old text stays.
     */
    public final void updateBirthday(String birthday) {
        progressDialog.show();
        ApiService.updateBirthday(birthday).subscribe(new ResultCallback<UserUpdateResp>() {
            @Override
            public void onSuccess(UserUpdateResp response) {
                ToastUtils2.showToastRes(R.string.update_success);
                progressDialog.dismiss();
                tvBirthday.setText(birthday);
            }

            @Override
            public void onError(String errorMsg) {
                ToastUtils2.showToast(errorMsg);
                progressDialog.dismiss();
            }
        });
    }
}
