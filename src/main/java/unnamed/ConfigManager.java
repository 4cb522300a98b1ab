package unnamed;

import android.content.Context;

import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.R;

/**
 * The URLs of the purchase config, by config index: the base URL comes from the setting
 * "pay_config_url" in the "hexin_config" preferences (default: R.string.pay_config_url, this
 * machine).
 */
public class ConfigManager {

    public static final String PREFS = "hexin_config";
    public static final String KEY_PAY_CONFIG_URL = "pay_config_url";

    private static final ConfigManager INSTANCE = new ConfigManager();

    public static ConfigManager getInstance() {
        return INSTANCE;
    }

    public String getUrl(int index) {
        Context context = HexinApplication.getAppContext();
        if (context == null) {
            return null;
        }
        String base = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getString(KEY_PAY_CONFIG_URL, context.getString(R.string.pay_config_url));
        return base + "?index=" + index;
    }
}
