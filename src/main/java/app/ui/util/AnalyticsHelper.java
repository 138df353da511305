/*
 * Sends a MobclickAgent event for the given id, adding the label only when it is non-null and
 * non-empty.
 */
package app.ui.util;

import android.content.Context;
import android.text.TextUtils;

import com.umeng.analytics.MobclickAgent;

/**
 * Desc: Analytics Helper
 */
public class AnalyticsHelper {

    public static void trackEvent(Context cxt,String id,String label) {
        if(TextUtils.isEmpty(label)){
            MobclickAgent.onEvent(cxt, id);
        }else{
            MobclickAgent.onEvent(cxt, id,label);
        }
    }
}
