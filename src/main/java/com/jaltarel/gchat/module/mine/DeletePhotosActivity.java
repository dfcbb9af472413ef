/*
 * Shows photos passed in as JSON in a horizontal pager that moves one page at a time, and lets the
 * user delete the photo on screen after a confirm dialog. The scroll listener keeps position on
 * the current page, and deleteCurrentPhoto sends that photo to DeletePresenter and removes it from
 * the adapter at once. The presenter answers through PhotoView. showPhotoList is the success path
 * and hands the new list back to the caller, while onPhotoDeleted is the failure path and restores
 * the photo. removedPhoto and removedPosition carry the state between the request and its reply.
 */
package com.jaltarel.gchat.module.mine;

import app.api.ApiService;

import app.util.StatusBarUtil;
import app.util.GsonUtils;
import app.util.ToastUtils2;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import butterknife.BindView;
import butterknife.OnClick;

import com.netease.nim.demo.R;
import com.pingan.baselibs.base.BaseActivity;
import com.dalretec.modellib.data.model.LoginInfo;
import com.dalretec.modellib.data.model.MPhotoList;
import com.dalretec.modellib.data.model.ManageList;
import com.dalretec.modellib.data.model.Plist;
import com.jaltarel.gchat.module.dynamic.VerticalRecyclerView;
import com.jaltarel.gchat.module.mine.adapter.PhotoViewAdapter;
import com.jaltarel.gchat.mvp.presenter.DeletePresenter;

import java.util.ArrayList;
import java.util.List;

import app.social.view.PhotoView;

import app.dialog.LoadingDialog;

public class DeletePhotosActivity extends BaseActivity implements PhotoView {

    @BindView(R.id.rv_delete_list)
    public VerticalRecyclerView rv_delete_list;

    @BindView(R.id.tv_delete_name)
    public TextView tv_delete_name;

    @BindView(R.id.tv_delete_report)
    public TextView tv_delete_report;

    /**
     * Kept so the success path can put the updated list into the same intent and return it with
     * setResult.
     */
    public Intent intent;
    public DeletePresenter presenter;
    public String photoListJson;
    /**
     * Index of the page on screen. It starts from the "position" extra, or 0 if absent, and is
     * updated while scrolling.
     */
    public int position;
    /**
     * Adapter size read just before a removal, so showPhotoList can tell whether the deleted photo
     * was the last one.
     */
    public int itemCount;
    public List<Plist> photoList;
    public PhotoViewAdapter photoAdapter;

    public LoadingDialog progressDialog;

    public LoginInfo loginInfo;

    /**
     * Photo and index taken out of the adapter while a delete request is pending, used to put the
     * photo back if the request fails.
     */
    private Plist removedPhoto;
    private int removedPosition;

    @Override
    public int getContentViewId() {
        isStatusBarTextBlack = false;
        StatusBarUtil.setSemiTransparentStatusBar(this);
        return R.layout.activity_delete_photos;
    }

    @Override
    public boolean showTitleBar() {
        return false;
    }

    @Override
    public void initDo() {

    }

    @Override
    public void initView() {
        loginInfo = ApiService.getCachedLoginInfo();
        progressDialog = new LoadingDialog(this);
        presenter = new DeletePresenter();
        presenter.attachView(this);
        intent = getIntent();
        photoListJson = intent.getStringExtra("photoList");
        position = intent.getIntExtra("position", 0);
        // The list is parsed once here and handed to the adapter; later removals and restores act
        // only on the adapter.
        photoList = GsonUtils.fromJsonArray(photoListJson, Plist.class);

        photoAdapter = new PhotoViewAdapter();
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        rv_delete_list.setLayoutManager(layoutManager);
        photoAdapter.setNewData(photoList);
        rv_delete_list.setAdapter(photoAdapter);

        // PagerSnapHelper makes each fling settle on a single photo, which is what lets position
        // name one page.
        SnapHelper snapHelper = new PagerSnapHelper();
        snapHelper.attachToRecyclerView(rv_delete_list);

        rv_delete_list.scrollToPosition(position);

        rv_delete_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int firstVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                // In the middle of a swipe no item is fully visible and the call returns -1, so
                // the last known page is kept.
                if (firstVisibleItemPosition < 0) return;

                position = firstVisibleItemPosition;
            }
        });
    }

    @Override
    public void onPhotoDeleted(String message) {
        ToastUtils2.showToast(message);
        progressDialog.dismiss();
        // The request failed, so the photo goes back where it was.
        if (removedPhoto != null) {
            photoAdapter.addData(removedPosition, removedPhoto);
            removedPhoto = null;
        }
    }

    @Override
    public void showPhotoList(MPhotoList photos) {
        // Result code 2 carries the serialized new list back to the launching activity.
        intent.putExtra("photoList", GsonUtils.toJson(photos));
        setResult(2, intent);
        ToastUtils2.showToast("照片删除成功");
        progressDialog.dismiss();
        // itemCount was read before the removal, so a value of 1 means the only photo was just
        // deleted and the empty pager is closed. Otherwise the user stays on the remaining photos.
        if(itemCount ==1){
            finish();
            return;
        }
    }

    @Override
    public void onPhotoSelected(String message) {

    }

    @Override
    public void onPhotoError(String error) {

    }

    @Override
    @OnClick({R.id.tv_delete_name, R.id.tv_delete_report, R.id.iv_close})
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_delete_report:
                // Deletion always passes through the confirm dialog, and only its positive button
                // calls deleteCurrentPhoto.
                showConfirmDialog();
                break;
            case R.id.iv_close:
                finish();
                break;
            default:
                break;
        }
    }

    public final void deleteCurrentPhoto() {
        Plist currentPlist = photoAdapter.getItem(position);
        if (currentPlist == null) return;
        List<ManageList> manageList = new ArrayList<>();
        ManageList manageList_i = new ManageList();
        manageList_i.id = currentPlist.realmGet$id();
        manageList_i.url = currentPlist.realmGet$src();
        // order is one-based: the photo on page 0 is sent with order 1, and the photo on page 2
        // with order 3.
        manageList_i.order = position + 1;
        manageList_i.status = "2";
        manageList.add(manageList_i);

        // The count still includes the photo being deleted. For example, with three photos it is 3
        // and the request goes ahead.
        itemCount = photoAdapter.getItemCount();
        if (itemCount != 0) {
            presenter.deletePhotos(GsonUtils.toJson(manageList));
            // The item is removed from the pager right after the request starts, without waiting
            // for the reply. It is put back if the request fails.
            removedPhoto = currentPlist;
            removedPosition = position;
            photoAdapter.remove(position);
        }else{
            ToastUtils2.showToast("请留下本人一张照片");
        }
    }

    /**
     * 提示弹窗
     */
    public final void showConfirmDialog() {
        // The dialog is cancelable, so back or an outside tap dismisses it like the negative
        // button, without deleting.
        new AlertDialog.Builder(this).setMessage(R.string.make_Sure_delete_data)
                .setCancelable(true)
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteCurrentPhoto();
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
