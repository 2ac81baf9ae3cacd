package valtavan.bvb.djmusicvirtualmusicmixer.stubs;

import android.media.SoundPool;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the device's sound pool: Robolectric's shadow notes the sounds played but not the
 * streams stopped, so this one also keeps the stream IDs that stop is given.
 */
@Implements(SoundPool.class)
public class VALTAVAN_ShadowSoundPool extends ShadowSoundPool {
    public final List<Integer> stopped = new ArrayList<>();

    @Implementation
    protected void stop(int streamID) {
        stopped.add(streamID);
    }
}
