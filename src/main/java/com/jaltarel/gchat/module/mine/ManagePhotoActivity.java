/*
 * Shows the user's album photos in a three-column grid and lets them add new photos or open an
 * existing one in DeletePhotosActivity. The album arrives as a JSON array in the "album_photo"
 * extra and is parsed into photoList, which backs the adapter and is serialized again whenever a
 * filled cell is tapped. Adding a photo runs from SelectPhotoDialog to onDialogResult, then the
 * media permission request, the image picker, onActivityResult and uploadPhoto for each picked
 * file. DeletePresenter replies through the PhotoView callbacks, and selectedOrder, set from the
 * tapped cell, goes into the save request built in onPhotoError. Leaving by the title back action
 * or the back key marks the details screen for refresh before finishing.
 */
package com.jaltarel.gchat.module.mine;

import app.imagepicker.ScreenUtils;
import app.util.GsonUtils;
import app.util.PictureSelectorUtils;
import app.util.PermissionUtils;
import app.util.ToastUtils2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import app.config.UserDataStore;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.PictureFileUtils;
import com.netease.nim.uikit.R;
import com.pingan.baselibs.base.BaseActivity;
import com.pingan.baselibs.base.BaseDialogFragment;
import com.dalretec.modellib.data.model.MPhotoList;
import com.dalretec.modellib.data.model.ManageList;
import com.dalretec.modellib.data.model.Plist;
import com.jaltarel.gchat.dialog.SelectPhotoDialog;
import com.jaltarel.gchat.module.home.FriendDetailsActivity;
import com.jaltarel.gchat.module.home.FriendDetailsActivityHuawei;
import com.jaltarel.gchat.module.mine.adapter.ManageAdapter;
import com.jaltarel.gchat.mvp.presenter.DeletePresenter;
import com.jaltarel.gchat.widget.GridSpacingItemDecoration;

import app.dialog.LoadingDialog;
import app.social.view.PhotoView;
import app.ui.ActivityStack;

import java.util.ArrayList;
import java.util.List;

public class ManagePhotoActivity extends BaseActivity implements PhotoView, BaseQuickAdapter.OnItemChildClickListener, BaseDialogFragment.ResultListener {

    @BindView(R.id.rv_manage_list)
    public RecyclerView rv_manage_list;

    /**
     * Album currently shown. It is replaced on each refresh and serialized into the
     * DeletePhotosActivity request, so it has to stay in step with the adapter's data.
     */
    public List<Plist> photoList;
    public ManageAdapter adapter;
    /**
     * Path of the file last sent for upload, also used as scratch while onActivityResult resolves
     * each picked file.
     */
    public String currentPath;
    public List<LocalMedia> selectedMedia;
    public LoadingDialog loadingDialog;
    public DeletePresenter presenter;
    public String albumPhoto;
    /**
     * One-based slot of the last tapped cell (position 0 gives 1), copied into the order of the
     * photo saved in onPhotoError.
     */
    public int selectedOrder;

    @Override
    public int getContentViewId() {
        return R.layout.activity_manage_photo;
    }

    @Override
    public void initDo() {

    }

    @Override
    public void initView() {
        // Title back action: the UserDataStore limited flag decides which details activity class
        // to look up on the stack. The one found is marked for refresh and the screen finishes.
        // The instanceof checks also skip the refresh when the lookup returns null.
        getTitleBar().setTitle("我的照片", v -> {
            BaseActivity detailsActivity;
            if(UserDataStore.getInstance().isHuaweiLimited()) {
                FriendDetailsActivityHuawei friendDetailsActivityHuawei = (FriendDetailsActivityHuawei)ActivityStack.getInstance().getActivity(FriendDetailsActivityHuawei.class);
                detailsActivity = friendDetailsActivityHuawei;
            }else{
                detailsActivity = (FriendDetailsActivity) ActivityStack.getInstance().getActivity(FriendDetailsActivity.class);
            }
            if(detailsActivity instanceof FriendDetailsActivity){
                ((FriendDetailsActivity) detailsActivity).setNeedRefresh(true);
            }
            if(detailsActivity instanceof FriendDetailsActivityHuawei){
                ((FriendDetailsActivityHuawei) detailsActivity).setNeedRefresh(true);
            }
            finish();
        });
        // The upload icon opens the add-photo dialog, and because this activity is its
        // ResultListener the choice comes back to onDialogResult.
        getTitleBar().setRightIcon(R.drawable.ic_upload, v -> new SelectPhotoDialog()
                .setResultListener(this)
                .show(getSupportFragmentManager(), null));
        selectedMedia = new ArrayList<>();
        albumPhoto = getIntent().getStringExtra("album_photo");
        loadingDialog = new LoadingDialog(this);
        // The presenter must be attached before initList and any upload, because its replies come
        // back through this view.
        presenter = new DeletePresenter();
        presenter.attachView(this);
        initList();
    }

    /**
     * Builds the grid only when an album extra was given. With a missing or empty extra the
     * adapter stays null, which the delayed refresh in showPhotoList checks for.
     */
    public final void initList() {
        if (TextUtils.isEmpty(albumPhoto)) {
            return;
        }
        photoList = GsonUtils.fromJsonArray(albumPhoto, Plist.class);
        adapter = new ManageAdapter();
        adapter.setNewData(photoList);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        rv_manage_list.setLayoutManager(layoutManager);
        rv_manage_list.setAdapter(adapter);
        // The decoration's span count of 3 matches the grid layout, with 2dp gaps between cells.
        GridSpacingItemDecoration spacingItemDecoration = new GridSpacingItemDecoration(3, ScreenUtils.dp2px(2.0F), true);
        rv_manage_list.addItemDecoration(spacingItemDecoration);
        adapter.setOnItemChildClickListener(this);
    }

