/*
 * Checks the mixer screen as a whole and holds the helpers the fragment tests share. A track is
 * made pickable by inserting a media-store row, registering its DATA path with Robolectric's
 * MediaPlayer shadow, then tapping a deck's add button and answering the audio picker it starts;
 * bars are worked by single touches at a fraction of their height. The tests cover the landscape
 * layout and its scaled sizes, recreation, the crossfader, tempo and equalizer reaching the decks,
 * and back closing a panel before the screen.
 */
package valtavan.bvb.djmusicvirtualmusicmixer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.media.audiofx.Equalizer;
import android.net.Uri;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

import valtavan.bvb.djmusicvirtualmusicmixer.Fragment.VALTAVAN_PlayerFrag;
import valtavan.bvb.djmusicvirtualmusicmixer.ViewFolder.VALTAVAN_VerticalSeekbarVC;
import valtavan.bvb.djmusicvirtualmusicmixer.stubs.VALTAVAN_ShadowEqualizer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class VALTAVAN_MainActivityTest {
    private ActivityController<VALTAVAN_MainActivity> controller;
    private VALTAVAN_MainActivity activity;

    @Before
    public void start() {
        controller = Robolectric.buildActivity(VALTAVAN_MainActivity.class).setup();
        activity = controller.get();
    }

    /** Picks a readable track of the given length on the deck as a user would; returns its player. */
    public static MediaPlayer pickSong(VALTAVAN_PlayerFrag deck, int duration) {
        Uri uri = pickableSong(deck.getActivity());
        // The duration becomes the track's length, and the preparation delay of 0 lets preparing
        // finish at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(dataPath(deck.getActivity(), uri)),
                new ShadowMediaPlayer.MediaInfo(duration, 0));
        pick(deck, uri);
        // The deck's player is read by reflection after the pick, so it is the one created for
        // this track.
        return ReflectionHelpers.getField(deck, "mediaPlayer");
    }

    /** A row in the media store, as the audio picker returns it. */
    public static Uri pickableSong(Activity activity) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.DISPLAY_NAME, "track.mp3");
        values.put(MediaStore.Audio.Media.MIME_TYPE, "audio/mpeg");
        return activity.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
    }

    /**
     * The DATA path of the row, the same column VALTAVAN_MyUtils.getRealPathFromURI reads; media
     * info and exceptions are keyed by it. The row must exist, or reading the cursor fails.
     */
    public static String dataPath(Activity activity, Uri uri) {
        try (Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Audio.Media.DATA}, null, null, null)) {
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }

    /** Taps the deck's add button and answers the audio picker with the URI. */
    public static void pick(VALTAVAN_PlayerFrag deck, Uri uri) {
        deck.getView().findViewById(R.id.btnaddmusic).performClick();
        Intent picker = shadowOf(deck.getActivity()).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("audio/*", picker.getType());
        // The picker's result is delivered as RESULT_OK with the URI as its data, as if the user
        // had chosen the track.
        shadowOf(deck.getActivity()).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
    }

    /** A tap at the given fraction of the view's height from its top. */
    public static void touch(View view, float fromTop) {
        long now = SystemClock.uptimeMillis();
        // Only ACTION_DOWN is sent, at the view's horizontal centre; the bars tested here act on
        // the down alone.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() * fromTop, 0));
    }

    @Test
    public void startsInLandscapeWithBothDecksAndTheCentrePanel() throws Exception {
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE,
                activity.getPackageManager().getActivityInfo(activity.getComponentName(), 0).screenOrientation);
        assertTrue(activity.playerFrag1.isVisible());
        assertTrue(activity.playerFrag2.isVisible());
        assertTrue(activity.equilizerFrag.isVisible());
        ImageView disc1 = activity.playerFrag1.getView().findViewById(R.id.img_disc);
        ImageView disc2 = activity.playerFrag2.getView().findViewById(R.id.img_disc);
        assertEquals(R.drawable.dj_1, shadowOf(disc1.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.dj_2, shadowOf(disc2.getDrawable()).getCreatedFromResId());
        // Sizes come from a 1920x1080 design scaled to the screen.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int height = activity.getResources().getDisplayMetrics().heightPixels;
        // On a 640 px wide screen, for example, the disc is 640 * 533 / 1920 = 177 px wide after
        // integer division.
        assertEquals(width * 533 / 1920, disc1.getWidth());
        assertEquals(height * 522 / 1080, disc1.getHeight());
    }

    @Test
    public void recreatedScreenKeepsEachDeckAndItsControls() {
        // Recreation must reuse the fragments the system restores, so there are still three, and
        // deck 2 keeps its own disc image.
        activity = controller.recreate().get();
        assertEquals(3, activity.getSupportFragmentManager().getFragments().size());
        ImageView disc2 = activity.playerFrag2.getView().findViewById(R.id.img_disc);
        assertEquals(R.drawable.dj_2, shadowOf(disc2.getDrawable()).getCreatedFromResId());
        MediaPlayer deck1 = pickSong(activity.playerFrag1, 10000);
        // A touch a quarter of the way down sets the crossfader to 0.5, so deck 1 plays at 1 - 0.5
        // = 0.5, showing the recreated panel still reaches the recreated deck.
        touch(activity.findViewById(R.id.seekswap), 0.25f);
        assertEquals(0.5f, shadowOf(deck1).getLeftVolume(), 0f);
    }

    @Test
    public void crossfaderStartsAtTheCentreAndFadesTheOtherDeck() {
        MediaPlayer deck1 = pickSong(activity.playerFrag1, 10000);
        MediaPlayer deck2 = pickSong(activity.playerFrag2, 10000);
        VALTAVAN_VerticalSeekbarVC crossfader = activity.findViewById(R.id.seekswap);
        // The centre 0 is raw step 10 of 20 (-1..1 in steps of 0.1); the thumb is drawn from it.
        assertEquals(10, crossfader.getProgress());
        int centre = crossfader.getThumb().getBounds().left;

        // A quarter from the top is three quarters from the bottom: -1 + 0.75 * 2 = 0.5, fading
        // deck 1 to 0.5 and leaving deck 2 full.
        touch(crossfader, 0.25f);
        assertEquals(0.5f, crossfader.getProgressfloat(), 0f);
        assertTrue(crossfader.getThumb().getBounds().left > centre);
        assertEquals(0.5f, shadowOf(deck1).getLeftVolume(), 0f);
        assertEquals(1f, shadowOf(deck2).getLeftVolume(), 0f);

        // At 0.85 from the top the value is -1 + 0.15 * 2 = -0.7, so deck 1 is full and deck 2
        // plays at 1 - 0.7 = 0.3.
        touch(crossfader, 0.85f);
        assertEquals(-0.7f, crossfader.getProgressfloat(), 0f);
        assertEquals(1f, shadowOf(deck1).getRightVolume(), 0f);
        assertEquals(0.3f, shadowOf(deck2).getRightVolume(), 0.001f);
        assertTrue(crossfader.getThumb().getBounds().left < centre);
    }

    @Test
    public void tempoBarReachesAPlayingDeck() {
        MediaPlayer deck1 = pickSong(activity.playerFrag1, 10000);
        touch(activity.findViewById(R.id.seektempoL), 0.25f);
        // The speed is read back from VALTAVAN_ShadowMediaPlayer, which keeps the playback params
        // set on the player.
        assertEquals(1.5f, deck1.getPlaybackParams().getSpeed(), 0f);
    }

    @Test
    public void equalizerBarsReachTheBandLevelsOfTheirOwnDeck() {
        pickSong(activity.playerFrag1, 10000);
        pickSong(activity.playerFrag2, 10000);
        activity.findViewById(R.id.btnequilizer).performClick();
        touch(activity.findViewById(R.id.seekeq2L), 0.25f);
        // VALTAVAN_ShadowEqualizer.latest holds the equalizer constructed most recently, so
        // reading it after a deck's first bar move gives that deck's equalizer.
        Equalizer left = VALTAVAN_ShadowEqualizer.latest;
        touch(activity.findViewById(R.id.seekeq3L), 0.75f);
        // A deck keeps one equalizer however often its bars move.
        assertSame(left, VALTAVAN_ShadowEqualizer.latest);
        touch(activity.findViewById(R.id.seekeq1R), 0.75f);
        Equalizer right = VALTAVAN_ShadowEqualizer.latest;

        // Each bar sets only its own band: left bar 2 at 0.25 gives 750 on band 1, left bar 3 at
        // 0.75 gives -750 on band 2, right bar 1 at 0.75 gives -750 on band 0, and untouched bands
        // stay 0.
        assertEquals(0, left.getBandLevel((short) 0));
        assertEquals(750, left.getBandLevel((short) 1));
        assertEquals(-750, left.getBandLevel((short) 2));
        assertEquals(-750, right.getBandLevel((short) 0));
        assertEquals(0, right.getBandLevel((short) 1));
        assertEquals(0, right.getBandLevel((short) 2));
    }

    @Test
    public void backClosesAnOpenPanelBeforeTheScreen() {
        activity.findViewById(R.id.btnmixer).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // With the mixer open, back hides it and the screen stays.
        activity.onBackPressed();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, activity.findViewById(R.id.laymixer1).getVisibility());
        assertFalse(activity.isFinishing());

        // With no panel open, back reaches the activity's default and finishes it.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
