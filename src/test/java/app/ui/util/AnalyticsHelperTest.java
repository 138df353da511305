package app.ui.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsHelperTest {

    @Test
    public void labelIsSentOnlyWhenNotEmpty() {
        AnalyticsHelper.trackEvent(RuntimeEnvironment.getApplication(), "level_start", "level 3");
        AnalyticsHelper.trackEvent(null, "level_end", "");
        AnalyticsHelper.trackEvent(null, "quit", null);
        List<String> events = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MobclickAgent")) {
            events.add(item.msg);
        }
        assertEquals(Arrays.asList("onEvent level_start label=level 3", "onEvent level_end", "onEvent quit"), events);
    }
}
