/*
 * Static helpers that each write one int or boolean into a named private SharedPreferences file.
 */
package unnamed;

import android.content.Context;

/**
 * Values kept in the app's SharedPreferences files.
 */
public class PreferenceUtil {

    public static void putInt(Context context, String file, String key, int value) {
        // A null context makes the call return without saving, and the caller is not told.
        if (context != null) {
            context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
        }
    }

    public static void putBoolean(Context context, String file, String key, boolean value) {
        if (context != null) {
            context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
        }
    }
}
