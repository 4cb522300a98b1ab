package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;

import com.evtanix.plat.android.Hexin;
import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.R;

/**
 * Gives the push configuration: the default notification opens Hexin; the push server's host and
 * port are the "push_config" preferences host and port, by default the settings push_server_host
 * and push_server_port.
 */
public class PushConfigManager {

    public static final String PREFS = "push_config";

    private static final PushConfigManager INSTANCE = new PushConfigManager();

    public static PushConfigManager getInstance() {
        return INSTANCE;
    }

    public PushSdk.Configuration getConfiguration() {
        Context context = HexinApplication.getAppContext();
        Resources res = context.getResources();
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        return new PushSdk.Configuration(() -> Hexin.class,
                new PushSdk.ServerInfo(prefs.getString("host", res.getString(R.string.push_server_host)),
                        prefs.getInt("port", res.getInteger(R.integer.push_server_port))));
    }
}
