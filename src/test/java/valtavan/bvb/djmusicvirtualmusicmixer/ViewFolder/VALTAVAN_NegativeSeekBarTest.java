/*
 * Checks that VALTAVAN_NegativeSeekBar takes values in its own range from -50 to 50 and passes
 * them to the listener as given.
 */
package valtavan.bvb.djmusicvirtualmusicmixer.ViewFolder;

import static org.junit.Assert.assertEquals;

import android.widget.SeekBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VALTAVAN_NegativeSeekBarTest {
    @Test
    public void valuesBelowZeroReachTheListenerShiftedByTheMinimum() {
        VALTAVAN_NegativeSeekBar seekBar = new VALTAVAN_NegativeSeekBar(RuntimeEnvironment.getApplication());
        seekBar.setMin(-50);
        seekBar.setMax(50);
        List<Integer> reported = new ArrayList<>();
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                reported.add(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        // The underlying progress is the value less the minimum: -20 - (-50) = 30 and 50 - (-50) =
        // 100, while the listener still gets -20 and 50.
        seekBar.setmyProgress(-20);
        assertEquals(30, seekBar.getProgress());
        seekBar.setmyProgress(50);
        assertEquals(100, seekBar.getProgress());
        assertEquals(List.of(-20, 50), reported);
    }
}
