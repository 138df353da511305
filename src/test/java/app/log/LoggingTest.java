/*
 * Checks the logging helpers through ShadowLog. LogUtil writes each level under the given tag with
 * "_V_" in front, and Logger writes under its own tag. dbg prefixes each message with the calling
 * method's name, drops messages while its static debug flag is false, and reads and writes files.
 */
package app.log;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.ui.util.Logger;

import gd.dbg;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoggingTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void logUtilPrefixesTheTagAtEveryLevelAndLoggerUsesItsOwnTag() {
        Throwable boom = new RuntimeException("boom");
        LogUtil.v("Net", "v");
        LogUtil.d("Net", "d", boom);
        LogUtil.i("Net", "i");
        LogUtil.w("Net", boom);
        LogUtil.e("Net", "e");
        LogUtil.wtf("Net", "wtf");
        LogUtil.println(LogUtil.INFO, "Net", "p");
        // Every call, including println at INFO, lands under "_V_Net" in call order; levels lists
        // the expected priority of each entry.
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("_V_Net");
        int[] levels = {LogUtil.VERBOSE, LogUtil.DEBUG, LogUtil.INFO, LogUtil.WARN, LogUtil.ERROR, LogUtil.ASSERT, LogUtil.INFO};
        assertEquals(levels.length, logs.size());
        for (int i = 0; i < levels.length; i++) {
            assertEquals(levels[i], logs.get(i).type);
        }
        // The throwable passed to d is kept on the second entry, the same object rather than a
        // copy.
        assertSame(boom, logs.get(1).throwable);
        // Nothing is written under the bare tag.
        assertTrue(ShadowLog.getLogsForTag("Net").isEmpty());

        Logger.debug("started");
        Logger.error("failed");
        // Index 1 is used because the entry from Logger.debug comes first under the same tag.
        assertEquals("failed", ShadowLog.getLogsForTag("JW_SDK").get(1).msg);
    }

    @Test
    public void dbgNamesTheCallingMethod() {
        String here = getClass().getName() + ".dbgNamesTheCallingMethod()";
        // The caller name is the test's class name plus the method name followed by "()".
        assertEquals(here, dbg.getCallerMethodName());
        dbg.d("hello");
        dbg.writeLog("written");
        // debug is static, so it is restored in finally.
        dbg.debug = false;
        try {
            dbg.d("hidden");
        } finally {
            dbg.debug = true;
        }
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag(dbg.tag);
        // Two entries remain because "hidden" was dropped while debug was false; d and
        // single-argument writeLog both log under dbg.tag.
        assertEquals(2, logs.size());
        assertEquals(here + ", hello", logs.get(0).msg);
        assertEquals(here + ", written", logs.get(1).msg);
        // The timestamp is exactly 14 digits.
        assertTrue(dbg.getTimestamp().matches("\\d{14}"));
    }

    @Test
    public void dbgFilesRoundTrip() throws Exception {
        String name = new File(folder.getRoot(), "log.txt").getPath();
        dbg.writeLog(name, "first", false);
        // true appends and false writes afresh; each written string gets a trailing newline,
        // giving "first\nsecond\n".
        dbg.writeLog(name, "second", true);
        assertEquals("first\nsecond\n", dbg.readFileString(name));
        byte[] bytes = {1, 2, 3};
        assertTrue(dbg.writeLog(name, bytes));
        assertArrayEquals(bytes, dbg.readFile(name));
        folder.newFile("empty.txt");
        // An empty file reads as null, not as an empty string, and so does a missing file.
        assertNull(dbg.readFileString(new File(folder.getRoot(), "empty.txt").getPath()));
        assertNull(dbg.readFile(name + ".missing"));
    }
}
