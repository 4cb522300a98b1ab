/*
 * Wraps one private SharedPreferences file that is opened through the application context. Because
 * the constructor is private, open is the only way to get an instance, and every read and write
 * goes straight to that file.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.evtanix.plat.android.HexinApplication;

/**
 * Strings kept in the app's SharedPreferences file of the given name.
 */
public class PreferenceCache {

    private final SharedPreferences prefs;

    private PreferenceCache(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static PreferenceCache open(String name) {
        return new PreferenceCache(HexinApplication.getAppContext().getSharedPreferences(name, Context.MODE_PRIVATE));
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply updates memory at once and writes to disk in the background, so a failed disk
        // write is not reported here.
        prefs.edit().putString(key, value).apply();
    }
}
