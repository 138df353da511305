/*
 * Checks StorageDirs. Its external cache and files arrays begin with the primary volume's folders,
 * buildPath joins segments onto an optional base, and getPermissionStatus reports the process's
 * grant for a permission name.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StorageDirsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void givesTheAppsExternalCacheAndFilesFolders() {
        File[] cache = StorageDirs.getCacheDirs(app);
        File[] pictures = StorageDirs.getFilesDirs(app, Environment.DIRECTORY_PICTURES);
        // Index 0 is the primary volume, the same folder that the single-folder Context call
        // returns.
        assertEquals(app.getExternalCacheDir(), cache[0]);
        assertEquals(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), pictures[0]);
        assertTrue(pictures[0].getPath().endsWith("Pictures"));
    }

    @Test
    public void buildPathJoinsSegmentsAndSkipsNulls() {
        // A null segment is skipped rather than joined as text.
        assertEquals(new File("/sdcard/Android/data"), StorageDirs.buildPath(new File("/sdcard"), "Android", null, "data"));
        // With a null base, the joined path is relative.
        assertEquals(new File("Android/data"), StorageDirs.buildPath(null, "Android", "data"));
        assertEquals(new File("/sdcard"), StorageDirs.buildPath(new File("/sdcard")));
        // A null base with no segments gives null.
        assertNull(StorageDirs.buildPath(null));
    }

    @Test
    public void permissionStatusIsTheProcessGrant() {
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        assertEquals(PackageManager.PERMISSION_GRANTED, StorageDirs.getPermissionStatus(app, Manifest.permission.CAMERA));
        assertEquals(PackageManager.PERMISSION_DENIED, StorageDirs.getPermissionStatus(app, Manifest.permission.RECORD_AUDIO));
    }

    @Test(expected = IllegalArgumentException.class)
    public void nullPermissionNameThrows() {
        // A null permission name throws rather than returning a status.
        StorageDirs.getPermissionStatus(app, null);
    }
}
