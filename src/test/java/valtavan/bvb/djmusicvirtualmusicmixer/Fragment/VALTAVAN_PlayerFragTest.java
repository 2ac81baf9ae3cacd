/*
 * Checks deck 1 of the mixer screen: playing a picked track, the play button pausing and resuming,
 * the disc turning only while playing, the seek bar following and seeking, the track's end,
 * releasing the player when the screen goes, and a track that cannot be read. Tracks are picked
 * through the helpers in VALTAVAN_MainActivityTest, which answer the deck's audio picker and
 * register the track with Robolectric's MediaPlayer shadow.
 */
package valtavan.bvb.djmusicvirtualmusicmixer.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.SeekBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import valtavan.bvb.djmusicvirtualmusicmixer.R;
import valtavan.bvb.djmusicvirtualmusicmixer.VALTAVAN_MainActivity;
import valtavan.bvb.djmusicvirtualmusicmixer.VALTAVAN_MainActivityTest;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class VALTAVAN_PlayerFragTest {
    private ActivityController<VALTAVAN_MainActivity> controller;
    private VALTAVAN_MainActivity activity;
    private VALTAVAN_PlayerFrag deck;
    private ImageView btnplay, disc;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(VALTAVAN_MainActivity.class).setup();
        activity = controller.get();
        deck = (VALTAVAN_PlayerFrag) activity.getSupportFragmentManager().findFragmentById(R.id.laydeck1);
        btnplay = deck.getView().findViewById(R.id.btnplay);
        disc = deck.getView().findViewById(R.id.img_disc);
    }

    private static void idle(int ms) {
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /**
     * The resource ID the play button's current drawable was made from, which tells the play icon
     * from the pause icon.
     */
    private int icon() {
        return shadowOf(btnplay.getDrawable()).getCreatedFromResId();
    }

    /** Whether the disc turns over the next 100 ms. */
    private boolean spinning() {
        // Robolectric's main looper only moves when idled, so the rotation is sampled around 100
        // ms of looper time, in which any turning the deck schedules on the main thread happens.
        float before = disc.getRotation();
        idle(100);
        return disc.getRotation() != before;
    }

    @Test
    public void pickedSongPlaysWithTheDiscSpinning() {
        VALTAVAN_MainActivityTest.pickSong(deck, 10000);
        assertTrue(deck.mediaPlayer.isPlaying());
        assertEquals(R.drawable.pause_button, icon());
        assertTrue(spinning());
        // The seek bar's range is the track's duration in milliseconds, 10000 here.
        assertEquals(10000, deck.seekBar.getMax());
    }

    @Test
    public void playButtonPausesAndResumes() {
        VALTAVAN_MainActivityTest.pickSong(deck, 10000);
        btnplay.performClick();
        assertFalse(deck.mediaPlayer.isPlaying());
        assertEquals(R.drawable.play_button, icon());
        assertFalse(spinning());
        // After 400 ms more the deck's handler holds no pending runnable, so nothing is left
        // reposting itself while paused.
        idle(400);
        assertFalse(deck.handler.hasCallbacks(deck.runnable));

        btnplay.performClick();
        assertTrue(deck.mediaPlayer.isPlaying());
        assertEquals(R.drawable.pause_button, icon());
        assertTrue(spinning());
    }

    /**
     * Pausing, stopping and destroying the activity leaves the shadow player in END, the state
     * Robolectric gives after release.
     */
    @Test
    public void leavingTheScreenReleasesThePlayer() {
        MediaPlayer player = VALTAVAN_MainActivityTest.pickSong(deck, 10000);
        controller.pause().stop().destroy();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
    }

    @Test
    public void playButtonWithNoSongPlaysNothing() {
        btnplay.performClick();
        assertNull(deck.mediaPlayer);
        assertEquals(R.drawable.play_button, icon());
    }

    @Test
    public void seekBarFollowsPlaybackAndDraggingSeeks() {
        VALTAVAN_MainActivityTest.pickSong(deck, 10000);
        idle(1000);
        // After a second of playback the bar has been updated and lags the player's position by 0
        // to 200 ms.
        int behind = deck.mediaPlayer.getCurrentPosition() - deck.seekBar.getProgress();
        assertTrue(deck.seekBar.getProgress() > 0 && behind >= 0 && behind <= 200);

        SeekBar.OnSeekBarChangeListener drag = shadowOf(deck.seekBar).getOnSeekBarChangeListener();
        // A user drag is imitated by calling the bar's listener with fromUser true; after a 1 ms
        // idle the player is within 10 ms of 6000.
        drag.onProgressChanged(deck.seekBar, 6000, true);
        idle(1);
        assertEquals(6000, deck.mediaPlayer.getCurrentPosition(), 10);
    }

    @Test
    public void trackEndShowsPlayAndStopsTheDisc() {
        // The track is 1000 ms long, so 1500 ms of looper time plays it past its end.
        VALTAVAN_MainActivityTest.pickSong(deck, 1000);
        idle(1500);
        assertFalse(deck.mediaPlayer.isPlaying());
        assertEquals(R.drawable.play_button, icon());
        assertFalse(spinning());
    }

    @Test
    public void unreadableSongAsksForAnotherAndCloses() {
        Uri uri = VALTAVAN_MainActivityTest.pickableSong(activity);
        // Registering an IOException for the row's data path makes Robolectric's player throw it
        // when that path is set as the data source.
        ShadowMediaPlayer.addException(DataSource.toDataSource(VALTAVAN_MainActivityTest.dataPath(activity, uri)), new IOException());
        VALTAVAN_MainActivityTest.pick(deck, uri);
        assertEquals("Select Another Song", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }
}
