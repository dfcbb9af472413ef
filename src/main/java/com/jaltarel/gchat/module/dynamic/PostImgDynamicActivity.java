/*
 * Lets the user compose a post with text plus picked images or one video, then uploads the media
 * and publishes the post. The current selection is kept as JSON under the SELECT_PIC preference
 * key: picking results are written there, and loadSelectedMedia reads them back into selectedMedia
 * and the four-column grid. On send, doSubmitFile uploads the item at currentIndex through the
 * presenter. For images, showCount appends each returned URL, advances the index and publishes
 * once the last item is done; for video, uploadVideo answers through showPair. currentIndex and
 * uploadUrls are shared by this chain and reset on every send tap.
 */
package com.jaltarel.gchat.module.dynamic;

import app.util.ClickThrottle;
import app.util.GsonUtils;
import app.imagepicker.ScreenUtils;
import app.util.PictureSelectorUtils;
import app.util.PermissionUtils;
import app.util.ToastUtils2;
import app.config.UserDataStore;
import app.ui.ActivityStack;
import app.browser.ActivityRouter;
import app.dialog.LoadingDialog;
import app.social.view.RecordView;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.MediaUtils;
import com.luck.picture.lib.utils.PictureFileUtils;
import com.netease.nim.demo.R;
import com.netease.nim.uikit.common.ui.dialog.EasyAlertDialogHelper;
import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.jaltarel.gchat.module.dynamic.adapter.GridImageAdapter;
import com.jaltarel.gchat.module.home.FriendDetailsActivity;
import com.jaltarel.gchat.module.home.FriendDetailsActivityHuawei;
import com.jaltarel.gchat.mvp.presenter.PostImgDynamicPresenter;
import com.jaltarel.gchat.widget.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 发布图片动态
 */
public class PostImgDynamicActivity extends BaseActivity implements GridImageAdapter.OnPickResultListener, GridImageAdapter.OnItemClickListener, RecordView {

    @BindView(R.id.rv_pic)
    RecyclerView rv_pic;

    @BindView(R.id.et_content)
    TextView et_content;

    @BindView(R.id.tv_cancel)
    TextView tv_cancel;

    @BindView(R.id.tv_send)
    TextView tv_send;

    @BindView(R.id.image_rl_loading)
    RelativeLayout image_rl_loading;

    private PostImgDynamicPresenter presenter;
    private GridImageAdapter adapter;
    /**
     * Comma-separated upload URLs for the current send, for example "u1,u2" after two images;
     * recreated on each send tap.
     */
    private StringBuilder uploadUrls;
    /**
     * Index in selectedMedia of the item being uploaded; set to 0 on send and advanced only by
     * showCount after a success.
     */
    private int currentIndex = 0;

    private String currentPath;
    /**
     * Selection mode: 0 limits the grid to 1 item, anything else to 9; 2 means no stored
     * selection. Set from the intent, from result codes 99 and 100, and reset to 2 on an empty
     * pick.
     */
    private int selectType;
    /**
     * Time of the last accepted pick, used by isTooFrequent.
     */
    private long lastClick;
    private ArrayList<LocalMedia> selectedMedia;
    /**
     * Created in initView; dismissed in onActivityResult if it is still showing.
     */
    private LoadingDialog pickerDialog;

