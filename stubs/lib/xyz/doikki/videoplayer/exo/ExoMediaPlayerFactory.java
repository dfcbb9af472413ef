/*
 * Stand-in for DKVideoPlayer's Exo module (player-exo), which cannot run without ExoPlayer 2 (not
 * served by the registries this build reaches; its playback needs a device's media codecs). The
 * factory the app sets as DKVideoPlayer's global player factory hands out DKVideoPlayer's own
 * platform player, AndroidMediaPlayer (over android.media.MediaPlayer), which does the playing.
 */
package xyz.doikki.videoplayer.exo;

import android.content.Context;

import xyz.doikki.videoplayer.player.AndroidMediaPlayer;
import xyz.doikki.videoplayer.player.PlayerFactory;

public class ExoMediaPlayerFactory extends PlayerFactory<AndroidMediaPlayer> {

    public static ExoMediaPlayerFactory create() {
        return new ExoMediaPlayerFactory();
    }

    @Override
    public AndroidMediaPlayer createPlayer(Context context) {
        return new AndroidMediaPlayer(context);
    }
}
