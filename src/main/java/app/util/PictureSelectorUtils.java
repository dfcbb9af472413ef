/*
 * Opens the PictureSelector gallery, preview and crop screens with one shared setup. openGallery
 * and openGalleryFromFragment create a selector bound to an activity or fragment, and
 * configureSelector applies the UI style, limits and engines before launching it. Compression goes
 * through Luban, cropping through uCrop with a Glide loader, and copying into the app sandbox
 * through the library's own utility. Each engine reports its results back to the selector through
 * the callback it was handed.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.R;
import com.luck.picture.lib.basic.PictureSelectionModel;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.language.LanguageConfig;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.config.SelectModeConfig;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnExternalPreviewEventListener;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;
import com.luck.picture.lib.interfaces.OnPermissionsInterceptListener;
import com.luck.picture.lib.interfaces.OnRequestPermissionListener;
import com.luck.picture.lib.style.BottomNavBarStyle;
import com.luck.picture.lib.style.PictureSelectorStyle;
import com.luck.picture.lib.style.SelectMainStyle;
import com.luck.picture.lib.style.TitleBarStyle;
import com.luck.picture.lib.utils.DensityUtil;
import com.luck.picture.lib.utils.SandboxTransformUtils;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropImageEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import imageengine.SelectorImageEngine;
import top.zibin.luban.Luban;
import top.zibin.luban.OnNewCompressListener;

/**
 * pictureSelector 工具类
 */
public class PictureSelectorUtils {

    /**
     * The activity is used only to build the style, which reads colors and densities from it, so
     * it must be non-null.
     */
    public static void configureSelector(Activity activity, //
                                         PictureSelector sel, //
                                         int requestCode, //
                                         int max, //
                                         int mode, //
                                         boolean isFaceCamera, //相机
                                         boolean isCompress,    //
                                         boolean isCrop, //
                                         List<LocalMedia> selectedList) {    //选择文件
        // requestCode is the media type given to openGallery and, at the end, the code given to
        // forResult, so the chosen mime-type constant also identifies the result in
        // onActivityResult. The compression and crop engines are set only when their flags are
        // true, and otherwise receive null. The sandbox engine is set in every case, and the
        // permission interceptor only when the camera button is shown.
        PictureSelectionModel model = sel.openGallery(requestCode)
            .setImageEngine(SelectorImageEngine.createEngine())                // 外部传入图片加载引擎
            .setLanguage(LanguageConfig.CHINESE)               // 设置语言.
            .setSelectorUIStyle(createSelectorStyle(activity))
            .setImageSpanCount(4)                                                                       // 每行显示个数
            .setMaxSelectNum(max)                                                                       // 最大图片选择数量
            .setMinSelectNum(1)                                                                     // 最小选择数量
            .setRecordVideoMaxSecond(30)                                                                 // 录视频最大秒数
            .setSelectMaxDurationSecond(30)                                                                         // 视频选择最长秒数
            .setSelectionMode(mode)                                                                   // 多选 or 单选
            .isPreviewImage(true)// 是否可预览图片.
            .isPreviewVideo(true)//是否可预览视频
            .isPreviewAudio(true)                                                                         // 是否可预览音频
            .isSyncCover(false)
            .isOriginalControl(requestCode == SelectMimeType.ofImage())                                 // 是否显示原图控制按钮
            .isDisplayCamera(isFaceCamera)                                                   // 是否显示拍照按钮
            .isGif(false)                                                       // 是否显示gif
            .isWebp(false)                                                   // 是否显示webp
            .isSelectZoomAnim(true)                                                        // 图片列表点击 缩放效果
            .isPreviewZoomEffect(true)                                                    // 预览图片时 是否增强左右滑动图片体验
            .isPageSyncAlbumCount(true)                                                    // 选中数量是否同步到图片列表
            .setCompressEngine(isCompress ? (CompressFileEngine) (context, source, call) -> compressFiles(context, source, call) : null) // 压缩引擎
            .setCropEngine(isCrop ? (fragment, srcUri, destinationUri, dataSource, requestCode1) -> startCrop(fragment, srcUri, destinationUri, dataSource, requestCode1) : null)
            .setSandboxFileEngine((context, srcPath, mineType, call) -> {//沙盒拷贝
                // Each selected path is copied for every call, with no condition attached.
                copyToSandbox(context, srcPath, mineType, call);
            })
            .setPermissionsInterceptListener(isFaceCamera ? new OnPermissionsInterceptListener() {
                // The names the selector passes in perNames are the ones checked and requested.
                @Override
                public boolean hasPermissions(Fragment fragment, String[] perNames) {
                    // A detached fragment has no activity to check against, so the permissions are
                    // reported as missing.
                    if (fragment.getActivity() == null) {
                        return false;
                    }
                    // True only when every listed name is granted.
                    return XXPermissions.isGranted(fragment.getActivity(), Arrays.asList(perNames));
                }


                @Override
                public void requestPermission(Fragment fragment, String[] permissionNames, OnRequestPermissionListener call) {
                    // A detached fragment returns here without calling call, so the selector
                    // receives no answer for this request.
                    if (fragment.getActivity() == null) {
                        return;
                    }
                    // On success the selector is told that all of the requested names were
                    // granted. On failure the selector is told that they were not granted.
                    PermissionUtils.requestPermissions(fragment.getActivity(), new PermissionUtils.PermissionResultListener() {
                        @Override
                        public void onRequestSuccess() {
                            call.onCall(permissionNames, true);
                        }

                        @Override
                        public void onRequestFail(String fail) {
                            call.onCall(permissionNames, false);
                        }
                    }, Arrays.asList(permissionNames));
                }
            } : null);     // 设置权限拦截
        // 是否传入已选图片
        if (selectedList != null) {
            // Preselected items have to be set before forResult launches the picker.
            model.setSelectedData(selectedList);
        }
        // 结果回调onActivityResult
        model.forResult(requestCode);
    }


