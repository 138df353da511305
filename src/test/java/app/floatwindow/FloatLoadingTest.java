/*
 * Checks that FloatLoading adds one centred window showing its loading text and that hide removes
 * it, counting windows through FloatBallTest.windows.
 */
package app.floatwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.Gravity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class FloatLoadingTest {

    @Test
    public void showAddsOneCentredWindowWithTheLoadingTextAndHideRemovesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FloatLoading loading = new FloatLoading(activity);
        loading.show();
        // The repeated show still leaves one window, so calling show again adds nothing.
        loading.show();
        assertEquals(1, FloatBallTest.windows(loading));
        assertEquals(Gravity.CENTER, loading.getWindowParams().gravity);
        assertEquals("努力加载中", loading.messageView.getText().toString());
        loading.hide();
        ShadowLooper.idleMainLooper();
        assertEquals(0, FloatBallTest.windows(loading));
        assertFalse(loading.isShowing());
    }
}