    /**
     * In mode 2 the stored list is wiped and selectedMedia keeps its value; any other mode
     * replaces selectedMedia with the list stored by onPickResult. When called from initDo the
     * adapter does not exist yet, so the refresh below is skipped there.
     */
    private void loadSelectedMedia() {
        if (selectType == 2) {
            PropertiesUtil.getInstance().putStringByKey(PropertiesUtil.SpKey.SELECT_PIC, "");
        } else {
            String images = PropertiesUtil.getInstance().getStringByKey(PropertiesUtil.SpKey.SELECT_PIC, "");
            selectedMedia = (ArrayList<LocalMedia>) GsonUtils.fromJsonArray(images, LocalMedia.class);
        }
        // A null list, from deserializing or from an unset field, becomes an empty list so the
        // size checks and the adapter always get a list.
        if (selectedMedia == null) {
            selectedMedia = new ArrayList<>();
        }
        if (adapter != null) {
            adapter.setData(selectedMedia);
            adapter.setMaxSelectNum(selectType == 0 ? 1 : 9);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Uploads the image at currentIndex: the compressed path is preferred, the original path is
     * the fallback, and a content URI is turned into a file path. The presenter answers through
     * showCount or showStatus.
     */
    private void doUpload() {
        if (selectedMedia != null && !selectedMedia.isEmpty() && currentIndex < selectedMedia.size()) {
            currentPath = selectedMedia.get(currentIndex).getCompressPath();
            if (TextUtils.isEmpty(currentPath)) {
                currentPath = selectedMedia.get(currentIndex).getPath();
            }
            if (TextUtils.isEmpty(currentPath)) {
                hideLoading();
                ToastUtils2.showToast("上传失败，请重新选择文件~");
                return;
            }

            if (PictureMimeType.isContent(currentPath)) {
                currentPath = PictureFileUtils.getPath(this, Uri.parse(currentPath));
            }
            presenter.uploadFile(currentPath, selectType);
        }
    }

    /**
     * Upload failure callback. Retry re-runs doSubmitFile for the same currentIndex, so items already
     * uploaded are not sent again.
     */
    @Override
    public void showStatus(String text, int type) {
        hideLoading();
        showRetryDialog();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(et_content.getWindowToken(), 0);
        et_content.clearFocus();
    }

    /**
     * OK shows the overlay again and restarts doSubmitFile at the same index; Cancel leaves the
     * overlay hidden, because showStatus already hid it.
     */
    private void showRetryDialog() {
        EasyAlertDialogHelper.createOkCancelDiolag(this, "", "文件上传失败，是否重试？", true,
                new EasyAlertDialogHelper.OnDialogActionListener() {

                    @Override
                    public void doCancelAction() {
                    }

                    @Override
                    public void doOkAction() {
                        showLoading();
                        doSubmitFile();
                    }
                }).show();
    }

    /**
     * Asks for confirmation only when media is selected; typed text alone closes without a prompt.
     */
    private void confirmCancelPublish() {
        if (selectedMedia != null && !selectedMedia.isEmpty()) {
            EasyAlertDialogHelper.createOkCancelDiolag(this, "提示", "取消后，内容将不会被保留。确定取消发布吗？", true, new EasyAlertDialogHelper.OnDialogActionListener() {

                @Override
                public void doCancelAction() {
                }

                @Override
                public void doOkAction() {
                    PostImgDynamicActivity.this.finish();
                }
            }).show();
        } else {
            finish();
        }
    }

    @SuppressLint("StringFormatMatches")
    @Override
    public void initView() {
        // Four columns with 5dp spacing, matching the grid the adapter fills.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        rv_pic.addItemDecoration(new GridSpacingItemDecoration(4, ScreenUtils.dp2px(5.0f), true));
        rv_pic.setLayoutManager(manager);
        pickerDialog = new LoadingDialog(this);
    }

    @Override
    public void initDo() {
        // Defaults to 2 when the intent has no "type" extra. loadSelectedMedia runs before the
        // adapter exists, which is why the adapter gets its data directly below.
        selectType = getIntent().getIntExtra("type", 2);
        loadSelectedMedia();

        adapter = new GridImageAdapter(this, this);
        adapter.setOnItemClickListener(this);
        adapter.setData(selectedMedia);
        rv_pic.setAdapter(adapter);

        presenter = new PostImgDynamicPresenter(this);
    }

    @Override
    public int getContentViewId() {
        return R.layout.activity_post_img_dynamic;
    }

    @Override
    public boolean showTitleBar() {
        return false;
    }

    /**
     * Saves the pick as JSON so onActivityResult can reload it after the recording screen returns.
     * It then asks for the camera permission and opens that screen with the current selectType.
     * The adapter itself is not refreshed here.
     */
    @Override
    public void onPickResult(ArrayList<LocalMedia> result) {
        // A second pick within 1800 ms of the last accepted one is dropped.
        if (isTooFrequent()) return;
        String images = GsonUtils.toJson(result);
        PropertiesUtil.getInstance().putStringByKey(PropertiesUtil.SpKey.SELECT_PIC, images);
        selectedMedia = result;
        if (result.isEmpty()) {
            selectType = 2;
        }

        List<String> list = new ArrayList<>();
        list.add(Manifest.permission.CAMERA);
        PermissionUtils.requestPermissions(this, new PermissionUtils.PermissionResultListener() {

            @Override
            public void onRequestFail(String msg) {
                ToastUtils2.showToast(String.format("请同意%s，用于拍摄图片进行存储，发布动态功能", msg));
            }

            @Override
            public void onRequestSuccess() {
                ActivityRouter.openVideoRecordForResult(PostImgDynamicActivity.this, selectType);
            }
        }, list);
    }

    @Override
    public void showPair(String videoUrl, String coverUrl) {
        // Called after a video upload; the cover URL goes in the image-URL argument and the video
        // URL in the last one.
        presenter.publishDynamic(et_content.getText().toString(), coverUrl, videoUrl);
    }

    /**
     * Only accepted calls move lastClick. With lastClick=1000, a call at 2500 is rejected (1500 <
     * 1800) and a call at 2900 is accepted (1900), setting lastClick to 2900.
     */
    public boolean isTooFrequent() {
        long now = System.currentTimeMillis();
        if (now - lastClick < 1800) {
            return true;
        }
        lastClick = now;
        return false;
    }

    private void showLoading() {
        image_rl_loading.setVisibility(View.VISIBLE);
        // Stops send taps from starting a second upload chain while one is running.
        tv_send.setClickable(false);
    }

    private void hideLoading() {
        image_rl_loading.setVisibility(View.GONE);
        tv_send.setClickable(true);
    }

    /**
     * Chooses the upload route by the MIME type of the item at currentIndex. A video has a local
     * thumbnail extracted as its cover, and both paths are converted from content URIs before the
     * single uploadVideo call. Other types go to doUpload.
     */
    private void doSubmitFile() {
        if (selectedMedia != null && !selectedMedia.isEmpty() && currentIndex < selectedMedia.size()) {
            int mediaType = PictureMimeType.getMimeType(selectedMedia.get(currentIndex).getMimeType());
            if (mediaType == SelectMimeType.ofVideo()) {
                String videoPath = selectedMedia.get(currentIndex).getPath();
                if (TextUtils.isEmpty(videoPath)) {
                    hideLoading();
                    ToastUtils2.showToast("文件获取失败，请重新选择文件~");
                    return;
                }

                String localPath = MediaUtils.getVideoThumbnail(this, videoPath).getVideoThumbnail();

                if (TextUtils.isEmpty(localPath)) {
                    hideLoading();
                    ToastUtils2.showToast("文件读取失败，请重新选择文件~");
                    return;
                }
                if (PictureMimeType.isContent(localPath)) {
                    localPath = PictureFileUtils.getPath(this, Uri.parse(localPath));
                }
                if (PictureMimeType.isContent(videoPath)) {
                    videoPath = PictureFileUtils.getPath(this, Uri.parse(videoPath));
                }
                presenter.uploadVideo(localPath, videoPath);
            } else {
                doUpload();
            }
        }
    }

    /**
     * Result codes 99 and 100 set the mode to single (0) or multiple (1) and reload the stored
     * selection. Any other code leaves the selection unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (pickerDialog.isShowing()) {
            pickerDialog.dismiss();
        }
        if (resultCode == 99) {
            selectType = 0;
            loadSelectedMedia();
        } else if (resultCode == 100) {
            selectType = 1;
            loadSelectedMedia();
        }
    }

    @Override
    public void onBackPressed() {
        // The back key goes through the same confirmation as the cancel button.
        confirmCancelPublish();
    }

    @OnClick({R.id.tv_cancel, R.id.tv_send, R.id.image_rl_loading, R.id.rlRoot})
    @Override
    public void onClick(View v) {
        // Taps rejected by ClickThrottle are ignored for all four views.
        if (ClickThrottle.isFastClick()) {
            return;
        }
        // The loading overlay is bound to this handler but has no case, so taps on it are consumed
        // without any action.
        switch (v.getId()) {
            case R.id.tv_cancel:
                confirmCancelPublish();
                break;
            case R.id.tv_send:
                hideKeyboard();
                // State is reset before either route. With no media, a post needs non-empty text
                // and is published directly; otherwise the upload chain starts at index 0.
                uploadUrls = new StringBuilder();
                currentIndex = 0;
                if (selectedMedia == null || selectedMedia.isEmpty()) {
                    if (TextUtils.isEmpty(et_content.getText().toString())) {
                        ToastUtils2.showToast("请输入动态内容");
                    } else {
                        presenter.publishDynamic(et_content.getText().toString(), "", "");
                    }
                } else {
                    showLoading();
                    doSubmitFile();
                }
                break;
            case R.id.rlRoot:
                hideKeyboard();
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Clears the stored selection so the next opening of this screen does not restore it.
        PropertiesUtil.getInstance().putStringByKey(PropertiesUtil.SpKey.SELECT_PIC, "");
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }

    @Override
    public void onItemClick(int position, View v) {
        if (selectedMedia != null && !selectedMedia.isEmpty() && currentIndex < selectedMedia.size()) {
            // 预览图片
            LocalMedia media = selectedMedia.get(position);
            int mediaType = PictureMimeType.getMimeType(media.getMimeType());
            // Cases 1 and 3 open the picture-selector preview over the whole list at the tapped
            // position; case 2 plays the item's path in the video preview; other types do nothing.
            switch (mediaType) {
                case 1:
                    PictureSelectorUtils.openPreview(this, position, selectedMedia, false);
                    break;
                case 2:
                    ActivityRouter.openBlogVideoPreview(this, media.getPath());
                    break;

                case 3:
                    PictureSelectorUtils.openPreview(this, position, selectedMedia, false);
                    break;
            }
        }
    }

    @Override
    public void onTipMsg(String msg) {
        ToastUtils2.showToast(msg);
    }

    @Override
    public void showSingle(String msg) {
        ToastUtils2.showToast(msg);
        hideLoading();
    }

    /**
     * An empty URL counts as a failure; only type 1 is handled. Worked case with two images: the
     * first success appends "u1", index 0 is not the last (1), so "," is appended, the index
     * becomes 1 and the next upload starts. The second success appends "u2" and publishes "u1,u2".
     */
    @Override
    public void showCount(String msg, int type) {   //文件上传成功，发布动态
        if (TextUtils.isEmpty(msg)) {
            onTipMsg("文件上传失败");
            hideLoading();
            return;
        }
        switch (type) {
            case 1:
                uploadUrls.append(msg);
                if (currentIndex == selectedMedia.size() - 1) {
                    if (TextUtils.isEmpty(uploadUrls)) {
                        ToastUtils2.showToast("发布失败，请重新选择文件");
                    } else {
                        presenter.publishDynamic(et_content.getText().toString(), uploadUrls.toString(), "");
                    }
                } else {
                    uploadUrls.append(",");
                    currentIndex++;
                    doSubmitFile();
                }
                break;
        }
    }

    /**
     * Marks the friend details screen in the activity stack for refresh; the screen variant is
     * chosen by isHuaweiLimited. The instanceof checks also skip the call when no such activity is
     * found.
     */
    @Override
    public void onFinish() {
        ToastUtils2.showToast("发布成功，等待后台审核");
        hideLoading();
        BaseActivity activity;
        if (UserDataStore.getInstance().isHuaweiLimited()) {
            activity = (FriendDetailsActivityHuawei) ActivityStack.getInstance().getActivity(FriendDetailsActivityHuawei.class);
        } else {
            activity = (FriendDetailsActivity) ActivityStack.getInstance().getActivity(FriendDetailsActivity.class);
        }
        if (activity instanceof FriendDetailsActivity) {
            ((FriendDetailsActivity) activity).setNeedRefresh(true);
        }
        if (activity instanceof FriendDetailsActivityHuawei) {
            ((FriendDetailsActivityHuawei) activity).setNeedRefresh(true);
        }
        finish();
    }
}
