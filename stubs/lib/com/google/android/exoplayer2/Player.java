/*
 * Stand-in for ExoPlayer 2 (not served by the registries this build reaches; its playback needs a
 * device's media codecs): only Player.Listener, the interface DKVideoPlayer's ExoMediaPlayer
 * implements, so that the app's global player set-up (ExoMediaPlayerFactory.create() in
 * RabbitApplication.initThirdPartySdk) loads. No player is built from it on the JVM.
 */
package com.google.android.exoplayer2;

public interface Player {
    interface Listener {
    }
}
