/*
 * Process-wide wrapper around one private SharedPreferences file, reached through the eagerly
 * created holder instance. init must run with a Context before any save or get, because prefs
 * stays null until then.
 */
package app.ui.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Desc : PrefsManager
 */
public class PrefsManager {

    public Context context;

    public SharedPreferences prefs;

    public static PrefsManager getInstance() {
        return PrefsManager.InstanceHolder.getInstance();
    }

    public PrefsManager() {
    }

    public void init(Context context) {
        this.context = context;
        prefs = this.context.getSharedPreferences("JW_SDK", Context.MODE_PRIVATE);
    }

    public void saveBoolean(String key, boolean value) {
        prefs.edit().putBoolean(key, value).apply();
    }

    public boolean getBoolean(String key, Boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    /**
     * Empty keys or values are dropped silently, so an empty string can never be stored through
     * this method.
     */
    public void saveString(String key, String value) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        this.prefs.edit().putString(key, value).apply();
    }


    /**
     * An empty key returns null without touching prefs; with no default given a missing key yields
     * the empty string, and only the first default is used.
     */
    public String getString(String key, String... defValue) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        String def = defValue.length >= 1 ? defValue[0] : "";
        return this.prefs.getString(key, def);
    }

    public static class InstanceHolder {
        public static PrefsManager instance = new PrefsManager();

        public static PrefsManager getInstance() {
            return instance;
        }
    }


}
