/*
 * Checks NotchUtils at xhdpi. getNotchHeight2 picks a vendor probe by the exact Build brand string
 * and gives 0 when that probe finds no notch. computeNotchHeight chooses between a cutout inset
 * and a vendor height by comparing against the status bar offset.
 */
package app.ui.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowSystemProperties;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class NotchUtilsTest {
    private Activity activity;
    private int statusBar;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        statusBar = NotchUtils.getStatusBarOffset(activity);
    }

    @Test
    public void notchHeightFollowsTheBrandAndItsVendorProbe() {
        ShadowBuild.setBrand("OPPO");
        assertEquals("no OPPO notch feature", 0, NotchUtils.getNotchHeight2(activity));
        shadowOf(activity.getPackageManager()).setSystemFeature("com.oppo.feature.screen.heteromorphism", true);
        // Once the package manager reports the vendor feature, the height becomes 80.
        assertEquals(80, NotchUtils.getNotchHeight2(activity));

        ShadowBuild.setBrand("Xiaomi");
        assertEquals(0, NotchUtils.getNotchHeight2(activity));
        ShadowSystemProperties.override("ro.miui.notch", "1");
        // A system property value of "1" makes the notch height equal to the status bar height.
        assertEquals(NotchUtils.getStatusBarHeight(activity), NotchUtils.getNotchHeight2(activity));

        ShadowBuild.setBrand("vivo");
        // Under this brand the probe finds nothing on this device, so the result is 0.
        assertEquals("no FtFeature on this device", 0, NotchUtils.getNotchHeight2(activity));
        ShadowBuild.setBrand("oppo");
        // The lower-case brand matches no probe, so the result is 0.
        assertEquals("brands match case-sensitively", 0, NotchUtils.getNotchHeight2(activity));
    }

    @Test
    public void vendorHeightHoldsOnlyWithoutACutoutInset() {
        // With an inset of 0, the vendor height of 80 is used.
        assertEquals(80, NotchUtils.computeNotchHeight(activity, 0, 80));
        // An inset above the status bar offset is used as given: statusBar + 10.
        assertEquals(statusBar + 10, NotchUtils.computeNotchHeight(activity, statusBar + 10, 80));
        // An inset below the status bar offset is raised to the status bar offset.
        assertEquals(statusBar, NotchUtils.computeNotchHeight(activity, statusBar - 10, 80));
    }

    @Test
    public void dpToPxRoundsAtTheDensity() {
        assertEquals(48, statusBar);
        // 10.3 dp × 2 = 20.6, which rounds to 21 px.
        assertEquals(21, NotchUtils.dpToPx(activity, 10.3f));
        assertEquals(54, NotchUtils.getVivoNotchHeight(activity));
    }
}
