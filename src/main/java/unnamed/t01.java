package unnamed;

import android.util.Log;

/**
 * The push work's log.
 */
public class t01 {
    public static void a(String msg) {
        Log.d("PushWork", msg);
    }
}
