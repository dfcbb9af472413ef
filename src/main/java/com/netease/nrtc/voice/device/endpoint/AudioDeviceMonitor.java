package com.netease.nrtc.voice.device.endpoint;

/**
 * Declares an empty final class with no fields or methods at all.
 */
public final class AudioDeviceMonitor {
}
