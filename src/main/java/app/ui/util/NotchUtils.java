/*
 * Works out how far content must be pushed down to clear a screen notch or cutout. getNotchHeight2
 * picks a vendor probe from Build.BRAND. Only when that probe reports a notch does it call
 * computeNotchHeight, which reconciles a vendor height with the platform cutout inset and the
 * status bar size. Probes go through reflection, system properties, package features or framework
 * resources, and each turns failure into false or 0 rather than throwing, so callers always get a
 * number. All heights are in pixels.
 */
package app.ui.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;
import android.view.DisplayCutout;
import android.view.WindowInsets;

import java.lang.reflect.Method;

/**
 * Uses: Notch Utils
 */
public class NotchUtils {

    // FtFeature id that vivo uses for the screen notch
    public static final int VIVO_NOTCH_FEATURE = 32;

    /**
     * Brand matching is exact and case-sensitive, so any unlisted brand falls to the default
     * branch and yields 0. The last listed brand has no vendor probe, so it passes 0 as the vendor
     * height and its result depends only on the cutout inset and the status bar.
     */
    public static int getNotchHeight2(Activity activity) {
        int notchHeight = 0;
        Logger.debug("getDeviceBrand() = " + getBrand());
        switch (getBrand()) {
            case "HUAWEI":
            case "HONOR":
                if (hasHuaweiNotch(activity)) {
                    notchHeight = computeNotchHeight(activity, getCutoutSafeInsetTop(activity), getHuaweiNotchHeight(activity));
                }
                break;

            case "Xiaomi":
            case "Redmi":
                if (isMiuiNotch()) {
                    notchHeight = computeNotchHeight(activity, getCutoutSafeInsetTop(activity), getStatusBarHeight(activity));
                }
                break;

            case "OPPO":
                if (hasOppoNotch(activity)) {
                    notchHeight = computeNotchHeight(activity, getCutoutSafeInsetTop(activity), getOppoNotchHeight());
                }
                break;

            case "vivo":
                if (hasVivoNotch(activity)) {
                    notchHeight = computeNotchHeight(activity, getCutoutSafeInsetTop(activity), getVivoNotchHeight(activity));
                }
                break;

            case "samsung":
                if (hasSamsungNotch(activity)) {
                    notchHeight = computeNotchHeight(activity, getCutoutSafeInsetTop(activity), getNotchHeightReflect(activity));
                }
                break;

            case "google":
                notchHeight = computeNotchHeight(activity, getCutoutSafeInsetTop(activity), 0);
                break;

            default:
        }
        Logger.debug("getNotchHeight() height = " + notchHeight);
        return notchHeight;
    }


    /**
     * Reads the framework status_bar_height dimension; getDimensionPixelSize rounds to whole
     * pixels, and a missing resource (id 0) leaves the result at 0.
     */
    public static int getStatusBarHeight(Context context) {
        int statusHeight = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) statusHeight = context.getResources().getDimensionPixelSize(resourceId);

