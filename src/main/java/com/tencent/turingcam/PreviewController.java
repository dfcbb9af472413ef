/*
 * Runs a camera capture session through prepare, start, per-frame processing and upload, and
 * reports every stage's result code to the registered callback and to Reporter. prepare sends
 * device info through service call 101, parses the reply into a Session of pending processor keys
 * and header values, and sets state 1. start needs state 1 or more; it runs each pending key's
 * processor once against device parameters and moves the session to state 2. onFrame then feeds
 * preview frames to the remaining processors and arms a 3-second delayed message on the first
 * frame. Once no keys remain, onFrame uploads the collected paths through call 103 and sets state
 * 4. Session state, the weak camera reference and the dispatcher handler are shared by all these
 * steps.
 */
package com.tencent.turingcam;

import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.View;

import camcore.Dispatcher;
import camcore.Reporter;
import camcore.ConfigInfo;
import camcore.DeviceEnv;
import camcore.ProcessorRegistry;
import camcore.ProtoReader;
import camcore.TokenResult;
import camcore.Registry;
import camcore.UploadResponse;
import camcore.RawResponse;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class PreviewController {
    /**
     * Header map keys used by buildDeviceInfo; their text is produced by StringDecoder when the
     * class is initialized.
     */
    public static final String BRAND_KEY = StringDecoder.decode("");
    public static final String SDK_VERSION_KEY = StringDecoder.decode("");
    public static final String BUILD_VERSION_KEY = StringDecoder.decode("");
    public static final String EXTRA_KEY = StringDecoder.decode("");

    public static final String OS_VERSION_KEY = StringDecoder.decode("");
    public static final String APP_VERSION_KEY = StringDecoder.decode("");

    static {
        StringDecoder.decode("");
    }

    public static final String MODEL_KEY = StringDecoder.decode("");
    public static final String PLACEHOLDER_KEY = StringDecoder.decode("");

    /**
     * Map key under which collectCameraParams stores the joined values of the six camera parameter
     * names declared below it.
     */
    public static final String CAMERA_PARAMS_KEY = StringDecoder.decode("");
    public static final String CAMERA_PARAM_KEY_1 = StringDecoder.decode("");
    public static final String CAMERA_PARAM_KEY_2 = StringDecoder.decode("");
    public static final String CAMERA_PARAM_KEY_3 = StringDecoder.decode("");
    public static final String CAMERA_PARAM_KEY_4 = StringDecoder.decode("");
    public static final String CAMERA_PARAM_KEY_5 = StringDecoder.decode("");
    public static final String CAMERA_PARAM_KEY_6 = StringDecoder.decode("");

    /**
     * The JVM creates INSTANCE once, when getInstance first touches this holder class, so no
     * locking is needed.
     */
    public static class SingletonHolder {
        public static final PreviewController INSTANCE = new PreviewController(null);
    }

    public static PreviewController getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public boolean initialized = false;
    public PreviewController(KeyProvider provider) {
    }

    /**
     * Weak references keep the controller from holding the camera or view alive, so every reader
     * must handle get() returning null, as start and onFrame do.
     */
    public WeakReference<Camera> cameraRef;
    public WeakReference<View> viewRef;

    public Callback2 callback;
    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    public interface Callback2 {
    }

    /**
     * state moves 0 (none) → 1 (prepared) → 2 (started) → 3 (receiving frames) → 4 (finished or
     * aborted). The constructor fills config with empty paths and options so that onFrame can call
     * addAll on config.paths without a null check.
     */
    public static class Session {
        public int state = 0;
        public ConfigBundle config;
        public String tag;
        public List<String> pendingKeys;
        public Map<String, String> headers;
        public byte[] payload;
        public Map<String, String> extraParams;
        public Session() {
            config = new ConfigBundle();
            config.paths = new ArrayList<>();
            config.options = new HashMap<>();
        }
    }
    public Session session;
    public long startTime = 0L;

    public final Dispatcher dispatcher = new Dispatcher();
    /**
     * The dispatcher field must be declared above this line, because field initializers run in
     * order. The returned key is used later to look up this controller's handler and to set its
     * dispatcher state.
     */
    public final String sessionKey = dispatcher.register(new KeyProvider(this));

    /**
     * A null camera keeps the previous reference. Message 5 is posted with no delay, and it is
     * silently dropped when no handler is registered under sessionKey.
     */
    public void setCamera(Camera camera) {
        if (camera != null) cameraRef = new WeakReference<>(camera);
        Message msg = Message.obtain();
        msg.what = 5;
        Handler handler = (Dispatcher.SessionHandler) dispatcher.handlers.get(sessionKey);
        if (handler != null) {
            handler.sendMessageDelayed(msg, 0L);
        }
    }

    /**
     * Version numbers are fixed literals. A null or empty appId becomes "", so the map never holds
     * null values.
     */
    public final Map<String, String> buildDeviceInfo(String appId) {
        Map<String, String> hs = new HashMap<>();
        hs.put(MODEL_KEY, Build.MODEL);
        hs.put(BRAND_KEY, Build.BRAND);
        hs.put(OS_VERSION_KEY, Build.VERSION.RELEASE);
        hs.put(APP_VERSION_KEY, "1.8.6");
        hs.put(PLACEHOLDER_KEY, "");
        hs.put(SDK_VERSION_KEY, String.valueOf(108158));
        hs.put(BUILD_VERSION_KEY, String.valueOf(108098));
        hs.put(EXTRA_KEY, TextUtils.isEmpty(appId) ? "" : appId);
        return hs;
    }
    /**
     * The texture takes priority over the holder. Any exception thrown by the camera, or both
     * targets being null, yields false.
     */
    public final boolean setPreview(Camera camera, SurfaceTexture surface, SurfaceHolder holder) {
        if (camera == null) return false;
        try {
            if (surface != null) {
                camera.setPreviewTexture(surface);
                return true;
            }
            if (holder != null) {
                camera.setPreviewDisplay(holder);
                return true;
            }
        } catch (Throwable ignored) {
        }
        return false;
    }

    public static boolean bindPreview(PreviewController ctl, Camera camera, SurfaceTexture surface, SurfaceHolder holder) {
        return ctl.setPreview(camera, surface, holder);
    }
    public static Callback2 getCallback(PreviewController ctl) {
        return ctl.callback;
    }

    /**
     * Fails with -201002 when prepare has not produced a session in state 1 or higher.
     */
    public final void start() {
        long startTime = System.currentTimeMillis();
        if (session == null || session.state < 1) {
            if (callback != null) {
                ((CallbackAdapter) callback).onResult(-201002L, null);
            }
            Reporter.getInstance().record("start_code", -201002L);
            return;
        }
        View view = viewRef == null ? null : viewRef.get();
        Camera camera = cameraRef == null ? null : cameraRef.get();
        // Header values override the defaults from create(). rotation and format are parsed as
        // integers, and a malformed value is skipped so the default stays.
        DeviceKeys.DeviceParams params = DeviceKeys.create();

        Map<String, String> headers = session.headers;
        if (headers != null) {
            String source = headers.get(DeviceKeys.SOURCE_KEY);
            if (source != null) {
                String[] parts = source.split("_");
            }
            String build = headers.get(DeviceKeys.BUILD_KEY);
            if (build != null) {
                String[] parts = build.split("_");
            }
            String texture = headers.get(DeviceKeys.VERSION_KEY);
            if (texture != null) {
                String[] parts = texture.split("_");
            }
            String width = headers.get(DeviceKeys.WIDTH_KEY);
            if (width != null) {
                try {
                    Integer.parseInt(width);
                } catch (Exception ignored) {
                }
            }
            String version = headers.get(DeviceKeys.VERSION_KEY);
            if (version != null) {
                String[] parts = version.split("_");
            }
            String height = headers.get(DeviceKeys.HEIGHT_KEY);
            if (height != null) {
                try {
                    Integer.parseInt(height);
                } catch (Exception ignored) {
                }
            }
            String rotation = headers.get(DeviceKeys.ROTATION_KEY);
            if (rotation != null) {
                try {
                    params.rotation = Integer.parseInt(rotation);
                } catch (Exception ignored) {
                }
            }
            String zoom = headers.get(DeviceKeys.ZOOM_KEY);
            if (zoom != null) {
                try {
                    Float.parseFloat(zoom);
                } catch (Exception ignored) {
                }
            }
            String focal = headers.get(DeviceKeys.FOCAL_KEY);
            if (focal != null) {
                try {
                    Float.parseFloat(focal);
                } catch (Exception ignored) {
                }
            }
            String exposure = headers.get(DeviceKeys.EXPOSURE_KEY);
            if (exposure != null) {
                try {
                    Float.parseFloat(exposure);
                } catch (Exception ignored) {
                }
            }
            // Copied without checks, so params.cameraId is null when the header is absent.
            params.cameraId = headers.get(DeviceKeys.CAMERA_ID_KEY);
            String format = headers.get(DeviceKeys.FORMAT_KEY);
            if (format != null) {
                try {
                    params.format = Integer.parseInt(format);
                } catch (Exception ignored) {
                }
            }
        }

        params.view = view;
        params.camera = camera;
        // Removal goes through the iterator so the list can shrink during the loop without a
        // ConcurrentModificationException.
        Iterator<String> iterator = session.pendingKeys.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Processor processor = ProcessorRegistry.processors.get(key);
            if (processor != null) {
                long result = processor.execute(params);
                // A nonzero result drops the key. Keys with no registered processor are dropped
                // too, so only keys whose processor returned 0 survive into frame processing.
                if (result != 0L) {
                    iterator.remove();
                }
            } else {
                // 忽略处理器
                iterator.remove();
            }
        }
        // If every key was dropped there is nothing to process, and start reports -201003.
        if (session.pendingKeys.isEmpty()) {
            if (callback != null) {
                ((CallbackAdapter) callback).onResult(-201003L, null);
            }
            Reporter.getInstance().record("start_code", -201003L);
            return;
        }

        // State 2 is what lets onFrame accept frames. The camera parameters are captured now so
        // that the final upload can send them.
        session.state = 2;
        session.extraParams = collectCameraParams(camera);
        Reporter.getInstance().record("start_code", 0L);
        // The cost uses the local startTime from the top of this method, not the field, which
        // onFrame owns.
        Reporter.getInstance().record("start_cost", System.currentTimeMillis() - startTime);
        if (callback != null) {
            CallbackAdapter adapter = (CallbackAdapter) callback;
        }
    }

    /**
     * A null camera yields an empty map. A missing parameter is joined as the text "null", for
     * example "a;null;b;null;null;null".
     */
    public final Map<String, String> collectCameraParams(Camera camera) {
        Map<String, String> cp = new HashMap<>();
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            String param1 = parameters.get(CAMERA_PARAM_KEY_1);
            String param2 = parameters.get(CAMERA_PARAM_KEY_2);
            String param3 = parameters.get(CAMERA_PARAM_KEY_3);
            String param4 = parameters.get(CAMERA_PARAM_KEY_4);
            String param5 = parameters.get(CAMERA_PARAM_KEY_5);
            String param6 = parameters.get(CAMERA_PARAM_KEY_6);
            cp.put(CAMERA_PARAMS_KEY, param1 + ";" + param2 + ";" + param3 + ";" + param4 + ";" + param5 + ";" + param6);
        }
        cp.toString();
        return cp;
    }

    @SuppressWarnings("all")
    public static void triggerStart(PreviewController controller) {
        controller.start();
    }

    /**
     * Works without a session and sends device info with the current camera parameters. Errors map
     * as -400000 plus the service code, so a token code of 5 gives -399995.
     */
    public final void uploadDeviceInfo() {
        Reporter.getInstance().begin();
        long startTime = System.currentTimeMillis();
        Camera camera = cameraRef != null ? cameraRef.get() : null;
        DeviceEnv env = DeviceEnv.INSTANCE;
        TokenResult tokenResult = (TokenResult) env.getTokenResult();
        if (tokenResult.getCode() != 0) {
            long code = tokenResult.getCode();
            long error = -400000 + code;
            if (callback != null) {
                ((CallbackAdapter) callback).onResult(error, null);
            }
            Reporter.getInstance().record("upload_code", error);
            return;
        }

        String appId = tokenResult.getToken();
        UploadRequest request = new UploadRequest();
        request.list = new ArrayList<>();
        request.token = env.getPayload();

        request.headers = new HashMap<>();
        // Camera parameters are added after device info, so on a key clash the camera value wins.
        Map<String, String> headers = buildDeviceInfo(appId);
        request.headers.putAll(headers);
        request.headers.putAll(collectCameraParams(camera));
        UploadResponse uploadResponse = (UploadResponse) StringDecoder.uploadCall(103, request.toBytes());
        long code = uploadResponse.getCode();
        if (code != 0L) {
            long res = -400000 + code;
            if (callback != null) {
                ((CallbackAdapter) callback).onResult(res, null);
            }
            Reporter.getInstance().record("upload_code", res);
        } else {
            byte[] data = uploadResponse.getData();
            if (callback != null) {
                ((CallbackAdapter) callback).onResult(0L, data);
            }
            Reporter.getInstance().record("upload_code", 0L);
            Reporter.getInstance().record("upload_cost", System.currentTimeMillis() - startTime);

            int length = data.length;
        }
    }

    @SuppressWarnings("all")
    public static void onFrame(PreviewController pc, byte[] frame) {
        Session session = pc.session;
        int state = session == null ? 0 : session.state;
        if (state >= 4 || session == null || state < 2 || frame == null) {
            return;
        }

        // Only the first accepted frame gets here. It records the processing start, moves to state
        // 3 so this block runs once, and schedules message 4 on the session handler after 3000 ms.
        if (state == 2) {
            pc.startTime = System.currentTimeMillis();
            pc.session.state = 3;
            pc.dispatcher.setState(pc.sessionKey, 4);
            Handler handler = (Dispatcher.SessionHandler) pc.dispatcher.handlers.get(pc.sessionKey);
            if (handler != null) {
                handler.sendEmptyMessageDelayed(4, 3000L);
            }
        }

        // The state is left unchanged here, so a later frame can retry once the camera is
        // available again.
        Camera camera = pc.cameraRef == null ? null : pc.cameraRef.get();
        if (camera == null) {
            if (pc.callback != null) {
                ((CallbackAdapter) pc.callback).onResult(-301001L, null);
            }
            Reporter.getInstance().record("process_code", -301001L);
            return;
        }
        ConfigBundle config = pc.session.config;
        Iterator<String> iterator = pc.session.pendingKeys.iterator();
        // A processor that returns true has finished its key. Unlike start, a key with no
        // processor stays pending.
        while (iterator.hasNext()) {
            String key = iterator.next();
            Processor processor = ProcessorRegistry.get(key);
            if (processor != null) {
                if (processor.process(frame, camera, config)) {
                    iterator.remove();
                }
            }
        }
        // State 4 is set before the upload so that frames arriving meanwhile return at the first
        // check.
        if (pc.session.pendingKeys.isEmpty()) {
            pc.dispatcher.setState(pc.sessionKey, 4);
            pc.session.state = 4;
            Reporter.getInstance().record("process_code", 0L);
            Reporter.getInstance().record("process_cost", System.currentTimeMillis() - pc.startTime);
            long startTime2 = System.currentTimeMillis();
            // The request combines the tag, payload and keys from prepare, the paths the
            // processors appended to config, and the camera parameters captured by start.
            UploadRequest request = new UploadRequest();
            request.list = new ArrayList<>();
            request.tag = pc.session.tag;
            request.list.addAll(pc.session.config.paths);
            request.token = pc.session.payload;
            request.headers = new HashMap<>();
            request.headers.putAll(pc.session.extraParams);
            UploadResponse uploadResponse = (UploadResponse) StringDecoder.uploadCall(103, request.toBytes());
            long code = uploadResponse.getCode();
            if (code != 0L) {
                // Same mapping as uploadDeviceInfo: a service code of 12 gives -399988.
                long res = -400000 + code;
                if (pc.callback != null) {
                    ((CallbackAdapter) pc.callback).onResult(res, null);
                }
                Reporter.getInstance().record("upload_code", res);
            } else {
                byte[] data = uploadResponse.getData();
                if (pc.callback != null) {
                    ((CallbackAdapter) pc.callback).onResult(0L, data);
                }
                Reporter.getInstance().record("upload_code", 0L);
                Reporter.getInstance().record("upload_cost", System.currentTimeMillis() - startTime2);

                int length = data.length;
            }
        }
    }

    @SuppressWarnings("all")
    public static void abortWithError(PreviewController controller) {
        controller.session.state = 4;
        if (controller.callback != null) {
            ((CallbackAdapter) controller.callback).onResult(-1005L, null);
        }
    }

    @SuppressWarnings("all")
    public static void triggerUpload(PreviewController controller) {
        controller.uploadDeviceInfo();
    }

    @SuppressWarnings("all")
    public static void triggerPrepare(PreviewController controller, String appId) {
        controller.prepare(appId);
    }

    /**
     * Builds a new session from the server's reply; any failure leaves the previous session field
     * untouched.
     */
    public final void prepare(String appId) {
        Reporter.getInstance().begin();
        long startTime = System.currentTimeMillis();
        DeviceEnv env = DeviceEnv.INSTANCE;
        ConfigInfo conf = (ConfigInfo) Registry.get(env.key);
        int code = conf.code;
        if (code != 0) {
            // Config errors map as code minus 100000, so 3 becomes -99997.
            long err = code - 100000;
            if (callback != null) {
                ((CallbackAdapter) callback).onResult(err, null);
            }
            Reporter.getInstance().record("prepare_code", err);
            return;
        }

        String appId2 = conf.appId;
        Map<String, String> buildInfo = buildDeviceInfo(appId2);
        byte[] payload = env.getPayload();
        PrepareRequest request = new PrepareRequest(appId2, appId, buildInfo, payload);
        RawResponse resp = (RawResponse) StringDecoder.prepareCall(101, request.toBytes());

        long code2 = resp.getCode();
        byte[] data = resp.getData();
        // A zero code with null data also fails, and then err is -100000.
        if (code2 != 0L || data == null) {
            long err = resp.getCode() - 100000;
            if (callback != null) {
                ((CallbackAdapter) callback).onResult(err, null);
            }
            Reporter.getInstance().record("prepare_code", err);
            return;
        }

        // Reads fields tagged 0 through 3, all marked required, with the version's current value
        // and the DEFAULT_ constants passed as templates.
        ProtoReader reader = new ProtoReader(data);
        PrepareResponse prepareResponse = new PrepareResponse();
        prepareResponse.version = reader.readInt(prepareResponse.version, 0, true);
        prepareResponse.appId = reader.readString(1, true);
        prepareResponse.keys = (ArrayList<String>) reader.readObject(PrepareResponse.DEFAULT_KEYS, 2, true);
        prepareResponse.extras = (Map<String, String>) reader.readObject(PrepareResponse.DEFAULT_EXTRAS, 3, true);
        Objects.toString(prepareResponse.keys);
        Objects.toString(prepareResponse.extras);
        // With no keys there is nothing for start to run, so prepare reports -101003.
        if (prepareResponse.keys == null || prepareResponse.keys.isEmpty()) {
            if (callback != null) {
                ((CallbackAdapter) callback).onResult(-101003L, null);
            }
            Reporter.getInstance().record("prepare_code", -101003L);
            return;
        }

        // Replaces any earlier session. The payload is kept so that the upload in onFrame resends
        // it, and an empty extraParams guards the putAll there until start fills it.
        session = new Session();
        session.tag = prepareResponse.appId;
        session.config.appId = session.tag;
        session.pendingKeys = prepareResponse.keys;
        session.headers = prepareResponse.extras;
        session.payload = payload;
        session.state = 1;
        session.extraParams = new HashMap<>();

        Reporter.getInstance().record("prepare_code", 0L);
        Reporter.getInstance().record("prepare_cost", System.currentTimeMillis() - startTime);
        if (callback != null) {
            CallbackAdapter adapter = (CallbackAdapter) callback;
        }
    }
}
