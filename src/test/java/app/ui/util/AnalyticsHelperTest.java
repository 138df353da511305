/*
 * Checks that AnalyticsHelper.trackEvent records "onEvent <name>" and appends " label=<label>"
 * only for a non-empty label, reading events back through ChannelAdManagerTest.events.
 */
package app.ui.util;

import static org.junit.Assert.assertEquals;

import com.unity3d.player.ChannelAdManagerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsHelperTest {

    @Test
    public void labelIsSentOnlyWhenNotEmpty() {
        AnalyticsHelper.trackEvent(RuntimeEnvironment.getApplication(), "level_start", "level 3");
        // A null context still records the event; an empty label and a null label both leave the
        // label off.
        AnalyticsHelper.trackEvent(null, "level_end", "");
        AnalyticsHelper.trackEvent(null, "quit", null);
        assertEquals(Arrays.asList("onEvent level_start label=level 3", "onEvent level_end", "onEvent quit"), ChannelAdManagerTest.events());
    }
}
