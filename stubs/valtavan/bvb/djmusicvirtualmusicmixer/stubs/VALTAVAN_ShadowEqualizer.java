package valtavan.bvb.djmusicvirtualmusicmixer.stubs;

import android.media.audiofx.Equalizer;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowEqualizer;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * Stand-in for the device's audio effects: Robolectric lists no equalizer that app code creates
 * on SDK 35, so this shadow keeps the newest one, whose band levels can then be read back.
 */
@Implements(Equalizer.class)
public class VALTAVAN_ShadowEqualizer extends ShadowEqualizer {
    public static Equalizer latest;

    @RealObject
    private Equalizer realEqualizer;

    @Implementation
    protected void __constructor__(int priority, int audioSession) {
        Shadow.invokeConstructor(Equalizer.class, realEqualizer,
                ClassParameter.from(int.class, priority), ClassParameter.from(int.class, audioSession));
        latest = realEqualizer;
    }
}
