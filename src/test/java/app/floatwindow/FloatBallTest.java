/*
 * Checks FloatBall's window placement, touch handling and configuration changes. setUp shows a
 * ball on a fresh activity, then each test feeds synthetic MotionEvents through dispatchTouchEvent
 * and reads the state, windowParams and screen size fields the ball exposes. A short release opens
 * the menu, a short flick through the docked edge hides the ball, and a move past the drag
 * threshold drags it, clamped to the screen, until release snaps it to the nearer side. windows is
 * reused by the other float window tests.
 */
package app.floatwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.res.Configuration;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;

import app.ui.dialog.ThanksDialog;
import app.ui.util.DisplayUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class FloatBallTest {
    private Activity activity;
    private FloatBall ball;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        ball = new FloatBall(activity);
        ball.show();
    }

    /**
     * Counts occurrences rather than testing containment, so a view added twice yields 2; this is
     * how a second show adding a second window would be caught.
     */
    static int windows(View view) {
        return Collections.frequency(WindowManagerGlobal.getInstance().getWindowViews(), view);
    }

    private void touch(int action, float x, float y) {
        // Down time, event time and meta state are all 0; only the action and the x, y position
        // vary between events.
        ball.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    /**
     * A swipe is a down and an up with no move between them, so the ball sees only the distance
     * between the two points.
     */
    private void swipe(float fromX, float fromY, float toX, float toY) {
        touch(MotionEvent.ACTION_DOWN, fromX, fromY);
        touch(MotionEvent.ACTION_UP, toX, toY);
    }

    @Test
    public void showPutsOneWindowAtTheRightEdgeAndHideRemovesIt() {
        // This is a second show after the one in setUp; a window count of 1 proves show does not
        // add the view again.
        ball.show();
        assertEquals(1, windows(ball));
        // Docked right puts the window's x at screen width minus the ball's measured width, so the
        // ball sits flush against the right edge.
        assertEquals(ball.screenWidth - ball.getMeasuredWidth(), ball.windowParams.x);
        assertEquals(DisplayUtils.dpToPx(activity, 80), ball.windowParams.y);
        assertEquals(FloatBall.STATE_DOCKED_RIGHT, ball.state);
        assertEquals(96, ball.icon.getDrawable().getIntrinsicWidth());
        ball.hide();
        // Pending main-thread tasks run before the window count is read.
        ShadowLooper.idleMainLooper();
        assertEquals(0, windows(ball));
        assertFalse(ball.isShowing());
    }

    @Test
    public void tapOpensTheThanksDialog() {
        // A 5 px move counts as a tap and opens ThanksDialog, while the 15 px moves in the next
        // test count as flicks; the cut lies between those distances.
        swipe(300, 100, 305, 100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof ThanksDialog);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void outwardSwipeHidesTheBallAndTheNextTouchDocksAgain() {
        // A 15 px move toward the docked right edge hides the ball; the next down brings it back
        // to docked.
        swipe(300, 100, 315, 100);
        assertEquals(FloatBall.STATE_HIDDEN_RIGHT, ball.state);
        touch(MotionEvent.ACTION_DOWN, 300, 100);
        assertEquals(FloatBall.STATE_DOCKED_RIGHT, ball.state);

        // Each row holds the docked state, the x offset, the y offset and the expected hidden
        // state. Every offset points outward through that edge: left is -15 x, top is -15 y,
        // bottom is +15 y.
        int[][] swipes = {
                {FloatBall.STATE_DOCKED_LEFT, -15, 0, FloatBall.STATE_HIDDEN_LEFT},
                {FloatBall.STATE_DOCKED_TOP, 0, -15, FloatBall.STATE_HIDDEN_TOP},
                {FloatBall.STATE_DOCKED_BOTTOM, 0, 15, FloatBall.STATE_HIDDEN_BOTTOM}};
        for (int[] s : swipes) {
            ball.setState(s[0]);
            swipe(100, 100, 100 + s[1], 100 + s[2]);
            assertEquals(s[3], ball.state);
            touch(MotionEvent.ACTION_DOWN, 100, 100);
            assertEquals(s[0], ball.state);
        }
        // Confirms that none of the outward flicks was taken as a tap.
        assertTrue("no swipe opened the menu", ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void dragOverOneHundredPixelsMovesTheBallClampedAndReleaseSnapsItToTheNearerSide() {
        touch(MotionEvent.ACTION_DOWN, 300, 100);
        // A move of 50 px on each axis stays under the drag threshold, so the state stays docked.
        touch(MotionEvent.ACTION_MOVE, 250, 150);
        assertEquals("a 50 px move is no drag", FloatBall.STATE_DOCKED_RIGHT, ball.state);
        // y = 5000 lies past the screen, so the window y is clamped to screenHeight minus the ball
        // height. x centres the ball on the touch point: 100 minus half its width.
        touch(MotionEvent.ACTION_MOVE, 100, 5000);
        assertEquals(FloatBall.STATE_DRAGGING, ball.state);
        assertEquals(100 - ball.getMeasuredWidth() / 2, ball.windowParams.x);
        assertEquals(ball.screenHeight - ball.getMeasuredHeight(), ball.windowParams.y);
        ShadowLooper.idleMainLooper();
        touch(MotionEvent.ACTION_UP, 100, 5000);
        // Released at x = 100, the nearer edge is the left one, so the ball snaps to x = 0.
        assertEquals(FloatBall.STATE_DOCKED_LEFT, ball.state);
        assertEquals(0, ball.windowParams.x);

        // A 200 px drag to the right ends docked right, flush at screenWidth minus the ball width.
        touch(MotionEvent.ACTION_DOWN, 20, 100);
        touch(MotionEvent.ACTION_MOVE, 220, 100);
        ShadowLooper.idleMainLooper();
        touch(MotionEvent.ACTION_UP, 220, 100);
        assertEquals(FloatBall.STATE_DOCKED_RIGHT, ball.state);
        assertEquals(ball.screenWidth - ball.getMeasuredWidth(), ball.windowParams.x);
    }

    @Test
    public void configurationChangeSnapsOnlyADockedBall() {
        ShadowLooper.idleMainLooper();
        Configuration config = activity.getResources().getConfiguration();
        // A hidden ball keeps its state across a configuration change; only a docked ball is
        // snapped again.
        ball.setState(FloatBall.STATE_HIDDEN_LEFT);
        ball.onConfigurationChanged(config);
        assertEquals(FloatBall.STATE_HIDDEN_LEFT, ball.state);
        ball.setState(FloatBall.STATE_DOCKED_LEFT);
        ball.onConfigurationChanged(config);
        // The state says left but the window is still at the right-edge x from show, so the
        // re-snap picks the right side from where the window actually sits.
        assertEquals("the ball sits at the right edge", FloatBall.STATE_DOCKED_RIGHT, ball.state);

        // "+land" switches the device to landscape. onConfigurationChanged rereads the display, so
        // the width becomes the long side.
        RuntimeEnvironment.setQualifiers("+land");
        ball.onConfigurationChanged(activity.getResources().getConfiguration());
        assertTrue("the width is the long side after rotating", ball.screenWidth > ball.screenHeight);
    }
}
