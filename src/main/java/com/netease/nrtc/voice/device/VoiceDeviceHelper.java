/*
 * Declares an empty final class with no fields or methods.
 */
package com.netease.nrtc.voice.device;

public final class VoiceDeviceHelper {
}
