/*
 * Checks FloatingBadge placement, image and click handling. The boolean constructor argument picks
 * the bottom left (true) or top left (false) corner, with dp offsets converted through
 * DisplayUtils. The static navigation flag decides whether screenHeight comes from the display's
 * real height or its plain height.
 */
package app.floatwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;

import app.ui.util.DisplayUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FloatingBadgeTest {
    private Activity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void showPutsTheAgeImageBottomLeftAndHideRemovesIt() {
        FloatingBadge badge = new FloatingBadge(activity, true);
        badge.show();
        badge.show();
        // Two shows still register the badge only once with the window manager.
        assertEquals(1, FloatBallTest.windows(badge));
        WindowManager.LayoutParams params = badge.getWindowParams();
        assertEquals(Gravity.BOTTOM | Gravity.LEFT, params.gravity);
        // The badge sits 70 dp in from the left and 60 dp up from the bottom, converted at the
        // test density.
        assertEquals(DisplayUtils.dpToPx(activity, 70), params.x);
        assertEquals(DisplayUtils.dpToPx(activity, 60), params.y);
        // 94 by 120 px is the intrinsic size of the decoded age image.
        assertEquals(94, badge.icon.getDrawable().getIntrinsicWidth());
        assertEquals(120, badge.icon.getDrawable().getIntrinsicHeight());
        badge.hide();
        ShadowLooper.idleMainLooper();
        assertEquals(0, FloatBallTest.windows(badge));
    }

    @Test
    public void topLeftBadgeSitsFiftyDpInAndItsClickListenerFiresOnTheImage() {
        FloatingBadge badge = new FloatingBadge(activity, false);
        List<String> clicks = new ArrayList<>();
        badge.setOnClickListener(v -> clicks.add("clicked"));
        badge.show();
        assertEquals(Gravity.TOP | Gravity.LEFT, badge.getWindowParams().gravity);
        assertEquals(DisplayUtils.dpToPx(activity, 50), badge.getWindowParams().x);
        // The listener given to the badge is attached to its icon, so clicking the image fires it
        // exactly once.
        assertTrue(badge.icon.performClick());
        assertEquals(1, clicks.size());
    }

    @Test
    public void navigationFlagPicksWhichDisplaySizeIsRead() {
        Display display = activity.getWindowManager().getDefaultDisplay();
        // A real height of 800 differs from display.getHeight(), so the result shows which of the
        // two was read.
        shadowOf(display).setRealHeight(800);
        FloatingBadge.setNavigationIsShow(false);
        try {
            assertEquals(800, new FloatingBadge(activity, true).screenHeight);
        } finally {
            // The flag is static, so it is restored in finally to keep a failed assertion from
            // changing later tests.
            FloatingBadge.setNavigationIsShow(true);
        }
        assertEquals(display.getHeight(), new FloatingBadge(activity, true).screenHeight);
        assertTrue(display.getHeight() != 800);
    }
}
