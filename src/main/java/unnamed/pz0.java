package unnamed;

import android.util.Log;

import java.util.Arrays;

/**
 * The push delivery's log: a debug, b info, c error.
 */
public class pz0 {
    public static void a(String tag, Object... msg) {
        Log.d(tag, Arrays.toString(msg));
    }

    public static void b(String tag, Object... msg) {
        Log.i(tag, Arrays.toString(msg));
    }

    public static void c(Object... msg) {
        Log.e("PUSH", Arrays.toString(msg));
    }
}
