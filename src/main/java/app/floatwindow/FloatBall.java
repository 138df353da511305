/*
 * Puts a small draggable icon in its own window above the activity and tracks, in the int field
 * state, which screen edge it is docked to or hidden against. show adds the window at the right
 * edge and hide removes it. A single touch listener drives the state machine: a short tap opens a
 * dialog, an outward swipe moves a docked state to its hidden counterpart, and a long
 * move drags the window and snaps it to the nearer side on release. updateScreenSize supplies the
 * screen bounds that the placement and dragging code clamp against.
 */
package app.floatwindow;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.ui.dialog.ThanksDialog;
import app.ui.util.DisplayUtils;
import app.ui.util.Logger;
import app.ui.util.NotchUtils;

public class FloatBall extends LinearLayout {
    // 屏幕尺寸
    public int screenWidth;
    public int screenHeight;
    // 是否横屏
    public boolean landscape = true;
    // 窗口布局参数
    public WindowManager.LayoutParams windowParams;
    // 窗口管理器
    public WindowManager windowManager;
    // 触摸坐标
    public float touchX, touchY;
    // 视图尺寸（dp）
    public int viewWidth = 50;
    /**
     * The 50dp outer size matches the content: 8dp padding on each side plus the 34dp icon gives
     * 8+34+8 = 50.
     */
    public int viewHeight = 50;

    /**
     * Guards show and hide so addView and removeView run only once per cycle; it is set only after
     * the window call succeeds.
     */
    public boolean showing=false;

    /**
     * Static, so one value is shared by every instance; it picks which display measurement
     * updateScreenSize reads.
     */
    public static boolean navigationIsShow = true;

    /**
     * Every touch is routed on this value; placeAtRightEdge sets it to docked right each time the
     * ball is shown.
     */
    public int state = STATE_DOCKED_LEFT;

    public ImageView icon;

    public FloatBall(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        Logger.debug("初始化浮标");
        // 判断屏幕方向
        Configuration config = getResources().getConfiguration();
        // Read at construction and again on each configuration change; updateScreenSize relies on
        // it to decide which dimension is the width.
        landscape = config.orientation == Configuration.ORIENTATION_LANDSCAPE;
        // The window manager has to exist first because updateScreenSize asks it for the default
        // display.
        initWindowManager(context);
        initView(context);
    }

    private void initWindowParams(Context context) {
        // The params are built once and reused across show and hide cycles; only the position and
        // state below are reset on each call.
        if (windowParams == null) {
            windowParams = new WindowManager.LayoutParams();
            // 创建WindowParams
            windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            windowParams.format = PixelFormat.RGBA_8888;
            // Not focusable and not touch-modal, so touches outside the ball fall through to the
            // window underneath; no-limits lets the position reach beyond the usual decor bounds.
            windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                    | WindowManager.LayoutParams.FLAG_FULLSCREEN
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            // 设置为重力方向
            windowParams.gravity = Gravity.TOP | Gravity.LEFT;
            windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            windowParams.token = getWindowToken();
        }
        // This runs on every show, so the ball always reappears at the right edge, 80dp from the
        // top.
        placeAtRightEdge(context, windowParams);
    }

