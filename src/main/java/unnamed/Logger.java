/*
 * Writes an error-level message to android.util.Log under the given tag.
 */
package unnamed;

import android.util.Log;

/**
 * The app's logger.
 */
public class Logger {
    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
