/*
 * Wraps android.util.Log so every tag passed in is stored with the "_V_" prefix. Each level method
 * builds the full tag and then forwards the message and optional Throwable unchanged. The Log
 * result is passed back. Only isLoggable and getStackTraceString skip the prefix.
 */
package app.log;

import android.util.Log;

public class LogUtil {
	/**
	 * These priority values must match android.util.Log, since println hands them straight to
	 * Log.println.
	 */
	public static final int VERBOSE = Log.VERBOSE;
	public static final int DEBUG = Log.DEBUG;
	public static final int INFO = Log.INFO;
	public static final int WARN = Log.WARN;
	public static final int ERROR = Log.ERROR;
	public static final int ASSERT = Log.ASSERT;
	
	public static final String TAG_PREFIX = "_V_";
	
	/**
	 * A tag of "Net" becomes "_V_Net"; a null tag becomes "_V_null" through string concatenation.
	 */
	public static String prefixTag(String tag){
		return TAG_PREFIX + tag;
	}
	
	/**
	 * Like the other level methods, this returns what android.util.Log returns, the number of
	 * bytes written.
	 */
	public static int d(String tag, String msg) {
		return Log.d(prefixTag(tag), msg);
    }
    
	public static int d(String tag, String msg, Throwable tr) {
		return Log.d(prefixTag(tag), msg, tr);
    } 
	
	public static int e(String tag, String msg) {
		return Log.e(prefixTag(tag), msg);
    }
	
	public static int e(String tag, String msg, Throwable tr) {
		return Log.e(prefixTag(tag), msg, tr);
    }	

    /**
     * Needs no tag, so none is prefixed; it only formats the Throwable.
     */
    public static String getStackTraceString(Throwable tr) {
        return Log.getStackTraceString(tr);
    }
	
	public static int i(String tag, String msg) {
		return Log.i(prefixTag(tag), msg);
    }
	
	public static int i(String tag, String msg, Throwable tr) {
		return Log.i(prefixTag(tag), msg, tr);
    }
	
	// The tag is checked as given, without the prefix
	public static boolean isLoggable(String tag, int level) {
		return Log.isLoggable(tag, level);
    } 
	
	/**
	 * The priority is not checked here; callers should pass one of the constants above.
	 */
	public static int println(int priority, String tag, String msg) {
		return Log.println(priority, prefixTag(tag), msg);
    }
	
	
	public static int v(String tag, String msg) {
		return Log.v(prefixTag(tag), msg);
    } 
	
	public static int v(String tag, String msg, Throwable tr) {
		return Log.v(prefixTag(tag), msg, tr);
    }
	
	public static int w(String tag, String msg) {
		return Log.w(prefixTag(tag), msg);
    }
	
	/**
	 * Logs only the Throwable, with no message text.
	 */
	public static int w(String tag, Throwable tr) {
		return Log.w(prefixTag(tag), tr);
    }
	
	public static int w(String tag, String msg, Throwable tr) {
		return Log.w(prefixTag(tag), msg, tr);
    }
	
	public static int wtf(String tag, String msg) {
		return Log.wtf(prefixTag(tag), msg);
    }
	
	/**
	 * Same prefixing as the other methods; only the level differs.
	 */
	public static int wtf(String tag, Throwable tr) {
		return Log.wtf(prefixTag(tag), tr);
    }
	
	public static int wtf(String tag, String msg, Throwable tr) {
		return Log.wtf(prefixTag(tag), msg, tr);
    }
}
