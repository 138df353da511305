/*
 * Shows a centred window holding a white one-line loading message over the activity. The
 * constructor builds the view and measures it, show adds the window with reused params, and hide
 * removes it. The showing flag keeps the add and remove calls paired, and updateScreenSize keeps
 * the width and height oriented to the current configuration.
 */
package app.floatwindow;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.util.Logger;

public class FloatLoading extends LinearLayout {
    // 屏幕尺寸
    public int screenWidth;
    public int screenHeight;
    // 窗口布局参数
    public WindowManager.LayoutParams windowParams;
    // 窗口管理器
    public WindowManager windowManager;

    public TextView messageView;

    /**
     * Kept from the constructor; initView builds its child views with it.
     */
    public Context context;

    public boolean showing=false;

    public FloatLoading(Context context) {
        super(context);
        this.context = context;
        initialize(context);
    }

    private void initialize(Context context) {
        initWindowManager(context);
        initView(context);
    }

    private void initWindowManager(Context context) {
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        updateScreenSize();
    }

    /**
     * Reads the real metrics where the API allows it and takes the orientation from the current
     * configuration on every call, swapping the values so the longer side is the width in
     * landscape; notches are not accounted for here.
     */
    private void updateScreenSize() {
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display.getRealMetrics(metrics);
        } else {
            display.getMetrics(metrics);
        }
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        Configuration config = getResources().getConfiguration();
        if(config.orientation  == Configuration.ORIENTATION_LANDSCAPE){
            if(screenWidth<screenHeight){
                int temp = screenWidth;
                screenWidth = screenHeight;
                screenHeight = temp;
            }
        }else {
            if(screenWidth>screenHeight){
                int temp = screenWidth;
                screenWidth = screenHeight;
                screenHeight = temp;
            }
        }
    }

    private void initView(Context context) {
        removeAllViews();
        // Wrap-content sizing, so the window shrinks to the message text.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(params);
        setOrientation(LinearLayout.HORIZONTAL);
        setGravity(Gravity.CENTER);

        LinearLayout messageLayout = new LinearLayout(context);
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        messageLayout.setOrientation(LinearLayout.HORIZONTAL);
        messageLayout.setGravity(Gravity.CENTER);
        addView(messageLayout,layoutParams);

        messageView = new TextView(context);
        messageView.setText("努力加载中");
        messageView.setTextColor(0XFFFFFFFF);
        messageView.setTextSize(18);
        messageView.setGravity(Gravity.CENTER);
        LayoutParams textViewParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        messageLayout.addView(messageView,textViewParams);


        // Measuring before attachment gives the view a measured size before the window is added.
        measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }


    public  WindowManager.LayoutParams getWindowParams() {
        return windowParams;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        updateScreenSize();
    }

    /**
     * The showing flag is logged first, and a repeated call returns without adding a second
     * window.
     */
    public void show() {
        Logger.debug("isShow   = " + showing);
        if (showing) {
            return;
        }
        updateScreenSize();
        // 创建悬浮窗
        initWindowParams(getContext());
        try {
            // On failure the flag stays false, so the next show retries.
            windowManager.addView(this, windowParams);
            windowManager.updateViewLayout(this, windowParams);
            showing = true;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug("显示加载浮框异常");
        }
    }

    public void hide() {
        // Without this guard removeView would be called on a view that is not attached.
        if (!showing) return;
        try {
            windowManager.removeView(this);
            showing = false;
        } catch (Exception e) {
            e.printStackTrace();
            Logger.debug("关闭走马灯文字浮框异常");
        }
    }

    public boolean isShowing() {
        return showing;
    }


    private void initWindowParams(Context context) {
        // Built only once and reused on every show; centre gravity with no x or y offset keeps the
        // message in the middle of the screen.
        if (windowParams == null) {
            windowParams = new WindowManager.LayoutParams();
            // 创建WindowParams
            windowParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
            windowParams.format = PixelFormat.RGBA_8888;
            windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                    | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
                    | WindowManager.LayoutParams.FLAG_FULLSCREEN
                    | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION;
            // 设置为重力方向
            windowParams.gravity = Gravity.CENTER;
            windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            windowParams.token = getWindowToken();
        }
    }
}
