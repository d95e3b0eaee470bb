/*
 * Checks that each TaggedLog level writes under the tag prefixed with _V_, with and without a
 * throwable, and that SplashActivity's messages arrive under its prefixed tag.
 */
package app.logging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Log;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import ads.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class TaggedLogTest {

    @Test
    public void eachLevelLogsUnderThePrefixedTag() {
        Throwable cause = new Throwable();
        TaggedLog.v("T", "v");
        TaggedLog.v("T", "v", cause);
        TaggedLog.d("T", "d");
        TaggedLog.d("T", "d", cause);
        TaggedLog.i("T", "i");
        TaggedLog.i("T", "i", cause);
        TaggedLog.w("T", "w");
        TaggedLog.w("T", "w", cause);
        TaggedLog.e("T", "e");
        TaggedLog.e("T", "e", cause);
        int[] levels = {Log.VERBOSE, Log.DEBUG, Log.INFO, Log.WARN, Log.ERROR};
        // The tag T is expected to appear as _V_T.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("_V_T");
        assertEquals(10, logs.size());
        for (int i = 0; i < logs.size(); i++) {
            // The ten calls go two per level, first without and then with the cause, so i/2 picks
            // the level and odd i carries the cause; for example i=3 expects DEBUG with cause.
            assertEquals(levels[i / 2], logs.get(i).type);
            assertSame(i % 2 == 1 ? cause : null, logs.get(i).throwable);
        }
    }

    @Test
    public void splashMessagesArriveTagged() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        boolean presented = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("_V_SplashActivity")) {
            // The |= keeps presented true once any message under the tag equals the expected text.
            presented |= item.msg.equals("广告展示成功");
        }
        assertTrue(presented);
    }
}
