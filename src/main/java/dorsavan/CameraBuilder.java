/*
 * Collects camera settings through chained setters and turns them into a CameraController in
 * build. Most setters ignore null and keep the current default, while setLogger and setLogPrinter
 * change process-wide logging state at once instead of storing a value. build wraps the size,
 * exposure, path, zoom, callback and fallback choices in a ConfigSelectors and passes it, together
 * with the context, feature provider, preview source, facing, scale type and listeners, to the
 * controller. Each build call reads the fields as they are at that moment, so the builder can be
 * changed and built again.
 */
package dorsavan;

import android.content.Context;

import app.camera.FrameListener;

import com.webank.mbank.wecamera.config.feature.CameraFacing;
import com.webank.mbank.wecamera.config.feature.ScaleType;

import java.util.ArrayList;
import java.util.List;

public class CameraBuilder {
    public Context context;
    public device.OperatorProvider featureSelector = device.OperatorProviders.defaultProvider();
    public preview.PreviewSource previewSource;
    public ScaleType scaleType = ScaleType.CROP_CENTER;
    /**
     * exposureSelector, videoSizeSelector, zoom, cameraListener and previewSizeSelectorFallback
     * have no setter here; because they are public fields, they are either assigned directly or
     * keep these defaults.
     */
    public selector.Selector<Geometry.PreviewConfig> exposureSelector = strategy.SizeStrategies.defaultSelector();
    public CameraFacing cameraFacing = CameraFacing.BACK;
    public BlogUnreadManager cameraListener;
    public FrameListener errorCallback = null;
    public selector.Selector<String> photoPathSelector =
            strategy.PathStrategies.combine(strategy.PathStrategies.firstPhotoPath(), strategy.PathStrategies.secondPhotoPath(),
                    strategy.PathStrategies.thirdPhotoPath(),
                    strategy.PathStrategies.fourthPhotoPath());
    public selector.Selector<String> videoPathSelector = strategy.PathStrategies.combine(strategy.VideoPathStrategies.firstVideoPath(),
            strategy.VideoPathStrategies.secondVideoPath(),
            strategy.VideoPathStrategies.thirdVideoPath());
    public selector.Selector<Geometry.PreviewConfig> previewSizeSelector = strategy.SizeStrategies.defaultSelector();
    public selector.Selector<Geometry.PreviewConfig> videoSizeSelector = strategy.SizeStrategies.defaultSelector();
    /**
     * pictureSizeSelector, previewSizeSelectorFallback and previewSource start as null and reach
     * build that way unless they are set.
     */
    public selector.Selector<Geometry.PictureSize> pictureSizeSelector;
    public selector.SelectorFallback previewSizeSelectorFallback;
    public List<selector.CameraCallback> callbacks = new ArrayList<>();
    public float zoom = 0.0f;

    public CameraBuilder(Context context) {
        this.context = context;
    }

    /**
     * 设置视频输出目录
     **/
    public CameraBuilder setVideoPathSelector(selector.Selector<String> selector) {
        if (null != selector) {
            this.videoPathSelector = selector;
        }
        return this;
    }

    /**
     * 设置相机扣像头方向，默认为后置
     *
     * @param cameraFacing 相机方位，前置还是后置
     */
    public CameraBuilder setCameraFacing(CameraFacing cameraFacing) {
        // A null facing selects the front camera, not the BACK default of the field.
        if (cameraFacing == null) {
            cameraFacing = CameraFacing.FRONT;
        }
        this.cameraFacing = cameraFacing;
        return this;
    }

    /**
     * 设置preview尺寸选择器，等于一个筛选器，相机中，preview尺寸很多，有1280*720、480*640等
     * 选择器用于筛选最终将以怎样的尺寸来进行preview
     */
    public CameraBuilder setPreviewSizeSelector(selector.Selector<Geometry.PreviewConfig> previewSizeSelector) {
        // Passing null leaves the default size selector in place, so callers can pass optional
        // values straight through.
        if (null != previewSizeSelector) {
            this.previewSizeSelector = previewSizeSelector;
        }
        return this;
    }

    /**
     * 设置Logger，链式调用
     */
    public CameraBuilder setLogger(error.ErrorLogger logger) {
        if (null != logger) {
            // Set on the static CameraErrorReporter right away rather than kept in this builder,
            // so it does not wait for build.
            error.CameraErrorReporter.setLogger(logger);
        }

        return this;
    }

    /**
     * 设置特性选择器
     */
    public CameraBuilder setFeatureSelector(device.OperatorProvider featureSelector) {
        if (null != featureSelector) {
            this.featureSelector = featureSelector;
        }
        return this;
    }

    /**
     * 设置全局logger，可以在全局输出Log
     */
    public CameraBuilder setLogPrinter(logging.Logger.LogPrinter logPrinter) {
        if (null != logPrinter) {
            // Also applied at once to the static Logger, not stored in the builder.
            logging.Logger.setLogPrinter(logPrinter);
        }
        return this;
    }

    /**
     * 添加相机运行过程中的监听器
     */
    public CameraBuilder addCallback(selector.CameraCallback callback) {
        // Adding the same callback twice has no effect; the list keeps the order of addition.
        if (null != callback && !callbacks.contains(callback)) {
            callbacks.add(callback);
        }
        return this;
    }

    /**
     * 设置预览拍照的方式，默认为Crop_Center
     * {@link ScaleType}
     */
    public CameraBuilder setScaleType(ScaleType scaleType) {
        if (null != scaleType) {
            this.scaleType = scaleType;
        }

        return this;
    }

    public CameraController build() {
        logging.Logger.log("WeCamera", "wecamera version:v1.0.38");

        selector.ConfigSelectors selectors = new selector.ConfigSelectors()
                .previewSize(previewSizeSelector)
                .videoSize(videoSizeSelector)
                .exposure(exposureSelector)
                .photoPath(photoPathSelector)
                .videoPath(videoPathSelector)
                .pictureSize(pictureSizeSelector)
                .zoom(zoom)
                .callbacks(callbacks)
                .previewSizeFallback(previewSizeSelectorFallback);

        return new CameraController(context,
                featureSelector,
                previewSource,
                cameraFacing,
                selectors,
                scaleType, cameraListener, errorCallback, null);
    }

    /**
     * 预览的方式
     */
    public CameraBuilder setPreviewSource(preview.PreviewSource previewSource) {
        if (null != previewSource) {
            this.previewSource = previewSource;
        }
        return this;
    }

    /**
     * Unlike the other setters, this one accepts null, which clears the error callback.
     */
    public CameraBuilder setErrorCallback(FrameListener callback) {
        this.errorCallback = callback;
        return this;
    }

    /**
     * 设置照片尺寸
     */
    public CameraBuilder setPictureSizeSelector(selector.Selector<Geometry.PictureSize> selector) {

        if (null != selector) {

            this.pictureSizeSelector = selector;
        }
        return this;
    }
}
