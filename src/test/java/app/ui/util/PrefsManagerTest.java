/*
 * Checks PrefsManager's shared instance. Booleans and strings round-trip, and an empty key or
 * empty value is not stored. A missing string key reads as "" or as the first default given.
 */
package app.ui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PrefsManagerTest {
    private final PrefsManager prefs = PrefsManager.getInstance();

    @Test
    public void savesAndReadsBooleansAndStrings() {
        prefs.saveBoolean("music", true);
        prefs.saveString("player", "Ann");
        assertTrue(prefs.getBoolean("music", false));
        assertFalse(prefs.getBoolean("sound", false));
        assertEquals("Ann", prefs.getString("player"));
    }

    @Test
    public void emptyKeyAndEmptyValueAreNotStored() {
        prefs.saveString("player", "Ann");
        // The empty value is ignored, so "Ann" survives.
        prefs.saveString("player", "");
        prefs.saveString("", "Bob");
        assertEquals("Ann", prefs.getString("player"));
        // An empty key reads as null, unlike a missing key, which reads as "".
        assertNull(prefs.getString(""));
    }

    @Test
    public void missingKeyGivesEmptyStringOrTheFirstDefault() {
        assertEquals("", prefs.getString("nickname"));
        // When several defaults are given, only the first is used.
        assertEquals("first", prefs.getString("nickname", "first", "second"));
    }
}