    private void initWindowManager(Context context) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        updateScreenSize();
    }

    private void initView(Context context) {
        removeAllViews();
        LayoutParams params = new LayoutParams(DisplayUtils.dpToPx(context, viewWidth), DisplayUtils.dpToPx(context, viewHeight));
        setLayoutParams(params);
        setOrientation(LinearLayout.VERTICAL);
        setPadding(DisplayUtils.dpToPx(getContext(), 8), DisplayUtils.dpToPx(getContext(), 8), DisplayUtils.dpToPx(getContext(), 8), DisplayUtils.dpToPx(getContext(), 8));

        icon = new ImageView(getContext());
        icon.setBackground(DisplayUtils.createRoundedBackground(getContext(), 0xFFFFFFFF, 17));
        icon.setImageDrawable(DisplayUtils.getDrawableFromAsset("jw_list_filled_icon.png"));
        icon.setPadding(DisplayUtils.dpToPx(getContext(), 6), DisplayUtils.dpToPx(getContext(), 6), DisplayUtils.dpToPx(getContext(), 6), DisplayUtils.dpToPx(getContext(), 6));
        LayoutParams iconViewParams = new LayoutParams(DisplayUtils.dpToPx(getContext(), 34), DisplayUtils.dpToPx(getContext(), 34));
        addView(icon, iconViewParams);

        // Measuring with UNSPECIFIED specs makes getMeasuredWidth and getMeasuredHeight usable
        // before the view is attached, and placeAtRightEdge and updateWindowPosition read them.
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        setOnTouchListener(touchListener);
    }

    public void show() {
        if (showing) {
            return;
        }
        // Refreshed before the params so that placeAtRightEdge uses the current screen width.
        updateScreenSize();
        initWindowParams(getContext());
        try {
            windowParams.token = getWindowToken();
            // If this throws, showing stays false, so a later show tries again.
            windowManager.addView(this, windowParams);
            windowManager.updateViewLayout(this, windowParams);

            // 恢复为对应边缘的停靠状态
            if(state==STATE_HIDDEN_LEFT || state==STATE_DOCKED_LEFT){
                dockLeft();
            } else if(state==STATE_HIDDEN_RIGHT || state==STATE_DOCKED_RIGHT){
                dockRight();
            } else if(state==STATE_HIDDEN_TOP || state==STATE_DOCKED_TOP){
                dockTop();
            } else if(state==STATE_HIDDEN_BOTTOM || state==STATE_DOCKED_BOTTOM){
                dockBottom();
            }

            showing=true;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug("显示浮标异常");
        }
    }

    public void hide() {
        if (!showing) {
            return;
        }
        try {
            windowManager.removeView(this);
            showing=false;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug("关闭浮标异常");
        }
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * Only the four docked states count; hidden, dragging and none are not visible states.
     */
    public boolean isVisibleState(){
        return state==STATE_DOCKED_LEFT || state==STATE_DOCKED_RIGHT || state==STATE_DOCKED_TOP || state==STATE_DOCKED_BOTTOM;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        landscape = newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE;
        updateScreenSize();
        // Only a docked ball is snapped again; a hidden or dragging one keeps its state when the
        // screen changes.
        if(isVisibleState()){
            snapToEdge();
        }
    }

    private void snapToEdge() {
        // This is the last touch x as a fraction of the screen width. For example, touchX 800 on a
        // 1080-wide screen gives 0.74, which selects the right side.
        double touchXFraction = touchX / screenWidth;

        int[] locationOnScreen = new int[2];
        getLocationOnScreen(locationOnScreen);
        int x = locationOnScreen[0];

        // When the ball already sits flush with the left edge or reaches past the right edge, only
        // the state changes and the window is not moved.
        if (x == 0) {
            dockLeft();
            return;
        }
        if (x + getWidth() >= screenWidth) {
            dockRight();
            return;
        }
        if (touchXFraction > 0.5) {
            // For example, a width of 1080 with a measured width of 150 puts the window at x =
            // 930.
            windowParams.x = screenWidth - getMeasuredWidth();
            dockRight();
        } else {
            windowParams.x = 0;
            dockLeft();
        }
        windowManager.updateViewLayout(this, windowParams);
    }

    private void dockRight() {
        setState(STATE_DOCKED_RIGHT);
    }

    private void placeAtRightEdge(Context context, WindowManager.LayoutParams windowParams) {
        // Relies on the measurement made in initView; for example, 1080 - 150 = 930.
        windowParams.x = screenWidth - getMeasuredWidth();
        windowParams.y = DisplayUtils.dpToPx(context, 80);
        dockRight();
    }

    private void dockLeft() {
        setState(STATE_DOCKED_LEFT);
    }

    public View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // 隐藏状态下触摸时恢复为停靠状态
            switch (state) {
                case STATE_HIDDEN_RIGHT:
                    dockRight();
                    return false;
                case STATE_HIDDEN_LEFT:
                    dockLeft();
                    return false;
                case STATE_HIDDEN:
                    return false;
                case STATE_HIDDEN_TOP:
                    dockTop();
                    return false;
                case STATE_HIDDEN_BOTTOM:
                    dockBottom();
                    return false;
                default:
                    break;

            }
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // 记录触摸坐标
                    touchX = event.getRawX();
                    touchY = event.getRawY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (state != STATE_DRAGGING) {
                        // A move counts as a drag only after it passes 100 px on either axis;
                        // anything shorter is treated as a tap or a swipe.
                        if (Math.abs(event.getRawX() - touchX) > 100 || Math.abs(event.getRawY() - touchY) > 100) {
                            setState(STATE_DRAGGING);
                        }
                    }
                    if (state == STATE_DRAGGING) {
                        // While dragging, the touch fields follow the finger and the window is
                        // re-centred on it.
                        touchX = event.getRawX();
                        touchY = event.getRawY();
                        updateWindowPosition();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    switch (state) {
                        case STATE_DRAGGING:
                            snapToEdge();
                            break;
                        case STATE_DOCKED_LEFT:
                            // A left-docked ball swiped more than 10 px to the left becomes hidden
                            // left. For example, down at 40 and up at 20 gives 20 > 10. Any
                            // smaller movement is a tap.
                            if ((touchX-event.getRawX()) > 10) {
                                hideLeft();
                            } else {
                                onShowMenu();
                            }
                            break;
                        case STATE_DOCKED_RIGHT:
                            // The mirror case: a swipe more than 10 px to the right moves the ball
                            // to the hidden right state.
                            if ((event.getRawX()-touchX)>10) {
                                hideRight();
                            } else {
                                onShowMenu();
                            }
                            break;
                        case STATE_DOCKED_TOP:
                            // Upward swipe over 10 px hides at the top.
                            if (touchY-event.getRawY() > 10) {
                                hideTop();
                            } else {
                                onShowMenu();
                            }
                            break;
                        case STATE_DOCKED_BOTTOM:
                            // Downward swipe over 10 px hides at the bottom.
                            if (event.getRawY()-touchY > 10) {
                                hideBottom();
                            } else {
                                onShowMenu();
                            }
                            break;
                        default:
                            break;
                    }
                    break;
            }

            // Every event that reaches this point is consumed, so views underneath do not receive
            // it.
            return true;
        }
    };

    private void updateWindowPosition() {
        // The ball is centred on the finger and clamped to the screen. For example, touchY 30 with
        // a height of 100 gives -20, which is clamped to 0.
        int currentY = (int) (touchY) - (getMeasuredHeight() / 2);
        if (currentY < 0) {
            currentY = 0;
        }
        if (currentY > (screenHeight - getMeasuredHeight())) {
            currentY = (screenHeight - getMeasuredHeight());
        }
        windowParams.y = currentY;
        int currentX = (int) (touchX) - (getMeasuredWidth() / 2);
        if (currentX < 0) {
            currentX = 0;
        }
        // The right bound keeps the whole ball on screen: screenWidth - measured width.
        if (currentX > (screenWidth - getMeasuredWidth())) {
            currentX = (screenWidth - getMeasuredWidth());
        }
        windowParams.x = currentX;
        windowManager.updateViewLayout(this, windowParams);
    }

    public void setState(int state) {
        this.state = state;
    }


    /**
     * Each tap builds a new dialog instance.
     */
    private void onShowMenu() {
        Logger.debug("OnShowMenu");
        ThanksDialog thanksDialog = new ThanksDialog(getContext());
        thanksDialog.show();
    }


    /**
     * The cast below requires the view's context to be an Activity; any other context throws.
     */
    private void updateScreenSize() {
        Display display = windowManager.getDefaultDisplay();
        Logger.debug("navigationIsShow = " + navigationIsShow);

        Point point = new Point();
        // At this point point holds the full physical size; the branch below may overwrite it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealSize(point);
        } else {
            display.getSize(point);
        }

        // When the flag is set, point is overwritten by getSize and that size is used. Otherwise
        // the real metrics are used and point keeps the physical size, which the brand check later
        // compares against.
        if (navigationIsShow) {
            display.getSize(point);
            screenWidth = point.x;
            screenHeight = point.y;
        } else {
            DisplayMetrics metrics = new DisplayMetrics();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                display.getRealMetrics(metrics);
            } else {
                display.getMetrics(metrics);
            }
            screenWidth = metrics.widthPixels;
            screenHeight = metrics.heightPixels;
        }
        int notchHeight = NotchUtils.getNotchHeight2((Activity)getContext());
        Logger.debug("navigationIsShow notchHeight = " + notchHeight);
        // In landscape the longer side becomes the width.
        if (landscape) {
            if (screenWidth < screenHeight) {
                int temp = screenWidth;
                screenWidth = screenHeight;
                screenHeight = temp;
            }
            // For the brand and notch checked here, the width is kept unless adding the notch
            // reaches point.x, in which case the width is clamped to point.x. Every other device
            // loses the notch from the width, for example 2340 - 80 = 2260.
            if ("OPPO".equals(NotchUtils.getBrand()) && NotchUtils.hasOppoNotch(getContext())) {
                if (screenWidth + notchHeight >= point.x) {
                    screenWidth = point.x;
                }
            } else {
                screenWidth -= notchHeight;
            }
        } else {
            if (screenWidth > screenHeight) {
                int temp = screenWidth;
                screenWidth = screenHeight;
                screenHeight = temp;
            }
            // In portrait the notch is taken from the height instead.
            screenHeight -= notchHeight;
        }
        Logger.debug("screen_width = " + screenWidth);
        Logger.debug("screen_height = " + screenHeight);
    }

    private void hideTop() {
        setState(STATE_HIDDEN_TOP);
    }

    private void hideBottom() {
        setState(STATE_HIDDEN_BOTTOM);
    }

    private void dockTop() {
        setState(STATE_DOCKED_TOP);
    }

    private void hideLeft() {
        setState(STATE_HIDDEN_LEFT);
    }

    private void hideRight() {
        setState(STATE_HIDDEN_RIGHT);
    }

    private void dockBottom() {
        setState(STATE_DOCKED_BOTTOM);
    }

    // 窗口状态
    public static final int STATE_NONE = 0;
    /**
     * These are plain int codes compared with ==; each hidden code maps back to its
     * edge's docked code in show and onTouch.
     */
    public static final int STATE_DOCKED_LEFT = 1;
    public static final int STATE_DOCKED_RIGHT = 2;
    public static final int STATE_DRAGGING = 3;
    public static final int STATE_HIDDEN_RIGHT = 4;
    public static final int STATE_HIDDEN_LEFT = 5;
    public static final int STATE_HIDDEN = 6;
    public static final int STATE_DOCKED_TOP = 7;
    public static final int STATE_DOCKED_BOTTOM =8;
    public static final int STATE_HIDDEN_TOP = 9;
    public static final int STATE_HIDDEN_BOTTOM = 10;
}
