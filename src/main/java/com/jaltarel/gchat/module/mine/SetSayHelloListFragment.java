/*
 * Shows the current user's saved greeting items of one kind ("text", "audio" or "img", taken from
 * the "type" bundle argument), lets the user add or delete them, and plays audio items inline. The
 * presenter loads, sends, uploads and deletes, and answers through the SayHelloView callbacks,
 * which update the adapter and close the dialogs and the loading spinner. Audio playback shares
 * one MediaPlayer and the playing* and currentView fields, so switching rows, hiding, resuming or
 * destroying the page stops the last clip and resets its animation. parseBundle must set type
 * before initView or onRefresh runs, because type picks the hint, the list request and which new
 * items are accepted.
 */
package com.jaltarel.gchat.module.mine;

import app.api.ApiService;

import app.util.ClickThrottle;
import app.util.PermissionUtils;
import app.imagepicker.ScreenUtils;
import app.util.PictureSelectorUtils;
import app.util.ToastUtils2;

import core.AppContext;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.utils.PictureFileUtils;
import com.netease.nim.demo.R;
import com.netease.nim.uikit.rabbit.common_words.AddAudioWordActivity;
import com.pingan.baselibs.pagerfragment.BasePagerFragment;
import com.dalretec.modellib.data.model.UserInfo;
import com.dalretec.modellib.data.model.sayhello.SetSayHelloInfo;
import com.jaltarel.gchat.dialog.SetSayHelloAddTextDialog;
import com.jaltarel.gchat.dialog.SetSayHelloDeleteDialog;
import com.jaltarel.gchat.module.dynamic.SpaceItemDecoration;
import com.jaltarel.gchat.module.face.RealVerifyAct;
import com.jaltarel.gchat.module.mine.adapter.SetSayHelloAdapter;
import com.jaltarel.gchat.mvp.presenter.SayHelloPresenter;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.social.view.SayHelloView;

import app.dialog.LoadingDialog;

