package unnamed;

import android.content.Context;

import com.evtanix.plat.android.HexinApplication;

/**
 * The push side's app context (the push user id is PushIdSuffix.get()).
 */
public class PushContext {
    public static Context get() {
        return HexinApplication.getAppContext();
    }
}
