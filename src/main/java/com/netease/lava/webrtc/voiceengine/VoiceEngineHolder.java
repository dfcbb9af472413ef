/*
 * Declares an empty final class with no members or behavior.
 */
package com.netease.lava.webrtc.voiceengine;

public final class VoiceEngineHolder {
}
