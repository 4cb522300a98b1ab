package unnamed;

import android.content.Context;

import com.evtanix.plat.android.HexinApplication;

/**
 * Remembers the push messages that arrived (by their duplicate key) in the app's preferences.
 */
public class PushArrivalRecorder {

    private static final String PREFS = "push_arrived";

    public static boolean isArrived(String key) {
        return HexinApplication.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .contains(key);
    }

    public static void markArrived(String key) {
        HexinApplication.getAppContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putLong(key, System.currentTimeMillis()).commit();
    }
}
