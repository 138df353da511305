/*
 * App-specific external cache and files folders on the primary storage volume (API 8 to 18).
 */
package app.storage;

import android.content.Context;

import java.io.File;

public class LegacyDirs {
    public static File getCacheDirs(Context ctx) {
        return ctx.getExternalCacheDir();
    }

    public static File getFilesDirs(Context ctx, String type) {
        return ctx.getExternalFilesDir(type);
    }
}