public class SetSayHelloListFragment extends BasePagerFragment implements SayHelloView, SwipeRefreshLayout.OnRefreshListener,
        BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.tvDddHint)
    public TextView tvDddHint;
    @BindView(R.id.rv_list)
    public RecyclerView rv_list;
    @BindView(R.id.refresh)
    public SwipeRefreshLayout refreshLayout;

    public SetSayHelloAdapter adapter;
    public UserInfo userInfo;
    /**
     * One of "text", "audio" or "img"; each callback compares against it before touching the list.
     */
    public String type;
    public boolean initialized;
    public SayHelloPresenter presenter;
    public SetSayHelloAddTextDialog addTextDialog;
    public SetSayHelloDeleteDialog deleteDialog;
    public MediaPlayer mediaPlayer;
    /**
     * The audio_anim view of the most recently tapped audio row, looked up in onItemChildClick; it
     * can be null if that row was not laid out.
     */
    public View currentView;
    public View playingView;
    /**
     * Adapter position of the last tapped audio row, -1 until one is tapped; a tap on the same
     * position replays instead of switching.
     */
    public int playingPosition = -1;
    public String playingUrl;
    public LoadingDialog loadingDialog;
    /**
     * Receives the hidden flag from onHiddenChanged and is read by onResume.
     */
    public boolean visible = true;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_set_say_hello_list;
    }

    @Override
    public void initDo() {

    }

    @Override
    public void parseBundle(Bundle bundle) {
        super.parseBundle(bundle);
        // A missing key gives null, every type comparison then fails, and the hint falls back to
        // the text label.
        type = bundle.getString("type");
    }

    @Override
    public void initView() {
        presenter = new SayHelloPresenter(this);
        userInfo = ApiService.getCurrentUser();
        loadingDialog = new LoadingDialog(getContext());
        // Later calls only recreate the presenter, user and loading dialog; the list, adapter and
        // listeners are set up once.
        if (initialized) {
            return;
        }
        initialized = true;
        rv_list.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_list.addItemDecoration(new SpaceItemDecoration(ScreenUtils.dp2px(6.0F), ScreenUtils.dp2px(10.0F)));
        adapter = new SetSayHelloAdapter();
        // getViewByPosition, used for the audio animation view, only finds rows once the adapter
        // is bound to the RecyclerView.
        adapter.bindToRecyclerView(rv_list);
        rv_list.setAdapter(adapter);
        ((SimpleItemAnimator) rv_list.getItemAnimator()).setSupportsChangeAnimations(false);
        refreshLayout.setFocusableInTouchMode(true);
        refreshLayout.setOnRefreshListener(this);
        adapter.setEnableLoadMore(false);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
        rv_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        rv_list.setNestedScrollingEnabled(false);
        // Trace: "audio" gives the voice label, "img" is overridden on the next line, and any
        // other value, null included, gives the text label.
        String hint = "text".equals(type) ? "文字" : "audio".equals(type) ? "语音" : "文字";
        hint = "img".equals(type) ? "图片" : hint;
        tvDddHint.setHint(getString(R.string.say_hello_add_hint, hint));
    }

    @Override
    public void loadData(boolean firstLoad, boolean visible) {
        // Only the first visible load fetches the list; every other call stops playback, so paging
        // away silences a clip.
        if (visible && firstLoad) onRefresh();
        else stopAudio(currentView, playingUrl);
    }

    @Override
    public void onTipMsg(String msg) {
        ToastUtils2.showToast(msg);
    }

    @Override
    public void showSayHelloList(List<SetSayHelloInfo> list) {
        if (rv_list != null && rv_list.getVisibility() == View.GONE) rv_list.setVisibility(View.VISIBLE);
        if (null != adapter) {
            adapter.setNewData(list);
            if (refreshLayout != null) refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void showSayHelloError(String error) {
        if (rv_list != null && rv_list.getVisibility() == View.GONE) rv_list.setVisibility(View.VISIBLE);
        if (refreshLayout != null) refreshLayout.setRefreshing(false);
    }

    /**
     * Closes the delete dialog and spinner, then removes the row only if position is inside the
     * list; for example position 3 with 3 rows is ignored.
     */
    @Override
    public void showSayHelloCount(int position) {
        if (deleteDialog != null && deleteDialog.isVisible()) deleteDialog.dismiss();
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
        if (position >= 0 && null != adapter && adapter.getData().size() > position) {
            // The clip is stopped before removal, since rows shift up once one is removed.
            stopAudio(playingView, playingUrl);
            adapter.remove(position);
        }
    }

    @Override
    public void onFileUploaded(String url, File file) {
        // Second step of adding an image: onActivityResult uploads the picked file, and the
        // returned url is sent as an "img" greeting with the file size in the last argument.
        if (null != presenter && null != file && !TextUtils.isEmpty(url))
            presenter.sendSayHello(null, "img", url, file.length());
    }

    @Override
    public void onSayHelloSent(String content, String mediatype, String url, long duration) {
        if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
        //发送文字，添加到列表
        if ("text".equals(mediatype) && "text".equals(type)) {
            if (addTextDialog != null && addTextDialog.isVisible()) addTextDialog.dismiss();
            SetSayHelloInfo info = new SetSayHelloInfo();
            info.content = content;
            info.mediatype = mediatype;
            info.delete = "0";
            adapter.addData(0, info);
        }
        if ("img".equals(mediatype) && "img".equals(type)) {
            SetSayHelloInfo info = new SetSayHelloInfo();
            info.mediatype = mediatype;
            info.delete = "0";
            info.url = url;
            adapter.addData(0, info);
        }
    }

    /**
     * The spinner is shown only while the activity is alive; onSayHelloSent dismisses it.
     */
    private void sendText(String content) {
        if (null != loadingDialog && !loadingDialog.isShowing() && getActivity() != null &&
                !getActivity().isDestroyed() && !getActivity().isFinishing())
            loadingDialog.show();
        if (null != presenter)
            presenter.sendSayHello(content, "text", null, 0L);
    }

    /**
     * The previous clip is stopped and its player released before a new one is made, so only one
     * MediaPlayer exists at a time; the completion listener resets the same view and path.
     */
    public void playAudio(final View view, String path) {
        if (TextUtils.isEmpty(path)) {
            ToastUtils2.showToast("文件不存在");
            return;
        }
        stopAudio(view, path);
        if (null != mediaPlayer) mediaPlayer.release();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(final MediaPlayer mp) {
                stopAudio(view, path);
            }
        });
        try {
            mediaPlayer.setDataSource(path);
            // prepare is synchronous; on IOException the player is released and nulled, so later
            // stopAudio calls only reset the animation.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.release();
            mediaPlayer = null;
            ToastUtils2.showToast("播放失败");
            return;
        }
        // startAnimation only runs the drawable if this background is an AnimationDrawable.
        if (null != view) view.setBackgroundResource(R.drawable.set_say_hello_audio_playing);
        startAnimation(view);
    }

    /**
     * Instead of releasing, the player is stopped, reset, prepared again with path and rewound, so
     * it stays ready for replay; a load failure is only logged and the animation is stopped
     * regardless.
     */
    public void stopAudio(View view, String path) {
        try {
            if (null != mediaPlayer) {
                mediaPlayer.setOnCompletionListener(null);
                mediaPlayer.stop();
                mediaPlayer.reset();
                mediaPlayer.setDataSource(path);
                mediaPlayer.prepare();
                mediaPlayer.seekTo(0);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        stopAnimation(view);
    }

    public final void startAnimation(View view) {
        if (null != view && view.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable animation = (AnimationDrawable) view.getBackground();
            animation.start();
        }
    }

    /**
     * The idle background is restored only when the view was animating.
     */
    public final void stopAnimation(View view) {
        if (null != view && view.getBackground() instanceof AnimationDrawable) {
            AnimationDrawable animation = (AnimationDrawable) view.getBackground();
            animation.stop();
            view.setBackgroundResource(R.drawable.set_say_hello_audio_idle);
        }
    }

    @OnClick({R.id.tv_dddNew})
    public void click(View view) {
        if ("text".equals(type)) {
            if (getActivity() == null) return;
            if (addTextDialog == null) addTextDialog = new SetSayHelloAddTextDialog();
            addTextDialog.setListener(str -> sendText(str));
            showDialogFragment(getActivity(), addTextDialog);
        }
        if ("audio".equals(type)) {
            if (getActivity() == null) return;
            // Request code 1000 is matched in onActivityResult to read the recorded audio item.
            Intent intent = new Intent(getActivity(), AddAudioWordActivity.class);
            intent.putExtra(AddAudioWordActivity.ACTION_ADD_AUDIO, "auto_set_say_hello");
            startActivityForResult(intent, 1000);
        }
        if ("img".equals(type)) {
            if (getActivity() == null) return;
            // Verification status decides the image flow: missing user or 0 opens RealVerifyAct, 1
            // asks for media permissions then opens a one-image picker, 2 shows a waiting toast,
            // and other values do nothing.
            if (null != userInfo && userInfo.realmGet$is_real_verifty() != 0) {
                if (userInfo.realmGet$is_real_verifty() == 1)
                    PermissionUtils.requestPermissions(getActivity(), new PermissionUtils.PermissionResultListener() {
                        @Override
                        public void onRequestSuccess() {
                            PictureSelectorUtils.openGalleryFromFragment(SetSayHelloListFragment.this, SelectMimeType.ofImage(),
                                    1, 1, true, false, false, null);
                        }

                        @Override
                        public void onRequestFail(String permissionName) {
                            ToastUtils2.showToast(String.format("请同意%s，用于访问本地相册图片功能", permissionName));
                        }
                    }, PermissionUtils.getMediaPermissions());
                if (userInfo.realmGet$is_real_verifty() == 2)
                    ToastUtils2.showToast("等待真人认证通过后，才可以使用语音功能");
            } else startActivity(new Intent(getActivity(), RealVerifyAct.class));
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
        final SetSayHelloInfo info = (SetSayHelloInfo) adapter.getItem(position);
        // ClickThrottle drops rapid repeated taps, so one tap cannot start or delete twice.
        if (null == info || ClickThrottle.isFastClick()) return;
        switch (view.getId()) {
            case R.id.audio_ll:
                // A tap on the playing row replays from the start; a different row stops the old
                // clip first and then becomes the tracked one.
                if (playingPosition == position) playAudio(currentView, info.url);
                else {
                    stopAudio(playingView, playingUrl);
                    playingView = null;
                    // getViewByPosition expects a layout position, so the header count is added to
                    // the data position.
                    currentView = adapter.getViewByPosition(adapter.getHeaderLayoutCount() + position, R.id.audio_anim);
                    playAudio(currentView, info.url);
                    playingPosition = position;
                    playingUrl = info.url;
                    playingView = currentView;
                }
                break;
            case R.id.iv_delete:
                if (deleteDialog == null) deleteDialog = new SetSayHelloDeleteDialog();
                // The listener is replaced on each tap so it captures this row's info and
                // position.
                deleteDialog.setListener(new SetSayHelloDeleteDialog.ActionListener() {
                    @Override
                    public void doCancelAction() {
                        deleteDialog.dismiss();
                    }

                    @Override
                    public void doOkAction() {
                        if (null != loadingDialog && !loadingDialog.isShowing() && getActivity() != null &&
                                !getActivity().isDestroyed() && !getActivity().isFinishing())
                            loadingDialog.show();
                        // The spinner stays until showSayHelloCount dismisses it.
                        if (null != presenter) presenter.deleteSayHello(info.id, position);
                    }
                });
                showDialogFragment(getActivity(), deleteDialog);
                break;
            case R.id.iv_photo:
                // The preview receives a one-item list built from this row's url.
                ArrayList<LocalMedia> list = new ArrayList<>();
                LocalMedia media = new LocalMedia();
                media.setPath(info.url);
                list.add(media);
                PictureSelectorUtils.openPreview(getActivity(), position, list, false);
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onRefresh() {
        // The spinner is cleared again by showSayHelloList or showSayHelloError.
        if (null != refreshLayout) refreshLayout.setRefreshing(true);
        if (null != presenter) presenter.loadSayHelloList(type);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        visible = hidden;
        if (hidden) stopAudio(currentView, playingUrl);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When visible is false, onHiddenChanged(false) runs without stopping audio; otherwise
        // playback is stopped on every resume.
        if (!visible) onHiddenChanged(false);
        else stopAudio(currentView, playingUrl);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results without data are ignored.
        if (resultCode != Activity.RESULT_OK || null == data) return;
        if (requestCode == 1){
            List<LocalMedia> selectList = PictureSelector.obtainSelectorList(data);
            if (null == selectList || selectList.isEmpty() || null == selectList.get(0) || null == presenter) return;
            String path = selectList.get(0).getPath();
            if (PictureMimeType.isContent(path)) path = PictureFileUtils.getPath(AppContext.getContext() , Uri.parse(path));
            if (TextUtils.isEmpty(path)) return;
            File file = new File(path);
            if (file.exists() && file.isFile()) presenter.uploadSayHelloAudio(file);
        } else if (requestCode == 1000) {
            SetSayHelloInfo info = (SetSayHelloInfo) data.getSerializableExtra("extra_result_audio");
            // Only an audio item on the audio page is accepted, inserted at the top.
            if (null == info || !"audio".equals(info.mediatype) || !"audio".equals(type)) return;
            adapter.addData(0, info);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is detached first so no callbacks reach the view; with the player released
        // and nulled, the stopAudio call afterwards only resets the animation.
        if (null != presenter) presenter.detachView();
        if (null != mediaPlayer) mediaPlayer.release();
        mediaPlayer = null;
        stopAudio(currentView, playingUrl);
        if (addTextDialog != null && addTextDialog.isVisible()) addTextDialog.dismiss();
        if (deleteDialog != null && deleteDialog.isVisible()) deleteDialog.dismiss();
        if (null != loadingDialog && loadingDialog.isShowing()) loadingDialog.dismiss();
    }

    /**
     * An already added dialog is removed before being shown again, and it is not shown on a dying
     * activity; the tag is the dialog's simple class name.
     */
    public void showDialogFragment(FragmentActivity activity, DialogFragment dialog) {
        if (null == activity || null == dialog) return;
        if (dialog.isAdded()) activity.getSupportFragmentManager().beginTransaction().remove(dialog).commit();
        if (activity.isDestroyed() || activity.isFinishing()) return;
        dialog.show(activity.getSupportFragmentManager(), dialog.getClass().getSimpleName());
    }
}
