/*
 * Plays call and message tones through a one-stream SoundPool on the ring stream, and may vibrate,
 * according to the user's stored notify settings. The public play(type) maps each ringer type to a
 * raw resource and a loop flag. The private play(int) then reloads the settings, cancels
 * vibration, stops and unloads any earlier sound, registers a ringer-mode receiver, and loads the
 * resource only in normal ringer mode. The sound starts later, in the load-complete listener,
 * which reads the soundId, loop and notifyInfo fields set earlier. stop() undoes each of these
 * steps, and all of this state lives on the lazily created singleton.
 */
package com.netease.nim.demo.avchat;

import app.util.GsonUtils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Vibrator;

import com.netease.nim.demo.DemoCache;
import com.netease.nim.demo.R;
import com.netease.nim.uikit.common.util.log.sdk.wrapper.AbsNimLog;
import com.pingan.baselibs.utils.PropertiesUtil;
import com.dalretec.modellib.data.model.UserNotifyInfo;

/**
 * 播放来电铃声，未接电话和拨打的提示音。
 *
 */
public class AVChatSoundPlayer {

    private static final String TAG = "AVChatSoundPlayer";
    // 响铃
    public enum RingerTypeEnum {
        NEW_MSG, // 新消息提醒
        CONNECTING, // 连接提示音
        NO_RESPONSE, // 无应答
        PEER_BUSY, // 占线
        PEER_REJECT, // 已拒绝
        OUT_CALL, // 拨打
        RING, // 来电响铃
        FAST_WAITING, // 快速匹配，匹配等待音
        FAST_CONNECTED, // 快速匹配成功音
    }

    /**
     * Created on first call to instance(); every caller shares its pool, flags and receiver.
     */
    private static AVChatSoundPlayer instance;

    private SoundPool soundPool;
    /**
     * Set from SoundPool.load and reset to 0 by stop(); the listener plays nothing while it is 0.
     */
    private int soundId; // 铃声的ID
    /**
     * 0 means no stream is playing, so stop() only calls SoundPool.stop for a nonzero id.
     */
    private int streamId; // 播放返回的StreamId
    /**
     * Written by play(type) before loading; the listener reads it to choose an endless loop (-1)
     * or a single play (0).
     */
    private boolean loop; // 铃声是否循环
    private AudioManager audioManager; // 声音管理器
    private Context context = DemoCache.getContext();

    private RingModeChangeReceiver ringModeChangeReceiver;

    private RingerTypeEnum ringerTypeEnum; // 当前播放的响铃类型

    /**
     * Lets stop() unregister only after a registration, since unregistering a receiver that is not
     * registered throws IllegalArgumentException.
     */
    private boolean isRingModeRegister = false;
    /**
     * Captured once, when the pool is first created.
     */
    private int ringMode = -1;//记录当前声音模式

    private Vibrator mVibrator;//震动代码

    private UserNotifyInfo notifyInfo;

    /**
     * Double-checked creation: the lock is taken only while the instance is still null.
     */
    public static AVChatSoundPlayer instance() {
        if (instance == null) {
            synchronized (AVChatSoundPlayer.class) {
                if (instance == null) {
                    instance = new AVChatSoundPlayer();
                }
            }
        }
        return instance;
    }

    private void initNotifyInfo() {
        // The key is the USER_NOTIFY prefix followed by the account, so each account keeps its own
        // settings.
        String notify = String.format("%s%s", PropertiesUtil.SpKey.USER_NOTIFY, DemoCache.getAccount());
        String json = PropertiesUtil.getInstance().getString(notify, "");
        notifyInfo = GsonUtils.fromJson(json, UserNotifyInfo.class);
        // If no object comes back from the stored JSON, a default UserNotifyInfo is used, so later
        // field reads never see null.
        if (notifyInfo == null) {
            notifyInfo = new UserNotifyInfo();
        }
    }

    private void initSoundPool() {
        // Clears the previous stream, sound, receiver and vibration before a new tone; the pool
        // itself is kept.
        stop();

        if (soundPool == null) {
            // Built once with at most one stream on STREAM_RING; the same pool and listener serve
            // every later tone.
            soundPool = new SoundPool(1, AudioManager.STREAM_RING, 0);
            soundPool.setOnLoadCompleteListener(onLoadCompleteListener);

            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            ringMode = audioManager.getRingerMode();
        }

        // Registers on every call; this is paired with the unregister that stop() makes on the
        // next tone or stop.
        registerVolumeReceiver(true);
    }

    private void initVibrator() {
        // Cancels any running vibration before a new tone; the Vibrator service is looked up only
        // once.
        if (mVibrator != null) {
            mVibrator.cancel();
        }
        if (mVibrator == null) {
            mVibrator = (Vibrator) DemoCache.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        }
    }

