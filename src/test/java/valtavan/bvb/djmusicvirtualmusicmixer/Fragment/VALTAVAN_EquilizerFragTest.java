/*
 * Checks the mixer screen's centre panel fragment in Robolectric: the equalizer and mixer buttons
 * switching their panels, and the loop pads starting and stopping looped sounds through the
 * panel's SoundPool. Each test builds a fresh activity and takes the panel from the layequilizer
 * container, so it is the instance the activity added. Views are clicked, then the main looper is
 * run forward so work queued by the click has happened before anything is asserted.
 */
package valtavan.bvb.djmusicvirtualmusicmixer.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.SoundPool;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSoundPool;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import valtavan.bvb.djmusicvirtualmusicmixer.R;
import valtavan.bvb.djmusicvirtualmusicmixer.VALTAVAN_MainActivity;
import valtavan.bvb.djmusicvirtualmusicmixer.stubs.VALTAVAN_ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w640dp-h360dp-land-mdpi")
public class VALTAVAN_EquilizerFragTest {
    private VALTAVAN_MainActivity activity;
    private VALTAVAN_EquilizerFrag panel;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(VALTAVAN_MainActivity.class).setup().get();
        panel = (VALTAVAN_EquilizerFrag) activity.getSupportFragmentManager().findFragmentById(R.id.layequilizer);
    }

    /**
     * Clicks the view, then runs the main looper's tasks due within the next second, so anything
     * the click queued on the main thread has run before the caller asserts.
     */
    private void tap(int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /**
     * Both equalizer layouts are expected to share one visibility; the mixer layout is checked on
     * its own.
     */
    private void assertShown(boolean equalizer, boolean mixer) {
        assertEquals(equalizer ? View.VISIBLE : View.GONE, panel.layeq1.getVisibility());
        assertEquals(equalizer ? View.VISIBLE : View.GONE, panel.layeq2.getVisibility());
        assertEquals(mixer ? View.VISIBLE : View.GONE, panel.laymixer.getVisibility());
    }

    /**
     * Only one panel shows at a time: opening one hides the other, and tapping the open panel's
     * own button hides it.
     */
    @Test
    public void panelsSlideInAndOutOneAtATime() {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertShown(false, false);
        tap(R.id.btnequilizer);
        assertShown(true, false);
        tap(R.id.btnmixer);
        assertShown(false, true);
        tap(R.id.btnequilizer);
        assertShown(true, false);
        tap(R.id.btnequilizer);
        assertShown(false, false);

        // The back button leaves an open mixer panel shown but hides an open equalizer.
        tap(R.id.btnmixer);
        tap(R.id.btnback);
        assertShown(false, true);
        tap(R.id.btnequilizer);
        tap(R.id.btnback);
        assertShown(false, false);
    }

    private int background(int id) {
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Test
    public void loopPadsLoopTheirSoundUntilTappedAgain() {
        String[] names = {"Bass", "Clap", "HiHat", "Kick", "Snare", "Tom"};
        int[] pads = {R.id.setmixer1, R.id.setmixer2, R.id.setmixer3, R.id.setmixer4, R.id.setmixer5, R.id.setmixer6};
        for (int i = 0; i < pads.length; i++) {
            assertEquals(names[i], ((TextView) activity.findViewById(pads[i])).getText().toString());
        }
        tap(R.id.btnmixer);
        // The panel's SoundPool and the shadow's list of play calls are read by reflection.
        SoundPool soundPool = ReflectionHelpers.getField(panel, "soundPool");
        List<ShadowSoundPool.Playback> played = ReflectionHelpers.getField(shadowOf(soundPool), "playedSounds");

        tap(R.id.setmixer2);
        assertEquals(R.drawable.rounded_select, background(R.id.setmixer2));
        // A tap while the load is pending is ignored.
        tap(R.id.setmixer3);
        assertEquals(R.drawable.rounded_unselect, background(R.id.setmixer3));
        assertTrue(played.isEmpty());

        // The test calls the load listener itself, with the ID the panel is waiting on and status
        // 0, success, so the pad tapped first starts only now.
        SoundPool.OnLoadCompleteListener loaded = ReflectionHelpers.getField(shadowOf(soundPool), "listener");
        loaded.onLoadComplete(soundPool, panel.loadingSoundId, 0);
        assertEquals(1, played.size());
        // A loop count of -1 makes SoundPool repeat the sound until it is stopped.
        assertEquals(-1, played.get(0).loop);

        tap(R.id.setmixer2);
        assertEquals(R.drawable.rounded_unselect, background(R.id.setmixer2));
        assertTrue(panel.playingSong.isEmpty());
        // The stream that play gave (1 on Robolectric) is stopped, not the sound ID from load (0).
        assertEquals(Arrays.asList(1), ((VALTAVAN_ShadowSoundPool) Shadow.extract(soundPool)).stopped);
    }
}
