/*
 * Drawing helpers for the floating windows: dp to pixel conversion, a rounded solid background,
 * and drawables decoded from the app's assets. Assets are read through the application context
 * that JWGameApplication hands to PrefsManager at start; a missing asset gives null.
 */
package app.ui.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import java.io.IOException;
import java.io.InputStream;

public class DisplayUtils {

    public static int dpToPx(Context context, int dp) {
        return NotchUtils.dpToPx(context, dp);
    }

    public static Drawable createRoundedBackground(Context context, int color, int radiusDp) {
        GradientDrawable background = new GradientDrawable();
        background.setColor(color);
        background.setCornerRadius(dpToPx(context, radiusDp));
        return background;
    }

    public static Drawable getDrawableFromAsset(String fileName) {
        try (InputStream in = PrefsManager.getInstance().context.getAssets().open(fileName)) {
            return Drawable.createFromStream(in, fileName);
        } catch (IOException e) {
            Logger.error("asset not loaded: " + fileName + " " + e);
            return null;
        }
    }

    public static Drawable loadDrawable(String fileName) {
        return getDrawableFromAsset(fileName);
    }
}
