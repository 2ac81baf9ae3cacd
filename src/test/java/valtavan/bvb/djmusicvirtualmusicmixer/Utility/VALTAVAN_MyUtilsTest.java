/*
 * Checks the fallback of getRealPathFromURI: neither a file URI nor a content URI whose row 999
 * was never inserted has a media-store row, so each gives back the URI's own path.
 */
package valtavan.bvb.djmusicvirtualmusicmixer.Utility;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VALTAVAN_MyUtilsTest {
    @Test
    public void aUriWithNoMediaStoreRowGivesItsOwnPath() {
        Activity activity = Robolectric.buildActivity(Activity.class).get();
        assertEquals("/sdcard/Music/a.mp3", VALTAVAN_MyUtils.getRealPathFromURI(activity, Uri.parse("file:///sdcard/Music/a.mp3")));
        assertEquals("/external/audio/media/999", VALTAVAN_MyUtils.getRealPathFromURI(activity, Uri.parse("content://media/external/audio/media/999")));
    }
}
