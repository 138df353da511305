/*
 * Returns app-specific external cache and file directories and checks this process's permissions
 * on all Android versions. On API 19 and up the array comes from ModernDirs; on API 8 to 18 a
 * single File from LegacyDirs is wrapped in a one-element array. Below API 8 the same layout is
 * built by hand under the external storage root. The path builder joins segments one by one.
 */
package app.storage;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import java.io.File;

public  class StorageDirs
{
	public static File[] getCacheDirs(Context ctx)
	{
		// Callers always get an array; the older branches just hold one entry.
		if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			return ModernDirs.getCacheDirs(ctx);
		}else{
			File dir = null;
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
				dir = LegacyDirs.getCacheDirs(ctx);
			}else{
				// With package "com.x" and root "/sdcard" this yields
				// "/sdcard/Android/data/com.x/cache".
				dir = buildPath(Environment.getExternalStorageDirectory(), "Android", "data", ctx.getPackageName(), "cache");
			}
			return new File[] { dir };
		}
	}

    public static File[] getFilesDirs(Context ctx, String type) {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return ModernDirs.getFilesDirs(ctx, type);
        }else{
            File dir = null;
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
				dir = LegacyDirs.getFilesDirs(ctx, type);
			}else{
				dir = buildPath(Environment.getExternalStorageDirectory(), "Android", "data", ctx.getPackageName(), "files", type);
			}
            return new File[] { dir };
        }
    }

    /**
     * Null segments after the first non-null File are skipped, and with no segments the base is
     * returned unchanged.
     */
    public static File buildPath(File base, String ... segments)
    {
        File cur = base;

        for(String segment : segments) {
            // A null base makes the first segment the root, so relative paths can be built.
            if(cur == null) {
                cur = new File(segment);
            }else if(segment != null) {
                cur = new File(cur, segment);
            }
        }

        return cur;
    }
	
	public static int getPermissionStatus(Context context,String permissionName) {
		if(permissionName == null) {
			throw new IllegalArgumentException("permission is null");
		}
		
		// Checks against this process's own pid and uid, giving PackageManager.PERMISSION_GRANTED
		// or PERMISSION_DENIED.
		return context.checkPermission(permissionName, android.os.Process.myPid(), android.os.Process.myUid());
	}

}
