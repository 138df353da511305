/*
 * App-specific external cache and files folders on every storage volume (API 19 and up).
 */
package app.storage;

import android.content.Context;

import java.io.File;

public class ModernDirs {
    public static File[] getCacheDirs(Context ctx) {
        return ctx.getExternalCacheDirs();
    }

    public static File[] getFilesDirs(Context ctx, String type) {
        return ctx.getExternalFilesDirs(type);
    }
}
