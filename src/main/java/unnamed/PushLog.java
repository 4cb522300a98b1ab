/*
 * Static wrappers over android.util.Log that format their varargs with Arrays.toString; for
 * example, debug("T", "a", 1) logs "[a, 1]".
 */
package unnamed;

import android.util.Log;

import java.util.Arrays;

/**
 * The push delivery's log.
 */
public class PushLog {
    public static void debug(String tag, Object... msg) {
        Log.d(tag, Arrays.toString(msg));
    }

    public static void info(String tag, Object... msg) {
        Log.i(tag, Arrays.toString(msg));
    }

    /**
     * error takes no tag, so every argument, the first included, goes into the message under the
     * tag PUSH.
     */
    public static void error(Object... msg) {
        Log.e("PUSH", Arrays.toString(msg));
    }
}
