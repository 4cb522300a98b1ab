package unnamed;

import android.content.res.Resources;

import com.evtanix.plat.android.Hexin;
import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.R;

/**
 * Holds the push configuration: the default notification opens Hexin; the push server's host and
 * port are the settings push_server_host and push_server_port.
 */
public class az0 {

    private static final az0 INSTANCE = new az0();

    private js.a config;

    public static az0 h() {
        return INSTANCE;
    }

    public synchronized js.a a() {
        if (config == null) {
            Resources res = HexinApplication.getAppContext().getResources();
            config = new js.a(() -> Hexin.class, new js.c(res.getString(R.string.push_server_host),
                    res.getInteger(R.integer.push_server_port)));
        }
        return config;
    }
}
