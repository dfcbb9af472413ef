/*
 * Passes a playback-capture configuration to an AudioRecord.Builder and returns the builder that
 * setAudioPlaybackCaptureConfig hands back, so callers can keep chaining.
 */
package com.netease.lava.webrtc.voiceengine;

import android.media.AudioPlaybackCaptureConfiguration;
import android.media.AudioRecord;

public final class AudioCaptureHelper {
  public static AudioRecord.Builder applyPlaybackCapture(
          AudioRecord.Builder builder,
          AudioPlaybackCaptureConfiguration config) {
    return builder.setAudioPlaybackCaptureConfig(config);
  }
}
