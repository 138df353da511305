/*
 * Holds fixed build-time constants, marking a release, non-debug build at version code 1, name
 * "1.0".
 */
package app.log;

public final class AppConfig {
    public static final String VENDOR_TAG = "vivo.util";
    
    public static final String BUILD_TYPE = "release";
    /** Whether it is a debug version */
    public static final boolean IS_DEBUG = false;
    public static final String DEFAULT_SUFFIX = "";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