    /**
     * 播放
     *
     * @param type 响铃类型
     */
    public synchronized void play(RingerTypeEnum type) {
        AbsNimLog.d(TAG, "play type->" + type.name());
        // Stored before the switch because the private play(int) reads it to choose a vibration.
        ringerTypeEnum = type;

        // 0 means no resource, and nothing plays; every enum value sets a nonzero id.
        int sourceId = 0;

        switch (type) {
            case PEER_REJECT:
                sourceId = R.raw.avchat_peer_reject;
                loop = false;
                break;
            case PEER_BUSY:
                sourceId = R.raw.avchat_peer_busy;
                loop = false;
                break;
            case CONNECTING:
                sourceId = R.raw.avchat_connecting;
                loop = true;
                break;
            case NO_RESPONSE:
                sourceId = R.raw.avchat_no_response;
                loop = false;
                break;
            // OUT_CALL and RING use the same looping tone; only RING can also vibrate.
            case OUT_CALL:
                sourceId = R.raw.avchat_ring;
                loop = true;
                break;
            case RING:
                sourceId = R.raw.avchat_ring;
                loop = true;
                break;
            case NEW_MSG:
                sourceId = R.raw.new_msg;
                loop = false;
                break;
            case FAST_WAITING:
                sourceId = R.raw.fast_av_waiting;
                loop = true;
                break;
            case FAST_CONNECTED:
                sourceId = R.raw.fast_av_connected;
                loop = false;
                break;
        }

        if (sourceId != 0) {
            play(sourceId);
        }
    }

    /**
     * Can be called repeatedly: each step checks its state first and resets ids to 0 afterwards.
     */
    public void stop() {
        AbsNimLog.d(TAG, "stop");

        if (soundPool != null) {
            if (streamId != 0) {
                soundPool.stop(streamId);
                streamId = 0;
            }
            if (soundId != 0) {
                soundPool.unload(soundId);
                soundId = 0;
            }
        }

        if (isRingModeRegister) {
            registerVolumeReceiver(false);
        }

        if (mVibrator != null) {
            mVibrator.cancel();
        }
    }

    /**
     * The order matters: initSoundPool calls stop(), which cancels vibration, so vibration must
     * start after it.
     */
    private void play(int sourceId) {
        initNotifyInfo();
        initVibrator();
        initSoundPool();
        // In silent or vibrate mode nothing is loaded and soundId stays 0, so the listener never
        // plays; vibration can still start below.
        if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            // load完成之同步进行响铃
            soundId = soundPool.load(context, sourceId, 1);
        }
        if (ringerTypeEnum == RingerTypeEnum.RING && notifyInfo.callVibrate) {
            // Waits 50 ms, vibrates 1000 ms, pauses 500 ms, then repeats from index 0 until
            // cancel() is called.
            mVibrator.vibrate(new long[]{50, 1000, 500}, 0);
        } else if (ringerTypeEnum == RingerTypeEnum.NEW_MSG && notifyInfo.msgVibrate) {
            // A single 500 ms buzz with no repeat.
            mVibrator.vibrate(500);
        }
    }

    public SoundPool.OnLoadCompleteListener onLoadCompleteListener = new SoundPool.OnLoadCompleteListener() {
        @Override
        public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {

            // 为了保证响铃与load完成能够正确匹配
            if (soundId != 0 && status == 0) {
                if (audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
                    int streamVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
                    // A looping type plays forever only when callRing is on. For example,
                    // CONNECTING with callRing off and msgRing on falls through and plays once.
                    if (loop && notifyInfo.callRing) {
                        streamId = soundPool.play(soundId, streamVolume, streamVolume, 1, -1,
                                1);
                    } else if (notifyInfo.msgRing) {
                        streamId = soundPool.play(soundId, streamVolume, streamVolume, 1, 0,
                                1);
                    }
                }
            }
        }
    };

    /**
     * Its onReceive is empty; instances are created only by the enclosing player, through the
     * private constructor.
     */
    public class RingModeChangeReceiver extends BroadcastReceiver {

        private RingModeChangeReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
        }
    }

    /**
     * 注册声音改变广播
     */
    private void registerVolumeReceiver(boolean register) {
        // Created once and reused, so unregister targets the same object that was registered.
        if (ringModeChangeReceiver == null) {
            ringModeChangeReceiver = new RingModeChangeReceiver();
        }
        if (register) {
            isRingModeRegister = true;
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(AudioManager.RINGER_MODE_CHANGED_ACTION);
            // From TIRAMISU on, the three-argument overload with RECEIVER_EXPORTED is used,
            // because older releases lack that flag.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU){
                context.registerReceiver(ringModeChangeReceiver, intentFilter, Context.RECEIVER_EXPORTED);
            }else{
                context.registerReceiver(ringModeChangeReceiver, intentFilter);
            }
        } else {
            context.unregisterReceiver(ringModeChangeReceiver);
            isRingModeRegister = false;
        }
    }
}