    /**
     * Same as openGallery, except the selector is bound to the fragment. fragment.getActivity()
     * must be non-null because the style is built from it.
     */
    public static void openGalleryFromFragment(Fragment fragment, //
                                               int requestCode, //
                                               int max, //
                                               int mode, //
                                               boolean isFaceCamera, //相机
                                               boolean isCompress,    //
                                               boolean isCrop, //
                                               List<LocalMedia> selectedList) {
        PictureSelector sel;
        sel = PictureSelector.create(fragment);
        configureSelector(fragment.getActivity(), //
            sel, //
            requestCode, //
            max, //
            mode, //
            isFaceCamera, //
            isCompress, //
            isCrop, //
            selectedList);
    }

    /**
     * Creates an activity-bound selector and hands every option through unchanged.
     */
    public static void openGallery(Activity activity, //
                                   int requestCode, //
                                   int max, //
                                   int mode, //
                                   boolean isFaceCamera, //相机
                                   boolean isCompress,    //
                                   boolean isCrop, //
                                   List<LocalMedia> selectedList) {

        PictureSelector sel;
        sel = PictureSelector.create(activity);
        configureSelector(activity, //
            sel, //
            requestCode, //
            max, //
            mode, //
            isFaceCamera, //
            isCompress, //
            isCrop, //
            selectedList);
    }

    /**
     * Image picking in single mode with the camera button, compression on, optional cropping and
     * nothing preselected.
     */
    public static void openImageGallery(Activity activity, boolean isCrop) {
        openGallery(activity, SelectMimeType.ofImage(), 2, SelectModeConfig.SINGLE, true, true,
            isCrop, null);
    }

    /**
     * Video picking in single mode without the camera button, with compression on and nothing
     * preselected.
     */
    public static void openVideoSelector(Activity activity, int max, boolean isCrop) {
        openGallery(activity, SelectMimeType.ofVideo(), max, SelectModeConfig.SINGLE, false, true,
            isCrop, null);
    }

