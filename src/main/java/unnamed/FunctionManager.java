package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's function switches: integer values by name, read from the "function_config"
 * preferences; a name that is not set gives the caller's default.
 */
public class FunctionManager {

    public static final String PREFS = "function_config";

    private final Context context;
    private SharedPreferences prefs;

    public FunctionManager(Context context) {
        this.context = context;
    }

    public void init() {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public int getInt(String name, int defValue) {
        if (prefs == null) {
            init();
        }
        return prefs.getInt(name, defValue);
    }

    public int getIntValue(String name, int defValue) {
        return getInt(name, defValue);
    }
}