    /**
     * Shows the loading dialog before handing the path to the presenter, and the PhotoView
     * callbacks dismiss it.
     */
    public final void uploadPhoto(String path) {
        loadingDialog.show();
        presenter.uploadPhoto(path);
    }

    @Override
    public void onPhotoSelected(String url) {
        ToastUtils2.showToastRes(R.string.upload_success);
        loadingDialog.dismiss();
    }

    @Override
    public void onPhotoDeleted(String message) {
        ToastUtils2.showToast(message);
        loadingDialog.dismiss();
    }

    /**
     * Wraps the returned url in a one-item ManageList with the slot from selectedOrder and status
     * "0", serializes it to JSON and asks the presenter to save it, unless the activity is already
     * finishing. For example, a tap on the third cell gives order 3.
     */
    @Override
    public void onPhotoError(String url) {
        List<ManageList> photoList = new ArrayList<>();
        ManageList photo = new ManageList();
        photo.url = url;
        photo.order = selectedOrder;
        photo.status = "0";
        photoList.add(photo);
        if (!isFinishing()) {
            loadingDialog.show();
            presenter.savePhotoList(GsonUtils.toJson(photoList));
            loadingDialog.dismiss();
        }
    }

    /**
     * A reply without data is ignored. The new list is applied 500 ms later on this thread's
     * looper, and photoList is then pointed at the adapter's data so later taps serialize what is
     * on screen.
     */
    @Override
    public void showPhotoList(MPhotoList photos) {
        if (photos == null || photos.data == null) {
            return;
        }
        ToastUtils2.showToast("相册保存成功");
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (adapter == null) {
                    return;
                }
                adapter.setNewData(photos.data);
                photoList = adapter.getData();
            }
        }, 500);
        loadingDialog.dismiss();
    }

    /**
     * Replaces the grid with the album returned by DeletePhotosActivity. An empty data list gives
     * an empty grid instead of keeping the old photos.
     */
    public final void refreshPhotoList(MPhotoList photoList) {
        List<Plist> list = new ArrayList<>();
        if (photoList!=null && !photoList.data.isEmpty()) {
            list.addAll(photoList.data);
        }
        this.photoList = list;
        adapter.setNewData(list);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 serves two cases. Result code 2 comes from DeletePhotosActivity with the
        // updated album as JSON under "photoList", and RESULT_OK with request 1 carries the
        // picker's selection.
        if (requestCode == 1 && resultCode == 2) {
            if (data != null) {
                String photoList = data.getStringExtra("photoList");
                MPhotoList photos = GsonUtils.fromJson(photoList, MPhotoList.class);
                refreshPhotoList(photos);
            }
        } else if (resultCode == Activity.RESULT_OK) {
            if (data != null && requestCode == 1) {
                selectedMedia = PictureSelector.obtainSelectorList(data);
                // Each picked file is uploaded on its own. The compressed path is preferred and
                // the original path is the fallback, and a content URI is resolved to a file path
                // before upload.
                for (int i = 0; i < selectedMedia.size(); i++) {
                    currentPath = selectedMedia.get(i).getCompressPath();
                    if (TextUtils.isEmpty(currentPath)) {
                        currentPath = selectedMedia.get(i).getPath();
                    }
                    if (PictureMimeType.isContent(currentPath)) {
                        currentPath = PictureFileUtils.getPath(this, Uri.parse(currentPath));
                    }
                    uploadPhoto(currentPath);
                }
            }
        }
    }


    /**
     * Choice 1 from SelectPhotoDialog requests the media permissions and, once they are granted,
     * opens the image picker through PictureSelectorUtils. A denial shows a toast naming the
     * denied permission.
     */
    @Override
    public void onDialogResult(int i, Intent intent) {
        if (i == 1) {
            PermissionUtils.requestPermissions(this, new PermissionUtils.PermissionResultListener() {
                @Override
                public void onRequestSuccess() {
                    PictureSelectorUtils.openImageSelector(ManagePhotoActivity.this, 9, true, null);
                }

                @Override
                public void onRequestFail(String deniedPermission) {
                    ToastUtils2.showToast(String.format("请同意%s，用于访问本地相册，上传头像功能", deniedPermission));
                }
            }, PermissionUtils.getMediaPermissions());
        }
    }

    /**
     * Only taps on iv_uploader are handled. An empty src marks an empty slot, which opens the
     * add-photo dialog. A filled slot opens DeletePhotosActivity with the tapped position and the
     * album as JSON, and its result comes back under request code 1.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.iv_uploader) {
            selectedOrder = position + 1;
            if (TextUtils.isEmpty(((Plist) adapter.getItem(position)).realmGet$src())) {
                new SelectPhotoDialog()
                        .setResultListener(this)
                        .show(getSupportFragmentManager(), null);
            } else {
                Intent intent = new Intent(ManagePhotoActivity.this, DeletePhotosActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("photoList", GsonUtils.toJson(photoList));
                startActivityForResult(intent, 1);
            }
        }
    }

    /**
     * Back key: marks FriendDetailsActivity for refresh if it is on the stack, then finishes and
     * consumes the event. Other keys get the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            FriendDetailsActivity detailsActivity = (FriendDetailsActivity) ActivityStack.getInstance().getActivity(FriendDetailsActivity.class);
            if (detailsActivity != null) {
                detailsActivity.setNeedRefresh(true);
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
    }
}
