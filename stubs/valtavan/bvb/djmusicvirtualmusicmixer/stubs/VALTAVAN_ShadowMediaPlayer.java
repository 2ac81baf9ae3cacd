package valtavan.bvb.djmusicvirtualmusicmixer.stubs;

import android.media.MediaPlayer;
import android.media.PlaybackParams;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * Stand-in for the device's playback speed: Robolectric's MediaPlayer has no native playback
 * params (getPlaybackParams returns null). This shadow keeps the params that are set and returns
 * them.
 */
@Implements(MediaPlayer.class)
public class VALTAVAN_ShadowMediaPlayer extends ShadowMediaPlayer {
    private PlaybackParams playbackParams = new PlaybackParams();

    @Implementation
    protected PlaybackParams getPlaybackParams() {
        return playbackParams;
    }

    @Implementation
    protected void setPlaybackParams(PlaybackParams params) {
        playbackParams = params;
    }
}
