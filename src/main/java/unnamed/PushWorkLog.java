package unnamed;

import android.util.Log;

/**
 * The push work's log.
 */
public class PushWorkLog {
    public static void debug(String msg) {
        Log.d("PushWork", msg);
    }
}
