/*
 * Runs a dialog for writing a club notice with a title, a description and an optional image. Every
 * tap on the four buttons goes through click. Submit passes the typed text and the chosen image
 * path to RoomOperationPresenter, which reports back through onTipMsg and onTaskDone. Picking an
 * image asks for media permissions, opens the gallery through ImagePicker, and relies on
 * onActivityResult forwarding the result back. The picker callback then stores the path in
 * imageUrl and shows the picture. Preview builds a ClubNoticeInfo from the current values and
 * shows it in a ClubNoticeDialog without saving anything.
 */
package com.jaltarel.gchat.module.club;

import image.ImageLoader;
import app.imagepicker.ImagePicker;
import app.util.ClickThrottle;
import app.util.PermissionUtils;
import app.util.ToastUtils2;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import app.social.view.TaskView;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseDialogFragment;
import com.dalretec.modellib.data.model.avclub.ClubNoticeInfo;
import com.jaltarel.gchat.mvp.presenter.RoomOperationPresenter;

public class ClubAddNoticeDialog extends BaseDialogFragment implements TaskView {

    private ImagePicker pictureHelper;

    @BindView(R.id.et_title)
    EditText et_title;
    @BindView(R.id.et_desc)
    EditText et_desc;
    @BindView(R.id.iv_pic)
    ImageView iv_pic;

    private RoomOperationPresenter presenter;
    private String clubId;
    /**
     * Local path from the picker, and null until an image is picked. Submit and preview both pass
     * it unchanged, so null there means no image.
     */
    private String imageUrl;

    public ClubAddNoticeDialog setClubId(String clubId) {
        this.clubId = clubId;
        return this;
    }

    @OnClick({R.id.tv_submit, R.id.iv_close, R.id.tv_pick_image, R.id.tv_preview})
    public void click(View view) {
        // Returns early when ClickThrottle reports a fast click, so a quick double tap does not,
        // for example, submit twice.
        if (ClickThrottle.isFastClick()) return;
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
            case R.id.tv_submit:
                // The fields are read when the button is tapped. The outcome comes back through
                // onTipMsg or onTaskDone.
                presenter.submit(clubId, et_title.getText().toString(), et_desc.getText().toString(), imageUrl);
                break;
            case R.id.tv_pick_image:
                // The gallery opens only after the media permissions are granted. On denial the
                // returned message fills the %s in the toast text.
                PermissionUtils.requestPermissions(getActivity(),
                        new PermissionUtils.PermissionResultListener() {
                            @Override
                            public void onRequestFail(String message) {
                                ToastUtils2.showToast(String.format("请同意%s，用于访问本地相册，上传头像功能", message));
                            }

                            @Override
                            public void onRequestSuccess() {
                                pictureHelper.pickFromGallery();
                            }
                        }, PermissionUtils.getMediaPermissions());
                break;
            case R.id.tv_preview:
                ClubNoticeInfo noticeInfo = new ClubNoticeInfo();
                noticeInfo.title = et_title.getText().toString();
                noticeInfo.desc = et_desc.getText().toString();
                noticeInfo.image = imageUrl;
                // Shown on the activity's fragment manager with a null tag. The preview uses the
                // current, unsaved values.
                new ClubNoticeDialog().setInfo(noticeInfo).show(getActivity().getSupportFragmentManager(), null);
                break;
        }
    }


    @Override
    public int getLayoutID() {
        return R.layout.dialog_fragment_add_club_notice;
    }

    @Override
    public void init() {
        // Both helpers are created here rather than as field initialisers. The picker is given
        // this fragment.
        presenter = new RoomOperationPresenter(this);
        pictureHelper = new ImagePicker(this, false);
        pictureHelper.setCallback(new ImagePicker.ResultListener() {
            @Override
            public void onPathReady(String path) {
                // An empty or null path is ignored, so any image already shown stays in place.
                if (TextUtils.isEmpty(path)) return;
                ImageLoader.loadRoundedImage(path, iv_pic, 10);
                imageUrl = path;
                iv_pic.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public boolean cancelOutside() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is passed to the picker without checking requestCode.
        pictureHelper.handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            // Null-checked because init may not have run before the fragment is destroyed.
            presenter.detachView();
        }
    }

    @Override
    public void onTipMsg(String tip) {
        ToastUtils2.showToast(tip);
    }

    @Override
    public void onTaskDone() {
        // The dialog closes only on success; tips from onTipMsg leave it open.
        ToastUtils2.showToast("保存成功");
        dismiss();
    }

}
