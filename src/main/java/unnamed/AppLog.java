package unnamed;

import android.util.Log;

/**
 * The app's log of push events; records are written when the "push" log tag is loggable.
 */
public class AppLog {

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static boolean isEnabled() {
        return Log.isLoggable("push", Log.DEBUG);
    }

    public static void record(String tag, int pageId, int frameId, int instanceId, String msg) {
        Log.d(tag, pageId + "," + frameId + "," + instanceId + ":" + msg);
    }
}
