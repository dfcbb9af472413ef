/*
 * Drives a face-verification screen in two stages: the user first uploads an avatar from the
 * gallery, then runs a face check through VerifyController. initView binds the shared views and
 * the controller, and initDo fills contentContainer with the upload layout. That layout's button
 * goes through onDialogResult, the picker and onActivityResult into uploadAvatar. A finished
 * upload calls showAvatarPreview, which arms the submit button to request permissions and switch
 * to showVerifyStep; showVerifyResult then swaps in a success or failure layout. All of these
 * steps share the busy flag and the reassigned submitButton and currentView.
 */
package com.jaltarel.gchat.module.face;

import app.api.ApiService;

import app.util.ClickThrottle;
import app.util.PictureSelectorUtils;
import app.util.PermissionUtils;
import app.util.ToastUtils2;

import app.imagepicker.ScreenUtils;

import app.net.ResultCallback;

import app.dialog.LoadingDialog;

import image.ImageLoader;

import verify.VerifyController;

import io.reactivex.ObservableSource;
import io.reactivex.Observable;

import io.reactivex.functions.Function;
import io.reactivex.functions.BiFunction;

import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.pingan.baselibs.base.BaseActivity;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.UserUpdateResp;
import com.jaltarel.gchat.R;

import java.util.List;

/**
 * 实名认证
 *
 */
public class RealVerifyAct extends BaseActivity {
    /**
     * promptView and successView are bound in initView and toggled by showVerifyStep; currentView
     * holds whatever layout was last inflated into contentContainer.
     */
    public View promptView, successView, currentView;
    public LoadingDialog loadingDialog;
    /**
     * submitButton is re-pointed at the tv_click button of each newly inflated layout, so a
     * listener set on it applies only to the layout currently shown.
     */
    public TextView titleText, subtitleText, submitButton;
    public LinearLayout contentContainer;
    public VerifyController controller;
    public UserInfo userInfo;
    public RelativeLayout tabLayout;
    public ImageView avatarImage;
    /**
     * Set when a verification run starts and cleared in showVerifyResult; click handlers return
     * early while it is true, so a second run is not started.
     */
    public boolean busy = false;