    /**
     * Multiple image selection up to max, with compression and no cropping. selectedList marks
     * items that were already chosen.
     */
    public static void openImageSelector(Activity activity, int max, boolean isFaceCamera, List<LocalMedia> selectedList) {
        openGallery(activity, SelectMimeType.ofImage(), max, SelectModeConfig.MULTIPLE, isFaceCamera, true,
            false, selectedList);
    }

    /**
     * Compresses the given URIs with Luban and reports each result through call, keyed by the
     * source string. On success the value is the compressed file's absolute path; on error it is
     * null.
     */
    public static void compressFiles(Context context, ArrayList<Uri> source, OnKeyValueResultCallbackListener call) {
        // ignoreBy(100) leaves files of 100 KB or less uncompressed.
        Luban.with(context).load(source).ignoreBy(100).setCompressListener(new OnNewCompressListener() {
            // Nothing happens on start; results arrive only through onSuccess and onError.
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String source, File compressFile) {
                // With a null call, results are dropped while compression still runs.
                if (call != null) {
                    call.onCallback(source, compressFile.getAbsolutePath());
                }
            }

            @Override
            public void onError(String s, Throwable e) {
                // A null path tells the selector that this source failed.
                if (call != null) {
                    call.onCallback(s, null);
                }
            }
        }).launch();
    }

    /**
     * Builds a uCrop request for srcUri that writes to destinationUri. It gives the request a
     * Glide-based loader and a square aspect, then starts it so the result returns to the fragment
     * under requestCode.
     */
    public static void startCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        UCrop uCrop = UCrop.of(srcUri, destinationUri, dataSource);
        uCrop.setImageEngine(new UCropImageEngine() {
            @Override
            public void loadImage(Context context, String srcUri, ImageView imageView) {
                // The crop screen's string-URI loads go through Glide.
                Glide.with(context).load(srcUri).into(imageView);
            }

            @Override
            public void loadImage(Context context, Uri url, int maxWidth, int maxHeight, OnCallbackListener<Bitmap> call) {

            }
        });
        // 1:1 forces a square crop box.
        uCrop.withAspectRatio(1, 1);
        // A detached fragment cannot host the crop screen, so no crop starts in that case.
        if (fragment.getActivity() != null) {
            uCrop.start(fragment.getActivity(), fragment, requestCode);
        }
    }

    /**
     * Shows selectAll in the full-screen preview starting at index pos. result is passed on
     * unchanged as the preview's second argument.
     */
    public static void openPreview(Activity activity, int pos, ArrayList<LocalMedia> selectAll, boolean result) {
        PictureSelector.create(activity)
            .openPreview()
            .setImageEngine(SelectorImageEngine.createEngine())
            .setLanguage(LanguageConfig.CHINESE)
            .setExternalPreviewEventListener(new OnExternalPreviewEventListener() {
                // Deleting in preview needs no extra handling here.
                @Override
                public void onPreviewDelete(int position) {

                }

                @Override
                public boolean onLongPressDownload(Context context, LocalMedia media) {
                    // false means this listener does not consume the long press.
                    return false;
                }
            })
            .startActivityPreview(pos, result, selectAll);
    }

    /**
     * 界面样式
     *
     * @param context Context
     */
    public static PictureSelectorStyle createSelectorStyle(Context context) {
        // Builds the selector's look. The grid gets numbered badges on a black list background,
        // the complete button shows send text, and the preview gets a select checkbox and a
        // thumbnail strip. The title bar and bottom bar styles are then attached to one returned
        // object.
        PictureSelectorStyle selectorStyle = new PictureSelectorStyle();
        SelectMainStyle selectMainStyle = new SelectMainStyle();
        // Numbered badges appear in the grid, while preview uses a plain checkbox instead of a
        // number.
        selectMainStyle.setSelectNumberStyle(true);
        selectMainStyle.setPreviewSelectNumberStyle(false);
        selectMainStyle.setPreviewDisplaySelectGallery(true);
        selectMainStyle.setSelectBackground(R.drawable.ps_default_num_selector);
        selectMainStyle.setPreviewSelectBackground(R.drawable.ps_preview_checkbox_selector);
        selectMainStyle.setSelectNormalBackgroundResources(R.drawable.ps_select_complete_normal_bg);
        selectMainStyle.setSelectNormalTextColor(ContextCompat.getColor(context, R.color.ps_color_53575e));
        selectMainStyle.setSelectNormalText(R.string.ps_send);
        selectMainStyle.setAdapterPreviewGalleryBackgroundResource(R.drawable.ps_preview_gallery_bg);
        // The preview gallery strip's thumbnails are 52 dp, converted to pixels for this device's
        // density.
        selectMainStyle.setAdapterPreviewGalleryItemSize(DensityUtil.dip2px(context, 52));
        selectMainStyle.setPreviewSelectText(R.string.ps_select);
        selectMainStyle.setPreviewSelectTextSize(14);
        // The white color id is read once and reused for the preview select text, the send text
        // and the bottom preview text.
        int ps_color_white = R.color.ps_color_white;
        selectMainStyle.setPreviewSelectTextColor(ContextCompat.getColor(context, ps_color_white));
        selectMainStyle.setPreviewSelectMarginRight(DensityUtil.dip2px(context, 6));
        selectMainStyle.setSelectBackgroundResources(R.drawable.ps_select_complete_bg);
        selectMainStyle.setSelectText(R.string.ps_send_num);
        selectMainStyle.setSelectTextColor(ContextCompat.getColor(context, ps_color_white));
        selectMainStyle.setMainListBackgroundColor(ContextCompat.getColor(context, R.color.ps_color_black));
        // Places the complete button relative to the top bar and the preview select control
        // relative to the bottom bar.
        selectMainStyle.setCompleteSelectRelativeTop(true);
        selectMainStyle.setPreviewSelectRelativeBottom(true);
        selectMainStyle.setAdapterItemIncludeEdge(false);

        // 头部TitleBar 风格
        TitleBarStyle titleBarStyle = new TitleBarStyle();
        // The title bar hides its cancel button and aligns the album title to the left, with an
        // arrow icon beside it.
        titleBarStyle.setHideCancelButton(true);
        titleBarStyle.setAlbumTitleRelativeLeft(true);
        titleBarStyle.setTitleAlbumBackgroundResource(R.drawable.ps_album_bg);
        titleBarStyle.setTitleDrawableRightResource(R.drawable.ps_ic_grey_arrow);
        titleBarStyle.setPreviewTitleLeftBackResource(R.drawable.ps_ic_normal_back);

        // 底部NavBar 风格
        BottomNavBarStyle bottomNavBarStyle = new BottomNavBarStyle();
        // The bottom bar in preview is half-grey. It shows a plain preview label until items are
        // chosen, then a counted label in white.
        bottomNavBarStyle.setBottomPreviewNarBarBackgroundColor(ContextCompat.getColor(context, R.color.ps_color_half_grey));
        bottomNavBarStyle.setBottomPreviewNormalText(R.string.ps_preview);
        bottomNavBarStyle.setBottomPreviewNormalTextColor(ContextCompat.getColor(context, R.color.ps_color_9b));
        bottomNavBarStyle.setBottomPreviewNormalTextSize(16);
        bottomNavBarStyle.setCompleteCountTips(false);
        bottomNavBarStyle.setBottomPreviewSelectText(R.string.ps_preview_num);
        bottomNavBarStyle.setBottomPreviewSelectTextColor(ContextCompat.getColor(context, ps_color_white));
        // 设置PictureSelector 风格
        selectorStyle.setTitleBarStyle(titleBarStyle);
        selectorStyle.setBottomBarStyle(bottomNavBarStyle);
        selectorStyle.setSelectMainStyle(selectMainStyle);
        return selectorStyle;
    }

    /**
     * Copies srcPath into the app sandbox for its mime type and reports the new path keyed by
     * srcPath. With a null call nothing is copied.
     */
    public static void copyToSandbox(Context context, String srcPath, String mineType, OnKeyValueResultCallbackListener call) {
        //返回路径提示
        if (call != null) {
            call.onCallback(srcPath, SandboxTransformUtils.copyPathToSandbox(context, srcPath, mineType));
        }
    }

}
