/*
 * Second step of reporting a user: it collects one screenshot and a text description, then uploads
 * them with the user id and reason type from the launching Intent. Picking an image goes through
 * onMediaListChanged, which asks for media permissions and opens the picker with request code 1.
 * onActivityResult handles that same code by putting the picked list into selectedMedia and the
 * grid adapter. The send button checks that both an image and text exist, then startReport builds
 * a multipart part from the first picked item and calls ApiRepository.reportUser. On success it
 * also closes ReportReasonActivity, so both report screens are left at once.
 */
package com.dalretec.apppublicmodule.module.report;

import app.api.ApiRepository;

import core.AppContext;

import app.dialog.LoadingDialog;

import app.net.BaseResponse;
import app.net.ResultCallback;

import app.ui.ActivityStack;

import app.util.ClickThrottle;
import app.imagepicker.ScreenUtils;
import app.util.PermissionUtils;
import app.util.PictureSelectorUtils;
import app.util.StatusBarUtil;
import app.util.ToastUtils2;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.PictureFileUtils;
import com.pingan.baselibs.base.BaseActivity;
import com.dalretec.apppublicmodule.R;

import java.io.File;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ReportActivity extends BaseActivity implements GridImageAdapter.OnItemClickListener2, GridImageAdapter.OnMediaChangeListener {

    /**
     * Intent extra keys; ReportReasonActivity fills both when it starts this screen.
     */
    public static String EXTRA_USER_ID = "userid";
    public static String EXTRA_TYPE = "type";

    @BindView(R.id.rv_pic)
    public RecyclerView rv_pic;

    @BindView(R.id.et_content)
    public TextView et_content;

    public GridImageAdapter imageAdapter;
    /**
     * Currently picked media. startReport reads only index 0, and the send check refuses an empty
     * list. onActivityResult replaces the whole reference, so it is handed to the adapter again
     * there.
     */
    public ArrayList<LocalMedia> selectedMedia = new ArrayList<>();
    public LoadingDialog loadingDialog;

    /**
     * Id of the reported user and the reason type, both read from the Intent in initDo and passed
     * unchanged to reportUser.
     */
    public String userId;
    public int type;

    @Override
    public int getContentViewId() {
        // Status bar styling is set here as a side effect before the layout id is returned.
        StatusBarUtil.setStatusBarTranslucent(this, 0);
        StatusBarUtil.setStatusBarDarkMode(true, this);
        isStatusBarTextBlack = false;
        return R.layout.activity_report;
    }

    @Override
    public boolean showTitleBar() {
        return false;
    }

    @Override
    public void initDo() {
        userId = getIntent().getStringExtra(EXTRA_USER_ID);
        // Falls back to -1 when the caller gave no type.
        type = getIntent().getIntExtra(EXTRA_TYPE, -1);
        if (selectedMedia == null) {
            selectedMedia = new ArrayList<>();
        }
        imageAdapter = new GridImageAdapter(this, this);
        imageAdapter.setOnItemClickListener(this);
        imageAdapter.setMaxCount(1); // 最多一张
        imageAdapter.setMediaList(selectedMedia);
        rv_pic.setAdapter(imageAdapter);
    }

    @Override
    public void initView() {
        // Three columns with 8dp gaps and spacing on every edge; SpacingDecoration decides how the
        // 8dp is split per column.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rv_pic.addItemDecoration(new SpacingDecoration(ScreenUtils.dp2px(this, 8), ScreenUtils.dp2px(this, 8), true));
        rv_pic.setLayoutManager(layoutManager);
    }

    public final void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_content.getWindowToken(),0); //强制隐藏键盘
        // Clearing focus removes the cursor, so a tap outside the field leaves no active input.
        et_content.clearFocus();
    }

    public final MultipartBody.Part createFilePart(String key, String path) {
        if (PictureMimeType.isContent(path)) {
            path = PictureFileUtils.getPath(AppContext.getContext(), android.net.Uri.parse(path));
        }
        // Returns null instead of throwing when the path can't be resolved or does not point to an
        // existing regular file.
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        File file = new File(path);
        if (!file.exists() || !file.isFile()) {
            return null;
        }
        // Sent as generic binary under the given form key; the part's file name comes from the
        // file itself, e.g. a path ending in shot.jpg gives filename shot.jpg.
        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
        return MultipartBody.Part.createFormData(key, file.getName(), body);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only request code 1 is handled; it is the code given to the picker in
            // onMediaListChanged.
            if (data != null && requestCode == 1) {
                selectedMedia = PictureSelector.obtainSelectorList(data);
                // A null result keeps the previous selection.
                if (selectedMedia == null) return;
                if (imageAdapter != null) {
                    imageAdapter.setMediaList(selectedMedia);
                    imageAdapter.setMaxCount(1);
                    imageAdapter.notifyDataSetChanged();
                }
            }
        }
    }

    @Override
    @OnClick({R.id.tv_cancel, R.id.tv_send, R.id.rlRoot})
    public void onClick(View v) {
        // Taps are dropped while ClickThrottle.isFastClick() returns true, so rapid repeats are
        // ignored.
        if (ClickThrottle.isFastClick()) return;
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            finish();
        } else if (id == R.id.tv_send) {
            // The keyboard is hidden first so it closes even when a check below stops the send.
            hideKeyboard();
            // Both a screenshot and non-empty text are required; each check shows its own toast
            // and returns without sending.
            if (selectedMedia == null || selectedMedia.isEmpty()) {
                ToastUtils2.showToast("请上传截图");
                return;
            }
            if (TextUtils.isEmpty(et_content.getText().toString())) {
                ToastUtils2.showToast("请输入内容");
                return;
            }
            startReport();
        } else if (id == R.id.rlRoot) {
            hideKeyboard();
        }
    }

    @Override
    public void onMediaListChanged(ArrayList<LocalMedia> mediaList) {
        // Throttled the same way as onClick.
        if (ClickThrottle.isFastClick()) return;
        PermissionUtils.requestPermissions(this, new PermissionUtils.PermissionResultListener() {
            @Override
            public void onRequestFail(String name) {
                ToastUtils2.showToast(String.format("请同意%s，用于拍摄图片进行存储，发布动态功能", name));
            }

            @Override
            public void onRequestSuccess() {
                // Request code 1 must match the check in onActivityResult; the current selection
                // is passed along to the picker.
                PictureSelectorUtils.openImageSelector(ReportActivity.this, 1, false, selectedMedia);
            }
        }, PermissionUtils.getMediaPermissions());
    }

    @Override
    public void onItemClick(int position, View view) {
        // Positions at or past the end of the current list are ignored.
        if (selectedMedia != null && !selectedMedia.isEmpty() && position < selectedMedia.size()) {
            // only images are previewed
            if (PictureMimeType.getMimeType(selectedMedia.get(position).getMimeType()) == 1) {
                PictureSelectorUtils.openPreview(this, position, selectedMedia, false);
            }
        }
    }

    public final void startReport() {
        // The dialog is created once and reused when the user sends again; both callbacks dismiss
        // it.
        if (loadingDialog == null) loadingDialog = new LoadingDialog(this);
        loadingDialog.show();
        MultipartBody.Part image = null;
        // Only the first picked item is uploaded, matching the maximum of one set on the adapter.
        if (selectedMedia != null && !selectedMedia.isEmpty()) {
            String path = selectedMedia.get(0).getPath();
            if (PictureMimeType.isContent(selectedMedia.get(0).getPath())) {
                path = PictureFileUtils.getPath(this, Uri.parse(path));
            }
            // image stays null when createFilePart can't resolve the file, and reportUser is still
            // called with it.
            image = createFilePart("attachment", path);
        }
        ApiRepository.reportUser(userId, type, et_content.getText().toString(), image).subscribe(new ResultCallback<BaseResponse>() {
            @Override
            public void onError(String msg) {
                // On failure the screen stays open with its input, so the user can send again.
                ToastUtils2.showToastRes(R.string.tip_off_failed);
                if (loadingDialog != null) loadingDialog.dismiss();
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                ToastUtils2.showToastRes(R.string.tip_off_success);
                if (loadingDialog != null) loadingDialog.dismiss();
                // Closes the reason list as well, so the user returns past both report screens.
                ActivityStack.getInstance().finishActivity(ReportReasonActivity.class);
                ReportActivity.this.finish();
            }
        });
    }
}