    /**
     * Called with the local file path after an avatar upload succeeds, or from initDo when the
     * user already has an uploaded avatar. It also dismisses the loading dialog that uploadAvatar
     * showed. The isGet flag is not read here.
     */
    public void showAvatarPreview(String url, boolean isGet) {
        ImageLoader.loadRoundedImage(url, avatarImage, 10);
        loadingDialog.dismiss();
        // The selected state marks the button as active; initDo inflates it unselected until an
        // avatar exists.
        submitButton.setSelected(true);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (busy) {
                    return;
                }
                // Media permissions are requested before the face step; on denial the user sees a
                // toast naming the refused permission and stays on this stage.
                PermissionUtils.requestPermissions((Activity) getMContext(), new PermissionUtils.PermissionResultListener() {
                    @Override
                    public void onRequestFail(String permissionName) {
                        ToastUtils2.showToast(String.format("请同意%s，才可以使用人脸认证功能", permissionName));
                    }

                    @Override
                    public void onRequestSuccess() {
                        // busy is set before switching, so further taps on the old button are
                        // ignored until a result arrives.
                        busy = true;
                        showVerifyStep();
                    }
                }, PermissionUtils.getMediaPermissions());
            }
        });
    }

    /**
     * Moves the tab highlight from the first tab to the second and replaces the upload content
     * with the step-two instructions.
     */
    public void showVerifyStep() {
        tabLayout.getChildAt(0).setSelected(false);
        tabLayout.getChildAt(1).setSelected(true);
        promptView.setVisibility(View.GONE);
        successView.setVisibility(View.VISIBLE);
        contentContainer.removeAllViews();
        titleText.setText(getString(R.string.realverify));
        subtitleText.setText(getString(R.string.text_prompt_step2));
        currentView = getLayoutInflater().inflate(R.layout.layout_verify_step, contentContainer, false);
        ((TextView) currentView.findViewById(com.netease.nim.uikit.R.id.content_tv)).setText(Html.fromHtml(getString(R.string.text_prompt_content2)));
        contentContainer.addView(currentView);
        // The new layout has its own tv_click, so submitButton must be re-read here; the previous
        // listener stays on the discarded view.
        submitButton = currentView.findViewById(R.id.tv_click);
        submitButton.setSelected(true);
        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No busy check here; busy was already set by the permission success callback that
                // led to this step.
                controller.startVerify();
            }
        });
    }

    /**
     * Shows the outcome of a verification run; busy is cleared first so the retry button on the
     * failure layout can start a new run.
     */
    public void showVerifyResult(boolean isSuccess) {
        busy = false;
        contentContainer.removeAllViews();
        if (isSuccess) {
            currentView = getLayoutInflater().inflate(R.layout.layout_verify_success, contentContainer, false);
            // Marks the cached user as verified and persists it through ApiService.
            userInfo.realmSet$is_real_verifty(1);
            ApiService.saveUserInfo(userInfo);
        } else {
            // The failure layout carries a retry button wired to startVerify, with the same busy
            // guard as the first attempt.
            currentView = getLayoutInflater().inflate(R.layout.layout_verify_fail, contentContainer, false);
            submitButton = currentView.findViewById(R.id.tv_click);
            submitButton.setSelected(true);
            submitButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (busy) {
                        return;
                    }
                    busy = true;
                    controller.startVerify();
                }
            });
        }
        contentContainer.addView(currentView);
    }

    /**
     * Builds the first stage: selects the first tab, sizes both tabs and inflates the
     * avatar-upload layout. It also loads userInfo, which showAvatarPreview and showVerifyResult
     * later rely on.
     */
    @Override
    public void initDo() {
        contentContainer.removeAllViews();
        userInfo = ApiService.getCurrentUser();
        tabLayout = findViewById(R.id.tab_rl);
        tabLayout.getChildAt(0).setSelected(true);
        // Each tab is set to 52% of the screen width, e.g. 1080 px gives (int) 561.6 = 561 px; the
        // change is posted to the view, so it runs on a later UI-thread pass rather than during
        // initialization.
        tabLayout.getChildAt(0).post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams p = tabLayout.getChildAt(0).getLayoutParams();
                p.width = (int) (ScreenUtils.getScreenWidth(RealVerifyAct.this) * 0.52);
                tabLayout.getChildAt(0).setLayoutParams(p);
            }
        });
        tabLayout.getChildAt(1).post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams p1 = tabLayout.getChildAt(1).getLayoutParams();
                p1.width = (int) (ScreenUtils.getScreenWidth(RealVerifyAct.this) * 0.52);
                tabLayout.getChildAt(1).setLayoutParams(p1);
            }
        });
        currentView = getLayoutInflater().inflate(R.layout.layout_verify_default, contentContainer, false);
        submitButton = currentView.findViewById(R.id.tv_click);
        submitButton.setSelected(false);
        avatarImage = currentView.findViewById(R.id.imgage_file);
        currentView.findViewById(R.id.avatar_submit_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Ignores rapid repeat taps so the permission request and gallery are not opened
                // twice.
                if (ClickThrottle.isFastClick()) {
                    return;
                }
                // Request code 1 is the only code onDialogResult acts on.
                onDialogResult(1, null);
            }
        });
        // If the profile already has an uploaded avatar (flag string "1" and a non-null URL), the
        // preview is shown and the submit button enabled at once, skipping the upload.
        if ("1".equals(userInfo.realmGet$is_upload_avatar()) && userInfo.realmGet$avatar() != null) {
            showAvatarPreview(userInfo.realmGet$avatar(), false);
        }
        contentContainer.addView(currentView);
    }

    /**
     * Binds the views and the VerifyController that the other methods share; the controller gets
     * the same loadingDialog that this class shows and dismisses.
     */
    @Override
    public void initView() {
        setBack();
        getTitleBar().titleText.setText("");
        setTitle(R.string.face_auth);
        loadingDialog = new LoadingDialog(this);
        controller = VerifyController.newInstance(this);
        contentContainer = findViewById(R.id.content_layout);
        controller.setLoadingDialog(loadingDialog);
        successView = findViewById(R.id.step_layout);
        promptView = findViewById(R.id.prompt_layout);
        titleText = findViewById(R.id.title_tv);
        subtitleText = findViewById(R.id.subtitle_tv);
    }

    @Override
    public int getContentViewId() {
        return R.layout.act_real_verify;
    }

    /**
     * Uploads the picked image, then passes the returned value to updateIconUrl; the preview
     * updates only when both requests succeed. The loading dialog shown here is dismissed on every
     * path: a null observable, an error, or through showAvatarPreview on success.
     */
    public final void uploadAvatar(String filePath) {
        loadingDialog.show();
        Observable<String> observable = ApiService.uploadAvatarIcon(filePath);
        // A null observable from uploadAvatarIcon is handled as an immediate failure.
        if (observable == null) {
            ToastUtils2.showToastRes(R.string.text_update_fail);
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            return;
        }
        observable.flatMap(new Function<String, ObservableSource<String>>() {
            @Override
            public ObservableSource<String> apply(String filePath) throws Exception {
                // zip waits for the profile update and re-emits the uploaded value, so the chain
                // yields one String after updateIconUrl completes; the update response itself is
                // discarded.
                return Observable.zip(ApiService.updateIconUrl(filePath), Observable.just(filePath), new BiFunction<UserUpdateResp, String, String>() {
                    @Override
                    public String apply(UserUpdateResp userUpdateResp, String s) throws Exception {
                        return s;
                    }
                });
            }
        }).subscribe(new ResultCallback<String>() {
            @Override
            public void onSuccess(String result) {
                ToastUtils2.showToastRes(R.string.text_update_success);
                // The preview uses the local filePath argument, not the value emitted by the
                // chain.
                showAvatarPreview(filePath, true);
            }

            @Override
            public void onError(String msg) {
                ToastUtils2.showToastRes(R.string.text_update_fail);
                loadingDialog.dismiss();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only successful results with data for request code 1; cancelled picks fall
        // through.
        if (resultCode == RESULT_OK && data != null && requestCode == 1) {
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            if (selectList == null) {
                return;
            }
            // Each selected item starts its own upload using its cropped-image path.
            for (LocalMedia media : selectList) {
                //裁剪过的图片地址
                String path = media.getCutPath();
                uploadAvatar(path);
                Log.e("media", path);
            }
        }
    }

    /**
     * For request code 1, asks for media permissions and, if they are granted, opens the gallery
     * with the true flag; the chosen image comes back through onActivityResult.
     */
    public void onDialogResult(int requestCode, Intent data) {
        if (requestCode == 1) {
            PermissionUtils.requestPermissions(this, new PermissionUtils.PermissionResultListener() {
                        @Override
                        public void onRequestFail(String permissionName) {

                            ToastUtils2.showToast(String.format("请同意%s，才可以使用上传头像功能", permissionName));
                        }

                        @Override
                        public void onRequestSuccess() {

                            PictureSelectorUtils.openImageGallery(RealVerifyAct.this, true);
                        }
                    }, PermissionUtils.getMediaPermissions()
            );
        }
    }
}
