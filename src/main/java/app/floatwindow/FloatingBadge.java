/*
 * A floating badge showing one fixed image in its own window added through WindowManager. The
 * constructor builds the view at once. show creates the window parameters, adds the view and sets
 * shown; hide removes it and clears shown, so each is a no-op when already in that state. Screen
 * size is refreshed on construction, on each show and on configuration changes, using the static
 * navigationShown flag shared by every instance.
 */
package app.floatwindow;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.ui.util.DisplayUtils;
import app.ui.util.Logger;

/**
 * Desc : 浮动View
 */
public class FloatingBadge extends LinearLayout {

    /**
     * Chooses the bottom-left or top-left anchor; it is read only when layoutParams is first
     * built.
     */
    public boolean bottomLeft = true;
    public boolean shown = false;

    public WindowManager windowManager;
    public Context context;
    public WindowManager.LayoutParams layoutParams;

    /**
     * Static, so setNavigationIsShow affects every badge, taking effect at its next show or
     * configuration change.
     */
    public static boolean navigationShown = true;
    public int screenHeight;
    public int screenWidth;

    public ImageView icon;

    public FloatingBadge(Context context, boolean bottomLeft) {
        super(context);
        this.context = context;
        this.bottomLeft = bottomLeft;
        init(context);
    }

    private void init(Context context) {
        initWindowManager(context);
        buildLayout(context);
    }

    private void initWindowManager(Context context) {
        windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        updateScreenSize();

    }

    /**
     * With the navigation bar shown, the Display's reported size is used; otherwise the real
     * full-screen metrics are used where API 17 allows. The pair is then swapped so width is the
     * long side in landscape and the short side in portrait, e.g. 1080 x 2340 read while in
     * landscape becomes 2340 x 1080.
     */
    private void updateScreenSize() {
        Display defaultDisplay = windowManager.getDefaultDisplay();
        if (navigationShown) {
            // 有导航栏的情况下
            screenWidth = defaultDisplay.getWidth();
            screenHeight = defaultDisplay.getHeight();
        } else {
            // 全屏情况下
            DisplayMetrics displayMetrics = new DisplayMetrics();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                defaultDisplay.getRealMetrics(displayMetrics);
            } else {
                defaultDisplay.getMetrics(displayMetrics);
            }
            screenWidth = displayMetrics.widthPixels;
            screenHeight = displayMetrics.heightPixels;
        }
        // 对方向处理
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (screenWidth < screenHeight) {
                int temp = screenHeight;
                screenHeight = screenWidth;
                screenWidth = temp;
            }
        } else {
            if (screenWidth > screenHeight) {
                int temp = screenHeight;
                screenHeight = screenWidth;
                screenWidth = temp;
            }
        }
    }

    /**
     * A wrap-content outer row holds a fixed 47 x 60 dp container that the icon fills, so the
     * container sets the visible size. removeAllViews lets a rebuild start empty, and the final
     * measure with UNSPECIFIED specs gives the view measured dimensions before it is added to any
     * window.
     */
    private void buildLayout(Context context) {
        removeAllViews();


        this.setLayoutParams(
                new LinearLayout.LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT
                )
        );
        this.setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);

        LinearLayout realContainer = new LinearLayout(context);
        LayoutParams realContainerLayout = new LinearLayout.LayoutParams(
                DisplayUtils.dpToPx(context, 47),
                DisplayUtils.dpToPx(context, 60)
        );
        realContainer.setOrientation(LinearLayout.HORIZONTAL);
        realContainer.setGravity(Gravity.CENTER);
        addView(realContainer, realContainerLayout);

        // 内容
        icon = new ImageView(context);
        icon.setImageDrawable(
                DisplayUtils.loadDrawable("jw_age_appropriate_12.png")
        );
        LayoutParams iconLayoutParams = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        realContainer.addView(icon, iconLayoutParams);
        this.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    public static void setNavigationIsShow(boolean isShow) {
        navigationShown = isShow;
    }

    public WindowManager.LayoutParams getWindowParams() {
        return layoutParams;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateScreenSize();
    }

    /**
     * Clicks go to the icon rather than this layout, so the listener fires on taps on the image;
     * calls made before the icon exists are dropped.
     */
    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        if (icon != null) {
            icon.setOnClickListener(onClickListener);
        }
    }

    /**
     * If removeView throws, shown stays true and the exception is only logged.
     */
    public void hide() {
        if (!shown) {
            return;
        }
        try {
            windowManager.removeView(this);
            shown = false;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug("关闭走马灯文字浮框异常");
        }
    }

    public void show() {
        Logger.debug("isShow   = " + shown);
        if (shown) {
            return;
        }
        // Sizes are refreshed before the params are built; shown becomes true only if both addView
        // and updateViewLayout succeed.
        updateScreenSize();
        prepareLayoutParams(getContext());
        try {

            windowManager.addView(this, layoutParams);
            windowManager.updateViewLayout(this, layoutParams);
            shown = true;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug("显示走马灯浮框异常");
        }
    }

    public boolean isShowing() {
        return shown;
    }

    /**
     * Built only on the first show; later shows reuse the object, so later changes to bottomLeft
     * or the window token have no effect. The flags keep the window from taking focus or blocking
     * touches outside it and let it extend past the screen limits. x and y are offsets from the
     * left edge and from the bottom or top edge chosen by gravity.
     */
    private void prepareLayoutParams(Context context) {
        if (layoutParams == null) {
            layoutParams = new WindowManager.LayoutParams();
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION; // 2
            layoutParams.format = PixelFormat.RGBA_8888;
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                    | WindowManager.LayoutParams.FLAG_FULLSCREEN
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            if (bottomLeft) {
                layoutParams.gravity = Gravity.BOTTOM | Gravity.LEFT;
                layoutParams.y = DisplayUtils.dpToPx(context, 60);
                layoutParams.x = DisplayUtils.dpToPx(context, 70);
            } else {
                layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
                layoutParams.y = DisplayUtils.dpToPx(context, 60);
                layoutParams.x = DisplayUtils.dpToPx(context, 50);
            }
            layoutParams.width = LayoutParams.WRAP_CONTENT;
            layoutParams.height = LayoutParams.WRAP_CONTENT;
            layoutParams.token = getWindowToken();
        }
    }
}
