package unnamed;

import android.util.Log;

/**
 * The app's logger.
 */
public class r31 {
    public static void b(String tag, String msg) {
        Log.e(tag, msg);
    }
}
