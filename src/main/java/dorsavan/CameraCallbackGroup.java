/*
 * Fans each camera event out to a list of listeners, so one group can stand in wherever a single
 * listener is expected. Open, config and preview-start events go to listeners in the order they
 * were added, while stop and close go in reverse order, so the last listener added handles
 * teardown first. addListener ignores null and duplicates, and both add and remove return the
 * group for chaining.
 */
package dorsavan;

import app.camera.CameraConfigBuilder;

import com.webank.mbank.wecamera.config.CameraConfig;

import java.util.ArrayList;
import java.util.List;

public class CameraCallbackGroup implements BlogUnreadManager {
  public List<BlogUnreadManager> listeners = new ArrayList<>();

  /**
   * @param operator 相机接口类
   */
  @Override
  public void onOpened(device.PreviewOperator operator) {
    for (int i = 0; i < listeners.size(); i++) {
      listeners.get(i).onOpened(operator);
    }
  }

  @Override
  public void onConfigCamera(device.PreviewOperator operator, device.CameraHandle callback, CameraConfig cameraConfig) {
    for (int i = 0; i < listeners.size(); i++) {
      listeners.get(i).onConfigCamera(operator, callback, cameraConfig);
    }
  }

  @Override
  public void onConfigPreview(CameraConfigBuilder channelConfig, device.CameraHandle callback, CameraConfig
          cameraConfig) {
    for (int i = 0; i < listeners.size(); i++) {
      listeners.get(i).onConfigPreview(channelConfig, callback, cameraConfig);
    }
  }

  public CameraCallbackGroup removeListener(BlogUnreadManager listener) {
    // Removing a null or absent listener does nothing.
    if (null != listener && listeners.contains(listener)) {
      listeners.remove(listener);
    }
    return this;
  }

  /**
   * 停止预览
   */
  @Override
  public void onStop() {
    // Reverse order mirrors the setup calls: with listeners A then B, onStop reaches B before A.
    for (int i = listeners.size() - 1; i >= 0; i--) {
      listeners.get(i).onStop();
    }
  }

  /**
   * 关闭相机
   */
  @Override
  public void onClosed(device.PreviewOperator camera) {
    for (int i = listeners.size() - 1; i >= 0; i--) {
      listeners.get(i).onClosed(camera);
    }
  }

  /**
   * 增加listener
   */
  public CameraCallbackGroup addListener(BlogUnreadManager listener) {
    if (null != listener && !listeners.contains(listener)) {
      listeners.add(listener);
    }
    return this;
  }

  @Override
  public void onPreviewStarted(preview.PreviewSource previewSource, CameraConfig cameraConfig,
                               CameraConfigBuilder channelConfig, device.CameraHandle cameraV2) {
    for (int i = 0; i < listeners.size(); i++) {
      listeners.get(i).onPreviewStarted(previewSource, cameraConfig, channelConfig,
              cameraV2);
    }
  }
}
