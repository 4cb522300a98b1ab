/*
 * Thin wrappers over android.util.Log, one per level. log and info both write at info level, and
 * logException writes the stack trace under the fixed tag "JumpLogger".
 */
package unnamed;

import android.util.Log;

/**
 * The app's log.
 */
public class JumpLogger {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logWarn(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void logException(Exception e) {
        Log.e("JumpLogger", "exception", e);
    }
}