        return statusHeight;
    }

    /**
     * Adding 0.5 before the int cast rounds positive results to the nearest pixel, e.g. 10 dp at
     * density 2.75 gives 27.5 + 0.5 = 28.
     */
    public static int dpToPx(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int)(dp * density + 0.5F);
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * The vendor height survives only when the platform reports no cutout inset; otherwise it is
     * replaced by the larger of the status bar offset and the inset. Examples: inset 0 with vendor
     * 80 gives 80; inset 90 with status bar 72 gives 90; inset 50 with status bar 72 gives 72.
     */
    public static int computeNotchHeight(Context context, int displayCutoutSafeInsetTop, int notchHeight) {
        Logger.debug("getHeight() displayCutoutSafeInsetTop = " + displayCutoutSafeInsetTop);
        Logger.debug("getHeight() notchHeight = " + notchHeight);

        if (displayCutoutSafeInsetTop > 0) {
            notchHeight = getStatusBarOffset(context);
            if (displayCutoutSafeInsetTop > notchHeight) {
                notchHeight = displayCutoutSafeInsetTop;
            }
        }
        return notchHeight;
    }




    /**
     * Returns the DisplayCutout safe top inset on API 28 and later. It returns 0 on older
     * versions, for a null activity, or while any link from window to root insets is null, as
     * happens before the decor view is attached.
     */
    public static int getCutoutSafeInsetTop(Activity activity) {
        int height = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && activity != null) {
            DisplayCutout displayCutout = null;
            if (activity.getWindow() != null && activity.getWindow().getDecorView() != null && activity.getWindow().getDecorView().getRootWindowInsets() != null) {
                displayCutout = activity.getWindow().getDecorView().getRootWindowInsets().getDisplayCutout();
            }

            if (displayCutout == null) {
                Logger.debug("displayCutout is empty");
            } else {
                Logger.debug("SafeInsetTop:" + displayCutout.getSafeInsetTop());
                height = displayCutout.getSafeInsetTop();
            }
        }

        return height;
    }

    public static boolean hasOppoNotch(Context context) {
        return context.getPackageManager().hasSystemFeature("com.oppo.feature.screen.heteromorphism");
    }


    /**
     * Reads the same resource as getStatusBarHeight, but getDimensionPixelOffset truncates instead
     * of rounding, so the two can differ by a pixel.
     */
    public static int getStatusBarOffset(Context context) {
        int statusHeight = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) statusHeight = context.getResources().getDimensionPixelOffset(resourceId);
        Logger.debug("StatusBarHeight:" + statusHeight);
        return statusHeight;
    }

    /**
     * Calls the static isFeatureSupport on FtFeature through reflection; because the return sits
     * in finally, every failure, not only the ones logged by name, ends as false.
     */
    public static boolean hasVivoNotch(Context context) {
        boolean ret = false;

        try {
            ClassLoader cl = context.getClassLoader();
            Class ftFeature = cl.loadClass("android.util.FtFeature");
            Method get = ftFeature.getMethod("isFeatureSupport", int.class);
            ret = (boolean) get.invoke(ftFeature, VIVO_NOTCH_FEATURE);
        } catch (ClassNotFoundException e) {
            Log.e("Notch", "hasNotchAtVivo ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("Notch", "hasNotchAtVivo NoSuchMethodException");
        } catch (Exception e) {
            Log.e("Notch", "hasNotchAtVivo Exception");
        } finally {
            return ret;
        }
    }

    /**
     * A fixed dp value scaled by density, not measured from the display.
     */
    public static int getVivoNotchHeight(Context context) {
        return dpToPx(context, 27.0F);
    }

    /**
     * Reflectively calls the static hasNotchInScreen; any failure to load, find or invoke it
     * yields false.
     */
    public static boolean hasHuaweiNotch(Context context) {
        boolean ret = false;

        try {
            ClassLoader cl = context.getClassLoader();
            Class hwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = hwNotchSizeUtil.getMethod("hasNotchInScreen");
            ret = (boolean) get.invoke(hwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.e("Notch", "hasNotchAtHuawei ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("Notch", "hasNotchAtHuawei NoSuchMethodException");
        } catch (Exception e) {
            Log.e("Notch", "hasNotchAtHuawei Exception");
        } finally {
            return ret;
        }
    }

    /**
     * The {0, 0} default is kept when reflection fails; on success the array from getNotchSize
     * replaces it, and getHuaweiNotchHeight reads index 1 as the height.
     */
    public static int[] getHuaweiNotchSize(Context context) {
        int[] ret = new int[]{0, 0};

        try {
            ClassLoader cl = context.getClassLoader();
            Class hwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = hwNotchSizeUtil.getMethod("getNotchSize");
            ret = (int[]) get.invoke(hwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.e("Notch", "getNotchSizeAtHuawei ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("Notch", "getNotchSizeAtHuawei NoSuchMethodException");
        } catch (Exception e) {
            Log.e("Notch", "getNotchSizeAtHuawei Exception");
        } finally {
            return ret;
        }
    }

    public static int getHuaweiNotchHeight(Context context) {
        return getHuaweiNotchSize(context)[1];
    }

    /**
     * Reads a system property through the hidden SystemProperties API; only the value 1 counts,
     * and a missing property defaults to 0, meaning no notch.
     */
    public static boolean isMiuiNotch() {
        return SystemProperties.getInt("ro.miui.notch", 0) == 1;
    }

    /**
     * Any non-empty framework string config_mainBuiltInDisplayCutout counts as a notch; a missing
     * resource or a lookup exception leaves false.
     */
    public static boolean hasSamsungNotch(Context context) {
        boolean hasNotch = false;
        try {
            Resources resources = context.getResources();
            int hasNotchResId = resources.getIdentifier("config_mainBuiltInDisplayCutout", "string", "android");
            String hasNotchStr = hasNotchResId > 0 ? resources.getString(hasNotchResId) : null;
            if (hasNotchStr != null && !TextUtils.isEmpty(hasNotchStr)) {
                hasNotch = true;

            }
        } catch (Exception e) {
            Log.e("Notch", "hasNotchAtSumsung Exception : " + e.toString());
        }
        return hasNotch;
    }

    /**
     * Reaches getDisplayCutout and getSafeInsetTop by reflection from API 27; any failure,
     * including a null cutout object, is caught and returns 0.
     */
    public static int getNotchHeightReflect(Activity activity) {
        int height = 0;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
                Method getDisplayCutout = WindowInsets.class.getDeclaredMethod("getDisplayCutout");
                Object displayCutoutObj = getDisplayCutout.invoke(activity.getWindow().getDecorView().getRootWindowInsets());
                Class<?> displayCutoutClazz = displayCutoutObj.getClass();

                Method getSafeInsetTop = displayCutoutClazz.getDeclaredMethod("getSafeInsetTop");
                height = (int) getSafeInsetTop.invoke(displayCutoutObj);
            }
        } catch (Exception e) {
            Log.e("Notch", "getNotchHeightAtSumsung Exception : " + e.toString());
        }
        return height;
    }

    /**
     * A constant pixel height, not scaled by density, unlike getVivoNotchHeight.
     */
    public static int getOppoNotchHeight() {
        return 80;
    }
}
